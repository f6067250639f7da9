/*
 * Shows stores as markers on a Google map, with a sliding-up panel that holds the selected store's
 * details and its distance from the user. onViewCreated wires the panel listeners, requests the
 * map asynchronously, connects a GoogleApiClient and fetches a location, asking for permission
 * with request code 2025 if needed. The presenter calls showStores with LiveData, whose observer
 * keeps the store list, picks a selected store and redraws the markers tagged with each store's
 * externalId. Marker clicks map a tag back to a store and call selectStore, which fills the panel
 * and moves the camera. googleMap stays null until onMapReady, so every map call goes through a
 * safe call and does nothing before then.
 */
package com.app.narvesenLatvia.main.map

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import com.app.R
import com.app.base.BaseMvpFragment
import com.app.narvesenLatvia.main.MainActivity
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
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
import moxy.presenter.InjectPresenter

class MapFragment : BaseMvpFragment(), MapView, OnMapReadyCallback, GoogleMap.OnMarkerClickListener,
    GoogleMap.OnMapClickListener, GoogleApiClient.ConnectionCallbacks {

    override val layoutId: Int
        get() = R.layout.fragment_map
    override val menuRes: Int
        get() = R.menu.fragment_map

    @InjectPresenter
    lateinit var presenter: MapPresenter

    /**
     * Both pins are built in onViewCreated; the highlighted marker swaps between them.
     */
    private var storePin: BitmapDescriptor? = null
    private var selectedStorePin: BitmapDescriptor? = null
    /**
     * Holds the last non-empty list from showStores, because an empty delivery leaves it
     * unchanged; while it is empty, map taps, fade taps and the location menu item leave the panel
     * alone.
     */
    private var stores = listOf<Store>()
    /**
     * Set only by setLastLocation and only with a non-null fix; it feeds the distance text and the
     * location menu item.
     */
    private var lastKnownLocation: Location? = null
    /**
     * The one marker that shows selectedStorePin. It is reset to null when showStores clears the
     * map and when the map is tapped.
     */
    private var selectedMarker: Marker? = null

    private var googleMap: GoogleMap? = null
    private var googleApiClient: GoogleApiClient? = null
    /**
     * Kept so onDestroyView can cancel the one-shot fused request if no result arrived before the
     * view went away.
     */
    private var locationCallback: LocationCallback? = null
    /**
     * Survives later showStores deliveries; only the first non-empty delivery, while it is still
     * null, sets it to the first store.
     */
    private var selectedStore: Store? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        storePin = BitmapDescriptorFactory.fromResource(R.drawable.ic_store)
        selectedStorePin = BitmapDescriptorFactory.fromResource(R.drawable.ic_selected_store)
        (requireActivity() as MainActivity).setToolbarLogo(false)
        (requireActivity() as MainActivity).setToolbarTitle(AppStrings.titleStoreSection)
        // Tapping the map container expands the panel only once stores are loaded.
        requireView().findViewById<FrameLayout>(R.id.mapContainer).setOnClickListener {
            if (stores.isNotEmpty()) {
                requireView().findViewById<SlidingUpPanelLayout>(R.id.slidingLayout)
                    .setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED)
            }
        }

        requireView().findViewById<LinearLayout>(R.id.phoneContainer).setOnClickListener {
            startActivity(
                Intent(
                    Intent.ACTION_DIAL,
                    Uri.fromParts("tel", requireView().findViewById<TextView>(R.id.phone).text.toString(), null)
                )
            )
        }

        // A tap on the faded area outside an expanded panel collapses it back.
        requireView().findViewById<SlidingUpPanelLayout>(R.id.slidingLayout).setFadeOnClickListener {
            if (stores.isNotEmpty()) {
                requireView().findViewById<SlidingUpPanelLayout>(R.id.slidingLayout)
                    .setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED)
            }
        }
        requireView().findViewById<SlidingUpPanelLayout>(R.id.slidingLayout).addPanelSlideListener(object :
            SlidingUpPanelLayout.SimplePanelSlideListener() {
            // On COLLAPSED the camera zooms out to level 5 around its current target. Every other
            // state, such as EXPANDED, DRAGGING or HIDDEN, zooms to level 17 on the selected
            // store, whose coordinates must be non-null.
            override fun onPanelStateChanged(
                panel: View?,
                previousState: SlidingUpPanelLayout.PanelState?,
                newState: SlidingUpPanelLayout.PanelState?
            ) {
                if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    googleMap?.apply {
                        animateCamera(CameraUpdateFactory.newLatLngZoom(this.cameraPosition.target, 5f))
                    }
                } else {
                    selectedStore?.apply {
                        googleMap?.apply {
                            animateCamera(
                                CameraUpdateFactory.newLatLngZoom(
                                    LatLng(latitude!!.toDouble(), longitude!!.toDouble()),
                                    17f
                                )
                            )
                        }
                    }
                }
            }
        })
        val mapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        // onMapReady runs later with the map, so googleMap can still be null when showStores first
        // fires.
        mapFragment.getMapAsync(this)
        // A successful connection calls onConnected, which turns on the my-location layer if
        // permission allows.
        googleApiClient = GoogleApiClient.Builder(requireContext())
            .addConnectionCallbacks(this)
            .addApi(LocationServices.API)
            .build()
        googleApiClient?.connect()
        // With fine location granted, the location is fetched now. Otherwise the result arrives in
        // onRequestPermissionsResult under code 2025.
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            getCurrentLocation()
        } else {
            requestPermissions(
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                2025
            )
        }
    }

    /**
     * First seeds lastKnownLocation from the cached fixes of the enabled providers, then asks the
     * fused provider for one fresh high-accuracy fix that replaces it.
     */
    private fun getCurrentLocation() {
        val locationManager = activity?.applicationContext?.getSystemService(Context.LOCATION_SERVICE)
                as LocationManager
        val providers = locationManager.getProviders(true)
        var bestLocation: Location? = null
        providers?.let {
            for (provider in it) {
                // Without fine permission the loop stops at the first provider and bestLocation
                // stays null.
                if (ActivityCompat.checkSelfPermission(
                        requireActivity(),
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    break
                }
                val l = locationManager.getLastKnownLocation(provider) ?: continue
                // A lower accuracy value is a tighter radius in meters. For example, gps at 12 and
                // network at 40 keeps the gps fix.
                if (bestLocation == null || l.accuracy < bestLocation!!.accuracy) {
                    bestLocation = l
                }
            }
        }
        // A null result is ignored there, so no cached fix leaves any earlier location in place.
        setLastLocation(bestLocation)
        val locationRequest = LocationRequest.create().apply {
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        }
        val fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireContext())
        // Fused updates need fine or coarse permission; with neither, only the cached fix is used.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)
            != PackageManager.PERMISSION_GRANTED
            &&
            ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        fusedLocationClient
            .requestLocationUpdates(locationRequest, object : LocationCallback() {
                override fun onLocationResult(locationResult: LocationResult) {
                    super.onLocationResult(locationResult)
                    if (locationResult == null) {
                        return
                    }
                    setLastLocation(locationResult.lastLocation)
                    // The callback unregisters itself after its first result, so the request
                    // delivers one fix.
                    fusedLocationClient.removeLocationUpdates(this)
                }
            }.also { locationCallback = it }, null)
    }

    /**
     * Fills the seven day-name labels from translation keys and returns the same layout it was
     * given.
     */
    override fun restring(layout: View): View {
        Restring.text(layout, R.id.mondayName,"generic_monday_label")
        Restring.text(layout, R.id.tuesdayName,"generic_tuesday_label")
        Restring.text(layout, R.id.wednesdayName,"generic_wednesday_label")
        Restring.text(layout, R.id.thursdayName,"generic_thursday_label")
        Restring.text(layout, R.id.fridayName,"generic_friday_label")
        Restring.text(layout, R.id.saturdayName,"generic_saturday_label")
        Restring.text(layout, R.id.sundayName,"generic_sunday_label")
        return layout
    }

    /**
     * Stores a non-null fix and, when either location permission is granted, enables the blue-dot
     * layer. It then reruns selectStore so the distance text uses the new fix. The isAdded check
     * keeps selectStore's requireView calls to times when the fragment is attached.
     */
    private fun setLastLocation(lastLocation: Location?) {
        if (lastLocation != null) {
            this@MapFragment.lastKnownLocation = lastLocation
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
                &&
                ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) return
            googleMap?.isMyLocationEnabled = true
            if (selectedStore != null && this@MapFragment.isAdded) {
                selectStore(selectedStore!!)
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 2025) {
            // Only index 0 is checked because a single permission was requested.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getCurrentLocation()
            }
        }
    }

    /**
     * The currentLocation item collapses the panel when stores exist and zooms to the last fix at
     * level 5. It is consumed even when no fix is known.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.currentLocation) {
            if (stores.isNotEmpty()) {
                requireView().findViewById<SlidingUpPanelLayout>(R.id.slidingLayout)
                    .setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED)
            }
            if (lastKnownLocation != null) {
                googleMap?.apply {
                    animateCamera(
                        CameraUpdateFactory.newLatLngZoom(
                            LatLng(
                                lastKnownLocation!!.latitude,
                                lastKnownLocation!!.longitude
                            ), 5f
                        )
                    )
                }
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Zoom controls are on and the built-in my-location button is off, so the menu item is the way
     * to recenter. Taps on markers and on the map come back to this fragment.
     */
    override fun onMapReady(map: GoogleMap) {
        googleMap = map
        googleMap?.uiSettings?.isZoomControlsEnabled = true
        googleMap?.uiSettings?.isMyLocationButtonEnabled = false
        googleMap?.setOnMarkerClickListener(this)
        googleMap?.setOnMapClickListener(this)
        googleMap?.setInfoWindowAdapter(object : GoogleMap.InfoWindowAdapter {
            // Returning null keeps the default info window frame and fills it with
            // getInfoContents.
            override fun getInfoWindow(marker: Marker): View? {
                return null
            }

            override fun getInfoContents(marker: Marker): View? {
                // No parent is passed because the map renders this view itself rather than
                // attaching it to the hierarchy.
                val view = layoutInflater.inflate(R.layout.info_window_layout_map, null)
                val storeName = view.findViewById<TextView>(R.id.storeName)
                storeName.text = marker?.title
                return view
            }
        })
    }

    /**
     * Finds the store whose externalId equals the marker tag. If none match, selectedStore and the
     * panel stay as they were, but the icons are still swapped.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        stores.forEach { store ->
            if (store.externalId == marker?.tag) {
                selectedStore = store
                selectStore(store)
            }
        }
        // The previous marker gets its plain pin back before the new one is highlighted.
        selectedMarker?.setIcon(storePin)
        selectedMarker = marker
        selectedMarker?.setIcon(selectedStorePin)
        // Returning false keeps the map's default reaction of centering on the marker and opening
        // its info window.
        return false
    }

    /**
     * Writes the store's name, address, phone, opening hours, status and distance into the panel
     * and moves the camera to the store. The store's latitude and longitude must be non-null.
     */
    private fun selectStore(store: Store) {
        requireView().findViewById<TextView>(R.id.storeTitle).text = store.name
        requireView().findViewById<TextView>(R.id.storeSubtitle).text = store.address
        requireView().findViewById<TextView>(R.id.phone).text = store.phone

        // openingHours is parsed as a JSON array: index 0 fills Monday and index 6 fills Sunday.
        // Entries past index 6 are ignored. Day rows without an entry are hidden, so none keeps the
        // previous store's hours, and a null entry shows the closed label.
        val times: List<String?> = Gson().fromJson(store.openingHours, List::class.java) as List<String?>? ?: emptyList()
        listOf(R.id.mondayName, R.id.mondayValue, R.id.tuesdayName, R.id.tuesdayValue, R.id.wednesdayName, R.id.wednesdayValue,
            R.id.thursdayName, R.id.thursdayValue, R.id.fridayName, R.id.fridayValue, R.id.saturdayName, R.id.saturdayValue,
            R.id.sundayName, R.id.sundayValue).forEach { requireView().findViewById<View>(it).visibility = View.GONE }
        times.forEachIndexed { index, time ->
            when (index) {
                0 -> bindTime(
                    requireView().findViewById<TextView>(R.id.mondayName),
                    requireView().findViewById<TextView>(R.id.mondayValue),
                    time
                )
                1 -> bindTime(
                    requireView().findViewById<TextView>(R.id.tuesdayName),
                    requireView().findViewById<TextView>(R.id.tuesdayValue),
                    time
                )
                2 -> bindTime(
                    requireView().findViewById<TextView>(R.id.wednesdayName),
                    requireView().findViewById<TextView>(R.id.wednesdayValue),
                    time
                )
                3 -> bindTime(
                    requireView().findViewById<TextView>(R.id.thursdayName),
                    requireView().findViewById<TextView>(R.id.thursdayValue),
                    time
                )
                4 -> bindTime(
                    requireView().findViewById<TextView>(R.id.fridayName),
                    requireView().findViewById<TextView>(R.id.fridayValue),
                    time
                )
                5 -> bindTime(
                    requireView().findViewById<TextView>(R.id.saturdayName),
                    requireView().findViewById<TextView>(R.id.saturdayValue),
                    time
                )
                6 -> bindTime(
                    requireView().findViewById<TextView>(R.id.sundayName),
                    requireView().findViewById<TextView>(R.id.sundayValue),
                    time
                )
            }
        }
        // Known state strings map to translated text, and any other value is shown as it is.
        when (store.currentState) {
            "TemporarilyClosed" -> {
                requireView().findViewById<TextView>(R.id.openStatus).text =
                    AppStrings.storeTemporarilyClosed
            }
            "Open" -> {
                requireView().findViewById<TextView>(R.id.openStatus).text = AppStrings.storeOpen
            }
            "PermanentlyClosed" -> {
                requireView().findViewById<TextView>(R.id.openStatus).text =
                    AppStrings.storePermanentlyClosed
            }
            "Closed" -> {
                requireView().findViewById<TextView>(R.id.openStatus).text = AppStrings.storeClosed
            }
            else -> requireView().findViewById<TextView>(R.id.openStatus).text = store.currentState
        }
        requireView().findViewById<TextView>(R.id.openStatus).apply {
            setTextColor(
                if (store.currentState == "Open") {
                    ContextCompat.getColor(context, R.color.colorOpenStore)
                } else {
                    ContextCompat.getColor(context, R.color.colorCloseStore)
                }
            )
        }
        googleMap?.apply {
            animateCamera(
                CameraUpdateFactory.newLatLngZoom(
                    LatLng(
                        store.latitude!!.toDouble(),
                        store.longitude!!.toDouble()
                    ), 5f
                )
            )
        }
        // For example, 2,750 m shows as "2" kilometers because the division is truncated, 850.6 m
        // shows as "850" meters, and exactly 1,000 m stays in meters.
        if (lastKnownLocation != null) {
            val result = FloatArray(1)
            Location.distanceBetween(
                lastKnownLocation!!.latitude,
                lastKnownLocation!!.longitude,
                store.latitude!!.toDouble(),
                store.longitude!!.toDouble(),
                result
            )
            requireView().findViewById<TextView>(R.id.distance).text = if (result[0] > 1_000f) {
                "${(result[0] / 1_000).toInt()} ${AppStrings.kilometers}"
            } else {
                "${result[0].toInt()} ${AppStrings.meters}"
            }
        } else {
            // Cleared so the previous store's distance does not remain when no fix is known.
            requireView().findViewById<TextView>(R.id.distance).text = ""
        }
    }

    /**
     * Enables the my-location layer only if the map is already ready; setLastLocation enables it
     * again later once a fix arrives.
     */
    override fun onConnected(p0: Bundle?) {
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
           googleMap?.isMyLocationEnabled = true
        }
    }

    override fun onConnectionSuspended(p0: Int) {
        //nothing
    }

    /**
     * Unhides the row that selectStore hid and shows the closed label for a null entry.
     */
    private fun bindTime(daynName: TextView, dayValue: TextView, time: String?) {
        daynName.visibility = View.VISIBLE
        dayValue.visibility = View.VISIBLE
        dayValue.text = if (time == null) {
            AppStrings.storeClosedLabel
        } else {
            time
        }
    }

    /**
     * The observer is tied to the view lifecycle, so it stops with onDestroyView. An empty list
     * hides the panel and keeps the previous store list.
     */
    override fun showStores(stores: LiveData<List<Store>>) {
        stores.observe(viewLifecycleOwner,  {
            if (it.isNotEmpty()) {
                requireView().findViewById<SlidingUpPanelLayout>(R.id.slidingLayout)
                    .setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED)
                this@MapFragment.stores = it
                if (selectedStore == null) {
                    selectedStore = it[0]
                }
                // Refreshes the panel for the kept selection, so updated data for the same store
                // is shown again.
                selectStore(selectedStore ?: it[0])
                // Clearing removes every marker, including the highlighted one, so selectedMarker
                // is reset and no pin stays highlighted after an update.
                googleMap?.clear()
                selectedMarker = null
                it.forEach { store ->
                    googleMap?.addMarker(
                        MarkerOptions()
                            .position(
                                LatLng(
                                    store.latitude!!.toDouble(),
                                    store.longitude!!.toDouble()
                                )
                            )
                            .title(store.name)
                            .icon(storePin)
                    )?.apply {
                        // onMarkerClick matches this tag against each store's externalId.
                        tag = store.externalId
                    }
                }
            } else {
                requireView().findViewById<SlidingUpPanelLayout>(R.id.slidingLayout)
                    .setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN)
            }
        })
    }

    /**
     * Removes only the highlight; selectedStore and the panel contents stay.
     */
    override fun onMapClick(latLng: LatLng) {
        selectedMarker?.setIcon(storePin)
        selectedMarker = null
    }

    /**
     * Cancels a fused request that is still pending and disconnects the client before the view is
     * torn down.
     */
    override fun onDestroyView() {
        locationCallback?.let { LocationServices.getFusedLocationProviderClient(requireContext()).removeLocationUpdates(it) }
        locationCallback = null
        googleApiClient?.disconnect()
        googleApiClient = null
        super.onDestroyView()
    }
}
