/*
 * Runs the home screen: a paged coupon slider, a loyalty image, and a bottom bar that shows a
 * pending coffee rating, an action coupon or a default review prompt. Two Moxy presenters feed it:
 * HomePresenter supplies LiveData sections and navigation requests, and RatingPresenter supplies
 * rating categories. showRatingCategories decides the bottom bar first; when no category has a
 * pending rating it asks HomePresenter for the action section, whose observer draws only while
 * categoryRating is null. The adapter lives across views, and the pager is wired in onViewCreated
 * and unwired in onDestroyView.
 */
package com.app.main

import android.animation.AnimatorSet
import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.app.R
import com.app.base.BaseMvpFragment
import com.app.util.Animations
import com.app.util.extensions.hideKeyboard
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayoutMediator
import com.zalnetia.api.models.RatingCategoryStateModel
import com.zalnetia.core.db.model.Coupon
import com.zalnetia.core.model.Sections
import com.zalnetia.core.screens.main.HomePresenter
import com.zalnetia.core.screens.main.HomeView
import com.zalnetia.core.screens.rating.RatingPresenter
import com.zalnetia.core.screens.rating.RatingView
import com.zalnetia.translation.AppStrings
import com.zalnetia.translation.Restring
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlinx.android.synthetic.main.fragment_home.*
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import org.koin.android.ext.android.get

class HomeFragment : BaseMvpFragment(), HomeView, RatingView {

    /**
     * Created once in onCreate, so it outlives view recreation; showSectionData replaces its items
     * wholesale.
     */
    private lateinit var adapter: HomeCouponsAdapter
    @InjectPresenter lateinit var presenter: HomePresenter
    @InjectPresenter lateinit var ratingPresenter: RatingPresenter
    /**
     * First category with a pending rating from the latest showRatingCategories call; while
     * non-null, action-section emissions leave the bottom bar alone.
     */
    private var categoryRating: RatingCategoryStateModel? = null
    override val layoutId = R.layout.fragment_home
    override val menuRes = R.menu.home
    /**
     * Passed to HomePresenter by providePresenter to select which section it loads.
     */
    private val sectionId = Sections.Coupons.number

    /**
     * Moxy calls this to build the presenter; get() resolves the constructor argument from Koin.
     */
    @ProvidePresenter
    fun providePresenter() = HomePresenter(sectionId, get())

    @ProvidePresenter
    fun provideRatingPresenter() = RatingPresenter(get(), get())

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment;
     * sliderRunnable is posted to it from pageListener.
     */
    private var sliderHandler = Handler()
    // Auto-advances the coupon slider, wrapping back to the first page
    private var sliderRunnable = Runnable {
        couponsPager?.let {
            // With 4 items, page 3 jumps back to 0 without animation, while pages 0 to 2 animate
            // to the next page.
            if (it.currentItem == adapter.items.size - 1) {
                it.setCurrentItem(0, false)
            } else {
                it.setCurrentItem(it.currentItem + 1)
            }
        }
    }
    /**
     * Every selection, including the runnable's own setCurrentItem, cancels the pending advance
     * and reposts it, so the slider moves 2500 ms after the latest page change and a manual swipe
     * restarts the countdown.
     */
    private val pageListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            sliderHandler.removeCallbacks(sliderRunnable)
            sliderHandler.postDelayed(sliderRunnable, 2500)
        }
    }
    private var pageTransformer = CompositePageTransformer()
    private var tabMediator: TabLayoutMediator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = HomeCouponsAdapter()
    }

    /**
     * Unregisters the callback, detaches the mediator and clears the pager adapter so the
     * fragment-scoped adapter is not held by a dead view, then drops any pending auto-advance.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        couponsPager?.let {
            it.unregisterOnPageChangeCallback(pageListener)
            tabMediator?.detach()
            tabMediator = null
            it.adapter = null
            sliderHandler.removeCallbacks(sliderRunnable)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Bottom-bar views are hidden before both presenters reload, so no stale rating or action
        // content stays visible during the refresh.
        if (item.itemId == R.id.refresh) {
            hideBottomBarViews()
            ratingPresenter.refresh()
            presenter.refresh()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    @SuppressLint("CheckResult")
    override fun onResume() {
        super.onResume()
        // Posting defers the animation until after layout so the widths used by startAnimation are
        // measured; isAdded skips it if the fragment was removed before the post ran.
        view?.post(Runnable {
            if (isAdded) startAnimation()
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideKeyboard()
        emptyView.visibility = View.GONE
        couponsPager?.let {
            it.adapter = adapter
            it.registerOnPageChangeCallback(pageListener)
            // The empty strategy leaves tabs unlabelled, so the tab layout acts as a
            // one-dot-per-page indicator.
            tabMediator = TabLayoutMediator(couponsIndicator, it, TabLayoutMediator.TabConfigurationStrategy { _, _ -> }).apply { attach() }
            // Scales pages by distance from center: position 0 gives 1.0, ±1 gives 0.85, and 0.5
            // gives 0.85 + 0.5 × 0.15 = 0.925.
            pageTransformer.addTransformer(ViewPager2.PageTransformer { page, position ->
                page.scaleY = 0.85f + (1 - abs(position)) * 0.15f
            })
            it.setPageTransformer(pageTransformer)
        }
    }

    override fun openAction() {
        // Navigates only while home is the current destination, so a repeated callback after
        // leaving home does not fire a second navigation.
        findNavController().currentDestination?.let {
            if (it.id == R.id.home) {
                showProgress(true)
                findNavController().navigate(R.id.actionsFragment)
            }
        }
    }

    override fun openCoffeeReview() {
        findNavController().currentDestination?.let {
            if (it.id == R.id.home) findNavController().navigate(R.id.coffeeReview)
        }
    }

    override fun openCoupon(id: Long) {
        // OffersFragment preselects the coupon from its couponId argument.
        findNavController().navigate(R.id.offersFragment, bundleOf("couponId" to id))
    }

    override fun openLoyaltySection(id: Long) {
        findNavController().currentDestination?.let {
            // The loyalty cards screen (the drawer's cardsFragment) is nowhere in the code, so the
            // shared graph has no destination for it.
        }
    }

    override fun openRateCoffee() {
        findNavController().currentDestination?.let {
            if (it.id == R.id.home) findNavController().navigate(R.id.rateCoffee)
        }
    }

    override fun restring(layout: View): View {
        Restring.text(layout, R.id.emptyView, "content_section_no_content_available_info_text")
        Restring.text(layout, R.id.emptyViewCoupons, "content_section_no_content_available_info_text")
        return layout
    }

    override fun showActionSection(section: LiveData<Coupon>) {
        // Runs on every emission while the view lifecycle is active; the categoryRating check
        // keeps a pending rating from being overwritten.
        section.observe(viewLifecycleOwner, Observer { coupon ->
            if (categoryRating == null) {
                hideBottomBarViews()
                // A non-null coupon fills the bar with its image and description, and a null one
                // falls back to the default review prompt.
                coupon?.let {
                    bottomImage.visibility = View.VISIBLE
                    bottomTitle.visibility = View.VISIBLE
                    Glide.with(this).load(coupon.thumbUrl).into(bottomImage)
                    bottomTitle.text = coupon.description
                    bottomBarAction.setOnClickListener { presenter.onActionClicked() }
                } ?: run {
                    showBottomBar()
                }
            }
        })
    }

    override fun showActivityDescription(activity: LiveData<Coupon>) {
    }

    override fun showLoyaltyImage(url: LiveData<Coupon>) {
        url.observe(viewLifecycleOwner, Observer { coupon ->
            coupon?.let {
                // Color.parseColor throws IllegalArgumentException for a string it does not
                // recognise, such as one missing the leading '#'.
                loyaltyImage.setBackgroundColor(Color.parseColor(coupon.backgroundColor))
                Glide.with(this).load(coupon.thumbUrl).into(loyaltyImage)
                loyaltyImage.setOnClickListener { presenter.onLoyaltyClicked(coupon.id) }
            }
        })
    }

    override fun showRatingCategories(categories: List<RatingCategoryStateModel>) {
        // Only the first category with a pending rating is shown; the others are ignored.
        categoryRating = categories.firstOrNull { it.pendingRating != null }
        categoryRating?.let {
            hideBottomBarViews()
            timeToLive.visibility = View.VISIBLE
            bottomDescription.visibility = View.VISIBLE
            bottomRateText.visibility = View.VISIBLE
            // With no timeToLive, now is used, so the countdown shows 0.
            val date = it.pendingRating?.timeToLive ?: Date(System.currentTimeMillis())
            val nowDate = Date(System.currentTimeMillis())
            // TimeUnit.convert truncates toward zero: 90,000 ms ahead shows 1, and a deadline
            // 90,000 ms past gives -1, clamped to 0.
            val timeTo = TimeUnit.MINUTES.convert(date.time - nowDate.time, TimeUnit.MILLISECONDS).let { if (it < 0) 0 else it }
            timeToLive.text = "$timeTo"
            bottomDescription.text = AppStrings.ratingHomeText
            bottomRateText.text = AppStrings.ratingHomeNow
            bottomRateText.setOnClickListener { presenter.onRateCoffeeClicked() }
        } ?: run {
            // No pending rating, so the bar is filled by showActionSection once HomePresenter
            // delivers the action coupon.
            presenter.showActionSection()
        }
    }

    /**
     * Hides all six bar views so each caller can show just the subset its state needs.
     */
    private fun hideBottomBarViews() {
        timeToLive.visibility = View.GONE
        bottomDescription.visibility = View.GONE
        bottomRateText.visibility = View.GONE
        bottomImage.visibility = View.GONE
        bottomTitle.visibility = View.GONE
        bottomButton.visibility = View.GONE
    }

    override fun showSectionData(section: LiveData<List<Coupon>>) {
        section.observe(viewLifecycleOwner, Observer { items ->
            contentLayout.visibility = View.VISIBLE
            showProgress(false)
            // toList copies the emitted list, so the adapter keeps its own snapshot.
            adapter.items = items.toList()
            adapter.notifyDataSetChanged()
            // The page indicator appears only when there are at least two coupons to page through.
            couponsIndicator.visibility = when(items.size > 1) {
                true -> View.VISIBLE
                false -> View.GONE
            }
        })
    }

    override fun showSubmitDialog(show: Boolean) {
    }

    override fun submitRate(id: Long, value: Int) {
    }

    /**
     * Default bar, used when there is no pending rating and the action section emitted null.
     */
    private fun showBottomBar() {
        bottomImage.visibility = View.VISIBLE
        bottomTitle.visibility = View.VISIBLE
        bottomDescription.visibility = View.VISIBLE
        bottomButton.visibility = View.VISIBLE
        bottomImage.setImageResource(R.drawable.coffee_cup_reward)
        bottomTitle.text = AppStrings.ratingHomeTitle
        bottomDescription.text = AppStrings.ratingHomeDescription
        bottomButton.text = AppStrings.ratingHomeMore
        bottomButton.setOnClickListener { presenter.onCoffeeReviewClicked() }
    }

    private fun startAnimation() {
        // Setting duration on the AnimatorSet gives every child animation 300 ms, and each
        // playTogether call adds to one set, so all three animations start together.
        AnimatorSet()
            .apply { duration = 300 }
            .apply {
                couponsContainer.also {
                    // The coupon container and loyalty image are offset by their own widths in
                    // opposite directions, relying on the sizes measured before the post in
                    // onResume ran.
                    playTogether(Animations.alpha(it), Animations.translationX(it, -it.width))
                }
                loyaltyImage.also {
                    playTogether(Animations.alpha(it), Animations.translationX(it, it.width))
                }
                playTogether(Animations.fadeInDown(bottomBar))
            }
            .start()
    }


    /**
     * Inner so bindings can reach presenter for clicks and the fragment for Glide's lifecycle.
     */
    private inner class HomeCouponsAdapter : RecyclerView.Adapter<ViewHolder>() {

        var items: List<Coupon> = emptyList()

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            Glide.with(this@HomeFragment)
                .load(
                    if(items[position].thumbUrl.isNullOrEmpty().not()) {
                        items[position].thumbUrl
                    }
                    else {
                        items[position].topImageUrl
                    }
                )
                .into(holder.image)
            holder.itemView.setBackgroundColor(Color.parseColor(items[position].backgroundColor))
            holder.itemView.setOnClickListener { presenter.onCouponClicked(items[position].id) }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            // attachToRoot is false because RecyclerView adds the item view to the parent itself.
            val inflated = LayoutInflater.from(context!!).inflate(R.layout.list_item_header_coupon, parent, false)
            return ViewHolder(inflated)
        }

    }

    /**
     * Looks up the image view once per holder rather than on every bind.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.image)
    }

}
