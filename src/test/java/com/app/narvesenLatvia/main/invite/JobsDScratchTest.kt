package com.app.narvesenLatvia.main.invite

import android.widget.TextView
import android.view.View
import com.app.AppTest
import com.app.R
import com.app.narvesenLatvia.main.MainActivity
import kotlinx.android.synthetic.main.activity_main.*
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class JobsDScratchTest : AppTest() {
    @Test
    fun scratch() {
        registeredUser("+37120005501")
        val main = follow(launchApp()) as MainActivity
        main.navView.menu.performIdentifierAction(R.id.inviteFragment, 0)
        idle()
        println("SCRATCH texts " + visibleTexts(main))
        main.findViewById<View>(R.id.invite).performClick()
        idle(2000)
        println("SCRATCH dialog " + ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text + " started=" + shadowOf(main).nextStartedActivity)
        println("SCRATCH req " + server.lastRequest("GET", "validReferral"))
    }
}
