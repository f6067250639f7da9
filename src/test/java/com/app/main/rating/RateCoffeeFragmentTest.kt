/*
 * Drives a new user's third rating through the UI and checks which outcome text the dialog shows.
 * The first two pending ratings are submitted directly through RatingRepository, and a third is
 * added on the server. The translation work is run by hand so AppStrings holds the server's texts.
 * The dialog message must end with ratingStatusUpdated and must not contain the without-bonus
 * text. The bundled texts of the two outcomes are identical, so only the loaded server text makes
 * that second assertion meaningful.
 */
package com.app.main.rating

import android.content.Intent
import android.widget.Button
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.app.AppTest
import com.app.R
import com.app.main.MainActivity
import com.zalnetia.core.repository.RatingRepository
import com.zalnetia.translation.AppStrings
import com.zalnetia.translation.translationWorkOperationId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.shadows.ShadowDialog

class RateCoffeeFragmentTest : AppTest() {

    @Test
    fun theThirdRatingGivesTheBonus() {
        val userId = registeredUser("+37120002121")
        // a new user has two pending ratings; rate them, so the next one is the third (RewardEvery 3)
        val ratings = GlobalContext.get().koin.get<RatingRepository>()
        // Takes the first category's pending rating id and submits it with a rating of 4.
        ratings.loadRatingsCategories(userId).blockingGet()[0].pendingRating!!.ratingId!!.let { ratings.submitRating(userId, it, 4).blockingGet() }
        // The categories are reloaded rather than reused, so the id read here is the one still
        // pending after the first submit.
        ratings.loadRatingsCategories(userId).blockingGet()[0].pendingRating!!.ratingId!!.let { ratings.submitRating(userId, it, 4).blockingGet() }
        // third holds the id the server gives the new pending rating; it is later compared with
        // the RatingId the app posts.
        val third = server.state().addPendingRating(userId, 1, 1)
        // the bundled texts of the two outcomes are the same: the server's file tells them apart
        server.state().setTranslationText("default", "rating_completed_without_bonus", "No bonus this time")
        // single() requires exactly one unique translation work to be queued. startWork runs it
        // now instead of waiting for WorkManager's own scheduling.
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork(translationWorkOperationId).get().single()
        WorkManagerImpl.getInstance(app).startWork(work.id.toString())
        // Polls until AppStrings has been overwritten by the server's file, so the later
        // assertions see "No bonus this time" and not the bundled text.
        waitFor("the server's texts") { AppStrings.ratingCompletedWithoutBonus.takeIf { it == "No bonus this time" } }

        val main = start(Intent(app, MainActivity::class.java)) as MainActivity
        // bottomRateText is shown only once a pending rating is loaded. Tapping it opens the
        // category list.
        waitFor("the pending rating") { main.findViewById<TextView>(R.id.bottomRateText).takeIf { it.isShown } }.performClick()
        val row = waitFor("the category") { main.findViewById<RecyclerView>(R.id.categoriesRecyclerView)?.getChildAt(0) }
        row.findViewById<RatingBar>(R.id.ratingBar).rating = 5f
        row.findViewById<Button>(R.id.rateButton).performClick()

        // The dialog appears only after the app has posted the rating, so the POST request can be
        // read right after this wait.
        val dialog = waitFor("the rating dialog") { ShadowDialog.getLatestDialog() as AlertDialog? }
        val sent = server.lastRequest("POST", "rating")!!.getAsJsonObject("Body")
        assertEquals(third, sent.get("RatingId").asLong)
        assertEquals(5, sent.get("Rating").asInt)
        val message = dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()
        // The message must end with a period, a space and the status-updated text.
        assertTrue(message, message.endsWith(". ${AppStrings.ratingStatusUpdated}"))
        assertFalse(message, message.contains(AppStrings.ratingCompletedWithoutBonus))
    }
}
