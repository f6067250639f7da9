/*
 * Serves as the base fragment for Moxy MVP screens and implements the shared BaseView callbacks.
 * It inflates the subclass's layout, passes it through restring, and inflates an options menu when
 * menuRes is set. showError sorts a throwable into network failures, API status codes or other
 * errors. Some API codes open the registration or consent screens instead of showing a toast.
 * Progress is handed to the host activity, and subclasses call navigateUpOnBack if Back should
 * hide the keyboard and navigate up.
 */
package com.app.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.findNavController
import com.app.BuildConfig
import com.app.R
import com.app.auth.consents.MasterConsentsActivity
import com.app.auth.registration.RegistrationActivity
import com.app.main.MainActivity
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

    /**
     * Layout resource inflated in onCreateView; every subclass must supply it.
     */
    abstract val layoutId: Int

    /**
     * -1 means no menu; onCreate and onCreateOptionsMenu both test this sentinel, so any other
     * value is inflated as a menu resource.
     */
    open val menuRes: Int = -1

    /**
     * Receives the freshly inflated layout before it is returned; the default returns it
     * unchanged, and subclasses may edit texts or return another view.
     */
    open fun restring(layout: View): View = layout

    /**
     * Created enabled, so once registered it takes every Back press while the fragment is at least
     * started.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            this@BaseMvpFragment.hideKeyboard()
            findNavController().navigateUp()
        }
    }

    fun navigateUpOnBack() {
        // With the fragment as lifecycle owner, the dispatcher drops the callback when the
        // fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Menu participation is decided once here, so changing menuRes after onCreate does not
        // turn the menu on or off.
        setHasOptionsMenu(menuRes != -1)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        if (menuRes != -1) {
            inflater.inflate(menuRes, menu)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layout = inflater.inflate(layoutId, container, false)
        return restring(layout)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun showConsents() {
        startActivity(Intent(context, MasterConsentsActivity::class.java))
    }

    /**
     * Example: an ApiException with code "12" toasts AppStrings.apiErrorMessage("12"), and a plain
     * exception with no localized message toasts an empty string.
     */
    override fun showError(throwable: Throwable) {
        when (throwable) {
            is SocketTimeoutException,
            is UnknownHostException,
            is NoNetworkException -> showMessage(AppStrings.errorNoNetworkConnection)
            is ApiException -> {
                // "8": the user's card is unknown, "48": consents must be accepted first
                when (throwable.status.code) {
                    "8" -> {
                        goToRegistration()
                    }
                    "48" -> showConsents()
                    else -> showMessage(AppStrings.apiErrorMessage(throwable.status.code))
                }
            }
            else -> showMessage(throwable.localizedMessage ?: "")
        }
    }

    override fun goToRegistration() {
        // Skipped inside RegistrationActivity, so repeated "8" errors there do not restart it.
        if(activity !is RegistrationActivity) {
            // Build scheme check: only the car wash scheme keeps the login in shared preferences
            if (BuildConfig.FLAVOR == "carwashUS") {
                context!!.getSharedPreferences("circleK", Context.MODE_PRIVATE).run {
                    // Both keys are removed before registration opens, so the stored login is
                    // forgotten.
                    edit().remove("userId").apply()
                    edit().remove("IsLoggedIn").apply()
                }
            }
            startActivity(Intent(context, RegistrationActivity::class.java))
            // finishAffinity closes this activity and those below it in the task, so Back from
            // registration cannot return to the logged-in screens.
            activity?.finishAffinity()
        }
    }

    override fun showErrorAlert(message: String) {
        // Returns silently when detached, because the dialog needs a context.
        val ctx = context ?: return
        // Not cancelable, so only the OK button dismisses it.
        AlertDialog.Builder(ctx, R.style.DefaultAlertDialogStyle)
            .setMessage(message)
            .setPositiveButton(AppStrings.ok) { dialog, _ -> dialog.dismiss() }
            .setCancelable(false)
            .create()
            .show()
    }

    override fun showMessage(message: String) {
        toast(message, Toast.LENGTH_SHORT)
    }

    /**
     * Does nothing if the host activity is not a BaseView.
     */
    override fun showProgress(show: Boolean, message: String?) {
        (activity as? BaseView)?.showProgress(show, message)
    }
}
