// Stand-in for br.com.simplepass.loadingbutton.customViews.CircularProgressButton from
// br.com.simplepass:loading-button-android, which the Maven proxy does not serve. Only what the app
// calls: the button's text, startAnimation(), revertAnimation() and doneLoadingAnimation(color, bitmap).
// A Button that shows its text; while loading it shows a progress ring in place of the text, and
// when done a circle of the given colour with the given bitmap. No morphing animation is drawn.
package br.com.simplepass.loadingbutton.customViews

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

open class CircularProgressButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.buttonStyle
) : AppCompatButton(context, attrs, defStyleAttr) {

    private enum class State { IDLE, PROGRESS, DONE }

    private var state = State.IDLE
    private var doneColor = 0
    private var doneBitmap: Bitmap? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /** Shows the progress state: a ring in place of the text. */
    fun startAnimation() {
        state = State.PROGRESS
        invalidate()
    }

    /** Back to the plain button with its text. */
    fun revertAnimation() {
        state = State.IDLE
        doneBitmap = null
        invalidate()
    }

    /** Shows the done state: a circle filled with fillColor holding the bitmap. */
    fun doneLoadingAnimation(fillColor: Int, bitmap: Bitmap) {
        state = State.DONE
        doneColor = fillColor
        doneBitmap = bitmap
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (state == State.IDLE) {
            super.onDraw(canvas)
            return
        }
        val size = minOf(width, height).toFloat()
        val cx = width / 2f
        val cy = height / 2f
        if (state == State.PROGRESS) {
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = size / 12f
            paint.color = currentTextColor
            val radius = size / 2f - paint.strokeWidth
            canvas.drawArc(RectF(cx - radius, cy - radius, cx + radius, cy + radius), -90f, 270f, false, paint)
        } else {
            paint.style = Paint.Style.FILL
            paint.color = doneColor
            canvas.drawCircle(cx, cy, size / 2f, paint)
            doneBitmap?.let {
                val half = size / 4f
                canvas.drawBitmap(it, null, RectF(cx - half, cy - half, cx + half, cy + half), null)
            }
        }
    }
}
