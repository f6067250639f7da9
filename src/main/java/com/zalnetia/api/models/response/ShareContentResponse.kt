/*
 * Holds the JSON reply with keys Message, ResultCode and ResultMessage, which Gson binds through
 * the SerializedName annotations; any of the three may be null.
 */
package com.zalnetia.api.models.response

import com.google.gson.annotations.SerializedName

data class ShareContentResponse(
        @SerializedName("Message")
        val message: String?,
        @SerializedName("ResultCode")
        val resultCode: String?,
        @SerializedName("ResultMessage")
        val resultMessage: String?
)
