/*
 * Shows the coffee-rating screen as a list of rating categories. Each row has a ten-cup reward
 * progress grid and either a pending-rating form or a waiting message. The adapter is created in
 * onCreate with the injected presenter and attached to the RecyclerView in onViewCreated. Each
 * time the fragment resumes, it asks the presenter to reload the categories. The presenter answers
 * through the RatingView callbacks: showRatingCategories replaces the adapter items, and
 * showSubmitDialog reports a finished rating and reloads. ratingLevel carries the chosen level's
 * label from submitRate to that dialog.
 */
package com.app.main.rating

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.R
import com.app.base.BaseMvpFragment
import com.app.main.MainActivity
import com.zalnetia.api.models.RatingCategoryStateModel
import com.zalnetia.core.screens.rating.RatingPresenter
import com.zalnetia.core.screens.rating.RatingView
import com.zalnetia.core.utils.DebouncedOnClickListener
import com.zalnetia.translation.AppStrings
import java.util.Date
import java.util.concurrent.TimeUnit
import moxy.presenter.InjectPresenter

class RateCoffeeFragment : BaseMvpFragment(), RatingView {

    override val layoutId = R.layout.fragment_rate_coffee

    @InjectPresenter
    lateinit var presenter: RatingPresenter

    lateinit var adapter: CategoriesAdapter
    /**
     * Label of the last submitted rating level, set in submitRate and read in showSubmitDialog; it
     * stays empty until a rating is submitted.
     */
    private var ratingLevel: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The lateinit presenter must already be bound at this point, because reading it earlier
        // throws.
        adapter = CategoriesAdapter(this, presenter)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Posting defers the work until the view's message queue runs it, and it repeats on every
        // resume so the list refreshes when the user returns to the screen.
        view?.post {
            showProgress(true)
            adapter.notifyDataSetChanged()
            presenter.loadRatingsCategories()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as MainActivity).supportActionBar?.title = AppStrings.rateCoffeeTitle
        (activity as MainActivity).setToolbarLogo(false)
        // A vertical list, with one row per rating category.
        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.categoriesRecyclerView).layoutManager =
            layoutManager
        requireView().findViewById<RecyclerView>(R.id.categoriesRecyclerView).adapter =
            adapter
    }

    override fun showMessage(message: String) {
        super.showMessage(message)
        // Rebinding every row recomputes its texts, including the minutes left on a pending
        // rating.
        adapter.notifyDataSetChanged()
    }


    override fun showRatingCategories(categories: List<RatingCategoryStateModel>) {
        showProgress(false)
        adapter.items = categories
        adapter.notifyDataSetChanged()
    }

    override fun submitRate(ratingId: Long, rating: Int) {
        // The label is looked up from the numeric rating as a string and kept for the completion
        // dialog.
        ratingLevel = AppStrings.getRatingLabelLevel(rating.toString())
        presenter.submitRate(ratingId, rating)
    }

    override fun showSubmitDialog(bonusGranted: Boolean) {
        showProgress(false)
        val ctx = context ?: return
        val title = AppStrings.ratingCompletedTitle
        var message =
            String.format(AppStrings.ratingCompletedPrompt, ratingLevel)
        var subtext = AppStrings.ratingCompletedPromptSubtext
        // The appended text is the subtext plus either the status-updated note or the no-bonus
        // note, joined with ". ".
        message +=
            if (bonusGranted)
                ". $subtext. ${AppStrings.ratingStatusUpdated}"
            else
                ". $subtext. ${AppStrings.ratingCompletedWithoutBonus}"

        AlertDialog.Builder(ctx)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(AppStrings.ok) { _, _ ->

            }.create().show()

        // Reloading refreshes the cup counts and the pending state after the submission.
        presenter.loadRatingsCategories()
    }


    /**
     * Binds one row per category; the presenter receives the rate button's submissions.
     */
    class CategoriesAdapter(
        fragment: Fragment,
        val presenter: RatingPresenter
    ) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Replaced as a whole by showRatingCategories and empty until the first load.
         */
        var items: List<RatingCategoryStateModel> = listOf()


        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val waitingLayout: LinearLayout = this.itemView.findViewById(R.id.waitingLayout)
            val waitingTitle: TextView = this.itemView.findViewById(R.id.title)
            val waitingText: TextView = this.itemView.findViewById(R.id.text)

            val ratingLayout: ConstraintLayout = this.itemView.findViewById(R.id.ratingLayout)
            val rateButton: Button = this.itemView.findViewById(R.id.rateButton)
            val ratingLabel: TextView = this.itemView.findViewById(R.id.ratingLabel)
            val ratingText: TextView = this.itemView.findViewById(R.id.ratingText)
            val ratingBar: RatingBar = this.itemView.findViewById(R.id.ratingBar)

            val statusTitle: TextView = this.itemView.findViewById(R.id.statusTitle)
            val rewardCountText: TextView = this.itemView.findViewById(R.id.rewardCountText)
            val coffeeGrid: GridLayout = this.itemView.findViewById(R.id.coffeeGrid)
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.item_categories, viewGroup, false)
            return ViewHolder(view)
        }


        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
            val item = items[i]

            // Ten cups in total: filled ones for ratings since the last reward, empty ones for the rest
            (holder as ViewHolder).coffeeGrid.removeAllViews()
            // Five columns lay the ten cups out as two rows.
            holder.coffeeGrid.columnCount = 5
            for (i in 0 until item.ratingsSinceReward) {
                val view = LayoutInflater.from(holder.coffeeGrid.context)
                    .inflate(R.layout.item_since_reward, null)
                holder.coffeeGrid.addView(view)
            }

            // For example, 3 ratings since the last reward give 3 filled cups and 7 empty ones; a
            // count above 10 makes this range empty.
            for (i in 0 until 10 - item.ratingsSinceReward) {
                val view = LayoutInflater.from(holder.coffeeGrid.context)
                    .inflate(R.layout.item_until_reward, null)
                holder.coffeeGrid.addView(view)
            }

            holder.waitingTitle.text = AppStrings.waitingTitle
            holder.waitingText.text = AppStrings.waitingText

            holder.rateButton.text = AppStrings.ratingButtonLabel
            holder.ratingLabel.text = AppStrings.ratingButtonLabel

            holder.statusTitle.text = AppStrings.ratingStatusTitle
            // The singular format is chosen when ratingsUntilReward is 1, but the number inserted
            // is 10 - ratingsSinceReward, so 9 ratings since the reward show 1.
            when (item.ratingsUntilReward) {
                1 -> holder.rewardCountText.text =
                    String.format(AppStrings.ratingOneCoffee, 10 - item.ratingsSinceReward)
                else -> holder.rewardCountText.text =
                    String.format(AppStrings.ratingMoreCoffee, 10 - item.ratingsSinceReward)
            }

            if (item.pendingRating != null) {
                holder.ratingLayout.visibility = View.VISIBLE
                holder.waitingLayout.visibility = View.GONE

                val store = item.pendingRating?.store?.name
                // A missing timeToLive falls back to the current time, which yields 0 minutes.
                val ttl = item.pendingRating?.timeToLive ?: Date(System.currentTimeMillis())
                val leftTime = Date(System.currentTimeMillis())
                var timeToLive =
                    TimeUnit.MINUTES.convert(ttl.time - leftTime.time, TimeUnit.MILLISECONDS)
                if (timeToLive < 0) {
                    timeToLive = 0
                }

                val title1 = String.format(AppStrings.ratingPendingStore, store)
                val title2 = String.format(AppStrings.ratingPendingPrompt, timeToLive)
                holder.ratingText.text = "$title1. $title2"

                holder.rateButton.setOnClickListener(object: DebouncedOnClickListener() {
                    override fun onDebouncedClick(v: View) {
                        // Disabling the button blocks repeat submissions of the same rating until
                        // the rating bar changes again.
                        holder.rateButton.isEnabled = false
                        presenter.onSubmitRate(
                            item.pendingRating?.ratingId!!,
                            holder.ratingBar.rating.toInt()
                        )
                    }
                })
            } else {
                holder.ratingLayout.visibility = View.GONE
                holder.waitingLayout.visibility = View.VISIBLE
            }

            // Set on every bind, so a recycled row replaces the listener from its previous item; a
            // change updates the label and re-enables the rate button.
            holder.ratingBar.setOnRatingBarChangeListener { _, rating: Float, _ ->
                holder.ratingLabel.text =
                    AppStrings.getRatingLabelLevel(rating.toInt().toString())
                holder.rateButton.isEnabled = true
            }
        }

    }
}
