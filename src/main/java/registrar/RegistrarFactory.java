/*
 * Firebase component factory whose kind chooses the builder it calls with the container: kind 0
 * delegates to TransportRegistrar.c and any other kind to FirebaseInstallationsRegistrar.a,
 * returning their result unchanged.
 */
package registrar;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;

public final class RegistrarFactory implements ComponentFactory {
    public final int kind;

    public RegistrarFactory(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object create(final ComponentContainer componentContainer) {
        switch (kind) {
            case 0:
                return TransportRegistrar.c(componentContainer);
            default:
                return FirebaseInstallationsRegistrar.a(componentContainer);
        }
    }
}
