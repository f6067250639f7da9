/*
 * Builds the services screen: its button starts CordovaActivity, and its bottom message reads as
 * plain text followed by an underlined bold link label, opening a terms link in BrowserActivity
 * when tapped. All texts come from AppStrings, and when hosted by MainActivity the toolbar shows
 * the services title and no logo. Progress display is forwarded to the base class's two-argument
 * showProgress with this class name.
 */
package com.app.narvesenLatvia.main.cordova

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import com.app.R
import com.app.main.BrowserActivity
import com.app.narvesenLatvia.base.BaseMvpFragment
import com.app.narvesenLatvia.main.MainActivity
import com.zalnetia.translation.AppStrings

class ServicesFragment : BaseMvpFragment() {
    override val layoutId: Int
        get() {
        return R.layout.fragment_services
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<Button>(R.id.mobilly_button).setOnClickListener {
            startActivity(Intent(requireContext(), CordovaActivity::class.java))
        }

        requireView().findViewById<TextView>(R.id.mobilly_bottom_message).setOnClickListener {
            val intent = Intent(requireContext(), BrowserActivity::class.java)
            // The link is looked up under the "mobilly_tc" key on each tap and passed as the "url"
            // extra.
            intent.putExtras(bundleOf("url" to AppStrings.getSocialLink("mobilly_tc")))
            startActivity(intent)
        }

        requireView().findViewById<TextView>(R.id.mobilly_top_message).text =
            AppStrings.mobillyTopMessage
        requireView().findViewById<Button>(R.id.mobilly_button).text =
            AppStrings.mobillyButton

        val boldMessage = AppStrings.mobillyBottomMessage

        val linkToMobilly = AppStrings.mobillyLink
        // One space separates message and label, so the spans below start at the message length
        // plus one.
        val spannableString = SpannableString(boldMessage + " " + linkToMobilly)

        // For a 10-character message the underline runs from index 11 to the end, covering only
        // the label.
        spannableString.setSpan(
            UnderlineSpan(),
            AppStrings.mobillyBottomMessage.length + 1,
            spannableString.length,
            0
        )
        // Bold uses the same range, so the message itself keeps its normal style.
        spannableString.setSpan(
            StyleSpan(Typeface.BOLD),
            AppStrings.mobillyBottomMessage.length + 1,
            spannableString.length,
            0
        )

        requireView().findViewById<TextView>(R.id.mobilly_bottom_message).text = spannableString


        // If activity is null or not a MainActivity, the check fails and the title stays
        // unchanged.
        activity.apply {
            if (this is MainActivity) {
                setToolbarTitle(AppStrings.sideBarServices)
            }
        }

        activity.apply {
            if (this is MainActivity) {
                setToolbarLogo(false)
            }
        }

    }

    override fun showProgress(isShow: Boolean) {
        showProgress(isShow, javaClass.name)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
