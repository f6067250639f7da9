/*
 * Groups a consent's current version, an optional last approved version, an optional change log,
 * its name, state string and mandatory flag, as parsed by Gson from capitalized JSON keys.
 */
package com.zalnetia.api.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ConsentSituationModel(

        @SerializedName("ChangeLog")
        val changeLog: List<ConsentChangeLogModel>?,
        @SerializedName("CurrentVersion")
        val currentVersion: ConsentModel,
        @SerializedName("LastApproved")
        val lastApproved: ConsentModel?,
        @SerializedName("Mandatory")
        val mandatory: Boolean,
        @SerializedName("Name")
        val name: String,
        @SerializedName("State")
        val state: String

) : Serializable
