/*
 * Coupons section of the home screen: fixes the section to Sections.Coupons and observes the
 * section name without using it.
 */
package com.app.narvesenLatvia.main.coupons

import androidx.lifecycle.LiveData
import com.zalnetia.core.model.Sections

class HomeCouponsFragment : CouponsFragment() {
    override val sectionId: Long
        get() {
        return Sections.Coupons.number
    }

    override fun showSectionName(sectionName: LiveData<String>) {
        sectionName.observe(viewLifecycleOwner) { }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
