/*
 * Immutable value built through its AutoValue builder, bundling what one send needs: the
 * destination context, the event, the transport name, the encoding, and the transformer that turns
 * the event's payload into bytes. TransportImpl builds it and TransportRuntime.sendTo reads it.
 */
package transport.runtime;

import com.google.auto.value.AutoValue;

import transport.Encoding;
import transport.Event;
import transport.Transformer;

@AutoValue
abstract class SendRequest {

    public abstract TransportContext getTransportContext();

    abstract Transformer<?, byte[]> getTransformer();

    public abstract Encoding getEncoding();

    abstract Event<?> getEvent();

    public abstract String getTransportName();

    @AutoValue.Builder
    public abstract static class Builder {

        public abstract Builder setTransportContext(TransportContext transportContext);

        abstract Builder setTransformer(Transformer<?, byte[]> transformer);

        public abstract Builder setEncoding(Encoding encoding);

        abstract Builder setEvent(Event<?> event);

        public abstract Builder setTransportName(String name);

        public abstract SendRequest build();
    }
}
