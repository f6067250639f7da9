/*
 * Shows the Activities section's coupons as cards, by building on CouponsForActionFragment and
 * supplying its own adapter. The adapter loads only each card's top image and turns off flipping.
 * Tapping a card asks the fragment to show that coupon by id. In listed build flavors, taps inside
 * a card's scroll view are forwarded as item clicks. A result for request 2026 shows progress and
 * asks the presenter to refresh, while progress and toolbar updates go to MainActivity.
 */
package com.app.narvesenLatvia.main.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import com.app.BuildConfig
import com.app.R
import com.app.main.activities.CouponsForActionFragment
import com.app.narvesenLatvia.main.MainActivity
import com.app.util.extensions.setAllEnabled
import com.bumptech.glide.Glide
import com.zalnetia.core.db.model.Coupon
import com.zalnetia.core.model.Sections

open class ActionsFragment : CouponsForActionFragment() {
    override val sectionId = Sections.Activities.number

    override val menuRes = R.menu.activity
    override val actionSectionId = Sections.Activities.number

    override fun onDestroyView() {
        super.onDestroyView()
    }
    override fun createAdapter(): CouponsAdapter = ActionsAdapter(this)

    /**
     * The fragment must already be attached when this adapter is created, because its context is
     * read with a non-null assertion.
     */
    class ActionsAdapter(val fragment: Fragment) : CouponsAdapter(fragment.context!!) {

        // Returning false keeps cards from flipping, and bindBackSide binds nothing.
        override fun canFlip(item: Coupon) = false

        override fun bindFrontSide(item: Coupon, holder: ViewHolder) {
            Glide.with(context).load(item.topImageUrl).into(holder.topImage)
        }

        override fun bindBackSide(item: Coupon, holder: ViewHolder) {

        }

        @SuppressLint("ClickableViewAccessibility")
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            super.onBindViewHolder(holder, position)

            if (BuildConfig.FLAVOR == "circlek" || BuildConfig.FLAVOR == "sunshineg"
                    || BuildConfig.FLAVOR == "sprinttank" || BuildConfig.FLAVOR == "carwashUS"
                    || BuildConfig.FLAVOR == "narvesen"
            ) {

                // Single confirmed taps on the scroll view call the item's click listener set
                // below, so taps on the card's scrolling content still open the coupon.
                val gd = GestureDetector(holder.itemView.context, object : GestureDetector.SimpleOnGestureListener() {
                    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                        holder.itemView.callOnClick()
                        return true
                    }
                })
                holder.scrollView?.setOnTouchListener { _, event ->
                    gd.onTouchEvent(event)
                }
            }

            // The position is the one given at bind time, and a null item passes a null id to
            // showCoupon.
            holder.itemView.setOnClickListener {
                if (fragment is CouponsForActionFragment) {
                    fragment.showCoupon(getItem(position)?.id)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_activity, parent, false))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 2026 triggers a reload with the progress indicator shown.
        if(requestCode == 2026) {
            showProgress(true)
            presenter.onRefreshClicked()
        }
    }

    /**
     * Re-enables all views in the main container.
     */
    override fun onResume() {
        super.onResume()
        val mainContainer : FrameLayout = requireView().findViewById(R.id.mainContainer)
        mainContainer.setAllEnabled(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The empty view is hidden after the base class has set up the view.
        requireView().findViewById<TextView>(R.id.emptyView)?.visibility = View.GONE
    }
    /**
     * The message argument is not passed on, and the class's simple name goes to MainActivity in
     * its place.
     */
    override fun showProgress(show: Boolean, message: String?) {
        (activity as? MainActivity)?.showProgress(show,this::class.simpleName)
    }

    override fun showSectionName(sectionName: LiveData<String>) {
        // The observer is tied to the view lifecycle and assumes the host is MainActivity, and
        // each new title also hides the toolbar logo.
        sectionName.observe(viewLifecycleOwner) {
            (activity as MainActivity).setToolbarTitle(it)
            (activity as MainActivity).setToolbarLogo(false)
        }
    }
}
