/*
 * Maps points status strings to enum values; null or unrecognised strings default to EARNED.
 */
package com.zalnetia.core.model

enum class PointsState(val value: String){
    EARNED("Earned"),
    USED("Used"),
    EXPIRED("Expired");
    companion object {
        fun fromValue(type: String?) = values().find { it.value == type } ?: EARNED
    }
}
