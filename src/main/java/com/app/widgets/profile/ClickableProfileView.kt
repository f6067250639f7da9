/*
 * Compound row that inflates a layout holding a container, an icon and a title, then sets them up
 * from XML attributes in the constructor. Clicks are forwarded to the inner container instead of
 * the row itself. The public setters change icon, title, size and color after construction.
 */
package com.app.widgets.profile

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.app.R
import com.app.util.extensions.setVisible

class ClickableProfileView : LinearLayout {

    private val container: LinearLayout
    private val ivIcon: ImageView
    private val tvTitle: TextView

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // Inflates with this view as root, so the children are attached and the findViewById
        // lookups below can find them.
        LayoutInflater.from(context).inflate(R.layout.view_clickable_profile, this)
        container = findViewById(R.id.containerClickableProfile)
        ivIcon = findViewById(R.id.ivClickableProfile)
        tvTitle = findViewById(R.id.tvClickableProfileTitle)

        context.obtainStyledAttributes(
            attrs, R.styleable.ClickableProfileView, 0, 0
        ).apply {
            try {
                // Icon and title are applied only when their attributes are present, otherwise the
                // inflated layout's own values remain.
                getDrawable(R.styleable.ClickableProfileView_cpv_icon)?.let {
                    setIcon(it)
                }
                getString(R.styleable.ClickableProfileView_cpv_title)?.let {
                    setTitle(it)
                }
                // Read as an integer with a default of 16 and applied through textSize, which
                // treats the value as sp.
                setTitleSize(
                    getInteger(
                        R.styleable.ClickableProfileView_cpv_title_size,
                        16
                    )
                )
                setTitleColor(
                    getColor(
                        R.styleable.ClickableProfileView_cpv_title_color,
                        context.resources.getColor(R.color.colorTextBlackPrimaryWithOpacity)
                    )
                )
            } finally {
                // In finally, so the TypedArray is recycled even if one of the setters throws.
                recycle()
            }
        }
    }

    fun setIcon(drawable: Drawable) {
        // Made visible here, so setting an icon in code also reveals the image view.
        ivIcon.setVisible(true)
        ivIcon.setImageDrawable(drawable)
    }

    /**
     * The listener goes to the inner container, so the clickable area and its press feedback
     * belong to the container and the row itself never gets it.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        container.setOnClickListener(l)
    }

    fun setTitleColor(color: Int) {
        tvTitle.setTextColor(color)
    }

    fun setTitleSize(size: Int) {
        tvTitle.textSize = size.toFloat()
    }

    fun setTitle(value: String) {
        tvTitle.text = value
    }

}
