/*
 * Maps configurability strings to enum values; null or unmatched strings become UNKNOWN.
 */
package com.zalnetia.core.model

enum class GroupConfigurable(val value: String) {
    UNKNOWN(""),
    CONFIGURABLE("Configurable"),
    CODE_CONFIGURABLE("CodeConfigurable");

    companion object {
        fun fromValue(type: String?) = values().find { it.value == type } ?: UNKNOWN
    }
}
