/*
 * Describes the JSON body for a user profile update. Gson writes each property under its
 * @SerializedName key, so renaming a Kotlin property leaves the wire name unchanged.
 */
package com.zalnetia.api.models.request

import com.google.gson.annotations.SerializedName

data class UpdateUserProfileRequest(
  @SerializedName("UserId") val userId: String,
  @SerializedName("Msn") val msn: String,
  @SerializedName("DateOfBirth") val dateOfBirth: String?,
  @SerializedName("Culture") val culture: String,
  @SerializedName("ApprovedConsents") val approvedConsents: List<Long>,
  @SerializedName("RevokedConsents") val revokedConsents: List<Long>,
  @SerializedName("UserGroups") val userGroups: List<UpdateUserGroupModel>,
) {

  /**
   * One entry per group in UserGroups. IsUserMember is sent as a string, not a boolean.
   */
  data class UpdateUserGroupModel(
    @SerializedName("GroupId") val groupId: String,
    @SerializedName("IsUserMember") val isUserMember: String,
    @SerializedName("UserCode") val userCode: String,
  )

}
