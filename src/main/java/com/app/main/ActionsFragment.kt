/*
 * Shows the offers section as non-flipping coupon cards with a top image, each opening its content
 * URL in BrowserActivity. Tapping a card disables contentLayout and starts the browser for a
 * result with request code 2026. When that result comes back, onActivityResult shows progress and
 * asks the presenter to refresh, and onResume re-enables contentLayout. For some build flavors,
 * single taps inside a card's scroll view are forwarded as card clicks.
 */
package com.app.main

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.app.BuildConfig
import com.app.R
import com.app.util.extensions.setAllEnabled
import com.bumptech.glide.Glide
import com.zalnetia.core.db.model.Coupon
import com.zalnetia.core.model.Sections

open class ActionsFragment : CouponsFragment() {

    /**
     * Selects the Offers section number instead of the base fragment's section.
     */
    override val sectionId: Long = Sections.Offers.number

    override fun createAdapter(): CouponsAdapter {
        return ActionsAdapter(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hides the empty-state text after the base view setup has run.
        view.findViewById<TextView>(R.id.emptyView)?.visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()
        val contentLayout = requireView().findViewById<LinearLayout>(R.id.contentLayout)
        // Undoes the setAllEnabled(false) from a card tap, so the controls work again on return
        // from the browser.
        contentLayout.setAllEnabled(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Back from the browser opened for an offer: reload the list
        if (requestCode == 2026) {
            // Runs only for the request code the adapter used to open the browser.
            showProgress(true)
            presenter.onRefreshClicked()
        }
    }

    /**
     * fragment.context is read at construction, so the adapter must be created while the fragment
     * is attached.
     */
    class ActionsAdapter(val fragment: Fragment) : CouponsAdapter(fragment.context!!) {

        /**
         * Cards never flip, so bindBackSide is left empty.
         */
        override fun canFlip(item: Coupon) = false

        override fun bindFrontSide(item: Coupon, holder: ViewHolder) {
            // The front side shows only the top image, which Glide loads asynchronously into the
            // holder.
            Glide.with(context)
                .load(item.topImageUrl)
                .into(holder.topImage)
        }

        override fun bindBackSide(item: Coupon, holder: ViewHolder) {
            //nothing
        }

        /**
         * Each row inflates list_item_activity; attachToRoot is false so the RecyclerView adds the
         * view itself.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.list_item_activity, parent, false)
            return ViewHolder(view)
        }

        @SuppressLint("ClickableViewAccessibility")
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            super.onBindViewHolder(holder, position)

            // Build scheme check: these schemes forward taps on the scroll area to the item
            when (BuildConfig.FLAVOR) {
                "circlek",
                "sunshineg",
                "sprinttank",
                "applegreen",
                "carwashUS",
                "applegreen",
                "narvesen" -> {
                    // The detector reports only confirmed single taps, so scrolls and double taps
                    // in the scroll view are not taken as clicks; its result is returned as the
                    // touch listener's consumed flag.
                    GestureDetector(holder.itemView.context, object : GestureDetector.SimpleOnGestureListener(){
                        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                            holder.itemView.callOnClick()
                            return true
                        }
                    }).let { gestureDetector ->
                        holder.scrollView?.setOnTouchListener { _, motionEvent ->
                            gestureDetector.onTouchEvent(motionEvent)
                        }
                    }
                }
            }

            // position is captured at bind time and used to index items when the click happens.
            holder.itemView.setOnClickListener {
                val contentLayout = fragment.requireView().findViewById<LinearLayout>(R.id.contentLayout)
                // Controls are disabled before contentUrl is checked; with a null URL no browser
                // starts and they stay disabled until the next onResume.
                contentLayout.setAllEnabled(false)
                items[position].contentUrl?.let {
                    val intent = Intent(context, BrowserActivity::class.java)
                    intent.putExtra("url", it)
                    fragment.startActivityForResult(intent, 2026)
                }
            }
        }
    }
}
