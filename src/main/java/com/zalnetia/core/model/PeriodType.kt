package com.zalnetia.core.model

/**
 * The period that points history is grouped by.
 */
enum class PeriodType(val periodType: String) {
    Months("Months")
}
