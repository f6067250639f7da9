/*
 * Shows the refer-a-friend screen and passes the entered phone number to the InvitePresenter that
 * Moxy injects. A number comes from typing or from a contact picked through a result activity, and
 * the invite button is enabled only while the field holds non-blank text. A click hands the field
 * text to the presenter. showSms reads its argument either as one of two status words, which shake
 * the button and report a problem, or as an SMS body to open in the messaging app. onResume plays
 * an entry animation, and showSectionData fills the title and top image.
 */
package com.app.main.invite

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton

import com.app.R
import com.app.base.BaseMvpFragment
import com.app.main.MainActivity
import com.app.util.extensions.setTransformationMethod
import com.bumptech.glide.Glide
import com.zalnetia.core.db.model.Coupon
import com.zalnetia.core.model.Sections
import com.zalnetia.core.screens.invite.InvitePresenter
import com.zalnetia.core.screens.invite.InviteView
import com.zalnetia.core.utils.DebouncedOnClickListener
import com.zalnetia.core.utils.Utils
import com.zalnetia.translation.AppStrings
import com.zalnetia.translation.Restring

import java.util.regex.Pattern

import moxy.presenter.InjectPresenter

class InviteFragment : BaseMvpFragment(), InviteView {

    @InjectPresenter
    lateinit var presenter: InvitePresenter

    override val layoutId = R.layout.fragment_invite

    /**
     * The generated binder passes this to InvitePresenter when the presenter is created, so every
     * instance uses the same fixed section number.
     */
    val sectionId = Sections.ReferAFriend.number

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 2015 must match the request code the contacts picker uses below; a cancelled pick or any
        // other request leaves the field unchanged.
        if (requestCode == 2015 && resultCode == Activity.RESULT_OK) {
            // Non-digits are removed, so a picked "+1 (555) 010-20" becomes "155501020"; if no
            // number is extracted, setText receives null.
            val input = Utils.extractPhoneNumber(context!!, data?.data)
            view!!.findViewById<EditText>(R.id.phoneNumber).setText(
                input?.let { Pattern.compile("[^0-9]").matcher(it).replaceAll("") }
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Posting waits until the view is laid out, so contentLayout.height is measured; isAdded
        // skips the animation if the fragment was detached before the runnable ran.
        view?.post {
            if (isAdded) {
                val contentLayout = requireView().findViewById<LinearLayout>(R.id.contentLayout)
                AnimatorSet().apply {
                    duration = 1000
                    // Keyframes are spaced evenly over 1000 ms: alpha reaches 1 after about a
                    // third, and translationY starts a quarter of the height above, e.g. -100 for
                    // a 400 px layout, overshoots to 30, rebounds to -10 and settles at 0.
                    playTogether(
                        ObjectAnimator.ofFloat(contentLayout, "alpha", 0f, 1f, 1f, 1f),
                        ObjectAnimator.ofFloat(contentLayout,
                            "translationY",
                            -contentLayout.height.toFloat() / 4,
                            30f,
                            -10f,
                            0f
                        )
                    )
                    start()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<EditText>(R.id.phoneNumber).also {
            it.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Whitespace-only input trims to empty and keeps the button disabled; this
                    // also runs after the setText from a contact pick.
                    requireView().findViewById<Button>(R.id.invite).isEnabled = !s?.trim().isNullOrEmpty()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
            it.setTransformationMethod()
        }
        requireView().findViewById<ImageView>(R.id.openContacts).setOnClickListener {
            startActivityForResult(
                Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI),
                2015
            )
        }
        requireView().findViewById<CircularProgressButton>(R.id.invite)
            .setOnClickListener(object : DebouncedOnClickListener(500) {
                // The untrimmed field text goes to the presenter as it is; only numbers from a
                // contact pick have been reduced to digits.
                override fun onDebouncedClick(v: View) {
                    presenter.onInviteClicked(requireView().findViewById<TextView>(R.id.phoneNumber).text.toString())
                }
            })
    }

    override fun restring(layout: View): View {
        Restring.text(layout, R.id.text, "friend_referral_description")
        Restring.text(layout, R.id.invite, "generic_button_send")
        Restring.hint(layout, R.id.phoneNumber, "phone_number_label")
        return layout
    }

    override fun showSectionData(section: LiveData<List<Coupon>>) {
        ((activity as? MainActivity)?.supportActionBar)?.title = AppStrings.titleFriendReferalSection
        (activity as? MainActivity)?.setToolbarLogo(false)
        // InviteActivity passes its sectionName extra on as an argument; it names the section here.
        requireView().findViewById<TextView>(R.id.title).text = arguments?.getString("sectionName") ?: AppStrings.titleFriendReferalSection
        // The observer is bound to viewLifecycleOwner, so it stops after onDestroyView; only the
        // first coupon's topImageUrl is loaded, and an empty list leaves the image unchanged.
        section.observe(viewLifecycleOwner, Observer {
            if (it.isNotEmpty()) {
                Glide.with(requireView().findViewById<ImageView>(R.id.topImage)).load(it[0].topImageUrl)
                    .into(requireView().findViewById<ImageView>(R.id.topImage))
            }
        })
    }

    override fun showSms(template: String) {
        // The exact strings "error" and "api" select the failure handling, and every other value
        // is sent as the SMS body.
        when (template) {
            "error" -> {
                requireView().findViewById<CircularProgressButton>(R.id.invite).also {
                    AnimatorSet().apply {
                        duration = 1000
                        // Ten keyframes over 1000 ms give a shake that shrinks from 35 to 15 to 6
                        // px on either side before returning to 0.
                        playTogether(
                            ObjectAnimator.ofFloat(
                                it,
                                "translationX",
                                0f,
                                35f,
                                -35f,
                                35f,
                                -35f,
                                15f,
                                -15f,
                                6f,
                                -6f,
                                0f
                            )
                        )
                        start()
                    }
                }
                showMessage(AppStrings.errorNoNetworkConnection)
            }
            "api" -> {
                requireView().findViewById<CircularProgressButton>(R.id.invite).also {
                    AnimatorSet().apply {
                        duration = 1000
                        playTogether(
                            ObjectAnimator.ofFloat(
                                it,
                                "translationX",
                                0f,
                                35f,
                                -35f,
                                35f,
                                -35f,
                                15f,
                                -15f,
                                6f,
                                -6f,
                                0f
                            )
                        )
                        start()
                    }
                }
                // The dialog is shown only while the fragment has a context; the shake runs either
                // way.
                context?.let {
                    AlertDialog.Builder(it)
                        .setMessage(AppStrings.friendReferralCannotInvite)
                        .setPositiveButton(AppStrings.ok) { dialog, _ -> dialog.dismiss() }
                        .create()
                        .show()
                }
            }
            else -> {
                // The recipient is the field's text at the moment this runs, placed after smsto:,
                // and the template goes in the sms_body extra for the messaging app to fill in.
                startActivity(Intent(Intent.ACTION_SENDTO).apply {
                    data = Uri.parse("smsto:${requireView().findViewById<EditText>(R.id.phoneNumber).text}")
                    putExtra("sms_body", template)
                })
            }
        }
    }
}
