/*
 * Lazily created shared holder that forwards string lookups to a RemoteConfigLoader. Lookups
 * return null until setLoader has stored a loader and started its load.
 */
package app.config

class RemoteConfigHolder {
    private var loader: RemoteConfigLoader? = null

    fun setLoader(loader: RemoteConfigLoader) {
        this.loader = loader
        loader.load()
    }

    fun getString(key: String): String? {
        return loader?.getString(key)
    }

    companion object {
        private val PROVIDER = lazy { RemoteConfigHolder() }
        fun getProvider(): Lazy<RemoteConfigHolder> = PROVIDER
    }
}
