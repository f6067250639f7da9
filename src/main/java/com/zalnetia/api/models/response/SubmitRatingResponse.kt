/*
 * Gson binds the Bonus and Backlog keys of a JSON reply to a flag and a count.
 */
package com.zalnetia.api.models.response

import com.google.gson.annotations.SerializedName

data class SubmitRatingResponse(@SerializedName("Bonus")
                                val bonus: Boolean,
                                @SerializedName("Backlog")
                                val backlog: Int)
