/*
 * Builds a three-tab reviews screen inside MainActivity: once the view exists it sets the toolbar
 * title, attaches a ViewPager2 backed by a FragmentStateAdapter and links it to the TabLayout
 * through TabLayoutMediator. The mediator's callback labels each tab from titles by its position.
 * Swiping is turned off, so pages change only through tab taps.
 */
package com.app.main.rating

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.app.R
import com.app.base.BaseMvpFragment
import com.app.main.MainActivity
import com.app.main.rating.reviews.ReviewsNearFragment
import com.app.main.rating.reviews.ReviewsSearchFragment
import com.app.main.rating.reviews.ReviewsTopFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.zalnetia.core.model.Sections
import com.zalnetia.translation.AppStrings

class AllReviewsFragment: BaseMvpFragment() {

    override val layoutId: Int = R.layout.fragment_all_reviews
    /**
     * Order must match the adapter's page positions, because the mediator indexes this array by
     * position for each tab.
     */
    private val titles = arrayOf(AppStrings.ratingNearYou, AppStrings.ratingTopList, AppStrings.ratingSearch)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Assumes the host is MainActivity; any other host makes this cast throw.
        val activity = (activity as MainActivity)
        activity.supportActionBar?.title = AppStrings.allReviewsTitle
        activity.setToolbarLogo(false)

        val adapter = ViewPagerAdapter(getActivity())
        val viewPager = requireView().findViewById<ViewPager2>(R.id.viewPager)
        viewPager.adapter = adapter
        // Blocks swipe paging so only the tabs switch pages.
        viewPager.isUserInputEnabled = false
        val tabLayout = requireView().findViewById<TabLayout>(R.id.tabLayout)

        TabLayoutMediator(tabLayout, viewPager
        ) { tab, position ->
            tab.text = titles[position]
        }.attach()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The activity is asserted non-null, so the adapter must be built while the fragment is
     * attached.
     */
    class ViewPagerAdapter(fragmentActivity: FragmentActivity?) : FragmentStateAdapter(fragmentActivity!!) {

        override fun getItemCount(): Int {
            return 3
        }

        /**
         * Positions equal to the two Sections.AllReviews constants get the near and top lists;
         * every other position, including the third page, gets the search page.
         */
        override fun createFragment(position: Int): Fragment {
            return when (position) {
                Sections.AllReviews.CoffeeShopListAround -> ReviewsNearFragment()
                Sections.AllReviews.CoffeeShopListTop -> ReviewsTopFragment()
                else -> ReviewsSearchFragment()
            }
        }

    }

}
