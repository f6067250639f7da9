package com.app.util.keyboard

import android.graphics.Rect
import android.text.method.TransformationMethod
import android.view.View

/**
 * Shows the typed characters as they are, so a field keeps the numeric password keyboard
 * without hiding the digits.
 */
class KeyboardTransformationMethod : TransformationMethod {

    override fun getTransformation(source: CharSequence?, view: View?): CharSequence? = source

    override fun onFocusChanged(
        view: View?,
        sourceText: CharSequence?,
        focused: Boolean,
        direction: Int,
        previouslyFocusedRect: Rect?
    ) {
    }
}
