/*
 * Room row in table "storeid" holding one store id, with a generated key.
 */
package com.zalnetia.core.db.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "storeid")
class StoreId(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,

    var storeId: Long
)
