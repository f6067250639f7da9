/*
 * Reuses CouponsFragment for the Coupons section. When its arguments carry couponId, it preselects
 * that coupon after the parent's onCreate.
 */
package com.app.main

import android.os.Bundle
import com.zalnetia.core.model.Sections

class OffersFragment : CouponsFragment() {

    override val sectionId: Long = Sections.Coupons.number

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            if(it.containsKey("couponId"))
                selectedCouponId = it.getLong("couponId")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
