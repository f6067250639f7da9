/*
 * Shows the screen announcing updated terms and sends the user on to the terms screen once the
 * presenter has what it needs. Tapping continue asks the presenter to initConsents. The presenter
 * answers through showConsents, which packs the user's id, phone and birthday with the init
 * response into navigation arguments. restring fills the visible texts from translation keys.
 */
package com.app.auth.consents

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import com.app.BuildConfig
import com.app.R
import com.app.base.BaseMvpFragment
import com.zalnetia.api.models.response.InitializeAppResponse
import com.zalnetia.core.db.model.User
import com.zalnetia.core.screens.consents.MasterConsentsPresenter
import com.zalnetia.core.screens.consents.MasterConsentsView
import com.zalnetia.core.utils.DebouncedOnClickListener
import com.zalnetia.translation.Restring
import moxy.presenter.InjectPresenter

class MasterConsentsFragment : BaseMvpFragment(), MasterConsentsView {

    @InjectPresenter
    lateinit var presenter: MasterConsentsPresenter

    override val layoutId = R.layout.fragment_master_consents

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Status bar tinting only for the maxol flavor
        if (BuildConfig.FLAVOR == "maxol") {
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS has to be set for the window to draw the
            // statusBarColor assigned next.
            activity?.window?.let {
                it.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                it.statusBarColor = ContextCompat.getColor(context!!, R.color.colorPrimaryDark)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<CircularProgressButton>(R.id.continueButton).setOnClickListener(object : DebouncedOnClickListener() {
            override fun onDebouncedClick(view: View) {
                presenter.initConsents()
            }
        })
    }

    override fun restring(layout: View): View {
        Restring.text(layout, R.id.updatedTerms, "master_consent_update_header")
        Restring.text(layout, R.id.updatedTermsText, "master_consent_update_description")
        Restring.text(layout, com.app.narvesen_latvia.R.id.continueButton, "generic_button_continue_to_terms_and_conditions")
        return layout
    }

    override fun showConsents(user: User, initResponse: InitializeAppResponse) {
        // ConsentsTermsFragment reads phone, birthday and arg_content under these same keys and
        // casts them, so renaming a key or passing null for phone or birthday makes that cast
        // throw there.
        val args = bundleOf(
                "user_id" to user.userId,
                "phone" to user.phoneNumber,
                "birthday" to user.birthday,
                "store" to null,
                "arg_content" to initResponse)
        findNavController().navigate(R.id.action_masterConsentFragment_to_termsFragment, args)
    }
}
