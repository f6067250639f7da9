/*
 * Shows Loyalty coupons through LoyaltyFragment's coupon adapter, but observes the section name
 * without putting it on the toolbar.
 */
package com.app.narvesenLatvia.main.loyalty

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import com.app.narvesenLatvia.main.coupons.CouponsFragment
import com.zalnetia.core.model.Sections

class HomeLoyaltyFragment : CouponsFragment() {

    override val sectionId = Sections.Loyalty.number

    override fun createAdapter(): com.app.main.CouponsFragment.CouponsAdapter = com.app.narvesenLatvia.main.loyalty.LoyaltyFragment.CouponsAdapter(this)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun showSectionName(sectionName: LiveData<String>) {
        // The observer is bound to the view lifecycle, and its body ignores each emitted name.
        sectionName.observe(viewLifecycleOwner, Observer { name ->
        })
    }
}
