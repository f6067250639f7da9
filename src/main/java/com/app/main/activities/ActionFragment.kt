/*
 * Shows the offers section as a list of coupon cards that open web content, with the loyalty
 * section as the action section. ActionsAdapter binds only the front image of each card. A tap
 * opens BrowserActivity with the coupon's contentUrl when authorized is true, and otherwise calls
 * goToRegistration. Before opening the browser, the main container is disabled. onResume enables
 * it again, and a result with request code 2026 shows progress and asks the presenter to refresh.
 * Here showUser ignores its argument, so authorized stays true unless a subclass overrides it.
 */
package com.app.main.activities

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.app.BuildConfig
import com.app.R
import com.app.main.BrowserActivity
import com.app.util.extensions.setAllEnabled
import com.bumptech.glide.Glide
import com.zalnetia.core.db.model.Coupon
import com.zalnetia.core.model.Sections
import com.zalnetia.core.screens.main.UnauthorizedUserPresenter
import com.zalnetia.core.screens.main.UnauthorizedUserView
import kotlinx.android.synthetic.main.fragment_coupons.*
import moxy.presenter.InjectPresenter

open class ActionFragment : CouponsForActionFragment(), UnauthorizedUserView {

    @InjectPresenter lateinit var presenterProfile: UnauthorizedUserPresenter

    override val sectionId = Sections.Offers.number
    override val actionSectionId = Sections.Loyalty.number

    override fun showUser(authorized: Boolean) {
    }

    /**
     * Read by ActionsAdapter's click listener at tap time to choose between opening content and
     * registration.
     */
    var authorized: Boolean = true

    override fun createAdapter(): CouponsAdapter {
        return ActionsAdapter(this)
    }

    /**
     * fragment.context!! throws unless the fragment is attached when createAdapter runs.
     */
    class ActionsAdapter(val fragment: Fragment) : CouponsAdapter(fragment.context!!) {
        /**
         * Returning false keeps every card on its front side, which is why bindBackSide can stay
         * empty.
         */
        override fun canFlip(item: Coupon): Boolean {
            return false
        }

        override fun bindBackSide(item: Coupon, holder: ViewHolder) {

        }

        override fun bindFrontSide(item: Coupon, holder: ViewHolder) {
            Glide.with(context)
                .load(item.topImageUrl)
                .into(holder.topImage)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.list_item_activity, parent, false)
            return ViewHolder(view)
        }

        @SuppressLint("ClickableViewAccessibility")
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            super.onBindViewHolder(holder, position)

            // For these flavors a single tap on the scroll area acts as an item click
            if (when (BuildConfig.FLAVOR) {
                    "circlek", "sunshineg", "sprinttank", "carwashUS", "applegreen", "narvesen" -> true
                    else -> false
                }) {
                // In these flavors the scroll view consumes touches, so a confirmed single tap is
                // forwarded to itemView as a click. Scrolls and flings still reach the scroll
                // view.
                val gestureDetector =
                    GestureDetector(
                        holder.itemView.context,
                        object : GestureDetector.SimpleOnGestureListener() {
                            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                                holder.itemView.callOnClick()
                                return true
                            }
                        })
                holder.scrollView?.setOnTouchListener { _, event ->
                    gestureDetector.onTouchEvent(event)
                }

            }

            // position is captured at bind time, and items[position] is read when the click
            // happens.
            holder.itemView.setOnClickListener {
                // The cast relies on createAdapter passing the ActionFragment itself.
                if ((fragment as ActionFragment).authorized) {
                    // A coupon with a null contentUrl makes an authorized tap do nothing.
                    items[position].contentUrl?.let { url ->
                        fragment.mainContainer.setAllEnabled(false)
                        val intent = Intent(context, BrowserActivity::class.java)
                        intent.putExtra("url", url)
                        // 2026 is the request code that onActivityResult matches below.
                        fragment.startActivityForResult(intent, 2026)
                    }
                } else {
                    fragment.goToRegistration()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result code and data are not checked, so a cancelled browser also triggers a
        // refresh.
        if (requestCode == 2026) {
            showProgress(true)
            presenter.onRefreshClicked()
        }
    }

    override fun onResume() {
        super.onResume()
        mainContainer.setAllEnabled(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The safe call leaves layouts without an emptyView unaffected.
        emptyView?.visibility = View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
