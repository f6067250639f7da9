/*
 * Shows stores on a Google map, with a sliding panel describing the selected store. The presenter
 * pushes a LiveData list through showStores, which caches it in stores, picks a default
 * selectedStore and redraws markers tagged with each store's externalId. Marker clicks match that
 * tag back to a store and call selectStore to fill the panel. Location comes from the best cached
 * provider fix and then a single fused update, both routed through setLastLocation, which re-runs
 * selectStore so the distance text refreshes. googleMap is null until onMapReady, and
 * onDestroyView releases the location callback and the API client.
 */
package com.app.main.map

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.app.R
import com.app.base.BaseMvpFragment
import com.app.main.MainActivity
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMap.InfoWindowAdapter
import com.google.android.gms.maps.GoogleMap.OnMapClickListener
import com.google.android.gms.maps.GoogleMap.OnMarkerClickListener
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.gson.Gson
import com.zalnetia.core.db.model.Store
import com.zalnetia.core.screens.map.MapPresenter
import com.zalnetia.core.screens.map.MapView
import com.zalnetia.translation.AppStrings
import com.zalnetia.translation.Restring
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState
import moxy.presenter.InjectPresenter

class MapFragment : BaseMvpFragment(), MapView, OnMapReadyCallback, OnMarkerClickListener, OnMapClickListener,
    ConnectionCallbacks {

    //region Attributes
    override val layoutId = R.layout.fragment_map

    override val menuRes = R.menu.fragment_map

    /**
     * Assigned by MapFragment$$PresentersBinder, which builds a MapPresenter from the
     * StoreRepository in Koin.
     */
    @InjectPresenter
    lateinit var presenter: MapPresenter

    /**
     * Marker icons for normal and selected stores; created in onViewCreated and null before it.
     */
    var storePin: BitmapDescriptor? = null
    var selectedStorePin: BitmapDescriptor? = null
    /**
     * Null until onMapReady, and the map calls below go through ?. so work asked for before then
     * is dropped.
     */
    var googleMap: GoogleMap? = null
    var lastKnownLocation: Location? = null
    var stores: List<Store> = emptyList()
    /**
     * selectedStore is the store shown in the panel; selectedMarker is the one marker drawn with
     * selectedStorePin, reset on map clicks and on every marker redraw.
     */
    var selectedStore: Store? = null
    var selectedMarker: Marker? = null
    private var googleApiClient: GoogleApiClient? = null
    /**
     * Set by getCurrentLocation to remove its fused-location callback; invoked and cleared in
     * onDestroyView.
     */
    private var stopLocationUpdates: (() -> Unit)? = null
    //endregion


    //region Lifecycle
    override fun onDestroyView() {
        // Removing the callback first keeps a late fix from reaching setLastLocation and
        // selectStore, which read views through requireView, after the view is gone.
        stopLocationUpdates?.invoke()
        stopLocationUpdates = null
        googleApiClient?.disconnect()
        googleApiClient = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        storePin = fromResource(R.drawable.ic_store)
        selectedStorePin = fromResource(R.drawable.ic_selected_store)
        (requireActivity() as MainActivity).setToolbarLogo(false)
        (activity as? AppCompatActivity)?.supportActionBar?.title = AppStrings.titleStoreSection
        // Tapping the map container expands the panel.
        requireView().findViewById<FrameLayout>(R.id.mapContainer).setOnClickListener {
            requireView().findViewById<SlidingUpPanelLayout>(R.id.slidingLayout)
                .setPanelState(PanelState.EXPANDED)
        }
        // Action 0 makes FragmentClickListener dial whatever number R.id.phone currently shows.
        requireView().findViewById<LinearLayout>(R.id.phoneContainer).setOnClickListener(
            FragmentClickListener(
                this,
                0
            )
        )
        // Tapping the faded area beside the panel collapses it.
        requireView().findViewById<SlidingUpPanelLayout>(R.id.slidingLayout).setFadeOnClickListener {
            requireView().findViewById<SlidingUpPanelLayout>(
                R.id.slidingLayout
            ).panelState = PanelState.COLLAPSED
        }
        requireView().findViewById<SlidingUpPanelLayout>(R.id.slidingLayout)
            .addPanelSlideListener(object : SlidingUpPanelLayout.PanelSlideListener {
                override fun onPanelStateChanged(
                    panel: View?,
                    previousState: PanelState?,
                    newState: PanelState?
                ) {
                    // Collapsing zooms out to level 5 around the current camera target. Any other
                    // new state zooms to level 17 on the selected store.
                    if (newState == PanelState.COLLAPSED) {
                        googleMap?.let {
                            it.animateCamera(
                                CameraUpdateFactory.newLatLngZoom(
                                    it.cameraPosition.target, 5f
                                )
                            )
                        }
                    } else {
                        // With no store selected, the handler returns without moving the camera.
                        val store = selectedStore ?: return
                        googleMap?.let {
                            it.animateCamera(
                                CameraUpdateFactory.newLatLngZoom(
                                    LatLng(
                                        store.latitude!!.toDouble(),
                                        store.longitude!!.toDouble()
                                    ), 17f
                                )
                            )
                        }
                    }
                }

                override fun onPanelSlide(panel: View?, slideOffset: Float) {

                }
            }
            )
        (childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync(this)
        // The client only feeds onConnected, which turns on the my-location layer once permission
        // is granted.
        googleApiClient = GoogleApiClient.Builder(requireContext())
            .addConnectionCallbacks(this).addApi(LocationServices.API).build()
        googleApiClient?.connect()

        // Without fine location permission, the answer comes back through
        // onRequestPermissionsResult with request code 2025. Otherwise location is fetched
        // straight away.
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                android.Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            requestPermissions(arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION), 2025)
        } else {
            getCurrentLocation()
        }
    }
    //endregion


    //region Overrides
    override fun restring(layout: View): View {
        // Replaces the weekday labels with translated strings looked up by these keys.
        Restring.text(layout, R.id.mondayName, "generic_monday_label")
        Restring.text(layout, R.id.tuesdayName, "generic_tusday_label")
        Restring.text(layout, R.id.wednesdayName, "generic_wednesday_label")
        Restring.text(layout, R.id.thursdayName, "generic_thursday_label")
        Restring.text(layout, R.id.fridayName, "generic_friday_label")
        Restring.text(layout, R.id.saturdayName, "generic_saturday_label")
        Restring.text(layout, R.id.sundayName, "generic_sunday_label")
        return layout
    }

    /**
     * Shows zoom controls and hides the my-location button; the currentLocation menu item in
     * onOptionsItemSelected recentres the camera instead. This fragment handles marker and map
     * clicks.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        this.googleMap?.uiSettings?.isZoomControlsEnabled = true
        this.googleMap?.uiSettings?.isMyLocationButtonEnabled = false
        this.googleMap?.setOnMarkerClickListener(this)
        this.googleMap?.setOnMapClickListener(this)
        // Because getInfoWindow returns null, the map keeps its default frame and uses
        // getInfoContents for the inside, which shows only the marker title.
        this.googleMap?.setInfoWindowAdapter(object : InfoWindowAdapter {
            override fun getInfoContents(marker: Marker): View? {
                var view = layoutInflater.inflate(R.layout.info_window_layout_map, null)
                var storeName = view.findViewById<TextView>(R.id.storeName)
                storeName.text = marker?.title
                return view
            }

            override fun getInfoWindow(marker: Marker): View? {
                return null
            }

        })
    }

    /**
     * The marker tag holds the store's externalId set in showStores, so a store with a matching id
     * becomes selectedStore and fills the panel. Returning false lets the map also run its default
     * handling: moving the camera and opening the info window.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        stores.forEach { store ->
            if (store.externalId == (marker?.tag as? Long)) {
                selectedStore = store
                selectStore(store)
            }
        }
        // Resets the previously highlighted marker to storePin before highlighting the tapped one.
        selectedMarker?.setIcon(storePin)
        selectedMarker = marker
        marker?.setIcon(selectedStorePin)
        return false
    }

    /**
     * A tap on empty map only drops the marker highlight; selectedStore and the panel keep the
     * last store.
     */
    override fun onMapClick(latLng: LatLng) {
        selectedMarker?.setIcon(storePin)
        selectedMarker = null
    }
    //endregion


    //region Interface
    override fun showStores(stores: LiveData<List<Store>>) {
        // Observed with the view lifecycle, so updates stop once the view is destroyed. An empty
        // list leaves stores, markers and the selection unchanged.
        stores.observe(viewLifecycleOwner, Observer {
            if (it.isNotEmpty()) {
                this.stores = it
                // A store chosen earlier is kept across new lists, even one that does not contain
                // it. Only when nothing is selected does the first store become the default.
                if (selectedStore == null) selectedStore = this.stores[0]

                selectedStore?.let { store ->
                    selectStore(store)
                } ?: kotlin.run {
                    selectStore(this.stores[0])
                }

                // Clearing removes every marker, so selectedMarker is reset and no longer points
                // at a removed one. Then one marker per store is added with storePin, its name as
                // title and its externalId as tag. If the map is not ready, no markers are drawn.
                googleMap?.clear()
                selectedMarker = null
                this.stores.forEach { store ->
                    val position = LatLng(
                        store.latitude!!.toDouble(),
                        store.longitude!!.toDouble()
                    )
                    googleMap?.addMarker(
                        MarkerOptions().position(position).title(store.name).icon(storePin)
                    )?.tag = store.externalId
                }
            }
        })
    }
    //endregion


    //region Helper Methods
    fun selectStore(store: Store) {
        // Fills the panel for one store. It is called on marker clicks, on each new store list and
        // on each location fix.
        requireView().findViewById<TextView>(R.id.storeTitle).text = store.name
        requireView().findViewById<TextView>(R.id.storeSubtitle).text = store.address
        requireView().findViewById<TextView>(R.id.phone).text = store.phone

        // Opening hours come as a JSON array of strings, starting with Monday; a store without
        // hours has none
        val openingHours = Gson().fromJson(store.openingHours, ArrayList::class.java) ?: ArrayList<String?>()

        // Indexes 0–6 map to Monday–Sunday and further entries are ignored. Days missing from a
        // shorter array are hidden, so none keeps what was bound for the previous store.
        listOf(R.id.mondayName, R.id.mondayValue, R.id.tuesdayName, R.id.tuesdayValue, R.id.wednesdayName, R.id.wednesdayValue,
            R.id.thursdayName, R.id.thursdayValue, R.id.fridayName, R.id.fridayValue, R.id.saturdayName, R.id.saturdayValue,
            R.id.sundayName, R.id.sundayValue).forEach { requireView().findViewById<View>(it).visibility = View.GONE }
        // Each entry is cast to String?, so a null entry shows the closed label and a non-string
        // entry throws ClassCastException. Example: ["9-18", null] shows Monday 9-18, Tuesday
        // closed, and hides Wednesday to Sunday.
        openingHours.forEachIndexed { index, time ->
            when (index) {
                0 -> bindTime(
                    requireView().findViewById(R.id.mondayName),
                    requireView().findViewById(R.id.mondayValue),
                    time as String?
                )
                1 -> bindTime(
                    requireView().findViewById(R.id.tuesdayName),
                    requireView().findViewById(R.id.tuesdayValue),
                    time as String?
                )
                2 -> bindTime(
                    requireView().findViewById(R.id.wednesdayName),
                    requireView().findViewById(R.id.wednesdayValue),
                    time as String?
                )
                3 -> bindTime(
                    requireView().findViewById(R.id.thursdayName),
                    requireView().findViewById(R.id.thursdayValue),
                    time as String?
                )
                4 -> bindTime(
                    requireView().findViewById(R.id.fridayName),
                    requireView().findViewById(R.id.fridayValue),
                    time as String?
                )
                5 -> bindTime(
                    requireView().findViewById(R.id.saturdayName),
                    requireView().findViewById(R.id.saturdayValue),
                    time as String?
                )
                6 -> bindTime(
                    requireView().findViewById(R.id.sundayName),
                    requireView().findViewById(R.id.sundayValue),
                    time as String?
                )
            }
        }
        val openStatus = requireView().findViewById<TextView>(R.id.openStatus)

        // Known state values map to translated text; any other value is shown as it comes.
        when (store.currentState) {
            "Open" -> openStatus.text = AppStrings.storeOpen
            "Closed" -> openStatus.text = AppStrings.storeClosed
            "TemporarilyClosed" -> openStatus.text = AppStrings.storeTemporarilyClosed
            "PermanentlyClosed" -> openStatus.text = AppStrings.storePermanentlyClosed
            else -> openStatus.text = store.currentState
        }
        // Only "Open" gets the open colour; every other state, unknown ones included, uses the
        // closed colour.
        openStatus.setTextColor(
            if (store.currentState == "Open") ContextCompat.getColor(openStatus.context, R.color.colorOpenStore) else ContextCompat.getColor(
                openStatus.context,
                R.color.colorCloseStore
            )
        )
        // Centres on the store at zoom 5, the same level used when the panel collapses.
        googleMap?.let {
            it.animateCamera(
                CameraUpdateFactory.newLatLngZoom(
                    LatLng(
                        store.latitude!!.toDouble(),
                        store.longitude!!.toDouble()
                    ), 5f
                )
            )
        }
        // distanceBetween writes metres into result[0]. Above 1000 m the text shows whole
        // kilometres, truncated: 2750.4 gives "2" with the kilometres label, while exactly 1000.0
        // gives "1000" with the meters label. With no known location the text is cleared.
        lastKnownLocation?.let {
            var result = floatArrayOf(1f)
            Location.distanceBetween(
                it.latitude,
                it.longitude,
                store.latitude!!.toDouble(),
                store.longitude!!.toDouble(),
                result
            )
            requireView().findViewById<TextView>(R.id.distance).text =  if (result[0] > 1000) ((result[0].toInt() / 1000).toString() + " " + AppStrings.kilometers) else (result[0].toInt().toString() + " " + AppStrings.meters)
        } ?: kotlin.run {
            requireView().findViewById<TextView>(R.id.distance).text =  ""
        }
    }

    /**
     * Shows one day's name and value; a null value shows the closed label for that day.
     */
    fun bindTime(day: TextView, time: TextView, value: String?) {

        day.visibility = View.VISIBLE
        time.visibility = View.VISIBLE
        if (value == null) time.text = AppStrings.storeClosedLabel else time.text =
            value
    }
    //endregion


    //region Permission
    @SuppressLint("MissingPermission")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request 2025 from onViewCreated leads to a fetch. If permission is denied,
        // lastKnownLocation stays null and the distance stays empty.
        if (requestCode == 2025 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            getCurrentLocation()
        }
    }
    //endregion

    //region Permission
    @SuppressLint("MissingPermission")
    fun getCurrentLocation() {
        // Picks the most accurate cached fix across the enabled providers, then asks for one
        // high-accuracy fused update.
        var currentBestLocation: Location? = null
        val locationManager =
            activity?.applicationContext?.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        locationManager.getProviders(true)?.let { providers ->
            for (p in providers) {
                // Without the permission the loop stops, and no cached fix is read.
                if (ContextCompat.checkSelfPermission(
                        requireActivity(),
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    break
                }

                val l = locationManager.getLastKnownLocation(p) ?: continue
                // Accuracy is a radius in metres, so smaller is better: a 12 m fix replaces a 40 m
                // one.
                if (currentBestLocation == null || l.accuracy < currentBestLocation!!.accuracy) {
                    currentBestLocation = l
                }
            }
        }
        setLastLocation(currentBestLocation)
        val createLocationRequest =
            LocationRequest.create().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
        val fusedLocationClient =
            LocationServices.getFusedLocationProviderClient(requireContext())

        // The callback removes itself after its first result, so each call brings at most one
        // fused fix to setLastLocation.
        val locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                super.onLocationResult(locationResult)

                if (locationResult == null) {
                    return
                }
                setLastLocation(locationResult.lastLocation)
                fusedLocationClient.removeLocationUpdates(this)
            }
        }

        fusedLocationClient.requestLocationUpdates(
            createLocationRequest, locationCallback, null
        )
        // Lets onDestroyView cancel the request if no fix has arrived yet.
        stopLocationUpdates = { fusedLocationClient.removeLocationUpdates(locationCallback) }

    }
    //endregion

    //region Location Helper Method
    fun setLastLocation(location: Location?) {
        // A null location is ignored and the previous fix is kept. With a fix, the my-location
        // layer is enabled and the selected store is redrawn so its distance updates. The isAdded
        // check skips the redraw when the fragment is not attached.
        location?.let {
            lastKnownLocation = it
            googleMap?.isMyLocationEnabled = true

            selectedStore?.let { store ->
                if(isAdded){
                    selectStore(store)
                }
            }

        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Collapses the panel and recentres the camera on the user at zoom 5. With no fix, only
        // the panel collapses.
        return if (item.itemId == R.id.currentLocation) {
            requireView().findViewById<SlidingUpPanelLayout>(R.id.slidingLayout).panelState =
                PanelState.COLLAPSED
            lastKnownLocation?.let {
                googleMap?.animateCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        LatLng(it.latitude, it.longitude), 5f
                    )
                )
            }
            true
        } else super.onOptionsItemSelected(item)
    }
    //endregion

    //region Location Callbacks
    @SuppressLint("MissingPermission")
    override fun onConnected(bundle: Bundle?) {
        // Runs when the API client connects. It only enables the my-location layer, and does
        // nothing if the map is not ready yet.
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                android.Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            googleMap?.isMyLocationEnabled = true
        }
    }

    override fun onConnectionSuspended(cause: Int) {

    }
    //endregion
}
