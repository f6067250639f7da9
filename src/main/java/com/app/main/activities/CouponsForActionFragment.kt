/*
 * Shows one action section's coupons as swipeable flip cards and lets the user send the current
 * coupon to a phone number. The Moxy presenter pushes data through the CouponsView callbacks:
 * showSectionData fills CouponsAdapter and the ViewPager2. The share and refresh menu items, the
 * share button and the error view's refresh button call back into the presenter. A sliding panel
 * holds the phone field; showSharePanel expands it and hideSharePanel hides it and clears the
 * field. The contact picker and the browser and SMS screens report back through onActivityResult
 * under request codes 2025 and 2026.
 */
package com.app.main.activities

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.text.Editable
import android.text.TextWatcher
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
import com.app.main.ActionsFragmentArgs
import com.app.main.BrowserActivity
import com.app.util.extensions.hideKeyboard
import com.app.util.extensions.setTransformationMethod
import com.app.util.extensions.setVisible
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.zalnetia.core.db.model.Coupon
import com.zalnetia.core.network.ApiException
import com.zalnetia.core.network.NoNetworkException
import com.zalnetia.core.screens.main.CouponsForActionPresenter
import com.zalnetia.core.screens.main.CouponsView
import com.zalnetia.core.utils.DebouncedOnClickListener
import com.zalnetia.core.utils.Utils
import com.zalnetia.translation.AppStrings
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import com.wajahatkarim3.easyflipview.EasyFlipView
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.regex.Pattern
import kotlin.math.abs
import moxy.presenter.InjectPresenter

abstract class CouponsForActionFragment : BaseMvpFragment(), CouponsView {
    public override val layoutId: Int
        get() = R.layout.fragment_coupons

    @InjectPresenter
    lateinit var presenter: CouponsForActionPresenter

    private val pageTransformer = CompositePageTransformer()
    /**
     * Kept so onDestroyView can detach the indicator from the pager and drop the reference.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null

    override val menuRes: Int
        get() = R.menu.coupon

    /**
     * Binds coupons as flip cards; it is open so subclasses can change how each side is drawn or
     * whether a card may flip.
     */
    open class CouponsAdapter(
        protected val context: Context
    ) : RecyclerView.Adapter<CouponsForActionFragment.ViewHolder>() {
        /**
         * Replaced as a whole by showSectionData, which then calls notifyDataSetChanged.
         */
        var items: List<Coupon> = emptyList()
        /**
         * Stores the side each coupon shows, keyed by contentId, where true means front. A
         * recycled holder's flip view may still show its previous item's side, and
         * onBindViewHolder uses this map to restore the stored side.
         */
        var frontStates: HashMap<Long, Boolean> = HashMap()

        /**
         * Returns null instead of throwing for an out-of-range position.
         */
        fun getItem(position: Int): Coupon? = items.getOrNull(position)

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): CouponsForActionFragment.ViewHolder =
            CouponsForActionFragment.ViewHolder(
                LayoutInflater.from(context)
                    .inflate(R.layout.list_item_coupon, parent, false)
            )

        override fun onBindViewHolder(
            holder: CouponsForActionFragment.ViewHolder,
            position: Int
        ) {
            val item = items[position]
            bindFrontSide(item, holder)
            // Cards without a back image get no back binding and a disabled flip view.
            if (canFlip(item)) {
                bindBackSide(item, holder)
                holder.flipView.isEnabled = true
            } else {
                holder.flipView.isEnabled = false
            }
            // Tapping flips only flippable cards and records the new side at once, so a later
            // rebind keeps it.
            holder.itemView.setOnClickListener {
                if (canFlip(item)) {
                    holder.flipView.flipTheView()
                    onCurrentSideChanged(item, holder.flipView.isFrontSide)
                }
            }
            // The first bind of a coupon records it as front-facing. On later binds, for example
            // when the stored value is false while the reused holder shows its front, the view is
            // flipped and the map is rewritten with the resulting side.
            if (frontStates[item.contentId] == null) {
                frontStates[item.contentId] = true
            } else {
                if (frontStates[item.contentId]!! != holder.flipView.isFrontSide) {
                    holder.flipView.flipTheView()
                    onCurrentSideChanged(item, holder.flipView.isFrontSide)
                }
            }
        }

        open fun bindFrontSide(item: Coupon, holder: CouponsForActionFragment.ViewHolder) {
            // Glide loads both images asynchronously into the holder's views.
            Glide.with(context)
                .load(item.topImageUrl)
                .into(holder.topImage)
            Glide.with(context)
                .load(item.barcodeUrl)
                .into(holder.bottomImage!!)
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
            // backgroundColor must be a valid color string such as #RRGGBB.
            holder.topImage.setBackgroundColor(Color.parseColor(item.backgroundColor))
            // list_item_coupon must contain bottomImage, title, number and bottomText, because
            // each of them is dereferenced with !!.
            holder.title!!.text = item.topText
            holder.number!!.text = item.bottomText
            holder.bottomText!!.text = item.subText
        }

        /**
         * Called after every tap flip and every corrective flip. An override should keep updating
         * frontStates, because onBindViewHolder relies on it.
         */
        open fun onCurrentSideChanged(item: Coupon, currentItemFront: Boolean) {
            frontStates[item.contentId] = currentItemFront
        }

        open fun bindBackSide(item: Coupon, holder: CouponsForActionFragment.ViewHolder) {
            Glide.with(context)
                .load(item.backUrl)
                .into(holder.backImage!!)
            holder.backImage!!.setBackgroundColor(Color.parseColor(item.backgroundColor))
        }

        /**
         * True when backUrl is neither null nor empty; this decides both the back binding and
         * whether taps flip the card.
         */
        open fun canFlip(item: Coupon): Boolean =
            (!item.backUrl.isNullOrEmpty())
    }

    /**
     * Looks up the card's views once per holder. findViewById yields null for views the inflated
     * layout lacks, and the nullable fields allow for that.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        lateinit var flipView: EasyFlipView
        lateinit var topImage: ImageView
        var bottomImage: ImageView?
        var title: TextView?
        var number: TextView?
        var bottomText: TextView?
        var backImage: ImageView?

        var scrollView: NestedScrollView?

        init {
            flipView = view.findViewById(R.id.flipView)
            topImage = view.findViewById(R.id.topImage)
            bottomImage = view.findViewById(R.id.bottomImage)
            title = view.findViewById(R.id.title)
            number = view.findViewById(R.id.number)
            bottomText = view.findViewById(R.id.bottomText)
            backImage = view.findViewById(R.id.backImage)

            scrollView = view.findViewById(R.id.scrollView)
        }
    }

    /**
     * Read by the presenter binder together with sectionId when the presenter is created.
     */
    abstract val actionSectionId: Long
    abstract val sectionId: Long
    lateinit var adapter: CouponsAdapter
    /**
     * Holds the last data seen by the flavour-specific branch of showSectionData.
     */
    private var content: List<Coupon>? = null
    /**
     * Together with selectedScheduleId, this picks which coupon page is shown first; a schedule id
     * other than -1 takes precedence.
     */
    protected var selectedCouponId: Long? = null
    /**
     * Set in onCreate from the "scheduleId" argument, or to -1 when that key is absent; -1 means
     * no schedule was requested.
     */
    protected var selectedScheduleId: Int? = null

    /**
     * Makes sure the initial page is chosen only on the first data emission, so later refreshes
     * keep the user's current page.
     */
    private var initPageSelected = false
    /**
     * Whether the currently selected coupon may be shared. pageListener sets it and
     * onPrepareOptionsMenu reads it to show or hide the share item.
     */
    private var shareable = false

    /**
     * Called from onCreate; context!! requires the fragment to be attached at that point.
     */
    open fun createAdapter(): CouponsAdapter = CouponsAdapter(context!!)

    /**
     * Opens the tapped card's content page in the in-app browser; the list reloads when it
     * returns (2026).
     */
    fun showCoupon(id: Long?) {
        // Does nothing when no loaded coupon has this id or when its contentUrl is null.
        adapter.items.firstOrNull { it.id == id }?.contentUrl?.let { url ->
            val intent = Intent(context, BrowserActivity::class.java)
            intent.putExtra("url", url)
            startActivityForResult(intent, 2026)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles the result of the contact picker started from openContacts. The picked number is
        // reduced to digits, so "+1 (555) 010-99" becomes "155501099", and written into the phone
        // field, whose watcher then enables the share button.
        if (requestCode == 2025 && resultCode == Activity.RESULT_OK) {
            val phoneNumber = Utils.extractPhoneNumber(
                context!!,
                data?.data
            )
            view!!.findViewById<EditText>(R.id.phoneNumber).setText(
                phoneNumber?.run {
                    Pattern.compile("[^0-9]").matcher(phoneNumber).replaceAll("")
                }
            )
        }
        // The browser and the SMS screen both start with this code. Whatever their result code,
        // the share panel is hidden and the phone field is cleared.
        if (requestCode == 2026) {
            hideSharePanel()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = createAdapter()
        arguments?.let {
            // Sets the bundle's class loader before any value is read from it.
            it.classLoader = ActionsFragmentArgs::class.java.classLoader
            selectedScheduleId = if (it.containsKey("scheduleId")) it.getInt("scheduleId") else -1
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unhooks the pager callback and the tab mediator and clears the pager's adapter. The
        // adapter object stays in its field and is reused for the next view.
        view?.findViewById<ViewPager2?>(R.id.couponsPager)?.unregisterOnPageChangeCallback(pageListener)
        tabLayoutMediator?.detach()
        tabLayoutMediator = null
        view?.findViewById<ViewPager2?>(R.id.couponsPager)?.adapter = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.share -> {
            // Shares the coupon on the pager's current page; items must be non-empty, or the
            // indexing throws.
            presenter.onShareClicked(adapter.items[view!!.findViewById<ViewPager2>(R.id.couponsPager).currentItem])
            true
        }
        R.id.refresh -> {
            // Without a network the item is still consumed, but nothing happens and no progress is
            // shown.
            if (Utils.isNetworkAvailable(context!!)) {
                showProgress(true)
                presenter.onRefreshClicked()
            }
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // shareable reflects the page selected last; pageListener invalidates the menu on each
        // page change so that this runs again.
        menu.findItem(R.id.share)?.isVisible = shareable
    }

    override fun onResume() {
        super.onResume()
        // Posting defers the menu refresh until the view's message queue runs, after the current
        // resume pass.
        view?.post {
            activity?.invalidateOptionsMenu()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Flavour-specific setup of the error view's refresh button
        if (BuildConfig.FLAVOR == "circlek" || BuildConfig.FLAVOR == "sunshineg" || BuildConfig.FLAVOR == "sprinttank"
            || BuildConfig.FLAVOR == "applegreen" || BuildConfig.FLAVOR == "carwashUS" || BuildConfig.FLAVOR == "maxol" || BuildConfig.FLAVOR == "jordbarpikene"
            || BuildConfig.FLAVOR == "narvesen"
        ) {
            view.findViewById<Button>(R.id.btnViewErrorRefresh).text = AppStrings.refresh
            view.findViewById<Button>(R.id.btnViewErrorRefresh).setOnClickListener {
                showProgress(true)
                presenter.onRefreshClicked()
            }
        }

        // Labels are set at runtime from AppStrings rather than taken from the layout.
        view.findViewById<TextView?>(R.id.title)?.text = AppStrings.shareCouponTitle
        view.findViewById<TextView?>(R.id.text)?.text = AppStrings.shareCouponDescription
        view.findViewById<Button?>(R.id.shareCoupon)?.text = AppStrings.send
        // Two flavours use the error-style empty text; all others use the plain one.
        view.findViewById<TextView?>(R.id.emptyView)?.text =
            if (BuildConfig.FLAVOR == "jordbarpikene" || BuildConfig.FLAVOR == "maxol")
                AppStrings.noContentError
            else
                AppStrings.noContent

        view.findViewById<EditText?>(R.id.phoneNumber)?.hint = AppStrings.labelPhoneNumber

        // The share button is enabled only while the trimmed input is non-empty, so a field
        // holding only spaces keeps it disabled.
        view.findViewById<TextView?>(R.id.phoneNumber)?.apply {
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    view.findViewById<Button>(R.id.shareCoupon).isEnabled =
                        !s?.trim().isNullOrEmpty()
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }
            })
        }

        view.findViewById<EditText?>(R.id.phoneNumber)?.setTransformationMethod()

        view.findViewById<ViewPager2?>(R.id.couponsPager)?.apply {
            adapter = this@CouponsForActionFragment.adapter
            registerOnPageChangeCallback(pageListener)
            // The mediator builds one indicator tab per pager page; CouponsTabStrategy leaves each
            // tab unconfigured.
            tabLayoutMediator = TabLayoutMediator(
                view.findViewById(R.id.couponsIndicator),
                view.findViewById(R.id.couponsPager),
                CouponsTabStrategy
            ).also { it.attach() }

            // Scales pages vertically by their distance from the centre, with r = 1 - |position|.
            // The current page (position 0) is full height, a neighbour at ±1 is 0.85 and a page
            // halfway at ±0.5 is 0.925.
            pageTransformer.addTransformer { page, position ->
                val r: Float = 1 - abs(position)
                page.scaleY = 0.85f + r * 0.15f
            }
            setPageTransformer(pageTransformer)

            view.findViewById<SlidingUpPanelLayout>(R.id.slidingLayout).apply {
                // The share panel starts hidden; tapping the faded area or the panel's container
                // hides it again.
                panelState = SlidingUpPanelLayout.PanelState.HIDDEN
                setFadeOnClickListener { hideSharePanel() }
            }
            view.findViewById<LinearLayout>(R.id.shareCouponContainer).setOnClickListener { hideSharePanel() }
            view.findViewById<SlidingUpPanelLayout>(R.id.slidingLayout).addPanelSlideListener(object:
                SlidingUpPanelLayout.PanelSlideListener{
                override fun onPanelStateChanged(panel: View?, previousState: SlidingUpPanelLayout.PanelState?, newState: SlidingUpPanelLayout.PanelState?) {
                    // A collapsed panel is moved straight to HIDDEN after the keyboard closes, so
                    // the panel is only ever expanded or hidden.
                    if(newState == SlidingUpPanelLayout.PanelState.COLLAPSED){
                        this@CouponsForActionFragment.hideKeyboard()
                        view.findViewById<SlidingUpPanelLayout>(R.id.slidingLayout).panelState = SlidingUpPanelLayout.PanelState.HIDDEN
                    }

                    // Swiping between coupons is disabled unless the panel is collapsed or hidden.
                    // This keeps the pager's current item fixed while the panel is open, and
                    // sharing reads that item.
                    view.findViewById<ViewPager2>(R.id.couponsPager).isUserInputEnabled = newState == SlidingUpPanelLayout.PanelState.COLLAPSED || newState == SlidingUpPanelLayout.PanelState.HIDDEN
                }

                override fun onPanelSlide(panel: View?, slideOffset: Float) {}

            })
            view.findViewById<ImageView>(R.id.openContacts).setOnClickListener {
                // Opens the phone contact picker; the choice arrives in onActivityResult under
                // 2025.
                startActivityForResult(
                    Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI),
                    2025
                )
            }
            view.findViewById<CircularProgressButton>(R.id.shareCoupon).setOnClickListener(
                object : DebouncedOnClickListener() {
                    // Submits the coupon on the pager's current page with the raw text of the
                    // phone field, both read at click time.
                    override fun onDebouncedClick(view: View) {
                        this@CouponsForActionFragment.hideKeyboard()
                        presenter.onSubmitShareClicked(
                            this@CouponsForActionFragment.adapter.items[this@CouponsForActionFragment.view!!.findViewById<ViewPager2>(R.id.couponsPager).currentItem],
                            this@CouponsForActionFragment.view!!.findViewById<EditText>(R.id.phoneNumber).text.toString()
                        )
                    }
                }
            )
        }
    }

    /**
     * Returns the layout unchanged; onViewCreated sets the texts directly.
     */
    override fun restring(layout: View): View  = layout

    override fun showAlreadySharedAlert(coupon: Coupon) {
        // Returns before building any dialog when the fragment is detached.
        if (context == null) return
        AlertDialog.Builder(context!!)
            .setMessage(
                String.format(
                    AppStrings.sharedByAppMessage,
                    coupon.contentId
                )
            )
            .setPositiveButton(AppStrings.ok) { dialog, _ -> dialog.dismiss() }
            .create()
            .show()
        hideSharePanel()
        // One flavour also reloads the section after this alert.
        if (BuildConfig.FLAVOR == "narvesenLatvia") presenter.onRefreshClicked()
    }

    override fun showCouldNotShareAlert(errorMsg: String?) {
        view?.findViewById<CircularProgressButton?>(R.id.shareCoupon)?.let {
            // Shakes the share button horizontally through decaying offsets of 35, 15 and then 6
            // pixels on either side, ending at 0, over 1000 ms. It runs whenever the button
            // exists, even if the dialog below is then skipped because there is no context.
            ObjectAnimator.ofFloat(
                it,
                View.TRANSLATION_X,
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
            ).let { animator ->
                AnimatorSet().apply {
                    duration = 1000
                    playTogether(animator)
                    start()
                }
            }
        }
        if (context == null) return
        AlertDialog.Builder(context!!)
            .setMessage(errorMsg ?: AppStrings.shareFailMessage)
            .setPositiveButton(AppStrings.ok) { dialog, _ -> dialog.dismiss() }
            .create()
            .show()
    }

    override fun showError(error: Throwable) {
            when (error) {
                is SocketTimeoutException, is UnknownHostException, is NoNetworkException -> {
                    view!!.findViewById<View>(R.id.errorView).setVisible(true)
                    view!!.findViewById<LinearLayout>(R.id.contentLayout).setVisible(false)
                    view!!.findViewById<ImageView>(R.id.ivViewErrorImage)
                        .setImageResource(R.drawable.ic_no_internet_connection)
                    view!!.findViewById<TextView>(R.id.tvViewErrorMessage).text =
                        AppStrings.noInternetError
                }
                is ApiException -> {
                    // Status code "48" opens the consents flow. Other API codes only show a
                    // message and leave the current views as they are.
                    if (error.status.code == "48") {
                        showConsents()
                    } else showMessage(AppStrings.apiErrorMessage(error.status.code))
                }
                else -> {
                    // Any other exception shows the generic try-again state.
                    view!!.findViewById<View>(R.id.errorView).setVisible(true)
                    view!!.findViewById<LinearLayout>(R.id.contentLayout).setVisible(false)
                    view!!.findViewById<ImageView>(R.id.ivViewErrorImage)
                        .setImageResource(R.drawable.ic_try_again)
                    view!!.findViewById<TextView>(R.id.tvViewErrorMessage).text =
                        AppStrings.somethingWentWrong
                }
            }
    }

    override fun showProgress(show: Boolean) {
        view?.findViewById<FrameLayout?>(R.id.progressBar)?.setVisible(show)
        // The empty click listener makes the overlay consume taps, so the content beneath cannot
        // be used while the overlay is visible.
        view?.findViewById<FrameLayout?>(R.id.progressBar)?.setOnClickListener {  }
    }

    override fun showSectionData(section: LiveData<List<Coupon>>) {
        // Observed with viewLifecycleOwner, so observation ends with the fragment's view.
        section.observe(this.viewLifecycleOwner) { data ->
            when {
                // These flavours show an empty list through the error view, and only when a
                // network is available. When offline, the error and content views stay as
                // showError left them.
                BuildConfig.FLAVOR == "circlek"
                        || BuildConfig.FLAVOR == "sunshineg" || BuildConfig.FLAVOR == "sprinttank"
                        || BuildConfig.FLAVOR == "applegreen"
                        || BuildConfig.FLAVOR == "carwashUS" || BuildConfig.FLAVOR == "maxol"
                        || BuildConfig.FLAVOR == "jordbarpikene" || BuildConfig.FLAVOR == "narvesen" -> {

                    showProgress(false)
                    content = data
                    if (context?.let { Utils.isNetworkAvailable(it) } == true) {
                        if (data.isEmpty()) {
                            view!!.findViewById<View>(R.id.errorView).setVisible(true)
                            view!!.findViewById<LinearLayout>(R.id.contentLayout)
                                .setVisible(false)
                            view!!.findViewById<ImageView>(R.id.ivViewErrorImage)
                                .setImageResource(R.drawable.ic_no_content)
                            view!!.findViewById<TextView>(R.id.tvViewErrorMessage).text =
                                AppStrings.noContentError
                        } else {
                            view!!.findViewById<View>(R.id.errorView).setVisible(false)
                            view!!.findViewById<LinearLayout>(R.id.contentLayout)
                                .setVisible(true)
                        }
                    }
                }
                else -> {
                    // Other flavours toggle the plain empty view, and the error view is hidden
                    // only when data arrived.
                    val isEmpty = data.isEmpty()
                    view!!.findViewById<TextView>(R.id.emptyView).setVisible(isEmpty)
                    view!!.findViewById<LinearLayout>(R.id.contentLayout).setVisible(!isEmpty)
                    if (!isEmpty) view!!.findViewById<View>(R.id.errorView).setVisible(false)
                    showProgress(false)
                }
            }

            // Items are replaced before the initial page is selected, so the pager's adapter
            // already reports the new count.
            adapter.items = data

            // Runs once. A scheduleId other than -1 selects the first coupon with that scheduleId;
            // otherwise it selects the coupon whose id equals selectedCouponId. indexOf gives -1
            // when nothing matches.
            if (!initPageSelected && (selectedCouponId != null || selectedScheduleId != -1)) {
                view!!.findViewById<ViewPager2>(R.id.couponsPager).setCurrentItem(
                    if (selectedScheduleId != -1) {
                        data.map { it.scheduleId }.indexOf(selectedScheduleId!!)
                    } else {
                        data.map { it.id }.indexOf(selectedCouponId!!)
                    },
                    false
                )
                initPageSelected = true
            }

            adapter.notifyDataSetChanged()
            // The page indicator is shown only when there are two or more coupons.
            view!!.findViewById<TabLayout>(R.id.couponsIndicator).visibility =
                if (data.size > 1) View.VISIBLE else View.GONE
        }
    }

    override fun showSectionName(sectionName: LiveData<String>) {
        sectionName.observe(viewLifecycleOwner, CouponsSectionNameObserver(this))
    }

    override fun showShareAlert(shareUrl: String?) {
        if (context == null) return
        AlertDialog.Builder(context!!)
            .setTitle(AppStrings.shareByUrlTitle)
            .setMessage(AppStrings.shareByUrlMessage)
            .setPositiveButton(AppStrings.ok) { dialog, _ ->
                dialog.dismiss()
                // Opens the SMS app addressed to the typed number, with the share URL as the
                // message body. It returns under 2026, so onActivityResult then hides and clears
                // the panel.
                startActivityForResult(
                    Intent(
                        Intent.ACTION_SENDTO,
                        Uri.parse("smsto:${view!!.findViewById<EditText>(R.id.phoneNumber).text}")
                    ).apply { putExtra("sms_body", shareUrl) },
                    2026
                )
            }
            .create()
            .show()
        if (BuildConfig.FLAVOR == "narvesenLatvia") presenter.onRefreshClicked()
    }

    override fun showSharePanel(coupon: Coupon) {
        // Expanding the panel disables pager swiping through the panel listener, so sharing keeps
        // targeting the current page.
        view!!.findViewById<SlidingUpPanelLayout>(R.id.slidingLayout)
            .panelState = SlidingUpPanelLayout.PanelState.EXPANDED
    }

    private fun hideSharePanel() {
        // Clearing the field also disables the share button through its text watcher.
        view!!.findViewById<EditText>(R.id.phoneNumber).text.clear()
        view!!.findViewById<SlidingUpPanelLayout>(R.id.slidingLayout)
            .panelState = SlidingUpPanelLayout.PanelState.HIDDEN
    }

    /**
     * Registered in onViewCreated; position indexes adapter.items directly.
     */
    private val pageListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            if (adapter.frontStates[adapter.items[position].contentId] == false) {
            }

            // Compares the coupon's shareType string with the name of the Shareable enum constant.
            // Any other value, or null, hides the share item.
            shareable = Coupon.ShareType.Shareable.name == adapter.items[position].shareType
            activity?.invalidateOptionsMenu()
        }
    }

}
