package com.zalnetia.core.db.model

/**
 * storeId has no default and must always be passed; id defaults to 0.
 */
class StoreId(
    var id: Long = 0,

    var storeId: Long
)
