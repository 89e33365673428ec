/*
 * Ties a registry to its owner's lifecycle and drives restore and save through Bundles. attach
 * must run while the lifecycle is still INITIALIZED: it adds a Recreator observer, passes the
 * lifecycle to registry.d and marks the instance attached. performRestore attaches on demand when
 * needed.
 */
package app.restore

import android.os.Bundle
import androidx.annotation.MainThread
import androidx.lifecycle.Lifecycle
import androidx.savedstate.Recreator
import androidx.savedstate.a_2

class StateRestarter(private val owner: SavedStateOwner) {
    private val registry = a_2()
    private var attached = false

    fun getRegistryController(): a_2 {
        return this.registry
    }

    @MainThread
    fun attach() {
        val owner = this.owner
        val lifecycle = owner.getLifecycle()
        if (lifecycle.currentState == Lifecycle.State.INITIALIZED) {
            lifecycle.addObserver(Recreator(owner))
            this.registry.d(lifecycle)
            this.attached = true
        } else {
            throw IllegalStateException("Restarter must be created only during owner's initialization stage".toString())
        }
    }

    @MainThread
    fun performRestore(bundle: Bundle?) {
        val lifecycle: Lifecycle
        if (!this.attached) {
            attach()
        }
        lifecycle = this.owner.getLifecycle()
        // Restoring is allowed only before STARTED, for example in CREATED; STARTED or RESUMED
        // throws.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            throw IllegalStateException(("performRestore cannot be called when owner is " + lifecycle.currentState).toString())
        }
        this.registry.e(bundle)
    }

    @MainThread
    fun performSave(outBundle: Bundle) {
        this.registry.f(outBundle)
    }
}
