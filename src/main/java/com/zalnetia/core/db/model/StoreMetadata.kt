package com.zalnetia.core.db.model

/**
 * One "key:value" pair of a store's metadata text.
 */
data class StoreMetadata(
    val key: String,
    val value: String
)
