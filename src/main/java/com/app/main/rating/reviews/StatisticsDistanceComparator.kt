/*
 * Orders ratings statistics by their straight-line distance from the fragment's lastKnownLocation,
 * which is read again on every comparison. When that location is null, every pair compares equal,
 * so the stable sortedWith caller keeps the original order.
 */
package com.app.main.rating.reviews

import android.location.Location

import com.zalnetia.core.db.model.RatingsStatistics

import java.util.Comparator

class StatisticsDistanceComparator(
    private val fragment: ReviewsNearFragment
) : Comparator<RatingsStatistics> {
    override fun compare(left: RatingsStatistics, right: RatingsStatistics): Int {
        val lastKnownLocation = fragment.lastKnownLocation ?: return 0

        val resultLeft = floatArrayOf(0f)
        val resultRight = floatArrayOf(0f)
        Location.distanceBetween(
            lastKnownLocation.latitude,
            lastKnownLocation.longitude,
            left.latitude.toDouble(),
            left.longitude.toDouble(),
            resultLeft
        )
        Location.distanceBetween(
            lastKnownLocation.latitude,
            lastKnownLocation.longitude,
            right.latitude.toDouble(),
            right.longitude.toDouble(),
            resultRight
        )
        // distanceBetween writes metres into index 0, so the ordering is ascending and the nearest
        // store comes first.
        return resultLeft[0].compareTo(resultRight[0])
    }
}
