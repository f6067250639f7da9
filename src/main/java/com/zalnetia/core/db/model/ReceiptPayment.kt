/*
 * Holds the card issuer, masked card number and type of one receipt payment.
 */
package com.zalnetia.core.db.model

data class ReceiptPayment(
    val cardIssuer: String?,
    val censoredCardNumber: String?,
    val type: String?
)
