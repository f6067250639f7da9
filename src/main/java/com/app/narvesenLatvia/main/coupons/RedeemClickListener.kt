package com.app.narvesenLatvia.main.coupons

import com.zalnetia.core.db.model.Coupon

/**
 * Called by the redeem button of a code coupon card.
 */
interface RedeemClickListener {
    fun onClick(item: Coupon)
}
