/*
 * Lets the user pick a place from a page shown inside a bottom sheet. With a "location" argument
 * it shows that address and lists nearby places. Without one, and only when fine location is
 * granted, it calls checkLocationPermission; a fix arriving in onLocationReceived goes to
 * queryAddress, and address results arriving in onAddressResult fill the title and list. Typed
 * queries page through map search results, using the inherited state as the offset and maxResults
 * as the page size. Choosing a row or the title posts LocationSelected on XEventBus and dismisses
 * the parent sheet.
 */
package app.location

import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.AppSession
import app.EventType
import app.chat.message.BaseLocationFragment
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.push.ImageLoader
import app.map.LocationAdapter
import app.mapper.ListUtils2
import widget.SearchTextListener
import app.settings.handlers.SettingActionClickListener
import app.settings.handlers.ThemeClickListener
import app.ui.binding.SearchPageBinding
import app.view.ViewReleaser
import com.veldevio.sirius.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.veldevio.sirius.repository.api.map.vo.LocationVo
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.event.XEventBus

class LocationSearchFragment : BaseLocationFragment() {

    private lateinit var binding: SearchPageBinding

    /**
     * Current search text; while it is empty, searchLocations sends no request.
     */
    private var query = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SearchPageBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // The root is released on every pause, not only when the view is destroyed.
        ViewReleaser.release(binding.root)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The argument picks the mode: present lists nearby places, absent falls back to the
        // device location.
        val location = arguments?.getParcelable<LocationVo>("location")
        if (location != null) {
            binding.titleText.text = location.address
            // Places around the location passed in fill the list.
            val subscriber = NearbyLocationSubscriber(this)
            AppSession.mapApi
                .nearby(location.latitude, location.longitude, 9, 0, 100)
                .compose(RxTransform.flowableToMain())
                .subscribe(subscriber)
            addSubscriber(subscriber)

        } else if (ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // Reached only when fine location is already granted; otherwise nothing loads until
            // the user types.
            checkLocationPermission()
        }
    }

    override fun initView() {
        com.veldevio.sirius.ui.utils.TextStyles.applyStyle(1, binding.countText)
        ImageLoader.load(R.drawable.ic_back, binding.backButton)
        com.veldevio.sirius.ui.utils.TextStyles.applyStyle(1, binding.contentText)
        com.veldevio.sirius.ui.utils.TextStyles.applyStyle(2, binding.titleText)
        binding.searchLayout.setHint(getString(R.string.find_address))

        binding.searchLayout.setOnTextChangeListener(object : SearchTextListener {
            override fun onTextChanged(text: String) {
                // Each change, even clearing the field, replaces query and restarts from the first
                // page; an empty query sends nothing, so the old rows stay.
                if (text != null) {
                    query = text
                    onRefreshRequested()
                }
            }
        })

        binding.titleText.setOnClickListener(SettingActionClickListener(this, 1))

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())

        val adapter = LocationAdapter()
        adapter.setListener(object : LocationAdapter.SelectionListener {
            override fun onLocationClick(location: LocationVo) {
                XEventBus.post(EventType.LocationSelected.value, location)
                // The place is posted first, then the parent sheet is dismissed.
                dismissAfterSelect()
            }
        })
        binding.recyclerView.adapter = adapter

        binding.recyclerView.setOnLoadMoreListener { onLoadMoreRequested(it) }

        binding.backButton.setOnClickListener(ThemeClickListener(this, 1))
    }

    /**
     * The passed-in location becomes the choice when there is one; otherwise this starts the
     * device-location path instead of closing.
     */
    fun handleLocationArgument() {
        val location = arguments?.getParcelable<LocationVo>("location")
        if (location != null) {
            XEventBus.post(EventType.LocationSelected.value, location)
            dismissSheet()
        } else {
            checkLocationPermission()
        }
    }

    fun dismissAfterSelect() {
        dismissSheet()
    }

    /**
     * Does nothing when the parent is missing or is not a BottomSheetDialogFragment.
     */
    fun dismissSheet() {
        (parentFragment as? BottomSheetDialogFragment)?.dismiss()
    }

    override fun onLocationReceived(location: Location?) {
        // A null fix is ignored and updates keep running; the first non-null fix stops them before
        // its coordinates are looked up.
        if (location == null) return
        stopLocationUpdates()
        queryAddress(location.latitude, location.longitude)
    }

    override fun onAddressResult(locations: List<LocationVo>, e: Throwable?) {
        if (e != null) {
            showError(e)
        } else {
            // Only the first result's address becomes the title; an empty list leaves the title
            // and list untouched, and a non-empty one replaces the list as a first page.
            val location = ListUtils2.first(locations)
            if (location != null) {
                binding.titleText.text = location.address
                updateLocationList(locations, false)
            }
        }
    }

    private fun onRefreshRequested() {
        searchLocations(false)
    }

    fun onLoadMoreRequested(e: RefreshLayout) {
        searchLocations(true)
    }

    /**
     * A refresh sends offset 0 and a load-more sends the rows already shown, so with 20 rows
     * loaded the next page starts at 20. Without an adapter or with an empty query no request is
     * made.
     */
    private fun searchLocations(loadMore: Boolean) {
        val adapter = binding.recyclerView.adapter as? LocationAdapter
        if (adapter != null && query.isNotEmpty()) {
            val state = if (loadMore) {
                adapter.itemCount
            } else {
                0
            }
            // state is inherited and is read back below as the request's offset.
            this.state = state

            val callback = PageLoadCallback(this, loadMore)
            // The passed-in location's coordinates go with the query, or nulls when there is none.
            val location = arguments?.getParcelable<LocationVo>("location")
            AppSession.mapApi
                .search(
                    query,
                    maxResults,
                    this.state,
                    location?.latitude,
                    location?.longitude
                )
                .compose(RxTransform.flowableToMain())
                .subscribe(callback)
            addSubscriber(callback)
        }
    }


    /**
     * A failed load-more passes false and a failed refresh passes true, then the error is shown in
     * either mode.
     */
    fun onLoadError(e: Throwable, loadMore: Boolean) {
        if (loadMore) {
            binding.recyclerView.finishLoadMore(false)
        } else {
            binding.recyclerView.finishRefresh(true)
        }
        showError(e)
    }

    fun onLocationsLoaded(locations: List<LocationVo>, loadMore: Boolean) {
        updateLocationList(locations, loadMore)
    }

    private fun updateLocationList(locations: List<LocationVo>, loadMore: Boolean) {
        // A page shorter than the page size means there is nothing more to load.
        val reachedEnd = locations.size < maxResults

        // reachedEnd goes to the finisher for the mode: if maxResults were 20, a page of 12 passes
        // true and a full page of 20 passes false.
        if (loadMore) {
            binding.recyclerView.finishLoadMore(reachedEnd)
        } else {
            binding.recyclerView.finishRefresh(reachedEnd)
        }

        val adapter = binding.recyclerView.adapter as LocationAdapter?
        if (adapter != null) {
            // Appending keeps itemCount equal to the next offset that searchLocations sends; a
            // refresh replaces the rows instead.
            if (loadMore) {
                adapter.addData(locations)
            } else {
                adapter.setData(locations)
            }
        }
    }

    companion object {
        /** The title (the current address) was tapped: that place is the choice. */
        @JvmStatic
        fun onLocationSelected(fragment: LocationSearchFragment) {
            // Without a location argument, the tap falls back to checkLocationPermission rather
            // than closing the sheet.
            fragment.handleLocationArgument()
        }
    }
}
