/*
 * Sets the text, hint or toolbar title of a child view found by id to the Translations string for
 * a resource name, looking the view up again on every call.
 */
package com.zalnetia.translation

import android.view.View
import android.widget.TextView

import androidx.annotation.IdRes
import androidx.appcompat.widget.Toolbar

object Restring {

    fun text(view: View, @IdRes id: Int, resName: String) {
        view.findViewById<TextView>(id).text = Translations.getString(resName)
    }

    fun hint(view: View, @IdRes id: Int, resName: String) {
        view.findViewById<TextView>(id).hint = Translations.getString(resName)
    }

    fun toolbarTitle(view: View, @IdRes id: Int, resName: String) {
        view.findViewById<Toolbar>(id).title = Translations.getString(resName)

    }

}
