/*
 * Sends a user's preferred store ids under SelectedPreferredStores; the list may be null.
 */
package com.zalnetia.api.models.request

import com.google.gson.annotations.SerializedName

data class UpdateUserStoresRequest(
  @SerializedName("UserId")
  val userId: String,
  @SerializedName("SelectedPreferredStores")
  val store: List<Long>?,
)
