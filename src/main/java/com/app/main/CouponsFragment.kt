/*
 * Shows one section's coupons as a swipeable ViewPager2 carousel of flippable cards, with a
 * slide-up panel for sharing the current coupon by SMS and a bottom sheet for redeeming one.
 * CouponsPresenter pushes data in through showSectionName and showSectionData as LiveData observed
 * on the view lifecycle, and errors through showError; menu taps and share or redeem clicks go
 * back out to the two presenters. Callbacks share several pieces of state: shareable (written on
 * page change, read when the menu is prepared), the preselection ids with initPageSelected, and
 * adapter.frontStates. onCreate must build the adapter before onViewCreated hands it to the pager
 * and attaches the tab mediator, and onDestroyView undoes both.
 */
package com.app.main

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.content.Context

import androidx.appcompat.app.AlertDialog
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.ViewPager2

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton

import com.app.BuildConfig
import com.app.R
import com.app.base.BaseMvpFragment
import com.app.util.extensions.hideKeyboard
import com.app.util.extensions.setTransformationMethod
import com.app.util.extensions.setVisible
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.zalnetia.core.db.model.Coupon
import com.zalnetia.core.network.ApiException
import com.zalnetia.core.network.NoNetworkException
import com.zalnetia.core.screens.deals.DealsRedeemPresenter
import com.zalnetia.core.screens.deals.DealsRedeemView
import com.zalnetia.core.screens.main.CouponsPresenter
import com.zalnetia.core.screens.main.CouponsView
import com.zalnetia.core.utils.DebouncedOnClickListener
import com.zalnetia.core.utils.Utils
import com.zalnetia.translation.AppStrings
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import com.wajahatkarim3.easyflipview.EasyFlipView

import java.net.SocketTimeoutException
import java.net.UnknownHostException

import moxy.presenter.InjectPresenter

/**
 * Abstract because a subclass has to supply sectionId, which the generated presenter binder reads
 * when it builds CouponsPresenter.
 */
abstract class CouponsFragment : BaseMvpFragment(), CouponsView, DealsRedeemView {

    override val layoutId = R.layout.fragment_coupons
    override val menuRes = R.menu.coupon

    /**
     * Both presenters are assigned by the generated binder's bind; being lateinit, reading either
     * before binding throws UninitializedPropertyAccessException.
     */
    @InjectPresenter
    lateinit var presenter: CouponsPresenter
    @InjectPresenter
    lateinit var dealsRedeemPresenter: DealsRedeemPresenter

    abstract val sectionId: Long
    /**
     * Controls whether the share menu item shows; pageListener recomputes it for every selected
     * page.
     */
    var shareable: Boolean = false
    lateinit var adapter: CouponsAdapter
    /**
     * Makes the jump to a preselected coupon happen only on the first matching data emission, so
     * later refreshes leave the user on their current page.
     */
    var initPageSelected: Boolean = false
    /**
     * Stays null when the fragment has no arguments and becomes -1 when the arguments lack
     * "scheduleId"; showSectionData treats both as "no schedule preselected".
     */
    var selectedScheduleId: Int? = null
    var selectedCouponId: Long? = null
    /**
     * Only assigned in the flavor branch of showSectionData.
     */
    var content: List<Coupon>? = null

    /**
     * Registered in onViewCreated and unregistered in onDestroyView. On each selection it sets
     * shareable by comparing the coupon's shareType string with the Shareable enum name, then
     * invalidates the menu so onPrepareOptionsMenu runs again.
     */
    val pageListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            if (adapter.frontStates[adapter.items[position].contentId] == false) {
            }

            shareable =
                Coupon.ShareType.Shareable.name == adapter.items[position].shareType
            activity?.invalidateOptionsMenu()
        }
    }

    /**
     * Empty here; onViewCreated adds the scaling transformer before giving it to the pager.
     */
    var pageTransformer = CompositePageTransformer()

    /**
     * Held only so onDestroyView can detach it.
     */
    private var tabMediator: TabLayoutMediator? = null

    override fun restring(layout: View): View = layout

    /**
     * Called from onCreate, where requireContext already works; subclasses override it to supply a
     * different adapter.
     */
    open fun createAdapter(): CouponsAdapter = CouponsAdapter(requireContext())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = createAdapter()

        if (this.arguments != null) {
            // Sets the class loader the Bundle uses to unmarshal its values before any key is
            // read.
            requireArguments().setClassLoader(ActionsFragmentArgs::class.java.classLoader)
            selectedScheduleId = if (requireArguments().containsKey("scheduleId")) {
                requireArguments().getInt("scheduleId")
            } else {
                -1
            }
        }
    }

    /**
     * Removes the page callback and the pager's adapter so the destroyed view stops referencing
     * this fragment's adapter and listener; the safe calls skip this when no view is present.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        tabMediator?.detach()
        tabMediator = null
        view?.findViewById<ViewPager2>(R.id.couponsPager)?.apply {
            unregisterOnPageChangeCallback(pageListener)
            adapter = null
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 2025: contact picked for the share panel
        if (requestCode == 2025 && resultCode == Activity.RESULT_OK) {
            // Keeps digits only, e.g. "+47 12-34" becomes "4712 34" without spaces, i.e. "471234";
            // the result goes into the share panel's phone field.
            val number = Utils.extractPhoneNumber(requireContext(), data?.data)
            requireView().findViewById<EditText>(R.id.phoneNumber).setText(number?.replace("[^0-9]".toRegex(), ""))
        }

        // 2026: returned from the SMS app
        if (requestCode == 2026) {
            // Runs whatever resultCode the SMS app returns, so the panel closes and the number is
            // cleared even if nothing was sent.
            hideSharePanel()
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.share -> {
                // Hands the presenter the coupon on the page the pager currently shows.
                presenter.onShareClicked(adapter.items[requireView().findViewById<ViewPager2>(R.id.couponsPager).currentItem])
            }
            com.app.narvesen_latvia.R.id.refresh -> {
                // A refresh is only requested when a network is available; offline, just two
                // flavors show a message, and every other flavor does nothing.
                if (Utils.isNetworkAvailable(requireContext())) {
                    showProgress(true)
                    presenter.onRefreshClicked()
                } else {
                    if (BuildConfig.FLAVOR == "jordbarpikene" || BuildConfig.FLAVOR == "maxol") {
                        showMessage(AppStrings.errorNoNetworkConnection)
                    }
                }
            }
            else -> return super.onOptionsItemSelected(item)
        }
        // Returning true marks the item as handled for the share and refresh ids; any other id
        // falls through to the superclass.
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // findItem may return null, in which case nothing is changed.
        menu.findItem(R.id.share)?.setVisible(shareable)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // app id of this build
        with(BuildConfig.FLAVOR) {
            if (this == "circlek" || this == "sunshineg"
                || this == "sprinttank" || this == "carwashUS"
                || this == "narvesen" || this == "applegreen") {
                requireView().findViewById<Button>(R.id.btnViewErrorRefresh).setText(AppStrings.refresh)
                requireView().findViewById<Button>(R.id.btnViewErrorRefresh).setOnClickListener {
                    showProgress(true)
                    presenter.onRefreshClicked()
                }
                requireView().findViewById<TextView>(R.id.emptyView)?.setText(AppStrings.noContentError)
            } else {
                requireView().findViewById<TextView>(R.id.emptyView)?.setText(AppStrings.noContent)
            }
        }
        requireView().findViewById<TextView>(R.id.title)?.setText(AppStrings.shareCouponTitle)
        requireView().findViewById<TextView>(R.id.text)?.setText(AppStrings.shareCouponDescription)
        requireView().findViewById<CircularProgressButton>(R.id.shareCoupon)?.setText(AppStrings.send)
        requireView().findViewById<EditText>(R.id.phoneNumber)?.setHint(AppStrings.labelPhoneNumber)

        requireView().findViewById<EditText>(R.id.phoneNumber)?.addTextChangedListener(object :
            TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The send button is enabled only when the trimmed number is non-empty, so "   "
                // leaves it disabled.
                requireView().findViewById<CircularProgressButton>(R.id.shareCoupon).isEnabled =
                    !s?.trim().isNullOrEmpty()
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })
        // The extension's no-argument form sets the transformation method on the phone field.
        requireView().findViewById<EditText>(R.id.phoneNumber)?.setTransformationMethod()

        with(requireView()) {
            // When the layout has no couponsPager, none of the pager, indicator, panel or share
            // wiring below is set up.
            val couponsPager = findViewById<ViewPager2?>(R.id.couponsPager)
            if (couponsPager != null) {
                couponsPager.apply {
                    // The adapter must be set before the mediator is attached, because
                    // TabLayoutMediator.attach throws IllegalStateException while the ViewPager2
                    // has no adapter.
                    adapter = this@CouponsFragment.adapter
                    registerOnPageChangeCallback(pageListener)
                }
                // The empty tab configuration still yields one indicator dot per page, kept in
                // sync with the pager.
                tabMediator = TabLayoutMediator(findViewById(R.id.couponsIndicator), couponsPager) { tab, position ->
                    // no-op
                }.also { it.attach() }

                pageTransformer.addTransformer { page, position ->
                    val r: Float = 1 - Math.abs(position)
                    page.scaleY = 0.85f + r * 0.15f
                }
                couponsPager.setPageTransformer(pageTransformer)

                findViewById<SlidingUpPanelLayout>(R.id.slidingLayout).apply {
                    // The panel starts hidden and opens only through showSharePanel.
                    panelState = SlidingUpPanelLayout.PanelState.HIDDEN

                    setFadeOnClickListener {
                        // Tapping the faded area collapses the panel, and the state listener below
                        // turns collapsed into hidden.
                        panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
                    }

                    this@with.findViewById<LinearLayout>(R.id.shareCouponContainer).setOnClickListener {
                        panelState = SlidingUpPanelLayout.PanelState.HIDDEN
                    }

                    addPanelSlideListener(object : SlidingUpPanelLayout.PanelSlideListener {
                        override fun onPanelSlide(panel: View, slideOffset: Float) {
                        }

                        override fun onPanelStateChanged(
                            panel: View,
                            previousState: SlidingUpPanelLayout.PanelState,
                            newState: SlidingUpPanelLayout.PanelState
                        ) {
                            // Collapsed is treated as a passing state: the keyboard is dismissed
                            // and the panel is forced to hidden, so the panel is only ever open or
                            // gone.
                            if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                                this@CouponsFragment.hideKeyboard()
                                panelState = SlidingUpPanelLayout.PanelState.HIDDEN
                            }
                            // Pager swiping is disabled while the panel is expanded, anchored or
                            // dragging, so the coupon under an open share panel cannot change.
                            couponsPager.isUserInputEnabled = newState == SlidingUpPanelLayout.PanelState.COLLAPSED
                                    || newState == SlidingUpPanelLayout.PanelState.HIDDEN
                        }
                    })
                }

                findViewById<ImageView>(R.id.openContacts).setOnClickListener {
                    // The picked contact comes back through onActivityResult under this same
                    // request code.
                    startActivityForResult(
                        Intent(
                            Intent.ACTION_PICK,
                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI
                        ), 2025
                    )
                }
                // The debounced listener drops rapid repeat taps; the coupon sent is the one on
                // the current page, and the number is the field's text as typed.
                findViewById<CircularProgressButton>(R.id.shareCoupon).setOnClickListener(object : DebouncedOnClickListener() {
                    override fun onDebouncedClick(anchor: View) {
                        this@CouponsFragment.hideKeyboard()
                        presenter.onSubmitShareClicked(
                            adapter.items[requireView().findViewById<ViewPager2>(R.id.couponsPager).currentItem],
                            phoneNumber = requireView().findViewById<EditText>(R.id.phoneNumber).text.toString()
                        )
                    }
                })
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Posting defers the animation until after layout, so couponsPager.height has been
        // measured; isAdded stops it running if the fragment was detached before the post ran.
        view?.post(object : Runnable {
            override fun run() {
                if (isAdded) {
                    val couponsPager = view?.findViewById<ViewPager2>(R.id.couponsPager)
                    if (couponsPager != null) {
                        val set = AnimatorSet()
                        set.setDuration(1000)
                        // Over 1000 ms the pager fades in during the first third, while its
                        // keyframes drop it from a quarter of its height above (height 800 gives
                        // -200 px) to +30, -10 and then 0.
                        set.playTogether(
                            ObjectAnimator.ofFloat(couponsPager, "alpha", 0f, 1f, 1f, 1f), ObjectAnimator.ofFloat(
                                couponsPager, "translationY",
                                -couponsPager.height.toFloat() / 4,
                                +30f,
                                -10f,
                                +0f
                            )
                        )
                        set.start()
                    }
                }
            }
        })
    }

    override fun showSectionName(sectionName: LiveData<String>) {
        // Observing on viewLifecycleOwner removes the observer when the view is destroyed; the
        // cast throws ClassCastException if the host activity is not MainActivity.
        sectionName.observe(viewLifecycleOwner) {
            (activity as MainActivity).supportActionBar?.title = it
            (activity as MainActivity).setToolbarLogo(false)
        }
    }

    override fun showSectionData(section: LiveData<List<Coupon>>) {
        // For the listed flavors, the error and content views are only switched when a network is
        // available; offline, they keep whatever showError last set.
        section.observe(viewLifecycleOwner) { coupons ->
            if (BuildConfig.FLAVOR == "circlek" || BuildConfig.FLAVOR == "sunshineg"
                || BuildConfig.FLAVOR == "sprinttank" || BuildConfig.FLAVOR == "carwashUS"
                || BuildConfig.FLAVOR == "narvesen" || BuildConfig.FLAVOR == "applegreen") {
                showProgress(false)
                content = coupons
                if (context?.let { Utils.isNetworkAvailable(it) } == true) {
                    if (coupons.isEmpty()) {
                        requireView().findViewById<View>(R.id.errorView).setVisible(true)
                        requireView().findViewById<LinearLayout>(R.id.contentLayout).setVisible(false)
                        requireView().findViewById<ImageView>(R.id.ivViewErrorImage)
                            .setImageResource(R.drawable.ic_no_content)
                        requireView().findViewById<TextView>(R.id.tvViewErrorMessage)
                            .setText(AppStrings.noContentError)
                    } else {
                        requireView().findViewById<View>(R.id.errorView).setVisible(false)
                        requireView().findViewById<LinearLayout>(R.id.contentLayout).setVisible(true)
                    }
                }
            } else {
                //No content texts
                val noContent = coupons.isEmpty()
                // For other flavors, an empty list shows emptyView instead of the content, and a
                // non-empty list also hides any earlier error view.
                requireView().findViewById<TextView>(R.id.emptyView).setVisible(noContent)
                requireView().findViewById<LinearLayout>(R.id.contentLayout).setVisible(!noContent)
                if (!noContent) requireView().findViewById<View>(R.id.errorView).setVisible(false)
                showProgress(false)
            }
            //Paging setup
            adapter.items = coupons
            //Move to selected page
            if (!initPageSelected && (selectedCouponId != null || (selectedScheduleId != null && selectedScheduleId != -1))) {
                // A schedule id wins over a coupon id, e.g. selectedScheduleId 7 with scheduleIds
                // [3, 7, 9] gives index 1; a null or -1 schedule falls back to matching
                // selectedCouponId against the coupon ids.
                val selectedIndex =
                    if (selectedScheduleId != null && selectedScheduleId != -1) (coupons
                        .map { it.scheduleId }).indexOf(
                        selectedScheduleId!!
                    ) else (coupons.map { it.id }).indexOf(selectedCouponId!!)
                requireView().findViewById<ViewPager2>(R.id.couponsPager)
                    .setCurrentItem(selectedIndex, false)
                initPageSelected = true
            }
            // Rebinds every page, which also makes onBindViewHolder restore each card's stored
            // side.
            adapter.notifyDataSetChanged()

            // The indicator dots show only when there are at least two coupons.
            val needDots = coupons.size > 1
            with(requireView().findViewById<TabLayout>(R.id.couponsIndicator)) {
                visibility = if (needDots) View.VISIBLE else View.GONE
            }
        }
    }

    override fun showError(error: Throwable) {
        // Network-type failures and unknown errors replace the content with the error view, using
        // different image and text; API errors leave the content in place and use a dialog or
        // message instead.
        when (error) {
            is SocketTimeoutException,
            is UnknownHostException,
            is NoNetworkException -> {
                requireView().findViewById<View>(R.id.errorView).setVisible(true)
                requireView().findViewById<LinearLayout>(R.id.contentLayout).setVisible(false)
                requireView().findViewById<ImageView>(R.id.ivViewErrorImage)
                    .setImageResource(R.drawable.ic_no_internet_connection)
                requireView().findViewById<TextView>(R.id.tvViewErrorMessage)
                    .setText(AppStrings.noInternetError)
            }
            is ApiException -> {
                // The status code is matched as a string: "48" opens consents, "64" shows the
                // invalid-code dialog, and any other code is shown inside a message built from it.
                when (error.status.code) {
                    "48" -> {
                        showConsents()
                    }
                    "64" -> {
                        showDialog(AppStrings.invalidCodeError)
                    }
                    else -> {
                        showMessage(AppStrings.apiErrorMessage(error.status.code))
                    }
                }
            }
            else -> {
                requireView().findViewById<View>(R.id.errorView).setVisible(true)
                requireView().findViewById<LinearLayout>(R.id.contentLayout).setVisible(false)
                requireView().findViewById<ImageView>(R.id.ivViewErrorImage)
                    .setImageResource(R.drawable.ic_try_again)
                requireView().findViewById<TextView>(R.id.tvViewErrorMessage)
                    .setText(AppStrings.somethingWentWrong)
            }
        }
    }

    override fun showProgress(show: Boolean) {
        // The safe calls make this a no-op once the view is gone, e.g. when a menu refresh
        // finishes late.
        view?.findViewById<FrameLayout>(R.id.progressBar)?.setVisible(show)
    }

    override fun showSuccessDialog() {
        showDialog(AppStrings.redeemSuccessMessage, AppStrings.redeemSuccessTitle, true)
        // After a redeem succeeds or fails, the list is reloaded as well as the dialog being
        // shown.
        presenter.onRefreshClicked()
    }

    override fun showErrorDialog(message: String?) {
        showDialog(if (message == null) AppStrings.generalError else message)
        presenter.onRefreshClicked()
    }

    /**
     * The title is set only when given, and isContinue switches the single button label from OK to
     * continue; nothing is shown when the fragment has no context.
     */
    fun showDialog(message: String?, title: String? = null, isContinue : Boolean = false) {
        context?.let {
            AlertDialog.Builder(it, R.style.DefaultAlertDialogStyle).setMessage(message)
                .apply { if (title != null) setTitle(title) }
                .setNegativeButton(if (isContinue) AppStrings.continueButton else AppStrings.ok) { dialog, _ -> dialog.dismiss() }
                .create().show()
        }
    }

    override fun showSharePanel(coupon: Coupon) {
        // Expanding the panel makes the state listener in onViewCreated turn off pager swiping.
        requireView().findViewById<SlidingUpPanelLayout>(R.id.slidingLayout)?.panelState =
            SlidingUpPanelLayout.PanelState.EXPANDED
    }

    fun hideSharePanel() {
        // Clearing the number also disables the send button through the phone field's TextWatcher.
        requireView().findViewById<EditText>(R.id.phoneNumber)?.text?.clear()
        requireView().findViewById<SlidingUpPanelLayout>(R.id.slidingLayout)?.panelState =
            SlidingUpPanelLayout.PanelState.HIDDEN
    }

    /**
     * Builds a redeem bottom sheet from the coupon's fields. The confirm button shows only when
     * bottomText is non-empty, because confirming sends that text to
     * dealsRedeemPresenter.usageCode with all whitespace stripped, e.g. "AB 12 34" becomes
     * "AB1234".
     */
    fun showRedeemDialog(coupon: Coupon) {
        var popupView = layoutInflater.inflate(R.layout.bottom_sheet_deal_redeem, null)
        activity?.let { activity ->
            if (popupView != null) {
                popupView.findViewById<TextView>(R.id.redeemTitle).text = AppStrings.redeemTitle
                popupView.findViewById<Button>(R.id.confirmButton).text = AppStrings.redeemButton
                popupView.findViewById<Button>(R.id.confirmButton).setVisibility(if (coupon.bottomText.isNullOrEmpty()) View.GONE else View.VISIBLE)
                popupView.findViewById<TextView>(R.id.instructionsTitle).text = coupon.additionalInfo1.orEmpty()
                popupView.findViewById<TextView>(R.id.instructionsText).text = coupon.additionalInfo2.orEmpty()
                popupView.findViewById<TextView>(R.id.redeemInfoText).text = coupon.additionalInfo3.orEmpty()
                popupView.findViewById<TextView>(R.id.codeText).text = coupon.barcodeNumber.orEmpty()

                // The barcode image is hidden for a null or blank URL; otherwise Glide loads it
                // into the sheet.
                if (coupon.barcodeUrl.isNullOrBlank()) {
                    popupView.findViewById<ImageView>(R.id.ivBarcode).setVisible(false)
                } else {
                    popupView.findViewById<ImageView>(R.id.ivBarcode).setVisible(true)
                    Glide.with(requireActivity())
                        .load(coupon.barcodeUrl)
                        .into(popupView.findViewById<ImageView>(R.id.ivBarcode))
                }

                val tv = TypedValue()
                var actionBarHeight: Int? = null
                // If the action bar size attribute resolves, the sheet height becomes the content
                // area's height minus that size, e.g. 1800 - 168 = 1632 px; otherwise
                // actionBarHeight stays null and the sheet uses MATCH_PARENT.
                if (requireContext().theme.resolveAttribute(R.attr.actionBarSize, tv, true)) {
                    actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, resources.displayMetrics)
                    val contentHeight = requireActivity().window.findViewById<View>(android.R.id.content).height
                    actionBarHeight = contentHeight - actionBarHeight
                }


                val mBottomSheetDialog = BottomSheetDialog(activity)
                mBottomSheetDialog.setContentView(popupView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, actionBarHeight ?: ViewGroup.LayoutParams.MATCH_PARENT))
                mBottomSheetDialog.setCanceledOnTouchOutside(true)

                // Keep the sheet expanded when it is dragged
                mBottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
                // A peek height of 0 leaves nothing visible in the collapsed state, so the sheet
                // is either fully expanded or dismissed.
                mBottomSheetDialog.behavior.peekHeight = 0
                mBottomSheetDialog.behavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                            mBottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
                        }
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
                })
                mBottomSheetDialog.show()

                popupView.findViewById<ImageView>(R.id.imageClose).setOnClickListener {
                    mBottomSheetDialog.cancel()
                }

                popupView.findViewById<Button>(R.id.confirmButton).setOnClickListener {
                    // The three trailing arguments are passed as null; the presenter's result then
                    // arrives through showSuccessDialog or showErrorDialog.
                    dealsRedeemPresenter.usageCode(coupon.bottomText?.replace("\\s".toRegex(), ""), null, null, null)
                    mBottomSheetDialog.cancel()
                }
            }
        }
    }

    override fun showShareAlert(shareText: String?) {
        context?.let {
            // The SMS intent starts only after OK is tapped. It addresses the number currently in
            // the phone field, and its 2026 result closes the panel in onActivityResult.
            AlertDialog.Builder(it)
                .setTitle(AppStrings.shareByUrlTitle)
                .setMessage(AppStrings.shareByUrlMessage)
                .setPositiveButton(AppStrings.ok) { dialog, _ ->
                    dialog.dismiss()
                    val sendIntent = Intent(
                        Intent.ACTION_SENDTO,
                        Uri.parse("smsto:${requireView().findViewById<EditText>(R.id.phoneNumber).text}")
                    )
                    sendIntent.putExtra("sms_body", shareText)
                    startActivityForResult(sendIntent, 2026)
                }
                .create()
                .show()
            // For this one flavor, the refresh is requested as soon as the dialog is shown,
            // without waiting for OK.
            if (BuildConfig.FLAVOR == "narvesenLatvia") {
                presenter.onRefreshClicked()
            }
        }
    }

    override fun showAlreadySharedAlert(coupon: Coupon) {
        context?.let {
            // The coupon's contentId is formatted into the message, and the share panel is cleared
            // and hidden at once while the alert stays open.
            AlertDialog.Builder(it)
                .setMessage(String.format(AppStrings.sharedByAppMessage, coupon.contentId))
                .setPositiveButton(AppStrings.ok) { dialog, _ -> dialog.dismiss() }
                .create()
                .show()
            hideSharePanel()
            if (BuildConfig.FLAVOR == "narvesenLatvia") {
                presenter.onRefreshClicked()
            }
        }
    }

    override fun showCouldNotShareAlert(errorMessage: String?) {
        with(requireView().findViewById<CircularProgressButton>(R.id.shareCoupon)) {
            // The send button shakes sideways for 1000 ms with shrinking swings of 35, 15 and 6 px
            // before settling back at 0.
            val set = AnimatorSet()
            set.setDuration(1000)
            set.playTogether(
                ObjectAnimator.ofFloat(
                    this,
                    "translationX",
                    0f, 35f, -35f, 35f, -35f,
                    15f, -15f, 6f, -6f, 0f
                )
            )
            set.start()
        }
        context?.let {
            AlertDialog.Builder(it)
                .setMessage(errorMessage ?: AppStrings.shareFailMessage)
                .setPositiveButton(AppStrings.ok) { dialog, _ -> dialog.dismiss() }
                .create()
                .show()
        }
    }

    /**
     * flipView and topImage are declared non-null, so the item layout must contain them or
     * construction throws; the other views are nullable and may be missing from a layout.
     */
    open class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val flipView: EasyFlipView = view.findViewById(R.id.flipView)
        val topImage: ImageView = view.findViewById(com.app.narvesen_latvia.R.id.topImage)
        val bottomImage: ImageView? = view.findViewById(com.app.narvesen_latvia.R.id.bottomImage)
        val title: TextView? = view.findViewById(R.id.title)
        val number: TextView? = view.findViewById(R.id.number)
        val bottomText: TextView? = view.findViewById(R.id.bottomText)
        val backImage: ImageView? = view.findViewById(R.id.backImage)
        val scrollView: NestedScrollView? = view.findViewById(R.id.scrollView)
    }

    /**
     * items is replaced wholesale by showSectionData. frontStates is keyed by contentId and
     * outlives rebinds, so a recycled holder can be turned to the side its coupon last showed.
     */
    open class CouponsAdapter(
        val context: Context
    ) : RecyclerView.Adapter<CouponsFragment.ViewHolder>() {

        var items: List<Coupon> = emptyList()
        //front states of items
        var frontStates: HashMap<Long, Boolean> = hashMapOf()

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponsFragment.ViewHolder {
            return CouponsFragment.ViewHolder(
                LayoutInflater.from(context).inflate(R.layout.list_item_coupon, parent, false)
            )
        }

        override fun onBindViewHolder(holder: CouponsFragment.ViewHolder, position: Int) {
            val item = items[position]

            bindFrontSide(item, holder)
            // Flipping is enabled only for coupons with a non-empty backUrl, and only those get
            // their back side bound.
            if (canFlip(item)) {
                bindBackSide(item, holder)
                holder.flipView.setEnabled(true)
            } else {
                holder.flipView.setEnabled(false)
            }

            // A tap flips the card and records the new side; taps on cards that cannot flip do
            // nothing.
            holder.itemView.setOnClickListener {
                if (canFlip(item)) {
                    holder.flipView.flipTheView()
                    onCurrentSideChanged(item, holder.flipView.isFrontSide)
                }
            }

            // A coupon seen for the first time is recorded as front and its holder forced to the
            // front. For example, a holder reused while showing the back of coupon 5 comes up
            // front for an unseen coupon 8.
            if (frontStates[item.contentId] == null) {
                frontStates[item.contentId] = true
                if (!holder.flipView.isFrontSide) {
                    holder.flipView.flipTheView()
                }
            } else {
                // For a known coupon, a recycled holder showing the wrong side is flipped to match
                // the stored state, which is then written again unchanged.
                if (frontStates[item.contentId] != holder.flipView.isFrontSide) {
                    holder.flipView.flipTheView()
                    onCurrentSideChanged(item, holder.flipView.isFrontSide)
                }
            }
        }

        /**
         * Subclasses that override this must still record the side, or binding will undo the
         * user's flips.
         */
        open fun onCurrentSideChanged(item: Coupon, isFront: Boolean) {
            // Update last visited side
            frontStates[item.contentId] = isFront
        }

        open fun bindBackSide(
            item: Coupon,
            holder: CouponsFragment.ViewHolder
        ) {
            // backImage!! throws when a flippable coupon's layout has no backImage view;
            // Color.parseColor throws IllegalArgumentException for a colour string it cannot
            // parse.
            Glide.with(context)
                .load(item.backUrl)
                .into(holder.backImage!!)
            holder.backImage?.setBackgroundColor(Color.parseColor(item.backgroundColor))
        }

        open fun canFlip(item: Coupon): Boolean {
            return !item.backUrl.isNullOrEmpty()
        }

        open fun bindFrontSide(
            item: Coupon,
            holder: CouponsFragment.ViewHolder,
        ) {
            Glide.with(holder.topImage.context)
                .load(item.topImageUrl)
                .into(holder.topImage)
            // The same parseColor rule applies to the front: every bound coupon needs a
            // backgroundColor it can parse.
            holder.topImage.setBackgroundColor(Color.parseColor(item.backgroundColor))

            // The barcode loads only when the layout has a bottomImage view.
            holder.bottomImage?.let { imageView ->
                Glide.with(imageView.context)
                    .load(item.barcodeUrl)
                    .into(imageView)
            }
            holder.title?.text = item.topText
            holder.number?.text = item.bottomText
            holder.bottomText?.text = item.subText

            // For this one flavor, each text or barcode view with an empty value is hidden instead
            // of being left blank.
            if (BuildConfig.FLAVOR == "narvesenLatvia") { //update ui for narvesen latvia
                holder.title?.setVisibility(if (item.topText.isNullOrEmpty()) View.GONE else View.VISIBLE)
                holder.number?.setVisibility(if (item.bottomText.isNullOrEmpty()) View.GONE else View.VISIBLE)
                holder.bottomText?.setVisibility(if (item.subText.isNullOrEmpty()) View.GONE else View.VISIBLE)
                holder.bottomImage?.setVisibility(if (item.barcodeUrl.isNullOrEmpty()) View.GONE else View.VISIBLE)
            }
        }
    }
}
