/*
 * Holds consents and a user id; as a Serializable type it serializes only if every
 * ConsentSituationModel is serializable too.
 */
package com.zalnetia.api.models.response

import com.google.gson.annotations.SerializedName
import com.zalnetia.api.models.ConsentSituationModel
import java.io.Serializable

data class InitializeAppResponse(
    @SerializedName("Consents")
    val consents: List<ConsentSituationModel>,
    @SerializedName("UserId")
    val userId: String
) : Serializable
