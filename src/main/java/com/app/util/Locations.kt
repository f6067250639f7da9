/*
 * Walks the providers that are enabled right now and asks each only for its cached fix, without
 * requesting a new one. It keeps the fix with the smallest accuracy radius.
 */
package com.app.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import androidx.core.content.ContextCompat

/**
 * The most accurate cached fix over the enabled providers, or null without a location permission
 * or without any cached fix.
 */
fun getBestKnownLocation(context: Context): Location? {
    // Either permission is enough. The early return happens only when both fine and coarse are
    // denied, because getLastKnownLocation needs one of them.
    if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
        && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
    ) {
        return null
    }
    val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    var bestLocation: Location? = null
    for (provider in locationManager.getProviders(true)) {
        // A provider with no cached fix is skipped rather than ending the search.
        val location = locationManager.getLastKnownLocation(provider) ?: continue
        // Accuracy is a radius in meters, so a 5 m fix replaces a 30 m one. On a tie, the earlier
        // provider's fix stays.
        if (bestLocation == null || location.accuracy < bestLocation.accuracy) {
            bestLocation = location
        }
    }
    return bestLocation
}
