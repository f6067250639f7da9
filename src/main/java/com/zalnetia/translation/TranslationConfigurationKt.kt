/*
 * Holds the process-wide translation configuration and flavor, which TranslationConfiguration
 * sets.
 */
@file:JvmName("TranslationConfigurationKt")

package com.zalnetia.translation

lateinit var appTranslation: TranslationConfiguration
lateinit var flavor: String
