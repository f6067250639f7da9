package com.app.profile

import android.app.Activity
import android.content.Intent
import com.app.main.BrowserActivity
import com.zalnetia.translation.AppStrings

/**
 * Links that the shared profile screen opens.
 */
object DaylixModule {
    /**
     * The terms of use page, from the links of the translation file; "" when the file has none.
     */
    val termsOfUse: String
        get() = AppStrings.getSocialLink("terms_of_use")
}

/**
 * Opens the url in the in-app browser.
 */
fun Activity.openLink(url: String) {
    startActivity(Intent(this, BrowserActivity::class.java).putExtra("url", url))
}
