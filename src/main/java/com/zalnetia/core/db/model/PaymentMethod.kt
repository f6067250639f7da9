/*
 * Holds a payment option's numeric id and its title.
 */
package com.zalnetia.core.db.model

data class PaymentMethod(
        val id: Int,
        val title: String,
)
