/*
 * Holds a title, a required text map and optional icon and link maps.
 */
package com.zalnetia.translation

class LangPack(
    val title: String,
    val texts: HashMap<String, String>,
    val icons: HashMap<String, String>?,
    val links: HashMap<String, String>?
)
