package com.app.main.information

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The arguments of informationFragment in the information graph, in the form Navigation's Safe
 * Args generates them.
 */
data class InformationFragmentArgs(
    val scheduleId: Int = -1,
    val couponId: Long = -1L
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): InformationFragmentArgs {
            bundle.setClassLoader(InformationFragmentArgs::class.java.classLoader)
            val scheduleId: Int = if (bundle.containsKey("scheduleId")) bundle.getInt("scheduleId") else -1
            val couponId: Long = if (bundle.containsKey("couponId")) bundle.getLong("couponId") else -1L
            return InformationFragmentArgs(scheduleId, couponId)
        }
    }
}
