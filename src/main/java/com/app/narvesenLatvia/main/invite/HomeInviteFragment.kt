/*
 * Reuses the invite screen but observes the section's coupons without loading a top image from
 * them.
 */
package com.app.narvesenLatvia.main.invite

import androidx.lifecycle.LiveData

import com.app.R
import com.zalnetia.core.db.model.Coupon

class HomeInviteFragment : InviteFragment() {

    override val layoutId get() = R.layout.fragment_invite

    override fun showSectionData(section: LiveData<List<Coupon>>) {
        section.observe(viewLifecycleOwner, {  })
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

}
