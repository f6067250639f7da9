package com.zalnetia.core.repository

import com.zalnetia.api.models.request.StoreResponse
import com.zalnetia.core.db.model.Store

/**
 * Nullable fields fall back to "" and coordinates to 0f, so a store without a location maps to
 * 0,0. currentState becomes schedule, and note becomes info.
 */
fun Store.convertToStoreResponse(): StoreResponse {
    return StoreResponse(
        id = this.id,
        serverId = this.serverId,
        externalId = this.externalId,
        name = this.name,
        shortName = this.shortName ?: "",
        address = this.address ?: "",
        phone = this.phone ?: "",
        latitude = this.latitude ?: 0f,
        longitude = this.longitude ?: 0f,
        schedule = this.currentState ?: "",
        openingHours = this.openingHours ?: "",
        info = this.note ?: "",
        serverMetadata = this.metadata ?: "",
        logo = this.logo ?: "",
        zip = this.zip ?: "",
        city = this.city ?: ""
    )
}
