/*
 * Image view whose height is its measured width divided by a ratio taken from the
 * RatioImageView_ratio attribute, with a default of 1 that gives a square.
 */
package com.app.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.app.R

class RatioImageView : AppCompatImageView {

    var ratio: Float = 1f

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        attrs?.run {
            getContext().obtainStyledAttributes(attrs, R.styleable.RatioImageView, 0, 0).apply {
                ratio = getFloat(R.styleable.RatioImageView_ratio, 1f)
                recycle()
            }
        }
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = measuredWidth
        // Keeps the width from the normal measure pass, for example width 300 with ratio 1.5 gives
        // height 200, truncated toward zero.
        setMeasuredDimension(width, (width / ratio).toInt())
    }

}
