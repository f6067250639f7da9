/*
 * Runs the phone-number registration screen as a Moxy view driven by RegistrationPresenter.
 * onViewCreated attaches the listeners and then calls presenter.onViewCreated. The presenter calls
 * back with age info, country codes, the selected code, errors or showConsets, and showConsets
 * moves on to the terms screen with the entered data. The register button is enabled only while
 * the trimmed phone is non-empty and the age switch is checked. The switch cannot be toggled until
 * setAgeInfo runs.
 */
package com.app.narvesenLatvia.auth.registration

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import android.widget.Toast

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController

import com.app.R
import com.app.narvesenLatvia.base.BaseMvpFragment
import com.app.util.Animations
import com.app.util.extensions.setTransformationMethod
import com.app.util.extensions.showKeyboardDelayed
import com.hbb20.CCPCountry
import com.zalnetia.api.models.response.InitializeAppResponse
import com.zalnetia.core.db.model.Store
import com.zalnetia.core.narvesenLatvia.screens.registration.RegistrationFragmentView
import com.zalnetia.core.narvesenLatvia.screens.registration.RegistrationPresenter
import com.zalnetia.core.screens.registration.SharedViewModel
import com.zalnetia.core.utils.DebouncedOnClickListener
import com.zalnetia.core.utils.Utils
import com.zalnetia.translation.Restring

import kotlinx.android.synthetic.main.fragment_registration.*

import moxy.presenter.InjectPresenter

class RegistrationFragment : BaseMvpFragment(), RegistrationFragmentView {
    /**
     * Holds the last age title passed to setAgeInfo and stays empty until then.
     */
    var minimumText = ""

    @InjectPresenter
    lateinit var presenter: RegistrationPresenter

    override val layoutId: Int = R.layout.fragment_registration

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Re-derives the button state from the current text and switch on every resume instead of
        // keeping a stored flag.
        setRegisterUserButtonEnabled()
        // Posting defers the animations until after layout, so the widths and heights used as
        // offsets are measured. The isAdded check skips everything if the fragment was detached
        // before the post ran.
        view?.post {
            if (!isAdded) return@post
            val logoAnimatorSet = AnimatorSet().apply {
                // The logo waits 800 ms and then animates for 1000 ms. Alpha reaches 1 in the
                // first third and holds. Scale overshoots to 1.05, dips to 0.9 and settles at 1.0.
                startDelay = 800
                duration = 1000
                val alphaAnim =
                    ObjectAnimator.ofFloat(imageView, "alpha", 0.0F, 1.0F, 1.0F, 1.0F)
                val scaleXAnim =
                    ObjectAnimator.ofFloat(imageView, "scaleX", 0.3F, 1.05F, 0.9F, 1.0F)
                val scaleYAnim =
                    ObjectAnimator.ofFloat(imageView, "scaleY", 0.3F, 1.05F, 0.9F, 1.0F)
                playTogether(alphaAnim, scaleXAnim, scaleYAnim)
            }
            logoAnimatorSet.start()

            // The groups have no ordering between them, so all seven groups start together and
            // share the 800 ms duration. Offsets scale with view size: a 48 px button gives a 96
            // px offset for both the button and the privacy note.
            AnimatorSet().apply {
                duration = 800
                playTogether(
                    Animations.alpha(authorizeTitle),
                    Animations.translationY(authorizeTitle, -authorizeTitle.height)
                )
                playTogether(
                    Animations.alpha(authorizeText),
                    Animations.translationY(authorizeText, -authorizeTitle.height)
                )
                playTogether(
                    Animations.alpha(phoneContainer),
                    Animations.translationX(phoneContainer, -phoneContainer.width)
                )
                playTogether(
                    Animations.alpha(birthdayContainer),
                    Animations.translationX(birthdayContainer, birthdayContainer.width)
                )
                playTogether(
                    Animations.alpha(ageContainer),
                    Animations.translationX(ageContainer, ageContainer.width)
                )
                playTogether(
                    Animations.alpha(registerUserButton),
                    Animations.translationY(registerUserButton, 2 * registerUserButton.height)
                )
                playTogether(
                    Animations.alpha(privacyNote),
                    Animations.translationY(privacyNote, 2 * registerUserButton.height)
                )
            }.start()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val viewModel = activity?.let {
            ViewModelProviders.of(it).get(SharedViewModel::class.java)
        }

        registerUserButton.setOnClickListener(object : DebouncedOnClickListener() {
            override fun onDebouncedClick(v: View) {
                // The phone is trimmed before sending, so " 2612 " is sent as "2612".
                val phone = phoneNumber.text.toString().trim()
                presenter.sendRegisterUserRequest(phone)
            }
        })

        phoneNumber.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // A null editable counts as non-empty here, because null != true, so the clear
                // button stays visible in that case.
                Utils.setVisible(clearPhone, editable?.isEmpty() != true)
                setRegisterUserButtonEnabled()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        phoneNumber.setTransformationMethod()
        phoneNumber.showKeyboardDelayed()

        clearPhone.setOnClickListener {
            // Clearing goes through the text watcher, which hides the clear button and disables
            // the register button.
            phoneNumber.setText("")
        }

        // The user cannot toggle the switch until setAgeInfo makes it clickable, so the button
        // cannot be enabled through the switch before the age text is shown.
        ageSwitch.isClickable = false
        ageSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            setRegisterUserButtonEnabled()
        }

        // Called last, after every listener is attached, so the presenter's callbacks land on
        // views that are fully wired.
        presenter.onViewCreated()
    }

    /**
     * Replaces the texts and hints of the listed views with translations looked up by key, then
     * returns the same view.
     */
    override fun restring(view: View): View {
        Restring.text(view, com.app.narvesen_latvia.R.id.authorizeTitle, "registration_header")
        Restring.text(view, com.app.narvesen_latvia.R.id.authorizeText, "registration_description")
        Restring.hint(view, com.app.narvesen_latvia.R.id.phoneNumber, "phone_number_label")
        Restring.hint(view, com.app.narvesen_latvia.R.id.birthday, "birthday_label")
        Restring.text(view, com.app.narvesen_latvia.R.id.registerUserButton, "generic_button_continue")
        Restring.text(view, com.app.narvesen_latvia.R.id.privacyNote, "registration_privacy_note")
        return view
    }

    override fun setAgeInfo(age: Int, ageTitle: String) {
        minimumText = ageTitle
        ageText.text = minimumText
        ageSwitch.isClickable = true
    }

    /**
     * If the position differs from the current one, the spinner listener set in showCountryCodes
     * forwards it to presenter.onCountryCodeSelected.
     */
    override fun setCountryCode(position: Int) {
        countryCodes.setSelection(position)
    }

    fun setRegisterUserButtonEnabled() {
        // A null text yields null, which is not equal to true, so the button stays disabled.
        // Whitespace-only input such as "   " trims to empty and also disables it.
        registerUserButton.isEnabled = phoneNumber.text?.trim()?.isNotEmpty() == true &&
                ageSwitch.isChecked
    }

    override fun showConsets(initResponse: InitializeAppResponse, birthday: Long, phone: String, listStore: List<Store>) {
        val id = initResponse.userId
        // Only the first store is passed on. An empty list puts a null store id into the bundle.
        val store = listStore.getOrNull(0)
        val storeId = store?.serverId
        val bundle = bundleOf("user_id" to id,
                "phone" to phone,
                "birthday" to birthday,
                "store" to storeId, "arg_content" to initResponse)
        findNavController().navigate(R.id.action_phoneFragment_to_termsFragment, bundle)
    }

    override fun showCountryCodes(codes: List<CCPCountry>) {
        // context!! throws if the fragment is no longer attached when the presenter delivers the
        // codes.
        countryCodes.adapter = CountriesAdapter(context!!, codes)
        countryCodes.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            // Forwards only the position, so the presenter must index the same list it passed in.
            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, position: Int, p3: Long) {
                presenter.onCountryCodeSelected(position)
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {}
        }
    }

    /**
     * Formats country rows: the collapsed spinner shows only the dialing code, and the dropdown
     * shows the code and the name.
     */
    class CountriesAdapter(context: Context, val codes: List<CCPCountry>) :
            ArrayAdapter<CCPCountry>(
                    context,
                    R.layout.spinner_item_country_code,
                    com.hbb20.R.id.text,
                    codes
            ) {

        init {
            setDropDownViewResource(R.layout.spinner_item_country_code_dropdown_item)
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = super.getView(position, convertView, parent)

            // The collapsed view shows the dialing code with a plus sign, e.g. phoneCode 371
            // becomes "+371".
            view.findViewById<TextView>(com.hbb20.R.id.text).text = "+" + getItem(position)?.phoneCode

            return view
        }

        override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = super.getDropDownView(position, convertView, parent)

            // The R.id.code view comes from the app's dropdown layout and the text view from the
            // library's id, so that layout must contain both ids.
            view.findViewById<TextView>(R.id.code).text = "+" + getItem(position)?.phoneCode
            view.findViewById<TextView>(com.hbb20.R.id.text).text = getItem(position)?.name

            return view
        }
    }

    override fun showError(error: String) {
        Toast.makeText(context, error, Toast.LENGTH_SHORT).show()
        registerUserButton.revertAnimation()
    }
}
