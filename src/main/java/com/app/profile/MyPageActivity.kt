/*
 * Builds a screen with a toolbar and one progress bar that is shared by several tagged operations.
 * onCreate wires the toolbar's clicks and centers its logo for some flavors. showProgress records
 * each tag's state in progressMap and shows the bar from the combined result.
 */
package com.app.profile

import android.os.Bundle
import android.view.Gravity
import androidx.appcompat.widget.Toolbar
import com.app.BuildConfig
import com.app.R
import com.app.base.BaseMvpActivity
import com.app.util.extensions.setVisible
import kotlinx.android.synthetic.main.activity_my_page.*

class MyPageActivity: BaseMvpActivity() {
    // Keys may be null. A tag stays true until showProgress is called with false for that same
    // tag.
    var progressMap = HashMap<String?, Boolean>()
 
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_page)

        setSupportActionBar(toolbar)
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        toolbar.setOnClickListener {
            if(toolbar.logo != null)
                home()
        }
        setListener(toolbarLogo)
        // These flavors show the toolbar logo centered
        when (BuildConfig.FLAVOR) {
            "circlek", "sunshineg", "sprinttank", "narvesen" ->
                toolbarLogo.layoutParams = Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT,
                        Toolbar.LayoutParams.WRAP_CONTENT).apply {
                    gravity = Gravity.CENTER
                }
        }
    }
    override fun showProgress(show: Boolean, tag: String?) {
        progressMap.put(tag, show)

        // The bar is shown while any tag is true: "a"→true then "b"→false keeps it visible until
        // "a" is set false.
        progressBar.setVisible(progressMap.containsValue(true))
        progressBar.setOnClickListener { /* swallows clicks while progress is shown */ }
    }

}
