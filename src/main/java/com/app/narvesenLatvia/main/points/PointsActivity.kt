/*
 * Shows the user's balance and a history of points changes. onCreate sets the toolbar and label
 * texts, the list adapter and pull-to-refresh. The presenter then hands over LiveData through
 * showUserBalance and showPointsIssues. The activity observes that data for its own lifecycle,
 * updating the balance text or swapping the adapter's items. showProgress and showMessage control
 * the refresh spinner, and onResume replays a drop-in animation of the content each time the
 * screen returns. The nested adapter puts a fixed header in row 0 and shifts every data row down
 * by one.
 */
package com.app.narvesenLatvia.main.points

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.app.R
import com.app.base.BaseMvpActivity
import com.app.util.extensions.hideKeyboard
import com.app.util.extensions.setVisible
import com.zalnetia.core.db.model.Coupon
import com.zalnetia.core.db.model.PointsIssue
import com.zalnetia.core.db.model.PointsProgram
import com.zalnetia.core.narvesenLatvia.screens.points.PointsPresenter
import com.zalnetia.core.narvesenLatvia.screens.points.PointsView
import com.zalnetia.core.utils.Utils
import com.zalnetia.translation.AppStrings

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.android.synthetic.main.activity_points.*

import moxy.presenter.InjectPresenter

class PointsActivity : BaseMvpActivity(), PointsView {

    @InjectPresenter
    lateinit var presenterPoint: PointsPresenter

    /**
     * Assigned in onCreate; showPointsIssues uses it, so that data must not arrive before onCreate
     * has run.
     */
    lateinit var adapter: PointsIssuesAdapter

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_points)

        hideKeyboard()

        setListeners(toolbar)

        toolbar.title = AppStrings.buttonBalaceHistory
        pointsLabel.text = AppStrings.pointsBalanceLabel

        adapter = PointsIssuesAdapter()
        pointsRecyclerView.layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        pointsRecyclerView.adapter = adapter
        pointsRecyclerView.isNestedScrollingEnabled = false

        srlRefresh.setOnRefreshListener {
            //Checks internet connection
            if (Utils.isNetworkAvailable(this@PointsActivity)) {
                presenterPoint.refresh()
            } else {
                // Offline, the presenter is never asked to refresh, so nothing else would stop the
                // spinner that the swipe started.
                srlRefresh.isRefreshing = false

            }
        }
    }

    override fun onResume() {
        super.onResume()

        contentLayout.run {
            // Over 1000 ms the content fades in, fully opaque after the first third. It also
            // slides from a quarter of its height above its place to 30 px below, then to 10 px
            // above, then settles at 0, giving a small bounce. If the view has not been measured
            // yet, height is 0 and the slide starts from 0.
            val animatorSet = AnimatorSet().apply {
                duration = 1000
                playTogether(
                    ObjectAnimator.ofFloat(this@run, "alpha", 0f, 1f, 1f, 1f),
                    ObjectAnimator.ofFloat(
                        this@run,
                        "translationY",
                        -this@run.height.toFloat() / 4,
                        30f,
                        -10f,
                        0f
                    )
                )
            }
            animatorSet.start()
        }
    }

    override fun showUserBalance(coupon: LiveData<Coupon>) {
        coupon.observe(this, Observer {
            // A null coupon shows a balance of 0.0 with the currency sign.
            pointsCount.text = Utils.priceWithCurrency(it?.giftCardBalance ?: 0.0, AppStrings.signCurrency)
        })
    }

    override fun showPointsIssues(pointsIssues: LiveData<List<PointsIssue>>) {
        pointsIssues.observe(this@PointsActivity, Observer {
            // Each emission replaces the whole list and redraws every row, including the header.
            adapter.items = it!!
            adapter.notifyDataSetChanged()
        })
    }

    override fun showPointsProgramByMonth(pointsProgram: LiveData<List<PointsProgram>>) {
    }

    override fun showMessage(message: String) {
        super.showMessage(message)
        // Any message also ends a refresh in progress, so the spinner does not keep running after
        // a failed or finished request.
        srlRefresh.isRefreshing = false
    }

    override fun showProgress(show: Boolean) {
        progressBar.setVisible(show)

        //stop touch event if progress show
        progressBar.setOnClickListener {}

        // The swipe spinner follows the progress state, so hiding progress also ends a
        // pull-to-refresh.
        srlRefresh.isRefreshing = show
    }

    override fun showSuccessMessage() {
    }

    class PointsIssuesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Setting this does not redraw anything; the caller must notify the adapter, as
         * showPointsIssues does.
         */
        var items: List<PointsIssue> = emptyList()

        // One extra row for the header
        override fun getItemCount(): Int = items.size + 1

        @SuppressLint("SimpleDateFormat")
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder.itemViewType) {
                TYPE_HEADER -> {
                    val headerViewHolder = holder as HeaderViewHolder
                    headerViewHolder.headerDate.text = AppStrings.pointsDateLabel
                    headerViewHolder.headerActivity.text = AppStrings.pointsActivityLabel
                    // The points column header shows the currency sign rather than a text label.
                    headerViewHolder.headerPoints.text = AppStrings.signCurrency
                }
                TYPE_ROW -> {
                    val viewHolder = holder as ViewHolder
                    // Row positions are shifted by the header, so position 3 shows items[2].
                    val pointsIssue = items[position - 1]

                    // With a null timestamp the date text is left empty.
                    viewHolder.dateValue.text = ""
                    // The timestamp is passed to Date as epoch milliseconds and printed as
                    // year-month-day in the device's default time zone.
                    pointsIssue.timestamp?.let {
                        val date = Date(it)
                        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)

                        viewHolder.dateValue.text = dateFormat.format(date)
                    }
                    viewHolder.activityValue.text = pointsIssue.description ?: ""
                    // If pointsChange is a floating value, toInt drops its fraction, so 12.7 shows
                    // as 12 and -3.9 as -3.
                    viewHolder.countValue.text = pointsIssue.pointsChange.toInt().toString()
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Any view type other than TYPE_HEADER inflates a data row.
            return if (viewType == TYPE_HEADER) {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_points_header, parent, false)
                HeaderViewHolder(view)
            } else {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_points, parent, false)
                ViewHolder(view)
            }
        }

        override fun getItemViewType(position: Int): Int {
            // Only the first position is the header; every other position is a data row.
            return if (position == DEFAULT_POSITION) {
                TYPE_HEADER
            } else {
                TYPE_ROW
            }
        }

        inner class HeaderViewHolder constructor(itemView: View) :
            RecyclerView.ViewHolder(itemView) {

            val headerDate: TextView = itemView.findViewById(R.id.dateTitle)
            val headerActivity: TextView = itemView.findViewById(R.id.activityTitle)
            val headerPoints: TextView = itemView.findViewById(R.id.countTitle)
        }

        inner class ViewHolder constructor(itemView: View) :
            RecyclerView.ViewHolder(itemView) {
            val dateValue: TextView = itemView.findViewById(R.id.dateValue)
            val activityValue: TextView = itemView.findViewById(R.id.activityValue)
            val countValue: TextView = itemView.findViewById(R.id.countValue)
        }

        companion object {
            /**
             * These view types only need to differ from each other.
             */
            private const val TYPE_HEADER = 0x100
            private const val TYPE_ROW = 0x200
            private const val DEFAULT_POSITION = 0
        }
    }
}
