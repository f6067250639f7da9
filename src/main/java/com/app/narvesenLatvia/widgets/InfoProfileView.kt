/*
 * A compound view that inflates a layout into itself and shows a title and value pair. Text can
 * come from the ipvTitle and ipvValue XML attributes at construction or from the setters later.
 * Clicks are routed to the inner container instead of the outer view.
 */
package com.app.narvesenLatvia.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import com.app.R

class InfoProfileView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    private val container: LinearLayout
    private val tvTitle: TextView
    private val tvValue: TextView

    init {
        // Inflating with this as the root attaches the layout's children here, so the findViewById
        // lookups below can find them.
        LayoutInflater.from(context).inflate(R.layout.view_info_profile, this)

        container = findViewById(R.id.containerInfoProfile)
        tvTitle = findViewById(R.id.tvInfoProfileTitle)
        tvValue = findViewById(R.id.tvInfoProfileValue)

        val attributes = context.obtainStyledAttributes(attrs, R.styleable.InfoProfileView, 0, 0)
        try {
            attributes.getString(R.styleable.InfoProfileView_ipvTitle)?.let { this.setTitle(it) }
            attributes.getString(R.styleable.InfoProfileView_ipvValue)?.let { this.setValue(it) }
        } finally {
            attributes.recycle()
        }
    }

    /**
     * Reads back whatever the XML attribute or the last setValue call put in the TextView.
     */
    val value: String
        get() = tvValue.text.toString()

    /**
     * Listeners are attached to the inner container, not to the outer LinearLayout.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        container.setOnClickListener(listener)
    }

    fun setTitle(title: String) {
        tvTitle.text = title
    }

    fun setValue(title: String) {
        tvValue.text = title
    }

    fun setValueColor(@ColorInt clr: Int) {
        tvValue.setTextColor(clr)
    }
}
