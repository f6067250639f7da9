/*
 * Holds one version of a consent as parsed from JSON with capitalized keys such as Title and
 * DefaultState; it is Serializable, and minimum age, its text, privacy policy and revoke warning
 * are nullable, so keys that are absent stay null.
 */
package com.zalnetia.api.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ConsentModel(

        @SerializedName("Id")
        val id: Long,
        @SerializedName("Title")
        val title: String,
        @SerializedName("Version")
        val version: String,
        @SerializedName("Description")
        val description: String,
        @SerializedName("DefaultState")
        val defaultState: Boolean,
        @SerializedName("MinimumAge")
        val minimumAge: Int?,
        @SerializedName("MinimumAgeText")
        val minimumAgeText: String?,
        @SerializedName("PrivacyPolicy")
        val privacyPolicy: String?,
        @SerializedName("RevokeWarningText")
        val revokeWarningText: String?

) : Serializable
