/*
 * Helpers for views and screens: toggling enabled state and visibility, setting up a numeric
 * password field, showing a one-button alert, and showing or hiding the soft keyboard. The
 * functions marked with @JvmName give Java callers plain functions that take the receiver as a
 * parameter.
 */
package com.app.util.extensions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.iterator
import androidx.fragment.app.Fragment
import com.app.R
import com.app.util.keyboard.KeyboardTransformationMethod
import com.zalnetia.translation.AppStrings

//region View ext
fun View.setAllEnabled(enabled: Boolean) {
    isEnabled = enabled
    if (this is ViewGroup) {
        for (child in this) {
            // SwitchCompat children and their whole subtrees are skipped, so switches keep their
            // own enabled state while the rest of the tree follows the parent.
            if (child is SwitchCompat) {
                continue
            }
            child.setAllEnabled(enabled)
        }
    }
}

fun EditText.setTransformationMethod() {
    inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
    transformationMethod = KeyboardTransformationMethod()
    // The typeface is set after inputType because a password input type can change the field's
    // face, and this line restores the default one.
    typeface = Typeface.DEFAULT
}

fun View.setVisible(visible: Boolean) {
    this.visibility =
        if (visible) {
            View.VISIBLE
        } else {
            // GONE rather than INVISIBLE, so a hidden view also gives up its layout space.
            View.GONE
        }

}

@JvmName("setVisibleOf")
fun setVisible(view: View, visible: Boolean) = view.setVisible(visible)

/**
 * The getter is true only for VISIBLE, so an INVISIBLE view reads as false, and setting false
 * always yields GONE.
 */
@set:JvmName("setIsVisible")
var View.isVisible: Boolean
    get() = visibility == View.VISIBLE
    set(value) = setVisible(value)

fun showDialog(context: Context, message: String) = context.showDialog(message)

fun Context.showDialog(message: String, buttonText: String = AppStrings.ok) {

    // The dialog is themed with DefaultAlertDialogStyle, and its single positive button only
    // dismisses it, with the label defaulting to AppStrings.ok.
    AlertDialog.Builder(this, R.style.DefaultAlertDialogStyle).run {
        setMessage(message)
        setPositiveButton(buttonText) { dialog, which ->
            dialog.dismiss()
        }
        create().show()
    }


}
fun View.showKeyboardDelayed() {
    // Waits for a draw pass so that focus and the keyboard are requested only once the view is
    // attached and laid out.
    this.viewTreeObserver.addOnDrawListener(
        object : ViewTreeObserver.OnDrawListener {
            override fun onDraw() {
                // The listener can't be removed while the draw pass is running
                this@showKeyboardDelayed.post {
                    this@showKeyboardDelayed.viewTreeObserver.removeOnDrawListener(this)
                }

                // After a 100 ms delay the view is made focusable in touch mode, because otherwise
                // requestFocus is refused while the window is in touch mode.
                this@showKeyboardDelayed.postDelayed({
                    // Cursor
                    this@showKeyboardDelayed.isFocusableInTouchMode = true
                    this@showKeyboardDelayed.requestFocus()
                    val inputManager: InputMethodManager? =
                        context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                    inputManager?.showSoftInput(
                        this@showKeyboardDelayed,
                        InputMethodManager.SHOW_IMPLICIT
                    )
                }, 100L)
            }
        }
    )
}
//endregion

//region Screen ext
fun Activity.hideKeyboard() {
    val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    // When nothing has focus, the decor view's token is used, so the hide request still targets
    // this window.
    inputManager?.hideSoftInputFromWindow((currentFocus ?: window.decorView).windowToken, 0)
}

fun Fragment.hideKeyboard() {
    // Does nothing when the fragment is not attached to an activity.
    activity?.hideKeyboard()
}

@JvmName("hideKeyboardOf")
fun hideKeyboard(activity: Activity) = activity.hideKeyboard()

@JvmName("hideKeyboardOf")
fun hideKeyboard(fragment: Fragment) = fragment.hideKeyboard()

fun Fragment.toast(message: String, duration: Int = Toast.LENGTH_SHORT) {
    // Shows no toast when the fragment has no context, for example after it is detached.
    context?.let { Toast.makeText(it, message, duration).show() }
}

/**
 * Starts the brand's main screen through its manifest activity-alias.
 */
fun Activity.startMainActivityWithAlias() {
    // The target is given only as a class-name string in this app's package, so the manifest alias
    // decides which activity opens.
    startActivity(Intent().setClassName(this, "com.app.MainActivityAlias"))
}
//endregion
