/*
 * Internal wrapper that Gson fills from the ResponseStatus object of a JSON error body.
 */
package com.zalnetia.api.models

import com.google.gson.annotations.SerializedName

internal data class ErrorResponse(

        @SerializedName("ResponseStatus")
        val status: ResponseStatus

)
