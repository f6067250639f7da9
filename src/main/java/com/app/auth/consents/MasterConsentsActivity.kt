package com.app.auth.consents

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.app.R

/**
 * Hosts the master-consent renewal graph (activity_master_consents). The fragments finish this
 * activity when the renewal is done, which returns to the screen that opened it.
 */
class MasterConsentsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_master_consents)
    }
}
