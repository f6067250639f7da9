/*
 * Carries a partial user update under PascalCase JSON keys. Emails, store and plate number default
 * to null, so callers can set only some of them.
 */
package com.zalnetia.api.models.request

import com.google.gson.annotations.SerializedName
import com.zalnetia.api.models.UserModel

data class UpdateUserSmallInfoRequest(
  @SerializedName("UserId")
  val userId: String,
  @SerializedName("Emails")
  val emails: List<String>? = null,
  @SerializedName("ApprovedConsents")
  val approvedConsents: List<Long>,
  @SerializedName("RevokedConsents")
  val revokedConsents: List<Long>,
  @SerializedName("SelectedPreferredStores")
  val store: String? = null,
  @SerializedName("PlateNumber")
  val plateNumber: UserModel.PlateNumberModel? = null,
)
