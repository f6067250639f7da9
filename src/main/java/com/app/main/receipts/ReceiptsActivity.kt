/*
 * Hosts the receipts navigation screens under a toolbar titled from translated strings. The back
 * arrow walks up the navigation stack and closes the activity once nothing is left. A tap on the
 * toolbar calls home only while a logo is set. Progress is shown with a bar that also swallows
 * clicks.
 */
package com.app.main.receipts

import android.os.Bundle
import androidx.navigation.findNavController
import com.app.R
import com.app.base.BaseMvpActivity
import com.app.util.extensions.setVisible
import com.zalnetia.translation.AppStrings
import kotlinx.android.synthetic.main.activity_receipts.*

class ReceiptsActivity : BaseMvpActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_receipts)
        setSupportActionBar(toolbar)
        toolbar.title = AppStrings.myPageReceipts
        toolbar.setNavigationOnClickListener {
            if (!findNavController(R.id.fragment).navigateUp()) {
                finish()
            }
        }
        toolbar.setOnClickListener {
            if (toolbar.logo != null) home()
        }
        toolbar.title = AppStrings.myPageReceipts
    }

    override fun showProgress(show: Boolean, message: String?) {
        progressBar.setVisible(show)
        // Swallow clicks so the content underneath can't be touched while loading
        progressBar.setOnClickListener {}
    }
}
