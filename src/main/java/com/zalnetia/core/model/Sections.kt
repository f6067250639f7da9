package com.zalnetia.core.model

/**
 * The content sections; number is the section id that the server sends with each section.
 */
sealed class Sections(val number: Long) {
    object Coupons : Sections(1)
    object Loyalty : Sections(2)
    object Rewards : Sections(3)
    object Offers : Sections(4)
    object Activities : Sections(5)
    object ReferAFriend : Sections(6)
    object ContactUs : Sections(7)
    object Points : Sections(8)
    object CoffeeReview : Sections(9)

    /**
     * The pages of the reviews screen.
     */
    object AllReviews {
        const val CoffeeShopListAround = 0
        const val CoffeeShopListTop = 1
    }
}
