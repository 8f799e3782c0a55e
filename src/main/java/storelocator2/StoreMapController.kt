/*
 * Controls the store locator screen: a Google map hosted in a SupportMapFragment under a
 * RecyclerView list of stores that slides up and down over it. showMapFragment adds the fragment
 * and asks for the map asynchronously. Until onMapReady runs, googleMap and clusterManager are
 * null, so camera, padding and pin calls do nothing and pins passed in meanwhile are lost. The
 * list panel is moved only by translationY animations, and panelVisible records which way it last
 * went. Store data reaches the list through the adapter and reaches the map through cluster items,
 * and camera moves feed back to the listener.
 */
package storelocator2

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager
import app.resources4.AppScope as Injector
import com.norvabex.android.R
import app.di4.ResourceKey
import app.model4.Coordinates
import app.model4.CoordinatesBounds
import app.model4.StoreViewData
import app.ui.binding2.ViewStoreLocatorBinding
import app.ui3.EditTextHelper
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.clustering.ClusterManager
import com.dralanor.coffeeshop.util.concurrent.ThreadUtil
import com.dralanor.coffeeshop.util.view.ViewHelper
import i18n.Translator

internal open class StoreMapController(
    protected val binding: ViewStoreLocatorBinding,
    private val listener: MapListener,
    private val fragmentManager: FragmentManager,
    private val toolbar: View?
) : OnMapReadyCallback, StoreListAdapter.HeaderClickListener,
    StoreClusterManager.OnStoreClickListener {
    interface MapListener : StoreListAdapter.StoreListListener {
        fun onCameraTargetChanged(newPosition: LatLng)
        fun onMapReady()
    }

    private var googleMap: GoogleMap? = null
    private var clusterManager: ClusterManager<StoreClusterItem>? = null

    private val context: Context = binding.getRoot().getContext()

    /**
     * Read from resources the first time they are used, then kept for the lifetime of the
     * controller.
     */
    private val topPadding: Lazy<Int> = lazy {
        this.binding.getRoot().getResources().getDimension(R.dimen.store_list_top_padding).toInt()
    }
    private val bottomPadding: Lazy<Int> = lazy {
        this.binding.getRoot().getResources().getDimension(R.dimen.store_list_bottom_padding).toInt()
    }
    private val sidePadding: Lazy<Int> = lazy {
        this.binding.getRoot().getResources().getDimension(R.dimen.store_list_side_padding).toInt()
    }
    private val tabletLayout: Lazy<Boolean> = lazy {
        this.binding.getRoot().getResources().getBoolean(R.bool.store_locator_enable_tablet_support)
    }

    private fun getTopPadding(): Int {
        return this.topPadding.value
    }

    private fun getBottomPadding(): Int {
        return this.bottomPadding.value
    }

    private fun getSidePadding(): Int {
        return this.sidePadding.value
    }

    private fun isTablet(): Boolean {
        return this.tabletLayout.value
    }
    
    private val storeAdapter:  StoreListAdapter

    private val searchHelper: PlacesSearchController
    lateinit var stringSource: Translator
    private var panelVisible = false

    private var storeDetailFragment: SupportMapFragment? = null
    private var mapFragmentAdded = false

    init {
        // Has to run first: stringSource is lateinit and is read further down in this block.
        Injector.get().injectMembers(this)

        // The boolean derived from isTablet is passed negated, so it is false on tablet layouts.
        storeAdapter = StoreListAdapter(
            context,
            this.binding.mRecycler,
            listener,
            this,
            !isTablet(),
            true
        )

        binding.mRecycler.setLayoutManager(LinearLayoutManager(binding.getRoot().getContext()))
        binding.mRecycler.adapter = storeAdapter

        searchHelper = PlacesSearchController(binding.mSearchField)
        binding.mSearchField.hint = this.stringSource.translate(ResourceKey.STORE_LOCATOR_SEARCH_HINT)

        EditTextHelper.configure(binding.mSearchField)
        // Clearing the field here does not touch the map or the list.
        binding.mImage.setOnClickListener(this::onClearClicked)
    }

    /**
     * Used as the list's top padding, so the first rows start below the map area, e.g. root 1600
     * px, top padding 200, list bottom padding 100 gives 1300.
     */
    private fun computeMapHeight(): Int {
        return this.binding.getRoot().measuredHeight - getTopPadding() -
                this.binding.mRecycler.paddingBottom
    }

    private fun showListPanel() {
        panelVisible = true
        // Before the first layout the height is 0, so sliding out would translate by nothing; the
        // one-shot listener waits for real dimensions.
        if (binding.mRecycler.measuredHeight == 0) {
            binding.mRecycler.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View,
                                            left: Int,
                                            top: Int,
                                            right: Int,
                                            bottom: Int,
                                            oldLeft: Int,
                                            oldTop: Int,
                                            oldRight: Int,
                                            oldBottom: Int
                ) {
                    // Removed right away so later layout passes do not slide the panel again.
                    binding.mRecycler.removeOnLayoutChangeListener(this)
                    slideOutPanel()
                }
            })
        } else {
            slideOutPanel()
        }
    }

    private fun computeVerticalOffset(): Int {
        // The base class gives twice the top padding, e.g. 200 px becomes 400; the animated
        // subclass returns 0 and so gets 0.
        return getTopPadding() * getScrollPosition()
    }

    private fun slideOutPanel() {
        binding.mRecycler.animate()
                .translationY(binding.mRecycler.measuredHeight.toFloat())
                .setInterpolator(AccelerateInterpolator())
                .start()
    }

    private fun slideInPanel() {
        // The flag is set before the animation starts, so it reflects the target state while the
        // list is still moving.
        panelVisible = false
        binding.mRecycler.animate()
                .translationY(0f)
                .setInterpolator(DecelerateInterpolator())
                .start()
    }

    fun moveCameraToBounds(latitudeLongitudeBounds: CoordinatesBounds) {
        val view = this.storeDetailFragment?.view
        if (view != null) {
            // newLatLngBounds without an explicit size needs a map view that already has a size,
            // so nothing happens while either side is 0.
            if (view.measuredWidth > 0 && view.measuredHeight > 0) {
                googleMap?.moveCamera(CameraUpdateFactory.newLatLngBounds(LatLngBounds(
                    LatLng(latitudeLongitudeBounds.southWest.latitude, latitudeLongitudeBounds.southWest.longitude),
                    LatLng(latitudeLongitudeBounds.northEast.latitude, latitudeLongitudeBounds.northEast.longitude)
                ), 0))
            }
        }
    }

    fun onClearClicked(view: View) {
        binding.mSearchField.setText(null)
    }

    fun showStoreDetail(storeDetailViewData: StoreViewData?) {
        slideInPanel()
        // GoogleMap.setPadding takes left, top, right, bottom in that order, so the bottom and
        // side dimensions land on the left and top edges here.
        googleMap?.setPadding(
                getBottomPadding(),
                getSidePadding(),
                0,
                computeVerticalOffset())
        if (storeDetailViewData != null) {
            val center = LatLng(storeDetailViewData.latitude,
                    storeDetailViewData.longitude)
            // Zoom 13 is fixed no matter what the zoom was before.
            googleMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(center, 13f))
        }

        toolbar?.let { ViewHelper.setVisibilityAnimated(it, true) }
        ViewHelper.setVisibilityAnimated(binding.mSearchField, true)
        ViewHelper.setVisibilityAnimated(binding.mImage, true)
    }

    fun hideStoreDetail() {
        showListPanel()
        toolbar?.let { ViewHelper.setVisibilityAnimated(it, false) }
        ViewHelper.setVisibilityAnimated(binding.mSearchField, false)
        ViewHelper.setVisibilityAnimated(binding.mImage, false)
    }

    fun onStoreScrolled(scrolledPixelsFromTop: Int, storeViewData: StoreViewData) {
        // A coordinate of exactly 0.0 on either axis counts as no location, so the camera is left
        // alone but the info windows below are still updated.
        if (storeViewData.latitude != 0.0 && storeViewData.longitude != 0.0) {
            googleMap?.setPadding(getBottomPadding(), getSidePadding(),
                    0, scrolledPixelsFromTop + getSidePadding())
            // If the map or its camera is missing, 13 is assumed; the max keeps zoom at least 13,
            // so 15 stays 15 and 10 becomes 13.
            val zoom = this.googleMap?.cameraPosition?.zoom ?: 13.0f
            val finalZoom = Math.max(13f, zoom)
            googleMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(
                    LatLng(storeViewData.latitude, storeViewData.longitude),
                    finalZoom))
        }

        // only the marker at the scrolled store's position keeps its info window open
        val items = this.clusterManager?.markerCollection?.markers ?: emptyList()
        for (clusterItem in items) {
            clusterItem.hideInfoWindow()
            // Exact double equality, so only markers built from the same coordinates match, and
            // several stores at one spot all open their windows.
            if (clusterItem.position.latitude == storeViewData.latitude && clusterItem.position.longitude == storeViewData.longitude) {
                clusterItem.showInfoWindow()
            }
        }
    }

    fun showMapFragment() {
        // The flag is set before the async map callback, so repeated calls while the map loads do
        // not add a second fragment.
        if (googleMap == null && !mapFragmentAdded) {
            mapFragmentAdded = true
            val mapFragment = SupportMapFragment.newInstance()
            val transaction: FragmentTransaction = fragmentManager.beginTransaction()
            transaction.add(R.id.mapfragment, mapFragment)
            transaction.commit()
            // Sets this controller as the OnMapReadyCallback, so onMapReady runs later once the
            // map exists.
            mapFragment.getMapAsync(this)
            storeDetailFragment = mapFragment
        }
    }

    /**
     * Subclasses may override this whole method, which skips the padding, the offscreen start and
     * the delayed slide-in below.
     */
    protected open fun showList() {
        binding.mRecycler.visibility = View.VISIBLE
        binding.mRecycler.setPadding(binding.mRecycler.paddingLeft,
                computeMapHeight(),
                binding.mRecycler.paddingRight,
                binding.mRecycler.paddingBottom)
        if (!panelVisible) {
            // hide it below the screen
            binding.mRecycler.translationY = (getTopPadding() * 3).toFloat()
        }
        // The half-second delay gives the list a layout pass before it scrolls and slides up.
        ThreadUtil.runOnUiThread(Runnable { this.scrollAndSlideIn() }, 500L)
    }

    private fun scrollAndSlideIn() {
        scrollToSelectedPosition()
        if (!panelVisible) {
            slideInPanel()
        }
    }

    protected open fun scrollToSelectedPosition() {
        // Goes to adapter position 2 by default, matching the position used for the map offset.
        binding.mRecycler.smoothScrollToPosition(getScrollPosition())
    }

    protected open fun getScrollPosition(): Int {
        return 2
    }

    fun updateLocationBounds(googleApiClient: GoogleApiClient?,
                             latitudeLongitudeBounds: CoordinatesBounds?) {
        // If either argument is null, the search keeps whatever binding it had.
        if (googleApiClient != null && latitudeLongitudeBounds != null) {
            searchHelper.bindSearch(googleApiClient, latitudeLongitudeBounds)
        }
    }

    fun setLoadingVisible(loading: Boolean) {
        ViewHelper.setVisibilityAnimated(binding.mProgress, loading)
    }

    fun setMyLocationEnabled(enabled: Boolean) {
        // Either fine or coarse permission is enough; with neither, the call has no effect and no
        // error is raised.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            googleMap?.isMyLocationEnabled = enabled
        }
    }

    fun setStorePins(pinList: List<StoreViewData>) {
        // Replaces all pins rather than merging; cluster() then redraws them with the current
        // zoom.
        clusterManager?.clearItems()

        for (item in pinList) {
            clusterManager?.addItem(StoreClusterItem(
                    LatLng(item.latitude, item.longitude),
                    item.name(),
                    item.isOpen,
                    item))
        }

        clusterManager?.cluster()
    }

    fun showStores(storeViewDataList: List<StoreViewData>?) {
        storeAdapter.setStores(storeViewDataList)
        // The list is shown only the first time; later calls just swap the adapter data.
        if (binding.mRecycler.visibility != View.VISIBLE) {
            showList()
        }

        ViewHelper.setVisibilityAnimated(binding.mProgress, false)
}

    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        searchHelper.map = googleMap
        // Padding is set before the cluster manager and listeners exist, so the first clustering
        // already sees the final map insets.
        googleMap.setPadding(getBottomPadding(), getSidePadding(), 0,
                computeVerticalOffset())
        googleMap.setOnCameraMoveListener(CameraChangeListener(googleMap))
        val clusterManager = StoreClusterManager(context, googleMap, this)
        this.clusterManager = clusterManager
        // The cluster manager takes marker and info-window clicks and reports store taps back
        // through onStoreClick.
        googleMap.setOnMarkerClickListener(clusterManager)
        googleMap.setOnInfoWindowClickListener(clusterManager)
        googleMap.uiSettings.isMyLocationButtonEnabled = false
        googleMap.uiSettings.isMapToolbarEnabled = false

        ViewHelper.setVisibilityAnimated(binding.mProgress, true)
        // Called last, so the listener can count on googleMap and clusterManager being set.
        listener.onMapReady()
    }

    override fun onStoreClick(storeViewData: StoreViewData) {
        listener.onStoreSelected(storeViewData)
    }

    override fun onHeaderClicked() {
        // Also reached from the list header; in the animated subclass it does nothing.
        scrollToSelectedPosition()
    }

    fun moveCameraTo(latitudeLongitude: Coordinates) {
        googleMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(latitudeLongitude.latitude,
                latitudeLongitude.longitude), 13f))
    }

    fun animateToBounds(latitudeLongitudeBounds: CoordinatesBounds, padding: Int) {
        googleMap?.animateCamera(CameraUpdateFactory.newLatLngBounds(LatLngBounds(
         LatLng(latitudeLongitudeBounds.southWest.latitude, latitudeLongitudeBounds.southWest.longitude),
            LatLng(latitudeLongitudeBounds.northEast.latitude, latitudeLongitudeBounds.northEast.longitude)
        ), padding))
    }

    fun clearSearchText() {
        binding.mSearchField.setText(null)
    }

    fun hasMap(): Boolean {
        return googleMap != null
        }

    /**
     * Inner class, so it reads the outer controller's current clusterManager and listener on each
     * move.
     */
    private inner class CameraChangeListener(private val googleMap: GoogleMap)
        : GoogleMap.OnCameraMoveListener {
        /**
         * Starts at 0, so the first camera move at any nonzero zoom reclusters once.
         */
        private var lastZoom = 0f
        override fun onCameraMove() {
            // recluster only when the zoom level changes
            val zoom = googleMap.cameraPosition.zoom
            if (zoom != lastZoom) {
                clusterManager?.cluster()
                lastZoom = zoom
            }
            // Reported on every move, even when the zoom did not change.
            listener.onCameraTargetChanged(googleMap.cameraPosition.target)
        }

    }

    companion object
}
