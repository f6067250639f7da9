/*
 * Runs the refer-a-friend screen, where the user picks a country code in a spinner and types a
 * phone number or picks one from contacts. CountryPresenter holds the chosen code and number. On
 * invite, InvitePresenter receives the composed number from presenterCountry.getPhone(). The
 * invite button is disabled on click and enabled again only in showError, showMessage or showSms.
 * Numbers picked from contacts return through onActivityResult under request code 2015, where
 * libphonenumber splits them into a country code and a national part.
 */
package com.app.narvesenLatvia.main.invite

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.telephony.PhoneNumberUtils
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView

import androidx.lifecycle.LiveData

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton

import com.app.R
import com.app.narvesenLatvia.base.BaseMvpFragment
import com.app.narvesenLatvia.main.MainActivity
import com.app.util.extensions.setTransformationMethod
import com.bumptech.glide.Glide
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.hbb20.CCPCountry
import com.zalnetia.core.db.model.Coupon
import com.zalnetia.core.model.Sections
import com.zalnetia.core.narvesenLatvia.screens.invite.InvitePresenter
import com.zalnetia.core.narvesenLatvia.screens.invite.InviteView
import com.zalnetia.core.network.ApiException
import com.zalnetia.core.network.NoNetworkException
import com.zalnetia.core.screens.invite.CountryPresenter
import com.zalnetia.core.screens.invite.CountryView
import com.zalnetia.core.utils.DebouncedOnClickListener
import com.zalnetia.core.utils.Utils
import com.zalnetia.translation.AppStrings
import com.zalnetia.translation.Restring

import java.net.SocketTimeoutException
import java.net.UnknownHostException

import moxy.presenter.InjectPresenter

open class InviteFragment : BaseMvpFragment(), InviteView, CountryView {

    override val layoutId get() = R.layout.fragment_invite

    /**
     * Passed to InvitePresenter by the presenter binder, which selects the section whose coupons
     * reach showSectionData.
     */
    val sectionId: Long = Sections.ReferAFriend.number

    @InjectPresenter
    lateinit var presenter: InvitePresenter

    @InjectPresenter
    lateinit var presenterCountry: CountryPresenter

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        // 2015 matches the request code used when the contacts picker is started in onViewCreated.
        if (requestCode == 2015) {
            if (resultCode == Activity.RESULT_OK) {
                val phone = Utils.extractPhoneNumber(requireContext(), intent?.data)
                    ?.replace(" ", "")
                    ?.replace("-", "")

                // International "00" prefix is rewritten to "+" for parsing only
                var globalPhone = phone
                // Example: "0044123" becomes "+44123". The leading "+" matters because parse with
                // an empty region only accepts numbers in international form. Otherwise it throws
                // NumberParseException.
                if (phone?.startsWith("00") == true) {
                    globalPhone = phone.substring(2)
                    globalPhone = "+$globalPhone"
                }

                if (PhoneNumberUtils.isGlobalPhoneNumber(globalPhone)) {
                    val phoneNumberUtil = PhoneNumberUtil.getInstance()
                    try {
                        val phoneNumber = phoneNumberUtil.parse(globalPhone, "")
                        // This passes the country code as a string, unlike the spinner listener,
                        // which passes a position.
                        presenterCountry.onCountryCodeSelected("${phoneNumber.countryCode}")
                        requireView().findViewById<EditText>(R.id.phoneNumber)
                            .setText("${phoneNumber.nationalNumber}")
                    } catch (e: NumberParseException) {
                        // When parsing fails, the code falls back to position 0 and shows the
                        // cleaned number, with any "00" prefix kept.
                        presenterCountry.onCodeSelected(0)
                        requireView().findViewById<EditText>(R.id.phoneNumber).setText(phone)
                    }
                } else {
                    presenterCountry.onCodeSelected(0)
                    requireView().findViewById<EditText>(R.id.phoneNumber).setText(phone)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        view?.post {
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as MainActivity).setToolbarLogo(false)
        (activity as MainActivity).setToolbarTitle(AppStrings.titleFriendReferalSection)

        requireView().findViewById<TextView>(R.id.title).text = AppStrings.titleFriendReferalSection
        requireView().findViewById<EditText>(R.id.phoneNumber).hint = AppStrings.labelPhoneNumber
        requireView().findViewById<EditText>(R.id.phoneNumber).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    // The button is usable only once the trimmed input has at least 7 characters.
                    // Six digits plus spaces around them stay disabled.
                    requireView().findViewById<CircularProgressButton>(R.id.invite).isEnabled =
                        s.trim().length >= 7
                }
            }
        })
        requireView().findViewById<EditText>(R.id.phoneNumber).setTransformationMethod()

        requireView().findViewById<ImageView>(R.id.openContacts).setOnClickListener {

            startActivityForResult(
                Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI),
                2015
            )
        }

        // A 500 ms debounce keeps a double tap from sending two invites.
        requireView().findViewById<CircularProgressButton>(R.id.invite).setOnClickListener(object :
            DebouncedOnClickListener(500L) {
            override fun onDebouncedClick(v: View) {
                val phone = requireView().findViewById<EditText>(R.id.phoneNumber).text.toString().trim()
                // This must run before getPhone so that the presenter combines the current text
                // with the selected code.
                presenterCountry.onPhoneSelected(phone)
                presenter.onInviteClicked(presenterCountry.getPhone())
                // The button stays disabled until one of the result callbacks, showError,
                // showMessage or showSms, enables it again.
                requireView().findViewById<CircularProgressButton>(R.id.invite).isEnabled = false
            }
        })

        // This runs after all listeners are attached, so any spinner updates the presenter
        // triggers find them in place.
        presenterCountry.onViewCreated()
    }

    override fun restring(view: View): View {
        // Maps view ids to translation keys so that their text is replaced with the translated
        // string.
        Restring.text(view, R.id.invite, "generic_button_invite")
        Restring.text(view, R.id.text, "friend_referral_description")
        return view
    }

    override fun setCountryCode(position: Int) {
        // Changing the selection makes the spinner call onItemSelected, which reports the position
        // back to presenterCountry.
        requireView().findViewById<Spinner>(R.id.countryCodes).setSelection(position)
    }

    override fun showCountryCodes(codes: List<CCPCountry>) {
        // Each call installs a new adapter, so the list is replaced, not merged.
        requireView().findViewById<Spinner>(R.id.countryCodes).adapter =
            CountriesAdapter(requireContext(), codes)
        requireView().findViewById<Spinner>(R.id.countryCodes).onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onNothingSelected(parent: AdapterView<*>?) {}
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    presenterCountry.onCountryCodeSelected(position)
                }
            }
    }

    override fun showError(throwable: Throwable) {
        showProgress(false)
        requireView().findViewById<CircularProgressButton>(R.id.invite).isEnabled = true
        // Every branch first clears the progress indicator and enables the invite button again, so
        // the user can retry.
        when (throwable) {
            is SocketTimeoutException, is UnknownHostException, is NoNetworkException -> {
                showErrorAlert(AppStrings.errorNoNetworkConnection)
            }
            is ApiException -> {
                // API status "48" opens the consent flow and "204" means the friend already has an
                // account. Any other code is looked up as a translated API error message.
                when (throwable.status.code) {
                    "48" -> {
                        showConsents()
                    }
                    "204" -> {
                        showErrorAlert(AppStrings.friendIsAlreadyUser)
                    }
                    else -> {
                        showErrorAlert(AppStrings.apiErrorMessage(throwable.status.code))
                    }
                }
            }
            else -> {
                // An exception without a message produces an alert with empty text.
                showErrorAlert(throwable.localizedMessage ?: "")
            }
        }
    }

    override fun showMessage(message: String) {
        super.showMessage(message)
        requireView().findViewById<CircularProgressButton>(R.id.invite).isEnabled = true
    }

    override fun showSectionData(section: LiveData<List<Coupon>>) {
        // The observer is bound to the view lifecycle, so it stops when the view is destroyed.
        // Only the first coupon's top image is used, and an empty list leaves the image unchanged.
        section.observe(viewLifecycleOwner, { items ->
            if (items.isNotEmpty()) {
                val coupon = items[0]
                Glide.with(requireView().findViewById<ImageView>(R.id.topImage))
                    .load(coupon.topImageUrl)
                    .into(requireView().findViewById<ImageView>(R.id.topImage))
            }
        })
    }

    override fun showSms(template: String) {
        requireView().findViewById<CircularProgressButton>(R.id.invite).isEnabled = true
        // The SMS app opens addressed to "+" followed by whatever getPhone returns, with the
        // presenter's template as the message body.
        startActivity(
            Intent(
            Intent.ACTION_SENDTO,
            Uri.parse("smsto:+${presenterCountry.getPhone()}")
        )
        .putExtra("sms_body", template))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
