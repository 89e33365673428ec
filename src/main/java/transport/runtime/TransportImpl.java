/*
 * A named transport that packages each event with its fixed context, encoding and transformer into
 * a SendRequest and passes it to the runtime. Nothing is encoded or uploaded here;
 * TransportRuntime.sendTo applies the transformer and schedules the upload.
 */
package transport.runtime;

import app.hall.PathUtils;
import transport.Callback2;
import transport.Encoding;
import transport.Event;
import transport.Transformer;
import transport.Transport;

final class TransportImpl<T> implements Transport<T> {

    private final TransportContext transportContext;
    private final String transportName;
    private final Encoding encoding;
    private final Transformer<T, byte[]> transformer;
    private final TransportRuntime runtime;

    TransportImpl(TransportContext transportContext, String transportName, Encoding encoding, Transformer transformer, TransportRuntime runtime) {
        this.transportContext = transportContext;
        this.transportName = transportName;
        this.encoding = encoding;
        this.transformer = transformer;
        this.runtime = runtime;
    }

    @Override
    public final void send(Event<T> event) {
        // Supplies a new PathUtils instance as the callback; callers that want their own callback
        // use sendWithCallback.
        sendWithCallback(event, new PathUtils());
    }

    @Override
    public final void sendWithCallback(Event<T> event, Callback2 callback) {
        AutoValue_SendRequest.Builder builder = new AutoValue_SendRequest.Builder();
        builder.setTransportContext(transportContext);
        builder.setEvent(event);
        builder.setTransportName(transportName);
        builder.setTransformer(transformer);
        builder.setEncoding(encoding);
        // A fresh request is built per event. Its context still carries the factory's priority,
        // which sendTo replaces with the event's.
        SendRequest request = builder.build();
        runtime.sendTo(request, callback);
    }

    final TransportContext getTransportContext() {
        return transportContext;
    }
}
