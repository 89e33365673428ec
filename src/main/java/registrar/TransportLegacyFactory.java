/*
 * Firebase component factory with no state that builds its component by passing the container to
 * TransportRegistrar.a.
 */
package registrar;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.datatransport.TransportRegistrar;

public final class TransportLegacyFactory implements ComponentFactory {
    @Override
    public final Object create(final ComponentContainer componentContainer) {
        return TransportRegistrar.a(componentContainer);
    }
}
