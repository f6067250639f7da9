/*
 * Loyalty variant of ActionFragment that picks its layout by flavor. It copies couponId from its
 * arguments into selectedCouponId. Unlike its parent, it stores the flag from showUser, so taps by
 * unauthorized users lead to registration.
 */
package com.app.main.activities

import android.os.Bundle
import androidx.lifecycle.LiveData
import com.app.BuildConfig
import com.app.R
import com.app.main.information.InformationFragmentArgs
import com.zalnetia.core.model.Sections

class ActivitiesFragment : ActionFragment() {

    override val sectionId = Sections.Loyalty.number
    /**
     * The three puma flavors use fragment_info_coupons; every other flavor uses fragment_coupons.
     */
    override val layoutId = if (when (BuildConfig.FLAVOR) {
            "puma", "pumaPuertoRico", "pumaAngola" -> true
            else -> false
        }) R.layout.fragment_info_coupons
    else R.layout.fragment_coupons

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments selectedCouponId is left as it was; without a couponId key it becomes
        // -1L.
        arguments?.let {
            it.classLoader = InformationFragmentArgs::class.java.classLoader
            var scheduleId = 0
            var couponId = -1L
            if (it.containsKey("scheduleId"))
                scheduleId = it.getInt("scheduleId")
            if (it.containsKey("couponId"))
                couponId = it.getLong("couponId")
            selectedCouponId = couponId
        }
    }

    override fun showUser(authorized: Boolean) {
        // This is the flag ActionsAdapter checks on each tap.
        this.authorized = authorized
    }

    override fun showSectionName(sectionName: LiveData<String>) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
