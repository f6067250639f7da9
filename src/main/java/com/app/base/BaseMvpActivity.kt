/*
 * Base for Moxy MVP activities that implements BaseView with toasts, a non-cancelable alert and
 * progress, and turns errors into messages or navigation. For three flavors, onStart shows
 * progress and posts startMainScreenTask to the main handler. The task checks the current user on
 * an IO thread, and back on the main thread it sends an unauthorized user, an error or an empty
 * result to registration. onStop removes the queued task and disposes the subscription, while
 * onBackPressed only removes the queued task. Toolbar and image listeners route taps to a
 * flavor-gated home action.
 */
package com.app.base

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import com.app.BuildConfig
import com.app.R
import com.app.auth.consents.MasterConsentsActivity
import com.app.auth.registration.RegistrationActivity
import com.app.main.MainActivity
import com.app.util.extensions.startMainActivityWithAlias
import com.zalnetia.core.network.ApiException
import com.zalnetia.core.network.NoNetworkException
import com.zalnetia.core.repository.AuthRepository
import com.zalnetia.core.screens.BaseView
import com.zalnetia.translation.AppStrings
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import moxy.MvpAppCompatActivity
import org.koin.android.ext.android.getKoin

abstract class BaseMvpActivity: MvpAppCompatActivity(), BaseView {

    /**
     * Resolved from Koin's root scope in a property initializer, so Koin has to be started before
     * any subclass is constructed.
     */
    protected var authRepository: AuthRepository = getKoin().rootScope.get(AuthRepository::class, null, null)
    /**
     * The no-argument Handler binds to the constructing thread's looper, which for an activity is
     * the main thread, so posted tasks run on the UI thread.
     */
    val handler: Handler = Handler()
    private var startMainScreenDisposable: Disposable? = null

    protected val registration: () -> Unit = {
        goToRegistration()
    }

    /**
     * Subscribes with success, error and completion callbacks. A user that is not authorized, an
     * error, or completion with no user all lead to registration. An authorized user only hides
     * progress, and the completion branch leaves progress showing.
     */
    open val startMainScreenTask = Runnable {
        startMainScreenDisposable = authRepository.checkCurrentUser()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Consumer {
                    showProgress(false)
                    if (it != null && !it.authorized){
                        registration()
                    }
                },
                Consumer {
                    showProgress(false)
                    registration()
                },
                Action {
                    registration()
                })
    }

    /**
     * Posting instead of running directly defers the check until after onStart has returned.
     */
    open val onStartAction: () -> Unit = {
        showProgress(true)
        handler.post(startMainScreenTask)
    }

    /**
     * Skipped inside RegistrationActivity so that screen does not relaunch itself. finishAffinity
     * closes this activity and those below it with the same affinity, so Back cannot return to
     * them.
     */
    override fun goToRegistration() {
        if(this.javaClass != RegistrationActivity::class.java) {
            if (BuildConfig.FLAVOR == "carwashUS") {
                val editor = getSharedPreferences("circleK", Context.MODE_PRIVATE).edit()
                editor.remove("userId")
                editor.remove("IsLoggedIn")
                editor.apply()
            }
            startActivity(Intent(this, RegistrationActivity::class.java))
            finishAffinity()
        }
    }

    /**
     * Drops a check that has not started yet; a subscription that is already running is disposed
     * in onStop.
     */
    override fun onBackPressed() {
        handler.removeCallbacks(startMainScreenTask)
        super.onBackPressed()
    }

    /**
     * Runs on every start, so coming back to the activity checks the user again.
     */
    override fun onStart() {
        super.onStart()
        if (BuildConfig.FLAVOR == "circlek"
            || BuildConfig.FLAVOR == "sunshineg"
            || BuildConfig.FLAVOR == "sprinttank"){
            onStartAction()
        }
    }

    override fun onStop() {
        super.onStop()
        // Keeps a queued or running user check from acting while the activity is not visible.
        handler.removeCallbacks(startMainScreenTask)
        startMainScreenDisposable?.dispose()
        startMainScreenDisposable = null
    }

    override fun showMessage(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    override fun showErrorAlert(message: String) {
        AlertDialog.Builder(this, R.style.DefaultAlertDialogStyle)
            .setMessage(message)
            .setPositiveButton(AppStrings.ok, ConsentsDismissListener)
            .setCancelable(false)
            .create()
            .show()
    }

    override fun showProgress(show: Boolean){
        super.showProgress(show)
    }

    override fun showProgress(show: Boolean, message: String?) {
        super.showProgress(show, message)
    }

    override fun showConsents() {
        startActivity(Intent(this, MasterConsentsActivity::class.java))
    }

    /**
     * Timeouts, unknown hosts and no-network errors all map to one message. API status "8" opens
     * registration and "48" opens consents. Any other code, for example "12", shows
     * apiErrorMessage built with that code. Any other throwable shows its localized message.
     */
    override fun showError(throwable: Throwable){
        when(throwable){
            is SocketTimeoutException,
            is UnknownHostException,
            is NoNetworkException -> {
                showMessage(AppStrings.errorNoNetworkConnection)
            }
            is ApiException ->{
                when(throwable.status.code){
                    "8" -> goToRegistration()
                    "48" -> showConsents()
                    else -> {
                        showMessage(AppStrings.apiErrorMessage(code = throwable.status.code))
                    }
                }
            }
            else -> {
                showMessage(throwable.localizedMessage ?: "")
            }
        }
    }

    /**
     * The navigation icon just finishes. A toolbar tap calls home only while the toolbar has a
     * logo drawable.
     */
    fun setListeners(toolbar: Toolbar) {
        toolbar.setNavigationOnClickListener {
            finish()
        }
        toolbar.setOnClickListener {
            toolbar.logo?.also {
                home()
            }
        }
    }

    /**
     * Acts only for the five listed flavors and only outside MainActivity. It calls
     * startMainActivityWithAlias, then finishAffinity clears the activities beneath.
     */
    protected val home: () -> Unit = {
        if ((BuildConfig.FLAVOR == "puma"
                    || BuildConfig.FLAVOR == "pumaPuertoRico"
                    || BuildConfig.FLAVOR == "pumaAngola"
                    || BuildConfig.FLAVOR == "jordbarpikene"
                    || BuildConfig.FLAVOR == "maxol")
            && this@BaseMvpActivity.javaClass != MainActivity::class.java) {
            startMainActivityWithAlias()
            finishAffinity()
        }
    }

    fun setListener(view: ImageView){
        view.setOnClickListener {
            it?.also {
                home()
            }

        }
    }
}
