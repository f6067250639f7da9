/*
 * Adds a phone-number form to the shared coupon screen so the coupon shown in the pager can be
 * shared to a number. A CountryPresenter, bound by the generated binder, keeps the chosen country
 * code and phone. The country spinner and the contact picker feed it, and the Send button reads
 * the finished phone back with getPhone. onActivityResult is routed by the request codes 2025,
 * 2026 and 2027, and the last two reload the coupons. The nested adapter flips coupons that can
 * flip and opens the content page of the others.
 */
package com.app.narvesenLatvia.main.loyalty

import android.annotation.SuppressLint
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
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton

import com.app.R
import com.app.main.BrowserActivity
import com.app.main.CouponsFragment
import com.app.narvesenLatvia.main.MainActivity
import com.app.narvesenLatvia.main.invite.CountriesAdapter
import com.app.util.extensions.hideKeyboard
import com.app.util.extensions.setAllEnabled
import com.app.util.extensions.setTransformationMethod
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber
import com.hbb20.CCPCountry
import com.zalnetia.core.model.Sections
import com.zalnetia.core.screens.invite.CountryPresenter
import com.zalnetia.core.screens.invite.CountryView
import com.zalnetia.core.utils.DebouncedOnClickListener
import com.zalnetia.core.utils.Utils
import com.zalnetia.translation.AppStrings

import moxy.presenter.InjectPresenter

open class LoyaltyFragment : CouponsFragment(), CountryView {

    override val sectionId = Sections.Loyalty.number

    /**
     * Lateinit, so any use before the binder's bind call throws
     * UninitializedPropertyAccessException.
     */
    @InjectPresenter
    lateinit var presenterCountry: CountryPresenter

    override fun createAdapter(): CouponsFragment.CouponsAdapter = CouponsAdapter(this)

    override fun onResume() {
        super.onResume()
        // Runs on every resume, and view!! relies on the view existing between onViewCreated and
        // onDestroyView.
        val mainContainer = view!!.findViewById<FrameLayout>(R.id.mainContainer)
        mainContainer.setAllEnabled(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun showSectionName(sectionName: LiveData<String>) {
        // Each new name sets the toolbar title and hides the logo, and the hard cast throws if the
        // host is not MainActivity.
        sectionName.observe(viewLifecycleOwner, Observer { name ->
            (activity as MainActivity).setToolbarTitle(name)
            (activity as MainActivity).setToolbarLogo(false)
        })
    }

    override fun showProgress(show: Boolean, message: String?) {
        (activity as? MainActivity)?.showProgress(show, this::class.simpleName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view!!.findViewById<TextView>(R.id.emptyView)?.visibility = View.GONE
        view.findViewById<EditText>(R.id.phoneNumber)?.hint = AppStrings.labelPhoneNumber
        view.findViewById<EditText>(R.id.phoneNumber)?.addTextChangedListener(object :
            TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    // Send is enabled only when the trimmed text has at least 7 characters, e.g. "
                    // 1234567 " counts 7 and enables it, while "123456" disables it.
                    view!!.findViewById<CircularProgressButton>(R.id.shareCoupon).isEnabled = it.trim().length >= 7
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        view.findViewById<EditText>(R.id.phoneNumber)?.setTransformationMethod()
        view.findViewById<ImageView>(R.id.openContacts).setOnClickListener {
            // Picks from phone-number rows, so the returned URI points at a single number.
            val pickContactIntent = Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI)
            // 2025: contact picker request
            startActivityForResult(pickContactIntent, 2025)
        }
        view.findViewById<FrameLayout>(R.id.phoneLayout).setOnClickListener {
            view.findViewById<EditText>(R.id.phoneNumber).requestFocus()
        }
        // Replaces the shared Send listener, which sent the number without the chosen country code.
        view.findViewById<CircularProgressButton>(R.id.shareCoupon).setOnClickListener(object : DebouncedOnClickListener() {
            override fun onDebouncedClick(anchor: View) {
                this@LoyaltyFragment.hideKeyboard()
                // This must run before getPhone so the number just typed is the one read back; the
                // coupon is the pager's current page, which assumes the adapter holds at least one
                // item.
                presenterCountry.onPhoneSelected(view.findViewById<EditText>(R.id.phoneNumber).text.toString().trim())
                presenter.onSubmitShareClicked(adapter.items[view.findViewById<ViewPager2>(R.id.couponsPager).currentItem], presenterCountry.getPhone())
            }
        })
        presenterCountry.onViewCreated()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 2025: contact picker request
        if (requestCode == 2025 && resultCode == Activity.RESULT_OK) {
            var phoneNumber = Utils.extractPhoneNumber(context!!, data?.data)
            // Strips spaces and hyphens, e.g. "00 12 345-6789" becomes "00123456789", and the
            // parse attempt below uses "+123456789".
            phoneNumber = phoneNumber?.replace(" ", "")?.replace("-", "")
            // "00" international prefix is rewritten to "+" only for parsing
            val globalNumber = if (phoneNumber?.startsWith("00") == true) {
                "+${phoneNumber.substring(2)}"
            } else {
                phoneNumber
            }
            if (PhoneNumberUtils.isGlobalPhoneNumber(globalNumber)) {
                val phoneUtil = PhoneNumberUtil.getInstance()
                try {
                    // With an empty default region libphonenumber can only parse numbers written
                    // with "+", and any other input throws NumberParseException.
                    val chNumberProto: Phonenumber.PhoneNumber = phoneUtil.parse(globalNumber, "")
                    // E.g. "+442079460000" sends the code "44" to the presenter and leaves
                    // "2079460000" in the field.
                    presenterCountry.onCountryCodeSelected(chNumberProto.countryCode.toString())
                    view!!.findViewById<EditText>(R.id.phoneNumber).setText("${chNumberProto.nationalNumber}")
                } catch (e: NumberParseException) {
                    // On a failed parse the code selection falls back to index 0 and the field
                    // gets the cleaned number unparsed, with any "00" prefix kept.
                    presenterCountry.onCodeSelected(0)
                    view!!.findViewById<EditText>(R.id.phoneNumber).setText(phoneNumber)
                }
            } else {
                presenterCountry.onCodeSelected(0)
                view!!.findViewById<EditText>(R.id.phoneNumber).setText(phoneNumber)
            }
        }
        // 2026: refresh request, 2027: back from a content page
        if (requestCode == 2026 || requestCode == 2027) {
            // Shows progress and reloads the coupons, for example after BrowserActivity returns
            // from a content page.
            showProgress(true)
            presenter.onRefreshClicked()
        }
    }

    override fun showCountryCodes(codes: List<CCPCountry>) {
        // Each call builds a new adapter and listener, and a picked row sends its position to the
        // Int overload of onCountryCodeSelected, not the String overload used for contacts.
        view!!.findViewById<Spinner>(R.id.countryCodes).adapter = CountriesAdapter(context!!, codes)
        view!!.findViewById<Spinner>(R.id.countryCodes).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                presenterCountry.onCountryCodeSelected(position)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
    }

    override fun setCountryCode(position: Int) {
        view!!.findViewById<Spinner>(R.id.countryCodes).setSelection(position)
    }

    /**
     * context!! means the fragment must already be attached when the adapter is built.
     */
    class CouponsAdapter(private val fragment: Fragment) : CouponsFragment.CouponsAdapter(fragment.context!!) {

        @SuppressLint("ClickableViewAccessibility")
        override fun onBindViewHolder(holder: CouponsFragment.ViewHolder, position: Int) {
            super.onBindViewHolder(holder, position)
            val coupon = items[position]
            holder.itemView.setOnClickListener {
                // A flippable coupon flips and reports its new side, while any other coupon opens
                // its contentUrl, and does nothing on click if it has none.
                if (canFlip(coupon)) {
                    holder.flipView.flipTheView()
                    onCurrentSideChanged(coupon, holder.flipView.isFrontSide())
                } else {
                    items[position].contentUrl?.let {
                        val intent = Intent(fragment.context, BrowserActivity::class.java)
                        intent.putExtra("url", it)
                        // 2027: loyalty content page request
                        fragment.startActivityForResult(intent, 2027)
                    }
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponsFragment.ViewHolder {
            // Inflated against the parent for its layout params but not attached, because
            // RecyclerView attaches the row itself.
            val itemView = LayoutInflater.from(context).inflate(R.layout.list_item_coupon, parent, false)
            return CouponsFragment.ViewHolder(itemView)
        }
    }

}
