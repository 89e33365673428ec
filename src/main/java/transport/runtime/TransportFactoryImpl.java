/*
 * Creates transports bound to one context and runtime, accepting only encodings from the set given
 * at construction.
 */
package transport.runtime;

import java.util.Set;

import transport.Encoding;
import transport.Transformer;
import transport.Transport;
import transport.TransportFactory;

final class TransportFactoryImpl implements TransportFactory {

    private final Set<Encoding> encodings;
    private final TransportContext transportContext;
    private final TransportRuntime runtime;

    TransportFactoryImpl(Set set, TransportContext transportContext, TransportRuntime runtime) {
        this.encodings = set;
        this.transportContext = transportContext;
        this.runtime = runtime;
    }

    @Override
    public final Transport createTransport(String name, Encoding encoding, Transformer transformer) {
        // An unsupported encoding fails at once with IllegalArgumentException listing the
        // supported set. For example, a factory built by TransportRuntime.newFactory with a null
        // backend accepts only Encoding.of("proto").
        if (this.encodings.contains(encoding)) {
            return new TransportImpl(transportContext, name, encoding, transformer, runtime);
        }
        throw new IllegalArgumentException(String.format("%s is not supported byt this factory. Supported encodings are: %s.", new Object[]{encoding, this.encodings}));
    }
}
