package com.zalnetia.core.utils

import android.os.SystemClock
import android.view.View

import java.util.WeakHashMap
import kotlin.math.abs

/**
 * A delay-based debounced click listener.
 * Use it just like View.OnClickListener but do not override onClick(View view), override onDebouncedClick(View view) instead.
 *
 * @param minimumIntervalMillis minimum interval in ms that must pass between two subsequent clicks to onDebouncedClick(View view).
 */
abstract class DebouncedOnClickListener @JvmOverloads constructor(private val minimumIntervalMillis: Long = 300) :
    View.OnClickListener {
    private val lastClickMap: MutableMap<View, Long>

    override fun onClick(clickedView: View) {
        val previousClickTimestamp = lastClickMap[clickedView]
        val currentTimestamp = SystemClock.uptimeMillis()
        // Stored before the check, so a rejected click still restarts the interval.
        lastClickMap[clickedView] = currentTimestamp
        // Clicks at 0, 200 and 400 ms with a 300 ms interval fire only the first, because each gap
        // is 200.
        if (previousClickTimestamp == null || abs(currentTimestamp - previousClickTimestamp) > minimumIntervalMillis) {
            onDebouncedClick(clickedView)
        }
    }

    abstract fun onDebouncedClick(clickedView: View)

    init {
        // Weak keys let a view be collected without removing it from this map.
        lastClickMap = WeakHashMap()
    }
}
