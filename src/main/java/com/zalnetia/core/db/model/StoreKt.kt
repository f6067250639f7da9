/*
 * Maps an API StoreModel onto a new Store row, renaming id to serverId and telephone to phone, and
 * storing openingHours as a JSON string built with Gson.
 */
@file:JvmName("StoreKt")

package com.zalnetia.core.db.model

import com.google.gson.Gson
import com.zalnetia.api.models.StoreModel

/**
 * id keeps its default 0 so Room generates the key on insert, and each call creates its own Gson
 * instance.
 */
fun StoreModel.toStore(): Store {
    return Store(
        serverId = id,
        externalId = externalId,
        name = name,
        shortName = shortName,
        address = address,
        phone = telephone,
        latitude = latitude,
        longitude = longitude,
        currentState = currentState,
        openingHours = Gson().toJson(openingHours),
        note = note,
        metadata = metadata,
        logo = logo,
        zip = zip,
        city = city,
    )
}
