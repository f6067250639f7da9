/*
 * Shows one store's details: onCreate reads the name, id and a "key:value;..." metadata string
 * from the launching Intent and inflates an icon row for each metadata entry, then connects a
 * GoogleApiClient whose onConnected callback starts the location flow. Location comes from
 * getBestKnownLocation and then one fused-provider update, or is skipped when fine-location
 * permission is refused; each path ends in presenter.showStore(storeId). showStore observes the
 * returned LiveData and binds the name, address, seven opening-hours rows and the call and
 * directions buttons. The directions button reads lastKnownLocation when tapped, so a later fix
 * changes the route origin.
 */
package com.app.main.map

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import com.app.BuildConfig
import com.app.R
import com.app.base.BaseMvpActivity
import com.app.main.BrowserActivity
import com.app.util.getBestKnownLocation
import com.app.util.extensions.setVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.gson.Gson
import com.zalnetia.core.db.model.Store
import com.zalnetia.core.db.model.StoreMetadata
import com.zalnetia.core.screens.store.StorePresenter
import com.zalnetia.core.screens.store.StoreView
import com.zalnetia.translation.AppStrings

import kotlinx.android.synthetic.main.activity_store_detail.*
import kotlinx.android.synthetic.main.item_store_metadata.view.*

import moxy.presenter.InjectPresenter

import org.json.JSONException

/**
 * A day's hours: openingHours is a JSON list of seven entries starting with Monday.
 */
private fun Store.openingHoursOf(day: Int): String? =
    (Gson().fromJson(openingHours, List::class.java) as List<*>?)?.getOrNull(day) as String?
private val Store.openingHoursMonday get() = openingHoursOf(0)
/**
 * Each day property parses the whole openingHours JSON again; index 0 is Monday, so Tuesday is
 * index 1 and Sunday index 6, and a list shorter than the index gives null through getOrNull.
 */
private val Store.openingHoursTuesday get() = openingHoursOf(1)
private val Store.openingHoursWednesday get() = openingHoursOf(2)
private val Store.openingHoursThursday get() = openingHoursOf(3)
private val Store.openingHoursFriday get() = openingHoursOf(4)
private val Store.openingHoursSaturday get() = openingHoursOf(5)
private val Store.openingHoursSunday get() = openingHoursOf(6)

/**
 * Implements StoreView for the Moxy presenter and ConnectionCallbacks so the connected
 * GoogleApiClient can trigger the location lookup.
 */
class StoreDetailActivity : BaseMvpActivity(), StoreView, GoogleApiClient.ConnectionCallbacks {

    @InjectPresenter
    lateinit var presenter: StorePresenter
    // Set from the "storeId" extra in onCreate, defaulting to 0 when the extra is absent; every
    // presenter.showStore call here unwraps it with !!.
    var storeId: Long? = null
    // Updated only with non-null locations by setLastLocation, so an earlier fix survives a later
    // null.
    var lastKnownLocation: Location? = null
    private var googleApiClient: GoogleApiClient? = null
    // Kept so onDestroy can unregister the update request if its single result has not arrived
    // yet.
    private var mLocationCallback: LocationCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_store_detail)

        showProgress(true)
        intent?.run {
            storeName.text = getStringExtra("storeName")
            storeId = getLongExtra("storeId", 0)
            val metadataS = getStringExtra("storeMetadata")
            metadataLayout.removeAllViews()
            metadataS?.let {
                val list = ArrayList<StoreMetadata>()
                try {
                    // Metadata is encoded as "key:value" pairs separated by ';'
                    for (metadata in it.split(";")) {
                        // Entries without a colon are skipped; the split happens at the first
                        // colon, so " wifi : a:b " gives key "wifi" and value "a:b".
                        if (!metadata.contains(":")) continue
                        val key = metadata.substring(0, metadata.indexOf(":"))
                        val value = metadata.substring(metadata.indexOf(":") + 1)
                        list.add(StoreMetadata(key.trim(), value.trim()))
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                // Each row binds only the icon that AppStrings.getStoreIcon maps from the entry's
                // value; the key is not put into the view, and the icon view is hidden when that
                // lookup returns an empty string.
                val views = list.map { metadata ->
                    val view =
                        LayoutInflater.from(this@StoreDetailActivity).inflate(R.layout.item_store_metadata, null)
                    Glide.with(this@StoreDetailActivity).load(AppStrings.getStoreIcon(metadata.value))
                        .diskCacheStrategy(DiskCacheStrategy.ALL).into(view.icon)
                    view.icon.setVisible(AppStrings.getStoreIcon(metadata.value).isNotEmpty())
                    view
                }

                views.forEach { view ->
                    metadataLayout.addView(view)
                }
                // The container is hidden when no entry had a colon; when the extra is missing
                // this whole block is skipped and the emptied container keeps its layout
                // visibility.
                metadataLayout.setVisible(views.isNotEmpty())
            }
        }


        setSupportActionBar(toolbar)
        supportActionBar?.title = AppStrings.storeDetails
        setListeners(toolbar)

        // Connecting is asynchronous; onConnected runs later and only then chooses between reading
        // location and asking for permission.
        googleApiClient = GoogleApiClient.Builder(this)
            .addConnectionCallbacks(this)
            .addApi(LocationServices.API)
            .build()
        googleApiClient?.connect()

        mondayName.text = AppStrings.mondayName
        tuesdayName.text = AppStrings.tuesdayName
        wednesdayName.text = AppStrings.wednesdayName
        thursdayName.text = AppStrings.thursdayName
        fridayName.text = AppStrings.fridayName
        saturdayName.text = AppStrings.saturdayName
        sundayName.text = AppStrings.sundayName

        workTitle.text = AppStrings.storeOpeningLabel
        directionTitle.text = AppStrings.directionLabel
        callTitle.text = AppStrings.buttonCall
    }

    override fun showProgress(show: Boolean, error: String?) {
        progressBar.setVisible(show)
        // An empty click listener makes the progress bar clickable, so taps on it are consumed
        // instead of reaching the views beneath it.
        progressBar.setOnClickListener {
        }
    }

    override fun showStore(store: LiveData<Store>) {
        // The observer is tied to this activity's lifecycle; a null emission leaves the previously
        // bound values in place.
        store.observe(this, Observer { store ->
            store?.run {
                storeName.text = name
                storeAddress.text = address
                // bindTime always makes both views visible and supplies a fallback label for null
                // hours, so every day row is shown even when the store has no entry for that day.
                bindTime(saturdayTimeR, saturdayTimeRName, openingHoursSaturday)
                bindTime(mondayTimeR, mondayTimeRName, openingHoursMonday)
                bindTime(tuesdayTimeR, tuesdayTimeRName, openingHoursTuesday)
                bindTime(wednesdayTimeR, wednesdayTimeRName, openingHoursWednesday)
                bindTime(thursdayTimeR, thursdayTimeRName, openingHoursThursday)
                bindTime(fridayTimeR, fridayTimeRName, openingHoursFriday)
                bindTime(sundayTimeR, sundayTimeRName, openingHoursSunday)
                // A null phone becomes an empty number in the "tel" URI handed to the dialer.
                callButton.setOnClickListener {
                    startActivity(
                        Intent(
                            Intent.ACTION_DIAL,
                            Uri.fromParts("tel", phone.orEmpty(), null)
                        )
                    )
                }
                goToButton.setOnClickListener {
                    // The origin uses the location known at tap time; with no fix yet both
                    // coordinates become 0, so the route starts at 0,0.
                    val url =
                        "http://maps.google.com/maps?saddr=" + (lastKnownLocation?.latitude
                            ?: 0) + "," + (lastKnownLocation?.longitude
                            ?: 0) + "&daddr=" + latitude + "," + longitude
                    var intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(url)
                    )
                    intent.setPackage("com.google.android.apps.maps")
                    val packageManager: PackageManager = packageManager
                    // Only activities inside the maps app package are queried; if none can handle
                    // the intent, the same URL is opened in BrowserActivity through its "url"
                    // extra.
                    val activities = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
                    val isIntentSafe = activities.size > 0
                    if (isIntentSafe) {
                        startActivity(intent)
                    } else {
                        intent = Intent(this@StoreDetailActivity, BrowserActivity::class.java)
                        intent.putExtra("url", url)
                        startActivity(intent)
                    }
                }
            }
        })
    }

    override fun showStores(stores: LiveData<List<Store>>) {
    }

    @SuppressLint("MissingPermission")
    fun getCurrentLocation() {
        // Binds with the best cached fix first, which already triggers presenter.showStore before
        // any fresh update arrives.
        setLastLocation(getBestKnownLocation(this))
        val mLocationRequest = LocationRequest.create().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
        val mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        // Either fine or coarse permission is enough here; with neither, only the cached location
        // from the line above is used.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return
        }
        // The callback removes itself after its first result, so each call applies at most one
        // fresh high-accuracy fix.
        mFusedLocationClient?.requestLocationUpdates(mLocationRequest, object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                super.onLocationResult(locationResult)
                if (locationResult == null) {
                    return
                }
                // Applying the fresh fix calls presenter.showStore again, so the store is
                // requested twice when this path completes.
                setLastLocation(locationResult.lastLocation)
                mFusedLocationClient?.removeLocationUpdates(this)
            }
        }.also { mLocationCallback = it }, null)
    }
    // Request code matched in onRequestPermissionsResult to recognise this activity's location
    // prompt.
    private val REQUEST_LOCATION_PERMISSION = 2025
    // Only fine permission is checked here, although getCurrentLocation also accepts coarse
    // permission.
    override fun onConnected(connectionHint: Bundle?) {
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            getCurrentLocation()
        } else {
            ActivityCompat.requestPermissions(this, arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION), REQUEST_LOCATION_PERMISSION)
        }
    }

    override fun onConnectionSuspended(cause: Int) {
    }

    override fun onDestroy() {
        // Removes a pending one-shot update so its callback cannot run after the activity is gone,
        // then closes the client connection.
        mLocationCallback?.let { LocationServices.getFusedLocationProviderClient(this).removeLocationUpdates(it) }
        googleApiClient?.disconnect()
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_LOCATION_PERMISSION) {
            // An empty grantResults array, as when the prompt is interrupted, is treated like a
            // refusal.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getCurrentLocation()
            } else {
                // Without permission the store is still loaded, leaving lastKnownLocation null so
                // directions start from 0,0.
                presenter.showStore(storeId!!)
            }
        }
    }

    fun setLastLocation(lastKnownLocation: Location?) {
        // A null argument keeps the previous location, but the store is reloaded either way.
        lastKnownLocation?.let {
            this.lastKnownLocation = lastKnownLocation
        }
        presenter.showStore(storeId!!)
    }


    fun bindTime(color: TextView, time: TextView, hours: String?) {
        color.visibility = View.VISIBLE
        time.visibility = View.VISIBLE
        // "0:00-23:59" is shown as the around-the-clock label and any other string verbatim; null
        // hours show the closed-all-day label in two specific build flavors and the maintenance
        // label in every other flavor.
        time.text = hours?.let { if (it == "0:00-23:59") AppStrings.storeState24 else it }
            ?: if (BuildConfig.FLAVOR == "jordbarpikene" || BuildConfig.FLAVOR == "maxol") AppStrings.storeClosedAllDay else AppStrings.storeStateMaintenance
    }
}
