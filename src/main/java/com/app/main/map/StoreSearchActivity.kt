/*
 * Shows a searchable list of stores, ordered by distance from the device when a location is known.
 * onCreate sets up the list and connects a GoogleApiClient. Its onConnected callback either reads
 * the location or asks for fine-location permission, and the permission result leads back to the
 * same place. Each time the query or the location changes, onQueryTextChange asks the presenter
 * for stores. showStores then observes the returned LiveData, sorts the stores against
 * lastKnownLocation and hands them to the adapter. Both lastKnownLocation and currentQuery are
 * shared between the location callbacks and the search callbacks.
 */
package com.app.main.map

import android.Manifest
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.location.Location
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.SearchView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.app.R
import com.app.base.BaseMvpActivity
import com.app.util.extensions.hideKeyboard
import com.app.util.getBestKnownLocation
import com.bumptech.glide.Glide
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.zalnetia.core.db.model.Store
import com.zalnetia.core.screens.store.StorePresenter
import com.zalnetia.core.screens.store.StoreView
import com.zalnetia.translation.AppStrings

import kotlinx.android.synthetic.main.activity_store_search.*

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import org.koin.android.ext.android.get

/**
 * Acts as the Moxy view for StorePresenter, the listener for search text, and the receiver of the
 * Play Services connection callback that starts the location flow.
 */
class StoreSearchActivity : BaseMvpActivity(), StoreView, SearchView.OnQueryTextListener,
    GoogleApiClient.ConnectionCallbacks {

    @InjectPresenter
    lateinit var presenter: StorePresenter

    /**
     * Moxy calls this to build the presenter, and Koin's get() resolves its constructor argument.
     */
    @ProvidePresenter
    fun providePresenter() = StorePresenter(get())

    /**
     * Assigned in onCreate, and showStores writes to it, so store results must not arrive before
     * onCreate has run.
     */
    lateinit var adapter: StoreAdapter

    /**
     * Stays null until a cached or fresh fix arrives, and while it is null the comparator in
     * showStores leaves the store order unchanged.
     */
    private var lastKnownLocation: Location? = null

    /**
     * Kept so the location and permission paths can re-run the same filter, and null means no
     * filter.
     */
    private var currentQuery: String? = null

    /**
     * This client and the callback below are held so onDestroy can unregister any update that is
     * still pending.
     */
    private var fusedLocationClient: FusedLocationProviderClient? = null

    private var locationCallback: LocationCallback? = null

    private var googleApiClient: GoogleApiClient? = null

    private val menuRes: Int = R.menu.store_search

    /**
     * Only called after ACCESS_FINE_LOCATION is found or granted, which is why the lint check is
     * suppressed.
     */
    @SuppressLint("MissingPermission")
    fun getCurrentLocation() {
        getBestKnownLocation(this)?.let {
            lastKnownLocation = it
        }
        // Re-queries at once so the list re-sorts by the cached location without waiting for a
        // fresh fix.
        onQueryTextChange(currentQuery)

        val request = LocationRequest.create()
            .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
        val locationClient = LocationServices.getFusedLocationProviderClient(this)
        fusedLocationClient = locationClient

        locationClient?.requestLocationUpdates(
            request,
            object : LocationCallback() {
                override fun onLocationResult(locationResult: LocationResult) {
                    super.onLocationResult(locationResult)
                    if (locationResult == null) {
                        return
                    }
                    locationResult.lastLocation?.let {
                        lastKnownLocation = it
                    }
                    onQueryTextChange(currentQuery)
                    // The callback removes itself after its first result, so this asks for a
                    // single high-accuracy fix and then re-sorts the list with it.
                    locationClient.removeLocationUpdates(this)
                }
            }.also { locationCallback = it },
            null
        )
    }

    /**
     * Truncates rather than rounds, so 6 dp at a density of 2.75 gives 16.5, which becomes 16 px.
     */
    fun getPxFromDp(context: Context, dp: Int): Int {
        val density = context.getResources().getDisplayMetrics().density
        return (dp * density).toInt()
    }

    override fun onConnected(p0: Bundle?) {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            getCurrentLocation()
        } else {
            // The request code 2025 must match the check in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                2025
            )
        }
    }

    override fun onConnectionSuspended(p0: Int) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_store_search)

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        toolbar.setNavigationOnClickListener { finish() }

        // The adapter must exist before the API client connects, because a connection can lead
        // straight to showStores.
        adapter = StoreAdapter(this)

        emptyView.text = AppStrings.getNoStores()
        val mLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        storeRecyclerView.layoutManager = mLayoutManager
        storeRecyclerView.adapter = adapter

        // Connecting here triggers onConnected, which starts the location and permission flow.
        val mGoogleApiClient = GoogleApiClient.Builder(this)
            .addConnectionCallbacks(this)
            .addApi(LocationServices.API)
            .build()
        googleApiClient = mGoogleApiClient
        mGoogleApiClient.connect()
    }

    override fun onDestroy() {
        // Covers the case where no fix arrived before the screen closed. If the callback already
        // removed itself, this second removal has nothing left to cancel.
        locationCallback?.let { fusedLocationClient?.removeLocationUpdates(it) }
        googleApiClient?.disconnect()
        super.onDestroy()
    }

    /**
     * Binds stores to item rows and opens the detail screen when a row is tapped.
     */
    class StoreAdapter(
        val context: Context
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Replaced as a whole list, so the caller must call notifyDataSetChanged afterwards, as
         * showStores does.
         */
        var items: List<Store> = emptyList()

        override fun getItemCount(): Int {
            return items.count()
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val store = items[position]
            // Only one view type is ever created, so the cast holds.
            val viewHolder = holder as ViewHolder
            viewHolder.storeName.text = store.name
            viewHolder.storeAddress.text = store.address
            Glide.with(context).load(store.logo).into(viewHolder.storeLogo)

            // The click listener is set again on every bind, so a recycled row opens the store it
            // currently shows.
            viewHolder.itemView.setOnClickListener {
                with(viewHolder.itemView.context) {
                    // Passes the id, name and metadata under these extra keys.
                    startActivity(Intent(this, StoreDetailActivity::class.java).apply {
                        putExtra("storeId", store.serverId)
                        putExtra("storeName", store.name)
                        putExtra("storeMetadata", store.metadata)
                    })
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_store, parent, false)
            )
        }

        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val storeName: TextView = view.findViewById(R.id.storeName)
            val storeAddress: TextView = view.findViewById(R.id.storeAddress)
            val storeLogo: ImageView = view.findViewById(R.id.storeLogo)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(menuRes, menu)

        // The menu must define an item with id search whose action view is an AppCompat
        // SearchView.
        val searchView = menu?.findItem(R.id.search)?.actionView as SearchView

        searchView.apply {
            setIconifiedByDefault(true)
            isFocusable = true
            // Turning iconified off expands the field as soon as the menu appears, so the user can
            // type without tapping the icon first.
            isIconified = false
            requestFocusFromTouch()
            queryHint = "Search"
            // Removes the default width cap so the field can span the whole toolbar.
            maxWidth = Integer.MAX_VALUE
            setOnQueryTextListener(this@StoreSearchActivity)
        }

        // Specify first searchView element background
        searchView.findViewById<View>(R.id.search_plate).setBackgroundResource(R.drawable.bg_search_field)

        var linearLayout = searchView.findViewById(R.id.search_edit_frame) as LinearLayout
        with(LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)) {
            // Sets margins of 6 dp above and below the field and 16 dp at its end.
            setMargins(0, getPxFromDp(this@StoreSearchActivity, 6), getPxFromDp(this@StoreSearchActivity, 16), getPxFromDp(this@StoreSearchActivity, 6))
            linearLayout.layoutParams = this
        }

        var imageViewClose = searchView.findViewById(R.id.search_close_btn) as ImageView

        imageViewClose.setImageResource(R.drawable.ic_search_cancel)
        // Submitting an empty query fires onQueryTextChange with "", which reloads the unfiltered
        // list.
        imageViewClose.setOnClickListener { searchView.setQuery("", true) }

        val searchAutoComplete = searchView.findViewById(R.id.search_src_text) as SearchView.SearchAutoComplete
        val textColor = ContextCompat.getColor(this, R.color.searchHint)
        searchAutoComplete.setHintTextColor(textColor)
        searchAutoComplete.setTextColor(ContextCompat.getColor(this, R.color.colorTextPrimary))
        searchAutoComplete.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        searchAutoComplete.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search_hint, 0, 0, 0)
        searchAutoComplete.compoundDrawablePadding = getPxFromDp(this, 10)

        // Setting hint icon width 0
        try {
            // Reads a private SearchView field by reflection. If the field is missing, the empty
            // catch leaves the default hint icon in place.
            val f = SearchView::class.java.getDeclaredField("mSearchHintIcon")!!
            f.isAccessible = true
            val img = f.get(searchView) as Drawable
            img.setBounds(0, 0, 0, 0)
        } catch (e: Exception) {
        }

        return super.onCreateOptionsMenu(menu)
    }

    override fun onPause() {
        super.onPause()
        // Closes the soft keyboard so it does not stay open after leaving the screen.
        hideKeyboard(this)
    }

    /**
     * Also called directly after location or permission changes to refresh and re-sort the list. A
     * null or empty query loads all stores, and any other text is passed to the presenter as a
     * filter.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        currentQuery = newText
        if (newText.isNullOrEmpty()) {
            presenter.showStores()
        } else {
            presenter.showStores(newText)
        }
        return true
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        // Filtering already happens on every keystroke, so submitting needs no extra step.
        return true
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 2025) {
            // An empty result array (for example, a cancelled dialog) or a denial still loads
            // stores, but they stay unsorted by distance.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getCurrentLocation()
            } else {
                onQueryTextChange(currentQuery)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // The four keyframes are spread evenly over 1000 ms, so alpha reaches 1 after about 333
        // ms. The vertical movement bounces from a quarter of the height (-200 for an 800 px
        // layout), to 30, to -10, and then settles at 0.
        AnimatorSet().apply {
            duration = 1000
            playTogether(
                ObjectAnimator.ofFloat(contentLayout, "alpha", 0f, 1f, 1f, 1f),
                ObjectAnimator.ofFloat(
                    contentLayout,
                    "translationY",
                    -contentLayout.height.toFloat() / 4, 30f, -10f, 0f
                )
            )
        }.start()
    }

    /**
     * Single-store results are not used on this screen.
     */
    override fun showStore(store: LiveData<Store>) {
    }

    override fun showStores(stores: LiveData<List<Store>>) {
        // Each call adds a new observer tied to the activity's lifecycle, so updates stop when the
        // activity is destroyed.
        stores.observe(this, Observer { stores ->
            val isNotEmpty = stores.isNotEmpty()
            storeRecyclerView.visibility = if (isNotEmpty) View.VISIBLE else View.GONE
            emptyView.visibility = if (isNotEmpty) View.GONE else View.VISIBLE

            // An empty result only hides the list. The adapter keeps its old items until a
            // non-empty result replaces them.
            if (stores.isNotEmpty()) {
                // With no location, every pair compares as 0, and sortedWith is stable, so the
                // presenter's order is kept.
                val sortedStores = stores.sortedWith(Comparator { o1, o2 ->
                    if (lastKnownLocation != null) {
                        // Location.distanceBetween writes the distance in metres into index 0 of
                        // each array, and those two values are compared for nearest-first order.
                        val d1 = FloatArray(1)
                        val d2 = FloatArray(1)
                        Location.distanceBetween(
                            lastKnownLocation!!.latitude,
                            lastKnownLocation!!.longitude,
                            o1.latitude!!.toDouble(),
                            o1.longitude!!.toDouble(),
                            d1
                        )
                        Location.distanceBetween(
                            lastKnownLocation!!.latitude,
                            lastKnownLocation!!.longitude,
                            o2.latitude!!.toDouble(),
                            o2.longitude!!.toDouble(),
                            d2
                        )
                        d1[0].compareTo(d2[0])
                    } else 0
                })
                adapter.items = sortedStores
                adapter.notifyDataSetChanged()
            }
        })
    }
}
