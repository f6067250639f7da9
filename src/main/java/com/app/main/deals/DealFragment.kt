/*
 * Adapts the shared coupon list screen for deals. Before the view exists, it reads an optional
 * coupon id from its arguments. Once the view is built, it sets up the phone field and the options
 * menu. It answers the share callbacks with dialogs and sends progress to the hosting
 * DealsActivity, so it must live inside that activity. For one flavor, the presenter reloads after
 * a share succeeds or is found already done.
 */
package com.app.main.deals

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.EditText

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LiveData
import androidx.viewpager2.widget.ViewPager2

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton

import com.app.BuildConfig
import com.app.R
import com.app.main.CouponsFragment
import com.zalnetia.core.db.model.Coupon
import com.zalnetia.core.model.Sections
import com.zalnetia.translation.AppStrings
import com.sothree.slidinguppanel.SlidingUpPanelLayout

class DealFragment : CouponsFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A deal opened by its coupon id is preselected once the list arrives.
            if (it.containsKey("couponId")) selectedCouponId = it.getLong("couponId")
        }
    }

    override val sectionId = Sections.Coupons.number
    override val menuRes = R.menu.coupon

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // This stops any animation left on the pager when the fragment leaves the foreground.
        // requireView works here because onPause comes before onDestroyView.
        requireView().findViewById<ViewPager2>(R.id.couponsPager).clearAnimation()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        // Forces the default typeface on the phone field, overriding any font from the layout or
        // theme.
        view.findViewById<EditText>(R.id.phoneNumber).typeface = Typeface.DEFAULT
    }

    /**
     * This override is empty, so this screen does nothing with the section name it receives.
     */
    override fun showSectionName(sectionName: LiveData<String>) {
    }

    override fun showShareAlert(message: String?) {
        // Returns silently when the fragment is detached. The message argument is ignored, and the
        // fixed share-by-URL text is shown instead.
        val builder = AlertDialog.Builder(context ?: return, R.style.DefaultAlertDialogStyle)
        builder
            .setMessage(AppStrings.shareByUrlMessage)
            .setPositiveButton(AppStrings.continueButton) { dialog, _ ->
                dialog.dismiss()
            }
            .create().show()
        // show does not block, so for this flavor the reload starts while the dialog is still
        // open.
        if(BuildConfig.FLAVOR == "narvesenLatvia"){
            presenter.onRefreshClicked()
        }
    }

    /**
     * The cast needs a DealsActivity host. The message argument is not passed on.
     */
    override fun showProgress(inProgress: Boolean, message: String?) {
        (activity as DealsActivity).showProgress(inProgress)
    }

    override fun showCouldNotShareAlert(message: String?) {
        val shareButton = view?.findViewById<CircularProgressButton>(R.id.shareCoupon)

        val iconAnim: AnimatorSet = AnimatorSet()
        // Shakes the share button horizontally over one second. The swings shrink from 35 to 15 to
        // 6 pixels and end at 0, so the button ends where it started.
        iconAnim.setDuration(1000).playTogether(
            ObjectAnimator.ofFloat(
                shareButton,
                "translationX",
                0F,
                35F,
                -35F,
                35F,
                -35F,
                15F,
                -15F,
                6F,
                -6F,
                0F
            )
        )
        iconAnim.start()

        // The shake has already started even if the context is gone and the dialog is skipped. A
        // null message falls back to the generic failure text.
        val builder = AlertDialog.Builder(context ?: return)
        builder
            .setMessage(message ?: AppStrings.shareFailMessage)
            .setPositiveButton(AppStrings.continueButton) { dialog, id ->
                dialog.dismiss()
            }
            .create().show()
    }

    override fun showAlreadySharedAlert(coupon: Coupon) {
        val builder = AlertDialog.Builder(context ?: return, R.style.DefaultAlertDialogStyle)
        builder
            .setMessage(String.format(AppStrings.sharedByAppMessage, coupon.contentId))
            .setPositiveButton(AppStrings.continueButton) { dialog, _ ->
                dialog.dismiss()
            }
            .create().show()
        // Clears the phone input and hides the sliding panel, so the next share starts from an
        // empty, closed form.
        requireView().findViewById<EditText>(R.id.phoneNumber).text.clear()
        val slidingUpPanelLayout: SlidingUpPanelLayout =
            requireView().findViewById<SlidingUpPanelLayout>(R.id.slidingLayout)
        slidingUpPanelLayout.panelState = SlidingUpPanelLayout.PanelState.HIDDEN
        if(BuildConfig.FLAVOR == "narvesenLatvia"){
            presenter.onRefreshClicked()
        }
    }

}
