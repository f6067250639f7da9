/*
 * Shows the contact section: the first coupon's top image fills the image view and its content
 * URL, when present, replaces targetUrl, which the submit button opens in BrowserActivity. On
 * resume every options menu item is hidden, and the toolbar shows a title instead of the logo.
 */
package com.app.narvesenLatvia.main.contact

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.LiveData
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import com.app.R
import com.app.main.BrowserActivity
import com.app.main.CouponsFragment
import com.app.narvesenLatvia.main.MainActivity
import com.bumptech.glide.Glide
import com.zalnetia.core.db.model.Coupon
import com.zalnetia.core.model.Sections
import com.zalnetia.core.utils.DebouncedOnClickListener
import com.zalnetia.translation.AppStrings
import com.zalnetia.translation.Restring

class ContactUsFragment : CouponsFragment() {
    override val layoutId: Int
        get() {
        return R.layout.fragment_contact_us_own
    }

    override val sectionId: Long
        get() {
        return Sections.ContactUs.number
    }

    override fun restring(layout: View): View {
        Restring.text(layout, com.app.narvesen_latvia.R.id.submit, "generic_button_contact_us")
        Restring.text(layout, R.id.textContactUs, "generic_label_contact_us")
        return layout
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Posted to the view's queue so the menu is rebuilt after resuming, which makes
        // onPrepareOptionsMenu run again and hide the items.
        view?.post { requireActivity().invalidateOptionsMenu() }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Items are hidden, not removed, so the menu keeps its entries but shows none of them.
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            item.isVisible = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? MainActivity)?.setToolbarLogo(false)
        (activity as? MainActivity)?.setToolbarTitle(AppStrings.titleContactUsSection)

        // targetUrl is read at click time, so a click after the data arrives opens the coupon's
        // URL.
        requireView().findViewById<CircularProgressButton>(R.id.submit).setOnClickListener(object : DebouncedOnClickListener() {
                override fun onDebouncedClick(view: View) {
                    val intent = Intent(context, BrowserActivity::class.java)
                    intent.putExtra("url", targetUrl)
                    startActivity(intent)
                }
            })
    }

    override fun showSectionName(sectionName: LiveData<String>) = Unit

    override fun showSectionData(section: LiveData<List<Coupon>>) {
        // Each emission with coupons replaces the image; an empty list leaves image and targetUrl
        // unchanged.
        section.observe(viewLifecycleOwner) { coupons ->
            if (coupons.isNotEmpty()) {
                val coupon = coupons[0]
                Glide.with(requireView().findViewById<ImageView>(R.id.image)).load(coupon.topImageUrl)
                    .into(requireView().findViewById<ImageView>(R.id.image))

                coupon.contentUrl?.let {
                    targetUrl = it
                }
            }
        }
    }

    /**
     * Kept mutable so showSectionData can replace it.
     */
    var targetUrl: String = "https://www.retailer.example"
}
