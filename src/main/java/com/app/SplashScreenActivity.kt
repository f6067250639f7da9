/*
 * Shows a splash screen that, on every start, checks Firebase Remote Config for a forced update
 * and then either blocks behind an update dialog or runs onStartAction. When the network is up,
 * onStartAction posts startMainScreenTask on the shared handler after 700 ms. That task checks the
 * current user and either asks the presenter to initialise the profile or calls registration. The
 * presenter then answers through showConsents, goToMain, showError or showMessage. A refresh
 * button, shown when offline or after an error, posts the same task again, and onStop and
 * onBackPressed cancel any pending run.
 */
package com.app

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import com.app.auth.consents.MasterConsentsActivity
import com.app.base.BaseMvpActivity
import com.app.util.extensions.showDialog
import com.app.util.extensions.startMainActivityWithAlias
import com.bumptech.glide.Glide
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.get
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.zalnetia.core.db.model.Consent
import com.zalnetia.core.model.ConsentState
import com.zalnetia.core.repository.StoreRepository
import com.zalnetia.core.screens.consents.InitializeConsentsPresenter
import com.zalnetia.core.screens.consents.InitializeConsentsView
import com.zalnetia.core.utils.Utils
import com.zalnetia.translation.AppStrings
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import org.koin.android.ext.android.getKoin

class SplashScreenActivity : BaseMvpActivity(), InitializeConsentsView {

    @InjectPresenter
    lateinit var presenter: InitializeConsentsPresenter

    lateinit var remoteConfig: FirebaseRemoteConfig

    /**
     * Resolved from Koin on first use, so the repository is only looked up for flavors that call
     * loadStores.
     */
    private val rep: StoreRepository by lazy { getKoin().get<StoreRepository>() }

    @ProvidePresenter
    fun providePresenter(): InitializeConsentsPresenter = getKoin().get()

    /**
     * Runs only after the remote config check decides that no forced update is needed.
     */
    override val onStartAction: () -> Unit = {
        if (Utils.isNetworkAvailable(this)) {
            handler.postDelayed(startMainScreenTask, 700L)
        } else {
            // Only some flavors show the offline dialog, but every flavor reveals the refresh
            // button so the user can retry.
            if (BuildConfig.FLAVOR == "circlek" || BuildConfig.FLAVOR == "sunshineg" || BuildConfig.FLAVOR == "sprinttank"
                || BuildConfig.FLAVOR == "applegreen" || BuildConfig.FLAVOR == "carwashUS" || BuildConfig.FLAVOR == "narvesen"
            ) {
                showDialog(AppStrings.errorNoNetworkConnection)
            }
            findViewById<View>(R.id.refresh).visibility = View.VISIBLE
        }

        if (BuildConfig.FLAVOR == "circlek" || BuildConfig.FLAVOR == "sunshineg" || BuildConfig.FLAVOR == "sprinttank"
            || BuildConfig.FLAVOR == "applegreen" || BuildConfig.FLAVOR == "carwashUS"
        ) {
            // Store loading starts for a subset of flavors alongside the delayed task; its result
            // and errors are not used here.
            rep.loadStores().subscribe({
            }, {
            })
        }
    }


    @SuppressLint("CheckResult")
    override val startMainScreenTask: Runnable = Runnable {
        if (BuildConfig.FLAVOR == "carwashUS") {
            // This flavor keeps its own login flag and user id in a private preferences file. A
            // stored login with a non-empty id goes straight to initUserProfile with that id,
            // without asking authRepository.
            val preference = getSharedPreferences("circleK", Context.MODE_PRIVATE)
            val isLoggedInCarwash = preference.getBoolean("IsLoggedIn", false)
            val userId = preference.getString("userId", null)
            if (isLoggedInCarwash && !userId.isNullOrEmpty()) {
                presenter.initUserProfile(preference.getString("userId", null)!!)
            } else {
                // The user check runs on the IO scheduler and delivers on the main thread. An
                // authorized user goes to initUserProfile, while an unauthorized user, an error or
                // an empty completion all go to registration.
                authRepository.checkCurrentUser().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
                    if (it != null && it.authorized) {
                        presenter.initUserProfile()
                    } else registration()
                }, { registration() }, { registration() })
            }
        } else {
            authRepository.checkCurrentUser().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
                if (it != null && it.authorized) {
                    presenter.initUserProfile()
                } else registration()
            }, { registration() }, { registration() })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash_screen)

        // Visual setup depends on the flavor: an animated GIF for one flavor and a status bar
        // colour for another.
        if (BuildConfig.FLAVOR == "circlek") {
            Glide.with(this).asGif().load(R.drawable.splash_animation).into(findViewById<ImageView>(R.id.ivAnimation))
        } else if (BuildConfig.FLAVOR == "maxol") {
            val window = window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = ContextCompat.getColor(this, R.color.colorPrimaryDark)
        }
        findViewById<CircularProgressButton>(R.id.refresh).text = AppStrings.refresh
        // With network, the button spins, shows its done state at 350 ms, and the main-screen task
        // follows at 700 ms. The timings match the delay used in onStartAction.
        findViewById<View>(R.id.refresh).setOnClickListener {
            if (Utils.isNetworkAvailable(this@SplashScreenActivity)) {
                findViewById<CircularProgressButton>(R.id.refresh).startAnimation()
                handler.postDelayed({
                    findViewById<CircularProgressButton>(R.id.refresh)
                        .doneLoadingAnimation(
                            ContextCompat.getColor(this, R.color.colorAccent),
                            BitmapFactory.decodeResource(resources, R.drawable.ic_done_white_48dp))
                }, 350L)
                handler.postDelayed(startMainScreenTask, 700L)
            } else {
                if (BuildConfig.FLAVOR == "circlek" || BuildConfig.FLAVOR == "sunshineg" || BuildConfig.FLAVOR == "sprinttank"
                    || BuildConfig.FLAVOR == "applegreen" || BuildConfig.FLAVOR == "carwashUS"
                ) {
                    showDialog(AppStrings.errorNoNetworkConnection)
                }
                findViewById<View>(R.id.refresh).visibility = View.VISIBLE
            }
        }
    }

    override fun onStart() {
        super.onStart()
        remoteConfig = Firebase.remoteConfig
        val configSettings = remoteConfigSettings {
            // An interval of 5 seconds lets nearly every start reach the server instead of reusing
            // a cached fetch.
            minimumFetchIntervalInSeconds = 5L
        }
        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)

        // The listener is scoped to the activity and runs whether or not the fetch succeeds. On
        // failure, the values come from remote_config_defaults or the last activated config.
        remoteConfig.fetchAndActivate().addOnCompleteListener(this) {
            val needUpdate = remoteConfig["shouldForceUpdate"].asBoolean()
            val inAppVersion = remoteConfig["android_version"].asString()
            // Non-numeric parts are dropped. For example, "2.4.1" becomes [2, 4, 1]. A remote
            // "2.5.0" gives [2, 5, 0], the pairwise comparisons are [0, -1, 0], and the first
            // difference is -1. With shouldForceUpdate true, the dialog is shown. A remote value
            // without a dot gives an empty list, so the size check skips the dialog.
            val currentVersionParts = BuildConfig.VERSION_NAME.split(".").mapNotNull { it.toIntOrNull() }
            val latestVersionParts = if (inAppVersion.contains(".")) inAppVersion.split(".").mapNotNull { it.toIntOrNull() } else emptyList()
            // The first differing part (major, minor, patch) decides which version is newer
            val firstVersionDiff = currentVersionParts.zip(latestVersionParts)
                .map { (current, latest) -> current.compareTo(latest) }
                .firstOrNull { it != 0 } ?: 0
            // A forced update is offered only when the remote version is newer than the installed one
            if (currentVersionParts.size != 3 || latestVersionParts.size != 3 ||
                firstVersionDiff >= 0 || !needUpdate
            ) {
                onStartAction()
            } else {
                // The dialog cannot be cancelled, and onStartAction is not called on this path, so
                // the app does not move past the splash.
                AlertDialog.Builder(this, R.style.DefaultAlertDialogStyle)
                    .setMessage(AppStrings.forcedUpdate)
                    .setCancelable(false)
                    .setPositiveButton(AppStrings.genericButtonUpdate) { dialog, _ ->
                        dialog.dismiss()
                        val playMarketUrl = "market://details?id=$packageName"
                        val safeUrl = "https://play.google.com/store/apps/details?id=$packageName"
                        // The market URI needs a store app. If no activity handles it, the web
                        // address for the same package is opened instead.
                        try {
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(playMarketUrl)))
                        } catch (e: ActivityNotFoundException) {
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(safeUrl)))
                        }
                    }.create().show()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Stops the delayed task from firing while the activity is hidden. The next onStart posts
        // it again after the config check.
        handler.removeCallbacks(startMainScreenTask)
    }

    override fun onBackPressed() {
        // Cancels the pending navigation so it cannot start the next screen after the user has
        // left.
        handler.removeCallbacks(startMainScreenTask)
        super.onBackPressed()
    }

    override fun showConsents(consents: List<Consent>) {
        // If there is no consent named Master, the flow goes straight to main.
        val consent = consents.firstOrNull { it.name == "Master" }
        // Any state other than GIVEN opens the consent screen. The splash is not finished here, so
        // it stays below that screen.
        if (consent != null && ConsentState.fromValue(consent.state) != ConsentState.GIVEN)
            startActivity(Intent(this, MasterConsentsActivity::class.java))
        else goToMain()
    }

    override fun goToMain() {
        startMainActivityWithAlias()
        // Finishing removes the splash from the back stack, so Back does not return to it.
        finish()
    }

    @SuppressLint("InflateParams")
    override fun showError(throwable: Throwable) {
        super.showError(throwable)
        // After the base class reports the error, the refresh button is revealed so the user can
        // retry the task.
        findViewById<View>(R.id.refresh).visibility = View.VISIBLE
    }

    @SuppressLint("InflateParams")
    override fun showMessage(message: String) {
        super.showMessage(message)
        // Revealing refresh after a message lets the user retry, just as after an error.
        findViewById<View>(R.id.refresh).visibility = View.VISIBLE
    }
}
