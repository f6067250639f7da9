/*
 * Converts birthdays between epoch milliseconds and yyyy-MM-dd text with one shared formatter, and
 * what an empty birthday becomes depends on the build flavor.
 */
package com.zalnetia.core.utils

import com.zalnetia.core.BuildConfig

import java.text.SimpleDateFormat
import java.util.Date

object CoreDates {

    val commonFormatter = SimpleDateFormat("yyyy-MM-dd")

    fun formatBirthday(value: Long?): String? {
        // For the six flavors listed, a null or 0 birthday gives null, while every other flavor
        // gets an empty string instead.
        return when (BuildConfig.FLAVOR) {
            "puma", "pumaPuertoRico", "pumaAngola", "jordbarpikene", "maxol", "narvesenLatvia" -> if (value != null && value != 0L) commonFormatter.format(Date(value)) else null
            else -> if (value != null && value != 0L) commonFormatter.format(Date(value)) else ""
        }
    }

    fun formatBirthdayToDate(birthday: String) : Long = commonFormatter.parse(birthday)?.time ?: 0

}
