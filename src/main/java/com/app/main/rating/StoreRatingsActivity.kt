/*
 * Shows a store's rating statistics: a two-month total and average, plus a line chart of weekly
 * average ratings. onCreate reads the store name and id from the intent, asks the presenter for
 * statistics and configures the chart. The chart's right axis, fixed to 0–5, draws six emoticon
 * bitmaps in place of text labels. The presenter answers through showProgress and
 * showStoreStatistics, which fill the texts and rating bar, turn weekly ratings into chart entries
 * and reveal the content.
 */
package com.app.main.rating

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.app.R
import com.app.base.BaseMvpActivity
import com.app.util.extensions.setVisible
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.renderer.YAxisRenderer
import com.github.mikephil.charting.utils.Utils
import com.zalnetia.api.models.RatingsStoreStatisticsModel
import com.zalnetia.core.screens.rating.StoreStatisticsPresenter
import com.zalnetia.core.screens.rating.StoreStatisticsView
import com.zalnetia.translation.AppStrings
import kotlinx.android.synthetic.main.activity_store_ratings.*
import moxy.presenter.InjectPresenter

class StoreRatingsActivity : BaseMvpActivity(), StoreStatisticsView, OnChartValueSelectedListener {

    @InjectPresenter
    lateinit var presenter: StoreStatisticsPresenter

    /**
     * Returns null when the drawable cannot be loaded; otherwise it renders the drawable into an
     * ARGB bitmap of its intrinsic size.
     */
    fun getBitmapFromVectorDrawable(context: Context, drawableId: Int) =
        with(ContextCompat.getDrawable(context, drawableId)) {
            this?.run {
                Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888).let {
                    // Inside apply, setBounds resolves to the drawable and width/height to the
                    // canvas, so the bounds equal the bitmap's size.
                    draw(Canvas(it).apply { setBounds(0, 0, width, height) })
                    it
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_store_ratings)

        toolbar.setNavigationOnClickListener { finish() }
        toolbar.title = intent.getStringExtra("storeName")
        storeName.text = intent.getStringExtra("storeName")
        lastWeekTitle.text = AppStrings.ratingLast8Week

        // A missing "storeId" extra falls back to 0.
        presenter.getStoreStatistics(intent.getLongExtra("storeId", 0))

        chart.setOnChartValueSelectedListener(this)
        chart.setDrawGridBackground(false)
        chart.setNoDataText("")
        chart.setExtraOffsets(0f, 0f, 0f, 16f)
        chart.isHighlightPerTapEnabled = false
        chart.isHighlightPerDragEnabled = false
        chart.isDoubleTapToZoomEnabled = false
        chart.description.isEnabled = false
        chart.legend.isEnabled = false

        chart.axisLeft.isEnabled = false
        // The range 0–5 with granularity 1 yields six ticks, 0 to 5, which is one tick per
        // emoticon bitmap built below.
        chart.axisRight.run {
            axisMinimum = 0f
            axisMaximum = 5f
            setGranularity(1f)
            isGranularityEnabled = true
            xOffset = 24f
            setDrawAxisLine(false)
            enableGridDashedLine(10f, 10f, 0f)
        }

        chart.xAxis.run {
            setGranularity(1f)
            isGranularityEnabled = true
            textSize = 14f
            yOffset = 16f
            position = XAxis.XAxisPosition.BOTTOM
            setDrawAxisLine(false)
            setDrawGridLines(false)
            textColor = ContextCompat.getColor(this@StoreRatingsActivity, R.color.colorAccent)
        }

        // emoticons drawn in place of the right axis value labels
        val emoticonsList: MutableList<Bitmap> = mutableListOf()
        // The !! throws if a drawable fails to load; list order maps index 0 to the bottom tick
        // (rating 0) and index 5 to the top.
        emoticonsList.add(getBitmapFromVectorDrawable(this, R.drawable.ic_chart_0)!!)
        emoticonsList.add(getBitmapFromVectorDrawable(this, R.drawable.ic_chart_1)!!)
        emoticonsList.add(getBitmapFromVectorDrawable(this, R.drawable.ic_chart_2)!!)
        emoticonsList.add(getBitmapFromVectorDrawable(this, R.drawable.ic_chart_3)!!)
        emoticonsList.add(getBitmapFromVectorDrawable(this, R.drawable.ic_chart_4)!!)
        emoticonsList.add(getBitmapFromVectorDrawable(this, R.drawable.ic_chart_5)!!)

        chart.apply {
            // Swaps the default right-axis renderer so each tick gets a bitmap instead of a
            // formatted string.
            setRendererRightYAxis(object : YAxisRenderer(viewPortHandler, axisRight, getTransformer(YAxis.AxisDependency.RIGHT)) {

                override fun drawYLabels(
                    c: Canvas,
                    fixedPosition: Float,
                    positions: FloatArray,
                    offset: Float
                ) {
                    // positions holds interleaved x,y pairs, so index i*2+1 is the y of tick i
                    // (for example, i = 3 reads positions[7]); this relies on the axis giving at
                    // least six ticks.
                    for (i in emoticonsList.indices) {
                        c.drawBitmap(
                            emoticonsList[i],
                            fixedPosition - chart.axisRight.xOffset / 2.5f,
                            positions[i * 2 + 1] + offset - chart.xAxis.yOffset,
                            mAxisLabelPaint
                        )
                    }
                }
            })
        }
    }

    override fun showProgress(show: Boolean, message: String?) {
        progressBar.setVisible(show)
        mainContainer.visibility = if (show) View.GONE else View.VISIBLE
        // Setting a listener, even an empty one, makes the progress bar clickable, so it consumes
        // taps meant for views beneath it.
        progressBar.setOnClickListener { }
    }

    override fun showStoreStatistics(storeStatistics: RatingsStoreStatisticsModel) {

        tot2Rating.text = storeStatistics.tot2MonthRatings.toString()
        av2Rating.text = storeStatistics.av2MonthRating.toString()
        av2RatingBar.rating = storeStatistics.av2MonthRating.toFloat()

        val weekRatings = storeStatistics.weekRatings

        // Clamps the label count to 2–25: 8 weeks give 8, 1 week gives 2 and 30 weeks give 25.
        var countLabels = weekRatings.size
        if (countLabels > 25) countLabels = 25
        if (countLabels < 2) countLabels = 2
        chart.xAxis.labelCount = countLabels

        // Attached to the right axis, where its empty labels leave only the emoticon bitmaps
        // visible.
        val xAxisFormatter: ValueFormatter = XAxisValueFormatter()
        chart.axisRight.valueFormatter = xAxisFormatter

        // Reverses the weeks, drops the final reversed item (the first original week) and numbers
        // x from 1. For example, [a, b, c] becomes (1, c) and (2, b), while an empty list yields
        // no entries.
        val lineEntries = weekRatings.reversed().mapIndexedNotNull { index, weekRatingsModel ->
            if (index != weekRatings.size - 1) {
                Entry(index.plus(1).toFloat(), weekRatingsModel.avgRating.toFloat())
            } else {
                null
            }
        }

        val dataSet = LineDataSet(lineEntries, "")
        dataSet.lineWidth = 2f
        dataSet.circleRadius = 6f
        dataSet.fillAlpha = 65
        dataSet.axisDependency = YAxis.AxisDependency.RIGHT
        val lineColor = ContextCompat.getColor(this, R.color.colorAccent)
        dataSet.setColor(lineColor)
        dataSet.fillColor = ContextCompat.getColor(this, R.color.colorAccent)
        val circleColor = ContextCompat.getColor(this, R.color.colorAccent)
        dataSet.setCircleColor(circleColor)
        dataSet.setDrawCircleHole(false)

        val data = LineData(dataSet)
        chart.data = data
        // Hides the numeric value text above each point.
        chart.data.dataSets.forEach {
            it.setDrawValues(false)
        }

        // Hides the progress bar and shows mainContainer now that data is set.
        showProgress(false)
    }

    /**
     * Returns an empty string for every axis value.
     */
    class XAxisValueFormatter : ValueFormatter() {

        override fun getAxisLabel(value: Float, axis: AxisBase): String {
            return ""
        }

    }

    /**
     * Both callbacks do nothing; with per-tap and per-drag highlighting off, touches do not select
     * values.
     */
    override fun onNothingSelected() {
    }

    override fun onValueSelected(e: Entry?, h: Highlight?) {
    }

}
