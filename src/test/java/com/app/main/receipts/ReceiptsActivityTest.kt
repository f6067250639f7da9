/*
 * Opens ReceiptsActivity for a seeded user and checks that the three receipt totals are listed
 * newest first. It then checks all three receipts and forwards them. No e-mail is stored yet, so
 * forwarding first raises a dialog. The address typed there must arrive in the server's recorded
 * forward, together with three distinct receipt ids.
 */
package com.app.main.receipts

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.app.AppTest
import com.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

class ReceiptsActivityTest : AppTest() {

    @Test
    fun listsTheServersReceiptsNewestFirstAndForwardsTheChecked() {
        val userId = registeredUser("+37120000801")
        val receipts = start(Intent(app, ReceiptsActivity::class.java))
        val list = receipts.findViewById<RecyclerView>(R.id.receiptsRecyclerView)
        // Waits until the list has laid out three rows, because the receipts load asynchronously
        // from the server.
        waitFor("three receipts") { list.takeIf { it.childCount == 3 } }
        // the seed's receipts of 1, 5 and 12 days ago
        assertEquals(listOf("4.17 EUR", "1.99 EUR", "4.50 EUR"),
            (0 until 3).map { list.getChildAt(it).findViewById<TextView>(R.id.receiptTotal).text.toString() })

        (0 until 3).forEach { list.getChildAt(it).performClick() }
        // Forward is tapped only after all three rows have been clicked, so all three are checked.
        receipts.findViewById<View>(R.id.forwardButton).performClick()
        // no e-mail saved yet: the app asks for one and saves it before forwarding
        val dialog = waitFor("the e-mail dialog") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } } as AlertDialog
        findEditText(dialog.window!!.decorView)!!.setText("anna@example.com")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val forward = waitFor("the forward") { server.state().receiptForwards(userId).firstOrNull() }
        assertEquals("anna@example.com", forward["To"].asString)
        // Converting to a set collapses duplicate ids, so a size of 3 means three distinct
        // receipts were sent.
        assertEquals(3, forward.getAsJsonArray("ReceiptIds").map { it.asString }.toSet().size)
    }

    /**
     * A depth-first search of the view tree that returns the first EditText found. A ViewGroup
     * searches its children in index order, and any other view gives null. A dialog without a text
     * field therefore yields null, which makes the !! at the call site throw.
     */
    private fun findEditText(view: View): EditText? = when (view) {
        is EditText -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findEditText(view.getChildAt(it)) }
        else -> null
    }
}
