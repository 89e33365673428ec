/*
 * Gives fragments a shared base for status-bar styling, one-time data loading, a scroll-to-top
 * observer, a device-location flow, an address lookup, and toast and loading helpers that forward
 * to the host BaseActivity. In the location flow, checkLocationPermission turns the
 * LocationManager state and the fine-location grant into a status code. handleLocationStatus then
 * acts on that code. Fixes reach locationListener, which posts an ErrorRunnable to the UI thread,
 * and stopLocationUpdates removes that listener again. queryAddress reports back through
 * onAddressResult, and its subscriber lives in subscriptions until onDestroy. onViewCreated runs
 * initView, then initEvent, then observeScrollToTop, while initData runs on the first onResume
 * only.
 */
package app.chat.message

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.AppSession
import app.EventType
import app.glide.options.WindowUtils
import theme.ThemeColorProvider
import app.hall.CategoryTabFragment
import app.hall.ContactObserver
import app.ui.dialog.MessageDialog
import app.ui.handlers.NavigationClickListener
import app.ui.handlers.PageClickRouter
import io.reactivex.disposables.CompositeDisposable
import com.gyf.immersionbar.ImmersionBar
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.map.vo.LocationVo
import com.veldevio.sirius.repository.api.map.vo.QueryAddressRes
import com.veldevio.sirius.ui.base.BaseActivity
import com.zenravan.im.android.core.base.BaseSubscriber
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.event.XEventBus

abstract class BaseLocationFragment : Fragment() {
    /**
     * Holds every subscriber passed to addSubscriber. It is cleared only in onDestroy, so requests
     * keep running after the view is destroyed until the fragment itself is destroyed.
     */
    private val subscriptions = CompositeDisposable()

    var maxResults = 10

    /**
     * Never reset, so a fragment that is resumed again does not reload its data.
     */
    private var initialized = false

    var state = 0

    /**
     * The same instance is passed to requestLocationUpdates and removeUpdates, which is why
     * removal matches the registration.
     */
    private val locationListener = object : LocationListener {
        override fun onLocationChanged(lo: Location) {
            // requireActivity throws IllegalStateException if a fix arrives after the fragment has
            // detached; removing updates in onDestroyView keeps that window small.
            requireActivity().runOnUiThread(ErrorRunnable(0, this@BaseLocationFragment, lo))
        }

        // Provider changes are ignored; the provider is chosen only once, when updates start in
        // handleLocationStatus(1).
        override fun onProviderDisabled(provider: String) {}
        override fun onProviderEnabled(provider: String) {}
        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}
    }

    /**
     * Defaults to true only for CategoryTabFragment instances; when it is true, onViewCreated pads
     * the root view by the status-bar height.
     */
    open fun usesImmersiveStatusBar(): Boolean {
        return this is CategoryTabFragment
    }

    open fun initView() {}
    open fun initData() {}

    override fun onDestroy() {
        super.onDestroy()
        // CompositeDisposable.clear disposes everything added so far and still accepts new
        // additions afterwards.
        subscriptions.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Without this, the listener would keep receiving fixes for a fragment whose views are
        // gone.
        stopLocationUpdates()
    }

    override fun onResume() {
        super.onResume()
        // Only top-level fragments style the status bar, so a child fragment does not override its
        // parent's setup; the font is dark when the theme is a ThemeColorProvider.
        if (parentFragment == null) {
            val hostActivity = requireActivity() as? BaseActivity
            if (hostActivity != null) {
                val config = ImmersionBar.with(hostActivity)
                config.transparentStatusBar()
                config.statusBarDarkFont(
                    AppSession.theme is ThemeColorProvider
                )
                config.init()
            }
        }

        if (!initialized) {
            initialized = true
            initData()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (usesImmersiveStatusBar()) {
            // The padding makes room for the transparent status bar; it also resets any left,
            // right and bottom padding to 0.
            view.setPadding(0, WindowUtils.getStatusBarHeight(requireActivity()), 0, 0)
        }
        view.setOnClickListener(NavigationClickListener(view, 9))

        // initView runs before initEvent, so observers registered in initEvent can already use the
        // views.
        initView()
        initEvent()
        observeScrollToTop()
    }

    /** Subclasses register their event-bus observers here; runs once the views are set up. */
    open fun initEvent() {}

    open fun observeScrollToTop() {
        XEventBus.observe(
            this,
            EventType.ScrollToTop.value,
            ContactObserver(this, 2)
        )
    }


    /**
     * A null subscriber is ignored.
     */
    fun addSubscriber(subscriber: BaseSubscriber<*>?) {
        subscriber?.let { subscriptions.add(it) }
    }

    /**
     * The default only shows the error and ignores the list; on failure queryAddress passes an
     * empty list together with the throwable.
     */
    open fun onAddressResult(callbackClass: List<LocationVo>, keyNames: Throwable?) {
        if (keyNames != null) {
            showError(keyNames)
        }
    }

    /**
     * Stopping here makes location one-shot; an override that skips super keeps receiving fixes (0
     * ms, 0 m) until onDestroyView.
     */
    open fun onLocationReceived(lo: Location?) {
        stopLocationUpdates()
    }

    open fun onLocationReady() {}

    /**
     * Mapping: no LocationManager, neither GPS nor network enabled, or any exception gives -2;
     * fine location granted gives 1; otherwise 0. This method never produces -1. Example: GPS off,
     * network on, permission denied leads to 0, which requests the permission.
     */
    fun checkLocationPermission() {
        try {
            val lo = requireActivity().getSystemService(Context.LOCATION_SERVICE) as LocationManager?
            if (lo == null) {
                handleLocationStatus(-2)
                return
            }
            val k = lo.isProviderEnabled(LocationManager.GPS_PROVIDER)
            val gPS = k || lo.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
            if (!gPS) {
                handleLocationStatus(-2)
                return
            }
            val callbackClass = ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            // 0 is PackageManager.PERMISSION_GRANTED.
            if (callbackClass == 0) {
                handleLocationStatus(1)
            } else {
                handleLocationStatus(0)
            }
        } catch (keyNames: Exception) {
            handleLocationStatus(-2)
            keyNames.printStackTrace()
        }
    }

    // -2: location unavailable, -1: ask the user to turn location on,
    // 0: request the permission, 1: start listening for updates
    fun handleLocationStatus(keyNames: Int) {
        // This method can be reached from dialog or permission callbacks after the fragment has
        // detached, and requireActivity would then throw.
        if (!isAdded) return
        when (keyNames) {
            -1 -> {
                val hostActivity = requireActivity() as? BaseActivity
                if (hostActivity != null) {
                    MessageDialog(
                        hostActivity,
                        getString(R.string.alert_title_tips),
                        getString(R.string.message__open_location),
                        getString(R.string.dialog_confirm),
                        PageClickRouter(
                            this,
                            7
                        )
                    ).show()
                }
            }

            0 -> {
                // The outcome of the request is handled by ListPermissionCallback.
                val request = com.hjq.permissions.XXPermissions.with(requireContext())

                request.permission(app.permission.PermissionCache.getFineLocationPermission())
                request.request(ListPermissionCallback(this))
            }

            1 -> {
                val lo =
                    requireActivity().getSystemService(Context.LOCATION_SERVICE) as? LocationManager
                // The manager and the grant are checked again because status 1 can come from a
                // callback, not only from checkLocationPermission.
                if (lo != null && ContextCompat.checkSelfPermission(
                        requireActivity(),
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) == 0
                ) {
                    // GPS is preferred and network is the fallback; if neither is enabled, nothing
                    // starts and no message is shown.
                    if (lo.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                        lo.requestLocationUpdates(
                            LocationManager.GPS_PROVIDER,
                            0L,
                            0F,
                            locationListener
                        )
                    } else if (lo.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                        lo.requestLocationUpdates(
                            LocationManager.NETWORK_PROVIDER,
                            0L,
                            0F,
                            locationListener
                        )
                    }
                }
            }

            -2 -> showMessageRes(R.string.location_error_not_supported)
        }
    }

    /**
     * The two coordinates are forwarded in order, with fixed extra arguments, and the result is
     * delivered on the main thread.
     */
    fun queryAddress(keyTyped: Double, lo: Double) {
        val KeyNameCallback = object : BaseSubscriber<QueryAddressRes?>() {

            override fun onError(keyNames: Throwable?) {
                super.onError(keyNames)
                // A null throwable produces no callback at all.
                if (keyNames != null) {
                    onAddressResult(emptyList(), keyNames)
                }
            }

            override fun onNext(callbackClass: QueryAddressRes?) {
                // A null response is dropped, so onAddressResult is not called.
                if (callbackClass != null) {
                    val keyNames = callbackClass.locations
                    onAddressResult(keyNames, null)
                }
            }
        }
        val callbackClass = AppSession.mapApi
        callbackClass.queryAddress(
            keyTyped,
            lo,
            20,
            0,
            null
        ).compose(
            RxTransform.flowableToMain()
        ).subscribe(
            KeyNameCallback
        )
        // Registering the subscriber lets onDestroy dispose a request that is still running.
        addSubscriber(KeyNameCallback)

    }

    /**
     * requireActivity throws if the fragment has detached; removing a listener that was never
     * registered does nothing.
     */
    fun stopLocationUpdates() {
        val keyNames = requireActivity().getSystemService(Context.LOCATION_SERVICE)
        val callbackClass = keyNames as? LocationManager
        if (callbackClass != null) {
            callbackClass.removeUpdates(locationListener)
        }
    }

    @JvmOverloads fun showLoading(keyNames: String = getString(R.string.hint_loading)) {
        val hostActivity = activity as BaseActivity?
        if (hostActivity != null) {
            hostActivity.runOnUiThread {
                BaseActivity.showLoading(hostActivity, keyNames, false)
            }
        }
    }

    /**
     * Like the other host helpers in this class, this does nothing when the fragment has no
     * activity.
     */
    fun showMessageRes(keyNames: Int) {
        val hostActivity = activity as BaseActivity?
        if (hostActivity != null) {
            hostActivity.showToastByResId(keyNames)
        }
    }

    fun showError(data: Throwable) {
        val hostActivity = activity as BaseActivity?
        if (hostActivity != null) {
            hostActivity.showErrorMessage(data)
        }
    }

    open fun subscribe(subscriber: BaseSubscriber<*>?) {
        addSubscriber(subscriber)
    }

    fun showToast(message: String?) {
        val hostActivity = activity as BaseActivity?
        if (hostActivity != null) {
            // A null message returns from the whole function, so no toast is shown.
            hostActivity.showToastText(message ?: return)
        }
    }

    fun dismissLoading() {
        val hostActivity = activity as BaseActivity?
        if (hostActivity != null) {
            hostActivity.onReturnToMain()
        }
    }

}
