/*
 * Sets up the contact screen: it inflates the layout and, depending on the build flavor, makes the
 * toolbar the action bar. It then hands the toolbar and logo to the base activity's listener
 * helpers.
 */
package com.app.main.contact

import android.os.Bundle
import android.view.Gravity
import android.widget.ImageView

import androidx.appcompat.widget.Toolbar

import com.app.BuildConfig
import com.app.R
import com.app.base.BaseMvpActivity

class ContactUsActivity : BaseMvpActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contact_us)
        // The first three flavors also get a centered logo. The next three only get the action
        // bar. Every other flavor skips action bar setup.
        if (BuildConfig.FLAVOR == "circlek" || BuildConfig.FLAVOR == "sunshineg" || BuildConfig.FLAVOR == "sprinttank") {
            setSupportActionBar(findViewById(R.id.toolbar))
            // New wrap-content params replace the logo's layout params, so after this call its
            // position comes only from the gravity set below.
            val layoutParams = Toolbar.LayoutParams(
                Toolbar.LayoutParams.WRAP_CONTENT,
                Toolbar.LayoutParams.WRAP_CONTENT
            )
            layoutParams.gravity = Gravity.CENTER
            findViewById<ImageView>(R.id.toolbarLogo).layoutParams = layoutParams
        } else if (BuildConfig.FLAVOR == "applegreen" || BuildConfig.FLAVOR == "carwashUS" || BuildConfig.FLAVOR == "narvesen") {
            setSupportActionBar(findViewById(R.id.toolbar))
        }
        // This runs for every flavor, after any action bar setup.
        setListeners(findViewById<Toolbar>(R.id.toolbar))
        setListener(findViewById<ImageView>(R.id.toolbarLogo))
    }
}
