/*
 * Information fragment on the coupon-info layout under the Rewards section. On creation it copies
 * the couponId navigation argument into the inherited selectedCouponId.
 */
package com.app.main.information

import android.os.Bundle
import androidx.lifecycle.LiveData
import com.app.R
import com.app.main.activities.ActionFragment
import com.zalnetia.core.model.Sections

class InformationFragment: ActionFragment() {

    override val layoutId: Int = R.layout.fragment_info_coupons
    override val sectionId: Long = Sections.Rewards.number

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, selectedCouponId keeps its prior value. Setting it in onCreate means
        // it is ready before the view is created.
        arguments?.let {
            val args = InformationFragmentArgs.fromBundle(it)
            selectedCouponId = args.couponId
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun showSectionName(sectionName: LiveData<String>) {

    }
}
