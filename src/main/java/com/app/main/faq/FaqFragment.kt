/*
 * Fragment shown on the coupon-info layout under the Offers section. It does nothing with the
 * section name it is given.
 */
package com.app.main.faq

import androidx.lifecycle.LiveData
import com.app.R
import com.app.main.activities.ActionFragment
import com.zalnetia.core.model.Sections

class FaqFragment: ActionFragment() {

    override val layoutId: Int = R.layout.fragment_info_coupons
    override val sectionId: Long = Sections.Offers.number

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The body is empty, so the passed LiveData is never observed here.
     */
    override fun showSectionName(sectionName: LiveData<String>) {

    }
}
