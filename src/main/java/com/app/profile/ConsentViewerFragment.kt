/*
 * Displays consent text passed in through the fragment arguments. The content and privacy policy
 * are joined and rendered as legacy-mode HTML, and an optional title is shown above them.
 * Subclasses swap in their own layout through layoutId, which must contain content and title
 * TextViews.
 */
package com.app.profile

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.app.R
import com.app.base.BaseFragment
import com.app.util.extensions.hideKeyboard
import com.app.util.extensions.setVisible

open class ConsentViewerFragment : BaseFragment() {
    override val layoutId = R.layout.fragment_consent_viewer

    /**
     * Arguments are read lazily on first access. A missing key or missing arguments gives null.
     */
    protected val argContent: String? by lazy { arguments?.get("arg_content") as String? }
    protected val argPrivacyPolicy: String? by lazy { arguments?.get("arg_privacy_policy") as String? }
    protected val argTitle: String? by lazy { arguments?.get("arg_title") as String? }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideKeyboard()
        // Null parts become empty strings, so with both arguments absent the source is just a
        // newline.
        val str = "${argContent ?: ""}\n${argPrivacyPolicy ?: ""}"
        val spanned = HtmlCompat.fromHtml(str, HtmlCompat.FROM_HTML_MODE_LEGACY)
        // The SPANNABLE buffer type keeps the spans that fromHtml produced.
        requireView().findViewById<TextView>(R.id.content).setText(spanned, TextView.BufferType.SPANNABLE)
        requireView().findViewById<TextView>(R.id.title).text = argTitle
        // The title view is hidden when the title is null, empty or whitespace only.
        setVisible(requireView().findViewById<TextView>(R.id.title), !argTitle.isNullOrBlank())
    }
}
