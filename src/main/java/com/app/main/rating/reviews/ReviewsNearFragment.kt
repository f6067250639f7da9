/*
 * Shows rated stores near the user as a distance-sorted list and as map markers. Each non-null
 * location, whether the most accurate last-known fix or a single fused update, is stored in
 * lastKnownLocation and makes the parent presenter fetch statistics again. Statistics reach
 * showStatistics, which sorts them with StatisticsDistanceComparator using lastKnownLocation, and
 * showStatisticsForMap, which draws markers. Marker titles hold "name%address" and marker tags
 * hold the store id. The info window and the click handlers read these values back. showStores
 * must deliver the store list before map statistics arrive, because the marker code dereferences
 * it with !!.
 */
package com.app.main.rating.reviews

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Point
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView

import com.app.R
import com.app.main.rating.StoreRatingsActivity
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.zalnetia.core.db.model.RatingsStatistics
import com.zalnetia.core.db.model.Store
import com.zalnetia.core.screens.map.MapPresenter
import com.zalnetia.core.screens.map.MapView
import com.zalnetia.translation.Restring

import moxy.presenter.InjectPresenter

class ReviewsNearFragment :
    ReviewsFragment(),
    MapView,
    OnMapReadyCallback,
    GoogleMap.OnMarkerClickListener,
    GoogleMap.OnInfoWindowClickListener,
    GoogleApiClient.ConnectionCallbacks {

    override val layoutId = R.layout.fragment_reviews_near

    /**
     * Assigned by the generated presenter binder, not by this class.
     */
    @InjectPresenter
    lateinit var presenterMap: MapPresenter

    var googleMap: GoogleMap? = null
    /**
     * Stays null until setLastLocation receives a non-null fix. While it is null, the comparator
     * treats all statistics as equal.
     */
    var lastKnownLocation: Location? = null

    var storePin: BitmapDescriptor? = null
    private var lastSelectedLocation: LatLng? = null
    /**
     * Kept so that an earlier request can be removed before a new one starts, and again in
     * onDestroyView.
     */
    private var locationCallback: LocationCallback? = null
    private var googleApiClient: GoogleApiClient? = null

    /**
     * Filled only by showStores. It is used to look up store addresses for marker titles.
     */
    var stores: List<Store>? = null

    /**
     * Permission is checked again inside the loop. If it is missing, the loop breaks with no
     * location, and only the fused request below can still produce one.
     */
    @SuppressLint("MissingPermission")
    fun getCurrentLocation() {
        showContent(true)

        val lm = activity?.applicationContext?.getSystemService(Context.LOCATION_SERVICE) as LocationManager

        val providers: List<String>? = lm.getProviders(true)
        var l: Location? = null

        if (providers != null) {
            for (provider in providers) {
                if (ContextCompat.checkSelfPermission(
                        requireActivity(),
                        Manifest.permission.ACCESS_FINE_LOCATION
                    )
                    != PackageManager.PERMISSION_GRANTED
                ) {
                    break
                }
                val loc = lm.getLastKnownLocation(provider) ?: continue
                // Location accuracy is a radius in metres, so a smaller value is better. For
                // example, a 12 m GPS fix replaces a 40 m network fix.
                if (l == null || loc.accuracy < l.accuracy) {
                    l = loc
                }
            }
        }

        setLastLocation(l)

        val locationRequest = LocationRequest()
        locationRequest.interval = 200000
        locationRequest.fastestInterval = 300000
        locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY

        val fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireContext())
        // Removes the previous callback so that repeated calls from onResume, onViewCreated and
        // the permission result don't stack up requests.
        locationCallback?.let { fusedLocationClient.removeLocationUpdates(it) }
        fusedLocationClient?.requestLocationUpdates(
            locationRequest,
            object : LocationCallback() {
                override fun onLocationResult(locationResult: LocationResult) {
                    super.onLocationResult(locationResult)

                    if (locationResult != null) {
                        setLastLocation(locationResult.lastLocation)

                        // The callback removes itself after the first result, so each call gets at
                        // most one fused update.
                        fusedLocationClient.removeLocationUpdates(this)
                    }
                }
            }.also { locationCallback = it },
            null
        )
    }

    /**
     * Replaces the header and empty-view texts with translated strings looked up by key.
     */
    override fun restring(layout: View): View {
        Restring.text(layout, R.id.nearYouText, "ratings_near_you_header")
        Restring.text(layout, com.app.narvesen_latvia.R.id.emptyView, "ratings_search_no_geolocation_text")
        return layout
    }

    /**
     * Shows either the empty message or the store list, never both, and always hides the progress
     * indicator.
     */
    fun showContent(show: Boolean) {
        requireView()
            .findViewById<TextView>(R.id.emptyView)
            .visibility = if (show) {
            View.GONE
        } else {
            View.VISIBLE
        }
        requireView()
            .findViewById<RecyclerView>(R.id.storeRecyclerView)
            .visibility = if (show) {
            View.VISIBLE
        } else {
            View.GONE
        }
        showProgress(false)
    }

    /**
     * A null location is ignored and the previous one is kept. One getCurrentLocation call can
     * therefore trigger two statistics fetches: one for the last-known fix and one for the fused
     * result.
     */
    fun setLastLocation(location: Location?) {
        if (location != null) {
            lastKnownLocation = location

            // Skipped if the map isn't ready yet. onConnected sets the same flag later.
            googleMap?.isMyLocationEnabled = true

            presenter.getAllStatistics()
        }
    }

    /**
     * Turns on the my-location layer once the API client connects, but only if fine location
     * permission is granted.
     */
    override fun onConnected(bundle: Bundle?) {
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            == PackageManager.PERMISSION_GRANTED
        ) {
            googleMap?.isMyLocationEnabled = true
        }
    }

    override fun onConnectionSuspended(i: Int) {
    }

    /**
     * Stops location updates and disconnects the client before the view is torn down, so neither
     * outlives the view that onViewCreated set them up for.
     */
    override fun onDestroyView() {
        locationCallback?.let {
            LocationServices.getFusedLocationProviderClient(requireContext()).removeLocationUpdates(it)
        }
        locationCallback = null
        googleApiClient?.disconnect()
        googleApiClient = null
        super.onDestroyView()
    }

    /**
     * Keeps the current camera centre, then opens the store's ratings screen. The store name is
     * the title up to the first "%": "Store A%Main St 1" gives "Store A". The id is the Long tag
     * set in showStatisticsForMap.
     */
    override fun onInfoWindowClick(marker: Marker) {
        lastSelectedLocation = googleMap?.cameraPosition?.target

        val title = marker?.title
        val storeName = title?.substring(0, title.indexOf("%"))

        val intent = Intent(context, StoreRatingsActivity::class.java)
        intent.putExtra("storeId", marker?.tag as Long)
        intent.putExtra("storeName", storeName)

        startActivityForResult(intent, 2026)
    }

    /**
     * Registers this fragment for marker and info-window clicks, sets a minimum zoom of 5 and
     * hides the built-in my-location button.
     */
    override fun onMapReady(map: GoogleMap) {
        googleMap = map

        googleMap?.setOnMarkerClickListener(this)
        googleMap?.setOnInfoWindowClickListener(this)
        googleMap?.setMinZoomPreference(5f)
        googleMap?.uiSettings?.isScrollGesturesEnabled = true
        googleMap?.uiSettings?.isMyLocationButtonEnabled = false

        googleMap?.setInfoWindowAdapter(object : GoogleMap.InfoWindowAdapter {
            override fun getInfoContents(marker: Marker): View {
                val myView = layoutInflater.inflate(R.layout.info_window_layout, null)

                val storeName = myView.findViewById<TextView>(com.app.narvesen_latvia.R.id.storeName)

                val storeAddress = myView.findViewById<TextView>(com.app.narvesen_latvia.R.id.storeAddress)

                val storeRating = myView.findViewById<TextView>(R.id.storeRating)

                // Marker title holds "<store name>%<address>"
                val title = marker?.title

                val name = title?.substring(0, title.indexOf("%"))
                storeName.text = name

                // Everything after the first "%" becomes the address, so a "%" inside an address
                // is kept.
                val address = title?.substring(title.indexOf("%") + 1)
                storeAddress.text = address

                val rating = marker?.snippet
                storeRating.text = rating

                return myView
            }

            // Returning null keeps the default window frame, with the view from getInfoContents
            // placed inside it.
            override fun getInfoWindow(marker: Marker): View? = null // No custom info window
        })
    }

    /**
     * Centres the camera on a point above the marker by half the info-window height, which leaves
     * room for the window. For example, with the marker at y=800 and a height of 300 px, the
     * camera centres on y=650.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        val height: Float =
            resources.getDimension(R.dimen.map_info_height) // placing target location to the center of map view
        val projection = googleMap?.projection!!
        val markerPoint: Point = projection.toScreenLocation(marker.position)
        val targetPoint = Point(markerPoint.x, (markerPoint.y - height / 2).toInt())

        val updatedCameraUpdate: CameraUpdate =
            CameraUpdateFactory.newLatLng(projection.fromScreenLocation(targetPoint))

        googleMap?.moveCamera(updatedCameraUpdate)
        googleMap?.animateCamera(updatedCameraUpdate)

        marker?.showInfoWindow()

        // Returning true consumes the click, which is why the info window is shown explicitly
        // above.
        return true
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        showProgress(false)

        // 2025 is the request code passed in onViewCreated. Only the first result is checked,
        // because a single permission is requested.
        if (requestCode == 2025 && grantResults.isNotEmpty()) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getCurrentLocation()
            }
        }
    }

    /**
     * Refreshes the location on every resume while permission is held. On first display this runs
     * in addition to the call made in onViewCreated.
     */
    override fun onResume() {
        super.onResume()

        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            == PackageManager.PERMISSION_GRANTED
        ) {
            getCurrentLocation()
        }
    }

    /**
     * Loads the map asynchronously and connects the API client that calls onConnected. Without
     * permission, it shows the empty view and asks for fine location.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        storePin = BitmapDescriptorFactory.fromResource(R.drawable.ic_store)

        val mapFragment: SupportMapFragment =
            childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.getMapAsync(this)

        googleApiClient =
            GoogleApiClient.Builder(requireContext()).addConnectionCallbacks(this)
                .addApi(LocationServices.API)
                .build()
        googleApiClient?.connect()

        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            getCurrentLocation()
        } else {
            showContent(false)

            requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 2025)
        }
    }

    /**
     * Every emission is re-sorted nearest-first before it is handed to the parent's list display.
     * Observation is tied to the view lifecycle.
     */
    override fun showStatistics(ratingsStatistics: LiveData<List<RatingsStatistics>>) {
        ratingsStatistics.observe(viewLifecycleOwner) { data ->
            val sorted = data.sortedWith(StatisticsDistanceComparator(this))
            super.showStatistics(MutableLiveData(sorted))
        }
    }

    /**
     * Every emission clears all markers and redraws them. The address is matched by serverId ==
     * storeId, with " " used when no store matches. The title and tag formats here are what the
     * info window and onInfoWindowClick parse.
     */
    override fun showStatisticsForMap(ratingsStatistics: LiveData<List<RatingsStatistics>>) {
        ratingsStatistics.observe(viewLifecycleOwner) { statistics ->
            val localStores = stores!!
            googleMap?.clear()
            statistics.forEach { statistic ->
                val storeExt = localStores.find { store -> store.serverId == statistic.storeId }
                val address = storeExt?.address ?: " "
                val marker = googleMap?.addMarker(
                    MarkerOptions()
                        .position(LatLng(statistic.latitude.toDouble(), statistic.longitude.toDouble()))
                        .title(statistic.storeName + "%" + address)
                        .snippet(statistic.av2MonthRating.toString())
                        .icon(storePin)
                )
                marker?.tag = statistic.storeId
            }
        }
    }

    override fun showStores(stores: LiveData<List<Store>>) {
        stores.observe(viewLifecycleOwner) { data ->
            this.stores = data
        }
    }
}
