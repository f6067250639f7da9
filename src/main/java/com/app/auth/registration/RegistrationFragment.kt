/*
 * Runs the view side of the registration screen: it collects a phone number, a birthday and a
 * country code, passes user actions to RegistrationPresenter, and receives the presenter's replies
 * through the RegistrationFragmentView methods. The continue button is enabled only while the
 * trimmed phone is non-empty and the age computed from birthdayTime reaches minimumAge, and the
 * paths that change the phone or birthday re-run that check. onViewCreated attaches all listeners
 * before it calls presenter.onViewCreated, so presenter callbacks find a prepared view.
 * showConsets navigates to the terms screen with the collected data.
 */
package com.app.auth.registration

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import com.app.R
import com.app.base.BaseMvpFragment
import com.zalnetia.core.utils.CoreDates as Dates
import com.hbb20.CCPCountry
import com.zalnetia.api.models.response.InitializeAppResponse
import com.zalnetia.core.db.model.Store
import com.zalnetia.core.screens.registration.RegistrationFragmentView
import com.zalnetia.core.screens.registration.RegistrationPresenter
import com.zalnetia.core.utils.DebouncedOnClickListener
import com.zalnetia.core.utils.Utils
import com.zalnetia.translation.AppStrings
import com.zalnetia.translation.Restring
import java.util.Calendar
import moxy.presenter.InjectPresenter

open class RegistrationFragment : BaseMvpFragment(), RegistrationFragmentView {

    @InjectPresenter
    lateinit var presenter: RegistrationPresenter
    /**
     * Birthday in epoch milliseconds, set only by showBirthdayTitle; it is 0 until a date is
     * picked.
     */
    var birthdayTime = 0L
    /**
     * Set by the presenter; while it is 0, any non-negative age passes the button check.
     */
    private var minimumAge: Int = 0

    override val layoutId: Int get() {
        return R.layout.fragment_registration
    }

    /**
     * Replaces the text or hint of six views with translated strings looked up by key.
     */
    override fun restring(layout: View): View {
        with(Restring) {
            text(layout, com.app.narvesen_latvia.R.id.authorizeTitle, "registration_header")
            text(layout, com.app.narvesen_latvia.R.id.authorizeText, "registration_description")
            hint(layout, com.app.narvesen_latvia.R.id.phoneNumber, "phone_number_label")
            hint(layout, com.app.narvesen_latvia.R.id.birthday, "birthday_label")
            text(layout, com.app.narvesen_latvia.R.id.registerUserButton, "generic_button_continue_to_terms_and_conditions")
            text(layout, com.app.narvesen_latvia.R.id.privacyNote, "registration_privacy_note")
        }

        return layout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter is told only after the base class has finished its own teardown.
        presenter.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Re-checks the button when the screen returns, since the phone text or birthday may
        // differ from when it was last checked.
        setRegisterUserButtonEnabled()
        // Posted so the focus request runs after the view's pending layout pass.
        view?.post(Runnable { requireView().requestFocus() })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val registerUserButton = requireView().findViewById<CircularProgressButton>(R.id.registerUserButton)
        registerUserButton.setOnClickListener(object : DebouncedOnClickListener() {
            override fun onDebouncedClick(v: View) {
                val phoneNumber: String = requireView().findViewById<EditText>(R.id.phoneNumber).text.toString().trim()
                // The phone is trimmed the same way as in the enable check, so the number sent
                // matches the one that was validated.
                presenter.sendRegisterUserRequest(phoneNumber)
            }
        })
        val openBirthdayClickListener = object : DebouncedOnClickListener() {
            override fun onDebouncedClick(v: View) {
                presenter.onBirthdayClicked()
            }
        }
        // The container and the birthday text share one listener, so a tap on either goes to
        // presenter.onBirthdayClicked.
        requireView().findViewById<LinearLayout>(R.id.birthdayContainer).setOnClickListener(openBirthdayClickListener)
        requireView().findViewById<TextView>(R.id.birthday).setOnClickListener(openBirthdayClickListener)
        val phone = requireView().findViewById<EditText>(R.id.phoneNumber)
        phone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // The clear icon stays visible unless the text is known to be empty; a null
                // Editable also leaves it visible.
                Utils.setVisible(requireView().findViewById<ImageView>(R.id.clearPhone), s?.isEmpty() != true)
                setRegisterUserButtonEnabled()
            }
        })
        requireView().findViewById<ImageView>(R.id.clearPhone).setOnClickListener {
            // Setting empty text fires afterTextChanged, which hides the icon and disables the
            // button.
            requireView().findViewById<EditText>(R.id.phoneNumber).setText("")
        }
        // Called last, so country codes, the minimum age and the birthday pushed by the presenter
        // land on views whose listeners are already attached.
        presenter.onViewCreated()
    }

    override fun setMinimumAge(minimumAge: Int) {
        // Only stored; the button is re-checked on the next text change, birthday change or
        // resume.
        this.minimumAge = minimumAge
    }

    fun setRegisterUserButtonEnabled() {
        val registerUserButton = requireView().findViewById<CircularProgressButton>(R.id.registerUserButton)
        val phoneNumber: CharSequence? = requireView().findViewById<EditText>(R.id.phoneNumber).text?.trim()
        // For example, "  " trims to empty and disables the button; with minimumAge 18, "123"
        // enables it only if getUserAge(birthdayTime) returns 18 or more.
        val isValid = !phoneNumber.isNullOrEmpty() && Utils.getUserAge(birthdayTime) >= minimumAge
        registerUserButton.isEnabled = isValid
    }

    override fun setAgeTitle(title: String) {
    }
    /**
     * Stores and shows the formatted birthday and re-checks the button; if the age is below
     * minimumAge, it also shakes the button and shows a dialog.
     */
    override fun showBirthdayTitle(birthdayTime: Long) {
        this.birthdayTime = birthdayTime
        requireView().findViewById<TextView>(R.id.birthday).text = Dates.formatBirthday(birthdayTime)
        setRegisterUserButtonEnabled()
        if (Utils.getUserAge(this.birthdayTime) < minimumAge) {
            val registerUserButton = requireView().findViewById<CircularProgressButton>(R.id.registerUserButton)
            // Shake the button to signal that the user is too young
              AnimatorSet().apply {
                setDuration(1000)
                // Offsets in pixels shrink from 35 to 6 and end at 0, so the button settles where
                // it started after one second.
                playTogether(
                    ObjectAnimator.ofFloat(registerUserButton, "translationX", 0f, 35f, -35f, 35f, -35f, 15f, -15f, 6f, -6f, 0f),
                )
            }.start()
            // Without a context the dialog is skipped, but the shake has already started.
            val dialogBuilder = AlertDialog.Builder(context?: return)
            // birthdayTooYoung is a format string that receives minimumAge, for example 18.
            dialogBuilder.setMessage(String.format(AppStrings.birthdayTooYoung, minimumAge))
                .setPositiveButton(AppStrings.ok) { dialog, _ -> dialog.dismiss() }
                .create()
                .show()
        }
    }

    override fun showConsets(initResponse: InitializeAppResponse, unixTimestampMillis: Long, phone: String, listStore: List<Store>) {
        val arguments = bundleOf(
            "user_id" to initResponse.userId,
            "phone" to phone,
            "birthday" to unixTimestampMillis,
            "store" to null,
            "arg_content" to initResponse
        )
        // The terms screen receives the user id, phone, birthday and the whole init response as
        // arguments.
        findNavController().navigate(R.id.action_phoneFragment_to_termsFragment, arguments)
    }

    override fun showCountryCodes(codes: List<CCPCountry>) {
        // Selection reports a position, so the presenter has to index the same list it passed in
        // here.
        requireView().findViewById<Spinner>(R.id.countryCodes).adapter = CountriesAdapter(context!!, codes)
        requireView().findViewById<Spinner>(R.id.countryCodes).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, position: Int, p3: Long) {
                // Spinner also calls this for its initial selection and for setSelection calls
                // that change the position, so setCountryCode feeds back into
                // onCountryCodeSelected.
                presenter.onCountryCodeSelected(position)
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {
            }
        }
    }

    override fun showError(error: String) {
        Toast.makeText(context, error, Toast.LENGTH_SHORT).show()
        // Reverting the progress animation returns the button to its normal state, so the user can
        // submit again.
        requireView().findViewById<CircularProgressButton>(R.id.registerUserButton)
            .revertAnimation()
    }

    override fun setCountryCode(selectedCountyId: Int) {
        // The value is used as a spinner position and must index the list given to
        // showCountryCodes.
        requireView().findViewById<Spinner>(R.id.countryCodes).setSelection(selectedCountyId)
    }

    override fun showDatePickerDialog(initialTime: Long) {
        // The picker opens on initialTime's date in the device's default time zone.
        val calendar: Calendar = Calendar.getInstance().apply {
            timeInMillis = initialTime
        }
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)

        val datePickerDialog = DatePickerDialog(
            context!!,
            { view, year, monthOfYear, dayOfMonth ->
                val calendar = Calendar.getInstance()
                calendar.set(Calendar.YEAR, year)
                calendar.set(Calendar.MONTH, monthOfYear)
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                val time: Long = calendar.timeInMillis
                presenter.onBirthdayChanged(time)
            }, year, month, day
        )
        datePickerDialog.show()
    }

    /**
     * The closed spinner shows only "+" and the dial code, while dropdown rows show the dial code
     * and the English country name.
     */
    class CountriesAdapter(context: Context, val codes: List<CCPCountry>) : ArrayAdapter<CCPCountry>(
        context,
        R.layout.spinner_item_country_code,
        com.hbb20.R.id.text,
        codes
    ) {
        init {
            // Dropdown rows use their own layout, which has a separate code view filled in
            // getDropDownView.
            setDropDownViewResource(R.layout.spinner_item_country_code_dropdown_item)
        }
        
        override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = super.getDropDownView(position, convertView, parent)
            view.findViewById<TextView>(R.id.code).text = "+" + getItem(position)?.phoneCode
            view.findViewById<TextView>(com.hbb20.R.id.text).text = getItem(position)?.englishName
            return view
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = super.getView(position, convertView, parent)
            // Overwrites the text view that ArrayAdapter filled from the item's toString with the
            // dial code.
            view.findViewById<TextView>(com.hbb20.R.id.text).text = "+" + getItem(position)?.phoneCode
            return view
        }
    }
}
