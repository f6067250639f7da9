/*
 * Room entity for the users_consents table; @Embedded writes every ConsentData field as extra
 * columns of the same row, and an id of 0 lets Room generate the key.
 */
package com.zalnetia.core.db.model

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "users_consents")
class Consent(
	@PrimaryKey(autoGenerate = true)
    open var id: Long = 0,
	open var name: String = "",
	open var state: String? = null,
	open var mandatory: Boolean = false,
	open var currentVersionId: Long = 0,
	open var currentVersionTitle: String = "",
	open var lastApprovedId: Long? = null,
	@Embedded
	open var data: ConsentData
)
