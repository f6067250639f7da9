/*
 * Hosts the invite navigation graph and forwards a "sectionName" extra to the invite fragment. It
 * then wires the toolbar and logo listeners and centres the logo for three flavors. Its
 * showProgress override shows or hides the progressBar frame from one flag and ignores the warning
 * text.
 */
package com.app.main.invite

import android.os.Bundle
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import com.app.BuildConfig
import com.app.R
import com.app.base.BaseMvpActivity
import com.app.util.extensions.setVisible

class InviteActivity : BaseMvpActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_invite)
        intent.extras?.let {
            if (it.containsKey("sectionName")) {
                // getStringExtra can return null even when the key exists, for example when the
                // value was stored as a different type. In that case the fragment receives a null
                // sectionName.
                findNavController(R.id.fragment).navigate(R.id.inviteFragment,
                        bundleOf("sectionName" to intent.getStringExtra("sectionName")))
            }
        }
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setListeners(toolbar)
        setListener(findViewById<ImageView>(R.id.toolbarLogo))
        val logoSmall = BuildConfig.FLAVOR.equals("circlek") or BuildConfig.FLAVOR.equals("sunshineg") or BuildConfig.FLAVOR.equals("sprinttank")
        // This uses the same flavor set and centring rule as the FAQ screen.
        if(logoSmall){
            val lp =  Toolbar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT)
            lp.gravity = Gravity.CENTER
            findViewById<ImageView>(R.id.toolbarLogo).layoutParams = lp
        }
    }

    /**
     * warning is unused here; only inProgress decides visibility.
     */
    override fun showProgress(inProgress: Boolean, warning: String?) {
        val progressBar = findViewById<FrameLayout>(R.id.progressBar)
        progressBar.setVisible(inProgress)
        progressBar.setOnClickListener {  } //make it impossible to click through progress
    }
}
