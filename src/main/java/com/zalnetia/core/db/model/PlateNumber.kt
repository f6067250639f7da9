/*
 * Holds a plate number with an optional id and title.
 */
package com.zalnetia.core.db.model

data class PlateNumber(
    val plateId: Long? = null,
    val plateNumber: String,
    val title: String?
)
