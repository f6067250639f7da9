/*
 * Shows review statistics that match what the user types in the search field. Each text change
 * either hides the list and clears the adapter when the field is empty, or shows the list and asks
 * the presenter for statistics matching the query. The Enter key only hides the keyboard, and the
 * listeners are attached after the base view setup.
 */
package com.app.main.rating.reviews

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import com.app.R
import com.app.util.extensions.hideKeyboard
import com.zalnetia.translation.Restring
import kotlinx.android.synthetic.main.fragment_reviews_search.*

class ReviewsSearchFragment : ReviewsFragment(), TextWatcher {

    override val layoutId = R.layout.fragment_reviews_search

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        if (text.isNullOrEmpty()) {
            showContent(false)
            // Clearing the items keeps old results from showing again when the list is made
            // visible by the next query.
            adapter.items = emptyList()
        } else {
            showContent(true)
            presenter.getStatisticsByQuery(text.toString())
        }
    }

    override fun afterTextChanged(s: Editable?) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        search.addTextChangedListener(this)
        search.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                hideKeyboard()
                // Returning true consumes the Enter press, so the field takes no further action on
                // it.
                return@setOnKeyListener true
            }
            false
        }
    }

    override fun restring(layout: View) =
        layout.apply {
            Restring.hint(this, com.app.narvesen_latvia.R.id.search, "ratings_search_bar_hint")
        }

    fun showContent(show: Boolean) {
        storeRecyclerView.visibility = if (show) View.VISIBLE else View.GONE
    }
}
