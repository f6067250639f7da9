/*
 * Shows one coupon's HTML description in a TextView, hides every menu item and plays a
 * fade-and-bounce entrance animation on each resume. It extends CouponsFragment, supplying its
 * section id and layout and overriding the hooks that receive section data and section name as
 * LiveData.
 */
package com.app.main.rating

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Build
import android.text.Html
import android.view.Menu
import android.widget.ScrollView
import android.widget.TextView
import androidx.lifecycle.LiveData
import com.app.R
import com.app.main.CouponsFragment
import com.app.main.MainActivity
import com.app.util.URLImageParser
import com.zalnetia.core.db.model.Coupon
import com.zalnetia.core.model.Sections
import com.zalnetia.translation.AppStrings

class CoffeeReviewFragment : CouponsFragment() {

    override val sectionId: Long = Sections.CoffeeReview.number

    override val layoutId: Int = R.layout.fragment_coffee_review

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)

        // Runs on every menu preparation, so items added by the superclass or activity are hidden
        // each time.
        val n = menu.size()
        if (n > 0) {
            for (i in 0 until n) {
                menu.getItem(i).isVisible = false
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Posting defers the work until after layout, so scrollView.height is measured; isAdded
        // skips it if the fragment was detached by then.
        view?.post{
            if(isAdded) {
                val scrollView = view?.findViewById<ScrollView>(R.id.mainContainer)
                if (scrollView != null) {
                    AnimatorSet().apply {
                        duration = 1_000
                        // Keyframes are evenly spaced over 1000 ms. Alpha reaches 1 within the
                        // first third. With a height of 800, translationY starts at -200,
                        // overshoots to 30, then goes to -10 and settles at 0.
                        playTogether(
                            ObjectAnimator.ofFloat(
                                scrollView,
                                "alpha",
                                0.0f,
                                1.0f,
                                1.0f,
                                1.0f
                            ),
                            ObjectAnimator.ofFloat(
                                scrollView,
                                "translationY",
                                -scrollView.height.toFloat() / 4.0f,
                                30.0f,
                                -10.0f,
                                0.0f
                            )
                        )
                    }.start()
                }
            }
        }
    }

    override fun showSectionData(section: LiveData<List<Coupon>>) {
        val context = context!!
        val contentTextView = requireView().findViewById<TextView>(R.id.content)
        val imageParser = URLImageParser(context, contentTextView)

        // Holds the last rendered markup, captured by the observer, so re-emissions with the same
        // markup skip re-parsing; it starts empty on each call.
        var text = ""
        section.observe(viewLifecycleOwner) { coupons ->
            if (coupons.isNotEmpty()) {
                // Only the first coupon is shown; an empty list leaves the previous content in
                // place.
                val coupon = coupons[0]
                val newText = coupon.descriptionMarkup
                if (newText != null && text != newText) {
                    // API 24 and up need the flags overload. Both branches pass imageParser as the
                    // ImageGetter for img tags.
                    val htmlSpan = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        @Suppress("DEPRECATION")
                        Html.fromHtml(newText, Html.FROM_HTML_MODE_LEGACY, imageParser, null)
                    } else {
                        @Suppress("DEPRECATION")
                        Html.fromHtml(newText, imageParser, null)
                    }
                    contentTextView.text = htmlSpan
                    text = newText
                }
            }
        }
    }

    override fun showSectionName(sectionName: LiveData<String>) {
        // The given sectionName is ignored; the title is always the fixed review string.
        val activity = (activity as MainActivity)
        activity.supportActionBar?.title = AppStrings.coffeeReviewsTitle
        activity.setToolbarLogo(false)
    }
}
