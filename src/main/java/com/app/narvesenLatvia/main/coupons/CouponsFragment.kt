/*
 * Extends the base coupons screen with a list item that has a redeem button, sharing of the
 * current coupon to a phone number, and country-code selection through presenterCountry. The
 * adapter binds each coupon. It flips cards that can flip and otherwise opens the coupon's content
 * in BrowserActivity under request code 2027. Taps on the redeem button go to showRedeemDialog.
 * onActivityResult handles three request codes: 2025 fills the phone field from a picked contact,
 * and 2026 and 2027 refresh the list. The share button sends the coupon on the pager's current
 * page, together with the phone read back from presenterCountry.
 */
package com.app.narvesenLatvia.main.coupons

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.ContactsContract
import android.telephony.PhoneNumberUtils
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.viewpager2.widget.ViewPager2
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import com.app.R
import com.app.main.BrowserActivity
import com.app.narvesenLatvia.main.MainActivity
import com.app.narvesenLatvia.main.invite.CountriesAdapter
import com.app.util.extensions.hideKeyboard
import com.app.util.extensions.setAllEnabled
import com.app.util.extensions.setTransformationMethod
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.hbb20.CCPCountry
import com.zalnetia.core.db.model.Coupon
import com.zalnetia.core.model.Sections
import com.zalnetia.core.screens.invite.CountryPresenter
import com.zalnetia.core.screens.invite.CountryView
import com.zalnetia.core.utils.DebouncedOnClickListener
import com.zalnetia.core.utils.Utils
import com.zalnetia.translation.AppStrings
import moxy.presenter.InjectPresenter

open class CouponsFragment: com.app.main.CouponsFragment(),
    CountryView {

    /**
     * Keeps the fragment so the browser is started for result from it, and the result arrives in
     * this fragment's onActivityResult.
     */
    class RedeemCouponsAdapter(private val fragment: Fragment,
        private val redeemClickListener: RedeemClickListener) : CouponsAdapter(fragment.requireContext()) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val inflater = LayoutInflater.from(context)

            // The layout must contain redeemButton, because RedeemCouponsViewHolder looks it up in
            // its constructor and onBindViewHolder casts every holder to that type.
            return RedeemCouponsViewHolder(inflater.inflate(R.layout.list_item_coupon_redeem, parent, false))
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            super.onBindViewHolder(holder, position)
            val item = items[position]

            // The listener is set again on each bind. When the card can't flip it opens
            // contentUrl, and a null URL makes the tap do nothing.
            holder.itemView.setOnClickListener {
                if(canFlip(item)) {
                    holder.flipView.flipTheView()
                    onCurrentSideChanged(item, holder.flipView.isFrontSide)
                } else {
                    val url = items[position].contentUrl

                    if(url != null) {
                        val intent = Intent(fragment.context, BrowserActivity::class.java)
                        intent.putExtra("url", url)
                        // Request code for the coupon purchase page
                        fragment.startActivityForResult(intent, 2027)
                    }
                }
            }

            // Coupons tagged "LB CODE" are redeemed with a button instead of showing a barcode
            var isRedeemCode = false
            // Any tag named exactly "LB CODE" in any tagsData entry marks the coupon as a redeem
            // code.
            item.tagsData.forEach {
                if(it.tags.any { tag -> tag.name == "LB CODE" }) {
                    isRedeemCode = true
                }
            }

            val couponsHolder = holder as RedeemCouponsViewHolder
            couponsHolder.redeemButton.text = AppStrings.redeemTitle
            // Visibility is set both ways on every bind because holders are reused. For example, a
            // redeem-code coupon whose barcodeNumber is "123" shows only the button among these
            // four views, and with a blank barcodeNumber it shows none of them.
            holder.bottomImage?.isVisible = !isRedeemCode && !item.barcodeUrl.isNullOrEmpty()
            holder.number?.isVisible = !isRedeemCode && !item.bottomText.isNullOrEmpty()
            holder.bottomText?.isVisible = !isRedeemCode && !item.subText.isNullOrEmpty()
            couponsHolder.redeemButton.isVisible = isRedeemCode && !item.barcodeNumber.isNullOrBlank()
            holder.title?.isVisible = !item.topText.isNullOrEmpty()

            couponsHolder.redeemButton.setOnClickListener {
                redeemClickListener.onClick(item)
            }
        }
    }

    class RedeemCouponsViewHolder(view: View)  : ViewHolder(view){
        var redeemButton: Button = view.findViewById(R.id.redeemButton)
    }

    /**
     * Moxy fills this field through the generated binder, and reading it before injection throws.
     */
    @InjectPresenter
    lateinit var presenterCountry: CountryPresenter

    override val sectionId: Long = Sections.Coupons.number

    override fun createAdapter() : CouponsAdapter {
        return RedeemCouponsAdapter(this, object: RedeemClickListener {
            override fun onClick(item: Coupon) {
                showRedeemDialog(item)
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Request code for picking a contact phone number
        if(requestCode == 2025 && resultCode == Activity.RESULT_OK) {
            var number = Utils.extractPhoneNumber(requireContext(), data?.data)
            number = number?.replace(" ", "")?.replace("-", "")

            var phone = number
            if(number?.startsWith("00") == true)
                phone = "+" + number.substring(2)

            if(PhoneNumberUtils.isGlobalPhoneNumber(phone)) {
                val phoneNumberUtil = PhoneNumberUtil.getInstance()

                try {
                    // The region is empty, so parsing only succeeds when the number carries its
                    // own "+" country prefix.
                    val parsedNumber = phoneNumberUtil.parse(phone, "")

                    // This passes the dialing code as text, whereas the spinner path passes a list
                    // position.
                    presenterCountry.onCountryCodeSelected(parsedNumber.countryCode.toString())
                    requireView().findViewById<EditText>(R.id.phoneNumber).setText(parsedNumber.nationalNumber.toString())

                } catch (e: NumberParseException) {
                    // When the number is not in global form or fails to parse, the selection
                    // resets to index 0 and the stripped number goes into the field without the
                    // "+" conversion.
                    presenterCountry.onCodeSelected(0)
                    requireView().findViewById<EditText>(R.id.phoneNumber).setText(number)
                }
            } else {
                presenterCountry.onCodeSelected(0)
                requireView().findViewById<EditText>(R.id.phoneNumber).setText(number)
            }
        }

        // Reloads the coupons whatever the result code, showing progress until the refresh
        // finishes. 2027 returns from a coupon's content page.
        if (requestCode == 2026 || requestCode == 2027) {
            showProgress(true)
            presenter.onRefreshClicked()
        }
    }

    override fun onResume() {
        super.onResume()

        val frameLayout = requireView().findViewById<FrameLayout>(R.id.mainContainer)
        // Re-enables every view inside mainContainer whenever the fragment resumes.
        frameLayout.setAllEnabled(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These lookups tolerate a missing view. openContacts, phoneLayout, shareCoupon and
        // countryCodes are used without "?.", so the layout must contain them.
        requireView().findViewById<TextView>(R.id.emptyView)?.isVisible = false
        requireView().findViewById<EditText>(R.id.phoneNumber)?.hint = AppStrings.labelPhoneNumber
        requireView().findViewById<EditText>(R.id.phoneNumber)?.addTextChangedListener(object: TextWatcher {

            override fun afterTextChanged(p0: Editable?) {
                val value = p0 ?: return
                val shareButton = requireView().findViewById<CircularProgressButton>(R.id.shareCoupon)

                // trim only removes the ends, so inner spaces count: " 1234567 " gives 7
                // characters and enables the button, while "12 345" gives 6 and disables it.
                shareButton.isEnabled = value.trim().length >= 7
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

        })
        requireView().findViewById<EditText>(R.id.phoneNumber)?.let { it.setTransformationMethod() }

        requireView().findViewById<ImageView>(R.id.openContacts).setOnClickListener {
            val intent = Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI)
            startActivityForResult(intent, 2025)
        }

        requireView().findViewById<FrameLayout>(R.id.phoneLayout).setOnClickListener {
            requireView().findViewById<EditText>(R.id.phoneNumber).requestFocus()
        }

        requireView().findViewById<CircularProgressButton>(R.id.shareCoupon).setOnClickListener(object: DebouncedOnClickListener() {
            override fun onDebouncedClick(view: View) {
                this@CouponsFragment.hideKeyboard()
                // The number is handed to presenterCountry first. The value shared is then read
                // back through getPhone() rather than taken from the field.
                val number = requireView().findViewById<EditText>(R.id.phoneNumber).text.toString().trim()

                presenterCountry.onPhoneSelected(number)
                // The shared coupon is whichever one sits at the pager's current page index in
                // adapter.items, so the pager and the adapter must show the same list.
                presenter.onSubmitShareClicked(adapter.items[requireView().findViewById<ViewPager2>(R.id.couponsPager).currentItem], presenterCountry.getPhone())
            }
        })

        // Runs last, after all listeners are attached, so any country codes or selection the
        // presenter pushes land on a fully set-up view.
        presenterCountry.onViewCreated()
    }

    override fun setCountryCode(position: Int) {
        // If this changes the selection, the listener set in showCountryCodes reports the new
        // position back to onCountryCodeSelected.
        requireView().findViewById<Spinner>(R.id.countryCodes).setSelection(position)
    }

    override fun showCountryCodes(codes: List<CCPCountry>) {
        // Each call installs a fresh adapter and listener, and every selection the Spinner reports
        // reaches presenterCountry as a position.
        requireView().findViewById<Spinner>(R.id.countryCodes).adapter = CountriesAdapter(requireContext(), codes)
        requireView().findViewById<Spinner>(R.id.countryCodes).onItemSelectedListener = object: AdapterView.OnItemSelectedListener {

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                presenterCountry.onCountryCodeSelected(position)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

        }
    }

    override fun showSectionName(sectionName: LiveData<String>) {
        // The observer is tied to viewLifecycleOwner, so it stops when the view is destroyed. The
        // cast fails if the host activity is not MainActivity.
        sectionName.observe(viewLifecycleOwner) {
            (activity as MainActivity).setToolbarTitle(it)
            (activity as MainActivity).setToolbarLogo(false)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
