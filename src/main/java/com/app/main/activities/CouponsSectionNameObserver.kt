/*
 * Copies each emitted section name into the hosting MainActivity's action bar title and turns its
 * toolbar logo off.
 */
package com.app.main.activities

import androidx.lifecycle.Observer
import com.app.main.MainActivity

internal class CouponsSectionNameObserver(val target: CouponsForActionFragment) : Observer<String> {
    override fun onChanged(value: String) {
        (target.activity as MainActivity).supportActionBar?.setTitle(value)
        (target.activity as MainActivity).setToolbarLogo(false)
    }
}
