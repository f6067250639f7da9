/*
 * Groups the ids for an upselling options lookup; machineId may be null.
 */
package com.zalnetia.api.models.request

data class UpsellingOptionsModel(
  val userId: String,
  val contentId: Long,
  val scheduleId: Int,
  val storeId: Long,
  val machineId: Long?,
)
