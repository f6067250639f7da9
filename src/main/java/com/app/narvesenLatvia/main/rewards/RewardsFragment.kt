/*
 * Rewards variant of the coupons screen: coupons sit in a pager and can be redeemed, and a phone
 * form with a country-code spinner lets the current coupon be shared with a contact. Country and
 * phone state live in CountryPresenter, which gets input from the spinner, from the contacts
 * picker and from the send button. The send button then takes presenterCountry.getPhone() and the
 * coupon shown in the pager, and passes both to the inherited presenter. Results for request 2025
 * fill the phone form, and results for 2026 or 2027 reload the coupons.
 */
package com.app.narvesenLatvia.main.rewards

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.ContactsContract
import android.telephony.PhoneNumberUtils
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton

import com.app.R
import com.app.main.CouponsFragment
import com.app.narvesenLatvia.main.coupons.CouponsFragment.RedeemCouponsAdapter
import com.app.narvesenLatvia.main.coupons.RedeemClickListener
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

class RewardsFragment : CouponsFragment(), CountryView {

    override val sectionId = Sections.Rewards.number

    /**
     * Assigned by the binder's bind before the view uses it, and read with no null check
     * throughout.
     */
    @InjectPresenter
    lateinit var presenterCountry: CountryPresenter

    /**
     * A tap on redeem opens the dialog for that coupon, using the inherited showRedeemDialog.
     */
    override fun createAdapter() =
        RedeemCouponsAdapter(this, object : RedeemClickListener {
            override fun onClick(coupon: Coupon) {
                showRedeemDialog(coupon)
            }
        })

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles the contacts picker launched from openContacts, and only when the user actually
        // picked an entry.
        if (requestCode == 2025 && resultCode == Activity.RESULT_OK) {
            // Spaces and dashes are stripped, so "00 12 34-56" becomes "00123456", and the next
            // step turns it into "+123456".
            val phone = Utils.extractPhoneNumber(requireContext(), data?.data)?.replace(" ", "")?.replace("-", "")
            // an international "00" prefix is rewritten to "+" before parsing
            val contact = phone?.let {
                if (it.startsWith("00")) "+" + it.substring(2) else it
            }
            if (PhoneNumberUtils.isGlobalPhoneNumber(contact)) {
                val phoneNumberUtil = PhoneNumberUtil.getInstance()
                try {
                    // With an empty default region, parsing only succeeds when the number carries
                    // its own "+" country code; otherwise NumberParseException is thrown.
                    val parsedPhoneNumber = phoneNumberUtil.parse(contact, "")
                    // The numeric country code goes to the String overload, and only the national
                    // part is put into the field, since the spinner holds the prefix.
                    presenterCountry.onCountryCodeSelected(parsedPhoneNumber.countryCode.toString())
                    requireView().findViewById<EditText>(R.id.phoneNumber).setText(parsedPhoneNumber.nationalNumber.toString())
                } catch (e: NumberParseException) {
                    // On a parse failure the spinner is reset to index 0, and the stripped number,
                    // which may still begin with "00", is shown as it is.
                    presenterCountry.onCodeSelected(0)
                    requireView().findViewById<EditText>(R.id.phoneNumber).setText(phone)
                }
            } else {
                presenterCountry.onCodeSelected(0)
                requireView().findViewById<EditText>(R.id.phoneNumber).setText(phone)
            }
        }
        // These two codes trigger a reload whatever the resultCode is, with progress shown while
        // it runs.
        if (requestCode == 2026 || requestCode == 2027)
        {
            showProgress(true)
            presenter.onRefreshClicked()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun showSectionName(sectionName: LiveData<String>) {
        sectionName.observe(viewLifecycleOwner, Observer {
        })
    }

    override fun onResume() {
        super.onResume()
        val mainContainer = requireView().findViewById<FrameLayout>(R.id.mainContainer)
        mainContainer.setAllEnabled(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val emptyView = requireView().findViewById<TextView>(R.id.emptyView)
        emptyView?.visibility = View.GONE
        val phoneNumber = requireView().findViewById<EditText>(R.id.phoneNumber)
        phoneNumber?.hint = AppStrings.labelPhoneNumber
        phoneNumber?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                editable?.let {
                    // Share is enabled only once the trimmed text has at least 7 characters, so
                    // "123456 " trims to 6 characters and leaves the button disabled.
                    requireView().findViewById<CircularProgressButton>(R.id.shareCoupon).isEnabled =
                        it.trim().length >= 7
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        phoneNumber?.setTransformationMethod()
        requireView().findViewById<ImageView>(R.id.openContacts).setOnClickListener {
            // The picked contact's phone row comes back to onActivityResult under the same request
            // code, 2025.
            startActivityForResult(
                Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI),
                2025
            )
        }
        requireView().findViewById<FrameLayout>(R.id.phoneLayout).setOnClickListener {
            // Tapping anywhere in the phone layout focuses the field and puts the cursor after the
            // last character.
            requireView().findViewById<EditText>(R.id.phoneNumber).apply {
                requestFocus()
                setSelection(text.length)
            }
        }
        // Replaces the shared Send listener, which sent the number without the chosen country code.
        requireView().findViewById<CircularProgressButton>(R.id.shareCoupon).setOnClickListener(object : DebouncedOnClickListener() {
            override fun onDebouncedClick(anchor: View) {
                this@RewardsFragment.hideKeyboard()
                // This must run before getPhone on the next line, so that the phone the presenter
                // returns is built from the text just typed.
                presenterCountry.onPhoneSelected(requireView().findViewById<EditText>(R.id.phoneNumber).text.toString().trim())
                presenter.onSubmitShareClicked(adapter.items[requireView().findViewById<ViewPager2>(R.id.couponsPager).currentItem], presenterCountry.getPhone())
            }
        })
        // Called after all views and listeners are set up, because the presenter may call back
        // into showCountryCodes or setCountryCode, which look up the spinner.
        presenterCountry.onViewCreated()
    }

    override fun setCountryCode(selectedIndex: Int) {
        // The Spinner may report the new position through onItemSelected, which passes it back to
        // the presenter.
        requireView().findViewById<Spinner>(R.id.countryCodes).setSelection(selectedIndex)
    }

    override fun showCountryCodes(codes: List<CCPCountry>) {
        requireView().findViewById<Spinner>(R.id.countryCodes).apply {
            // A new adapter is made on each call, and the listener passes the list position to the
            // Int overload, unlike the contacts path, which passes a country code string.
            adapter = CountriesAdapter(requireContext(), codes)
            onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    presenterCountry.onCountryCodeSelected(position)
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        }
    }
}
