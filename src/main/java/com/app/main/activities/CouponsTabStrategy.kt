/*
 * Configures the coupon pager's indicator tabs by leaving every tab as it is, with no text or icon
 * set.
 */
package com.app.main.activities

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

object CouponsTabStrategy : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {

    }
}
