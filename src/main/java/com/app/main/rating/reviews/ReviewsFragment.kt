/*
 * Shows per-store rating statistics in a vertical list and opens a store's ratings screen when a
 * row is tapped. Moxy injects the StatisticsPresenter. onCreate builds the adapter, and
 * onViewCreated attaches it to the RecyclerView with a divider and shows progress. Each LiveData
 * list passed to showStatistics replaces the adapter's items and hides the progress. The adapter
 * is detached from the list in onDestroyView.
 */
package com.app.main.rating.reviews

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.app.R
import com.app.base.BaseMvpFragment
import com.app.main.rating.StoreRatingsActivity
import com.app.util.extensions.hideKeyboard
import com.zalnetia.core.db.model.RatingsStatistics
import com.zalnetia.core.screens.rating.StatisticsPresenter
import com.zalnetia.core.screens.rating.StatisticsView

import kotlinx.android.synthetic.main.fragment_reviews.*

import moxy.presenter.InjectPresenter

abstract class ReviewsFragment : BaseMvpFragment(), StatisticsView {

    override val layoutId: Int
        get() = R.layout.fragment_reviews

    @InjectPresenter
    lateinit var presenter: StatisticsPresenter

    lateinit var adapter: StatisticsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // context!! throws if the fragment is not attached; the adapter is made once per fragment
        // instance, so it survives view recreation and keeps its last items.
        adapter = StatisticsAdapter(context!!)
    }

    override fun onResume() {
        super.onResume()
        hideKeyboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The progress indicator stays visible until the first list arrives in showStatistics.
        showProgress(true)

        val linearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        storeRecyclerView.layoutManager = linearLayoutManager
        storeRecyclerView.adapter = adapter

        val dividerItemDecoration = DividerItemDecoration(storeRecyclerView.context, DividerItemDecoration.VERTICAL).apply {
            setDrawable(ContextCompat.getDrawable(storeRecyclerView.context, R.drawable.line_divider)!!)
        }

        storeRecyclerView.addItemDecoration(dividerItemDecoration)
    }

    override fun showStatistics(ratingsStatistics: LiveData<List<RatingsStatistics>>) {
        // Tying the observer to viewLifecycleOwner stops updates once the view is destroyed; each
        // call to this method adds another observer.
        ratingsStatistics.observe(viewLifecycleOwner, Observer { statistics ->
            adapter.items = statistics
            // The whole list is replaced, so every row is rebound; an empty list clears the rows
            // but still hides the progress.
            adapter.notifyDataSetChanged()
            showProgress(false)
        })
    }

    /**
     * This screen does nothing with map statistics.
     */
    override fun showStatisticsForMap(ratingsStatistics: LiveData<List<RatingsStatistics>>) {
    }

    override fun onDestroyView() {
        // The adapter is created in onCreate and outlives the view, so it is detached here and the
        // old RecyclerView is not left attached to it.
        storeRecyclerView.adapter = null
        super.onDestroyView()
    }
    class StatisticsAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        var items = listOf<RatingsStatistics>()

        override fun getItemCount() = items.size

        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            (viewHolder as ViewHolder).bind(item)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_statistics_store, parent, false)
            return ViewHolder(view)
        }

        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

            private val storeName: TextView = view.findViewById(com.app.narvesen_latvia.R.id.storeName)
            private val tot2Rating: TextView = view.findViewById(com.app.narvesen_latvia.R.id.tot2Rating)
            private val av2Rating: TextView = view.findViewById(com.app.narvesen_latvia.R.id.av2Rating)
            private val av2RatingBar: RatingBar = view.findViewById(com.app.narvesen_latvia.R.id.av2RatingBar)

            fun bind(item: RatingsStatistics) = with(itemView) {

                storeName.text = item.storeName
                tot2Rating.text = item.tot2MonthRatings.toString()
                av2Rating.text = item.av2MonthRating.toString()
                av2RatingBar.rating = item.av2MonthRating.toFloat()

                // The listener is set again on every bind, so a recycled row always opens the
                // store it currently shows, passing that store's id and name as extras.
                itemView.setOnClickListener {
                    val intent = Intent(this@StatisticsAdapter.context, StoreRatingsActivity::class.java)
                    intent.putExtra("storeId", item.storeId)
                    intent.putExtra("storeName", item.storeName)
                    itemView.context.startActivity(intent)
                }
            }
        }
    }

}
