/*
 * Base fragment for Moxy MVP screens that inflates the subclass's layout, optionally adds an
 * options menu, and implements the shared BaseView callbacks. Failures go through showError, which
 * hides progress and then turns network errors, certain API status codes or any other throwable
 * into an alert, the registration screen or the consents screen. The isErrorShowing flag keeps at
 * most one alert open at a time. Subclasses call navigateUpOnBack to make back presses hide the
 * keyboard and navigate up.
 */
package com.app.narvesenLatvia.base

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.findNavController
import com.app.R
import com.app.auth.consents.MasterConsentsActivity
import com.app.auth.registration.RegistrationActivity
import com.app.narvesenLatvia.main.MainActivity
import com.app.util.extensions.hideKeyboard
import com.app.util.extensions.toast
import com.zalnetia.core.network.ApiException
import com.zalnetia.core.network.NoNetworkException
import com.zalnetia.core.screens.BaseView
import com.zalnetia.translation.AppStrings
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import moxy.MvpAppCompatFragment

abstract class BaseMvpFragment : MvpAppCompatFragment(), BaseView {

    abstract val layoutId: Int

    protected var isErrorShowing: Boolean = false

    /**
     * -1 means no menu; onCreate and onCreateOptionsMenu both test it, so overriding it with a
     * menu resource enables and inflates that menu.
     */
    open val menuRes: Int = -1

    /**
     * Enabled from the start, but it only has an effect once navigateUpOnBack registers it.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            hideKeyboard()
            findNavController().navigateUp()
        }
    }

    fun navigateUpOnBack() {
        // Tied to this fragment's lifecycle, so the callback is active only while the fragment is
        // started and is removed when it is destroyed; the fragment must be attached.
        activity!!.onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(menuRes != -1)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        if (menuRes != -1) {
            inflater.inflate(menuRes, menu)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view =  inflater.inflate(
            layoutId,
            container,
            false
        )
        // The inflated view passes through the restring hook before being returned.
        return restring(view)
    }

    override fun showConsents() {
        startActivity(Intent(context, MasterConsentsActivity::class.java))
    }

    override fun showError(throwable: Throwable) {
        // Progress is hidden before any branch runs.
        showProgress(false)
        when (throwable) {
            is SocketTimeoutException,
            is UnknownHostException,
            is NoNetworkException -> {
                showErrorAlert(AppStrings.errorNoNetworkConnection)
            }
            is ApiException -> {
                // Code "8" goes to registration, "48" opens consents, and any other code is turned
                // into a message by AppStrings.apiErrorMessage.
                when (throwable.status.code) {
                    "8" -> { goToRegistration() }
                    "48" -> { showConsents() }
                    else -> { showErrorAlert(AppStrings.apiErrorMessage(throwable.status.code)) }
                }
            }
            else -> {
                showErrorAlert(throwable.localizedMessage ?: "")
            }
        }
    }

    override fun showErrorAlert(message: String) {
        // Returns silently when the fragment is detached, so requireContext below cannot throw.
        if (context == null) return
        // Only one alert shows at a time. Errors arriving while one is open are dropped, and the
        // flag is cleared when the alert is dismissed.
        if (!isErrorShowing) {
            isErrorShowing = true
            AlertDialog.Builder(requireContext(), R.style.DefaultAlertDialogStyle)
                .setMessage(message)
                .setPositiveButton(AppStrings.ok, DialogInterface.OnClickListener { di, _ ->
                    di.dismiss()
                    isErrorShowing = false
                })
                .setOnDismissListener { isErrorShowing = false }
                .create()
                .show()
        }
    }

    /**
     * The tag argument is ignored and the class simple name is passed instead; nothing happens
     * unless the host is MainActivity.
     */
    override fun showProgress(show: Boolean, tag: String?) {
        (activity as? MainActivity)?.showProgress(show, this::class.simpleName)
    }

    override fun showMessage(message: String) {
        toast(message)
    }

    override fun goToRegistration() {
        // Avoids relaunching registration over itself; finishAffinity then closes the current
        // activity and those below it in the task.
        if (activity !is RegistrationActivity) {
            startActivity(Intent(context, RegistrationActivity::class.java))
            activity?.finishAffinity()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Returns the view unchanged unless a subclass overrides it.
     */
    open fun restring(view: View) = view
}
