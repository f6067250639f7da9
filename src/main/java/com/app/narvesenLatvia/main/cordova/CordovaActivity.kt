/*
 * Hosts Cordova web views in an activity and acts as the Cordova host, routing plugin permission
 * requests to Android. onCreate parses the config that createWebView needs, builds the main view,
 * then either loads the intent's url extra or hands off to the presenter. Windows opened by page
 * script get extra views stacked in the container until they close. Deep links are delivered to
 * the page by polling until its handler exists, and back presses go first to the page's own back
 * handler.
 */
package com.app.narvesenLatvia.main.cordova

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.util.Log
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.app.R
import com.app.base.BaseMvpActivity
import com.app.config.ApplicationConfig
import com.zalnetia.core.narvesenLatvia.screens.cordova.ServicesPresenter
import com.zalnetia.core.narvesenLatvia.screens.cordova.ServicesView
import com.zalnetia.core.network.ApiException
import com.zalnetia.core.network.NoNetworkException
import com.zalnetia.translation.AppStrings

import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import kotlin.jvm.internal.Ref

import moxy.presenter.InjectPresenter

import org.apache.cordova.CallbackMap
import org.apache.cordova.ConfigXmlParser
import org.apache.cordova.CordovaInterface
import org.apache.cordova.CordovaPlugin
import org.apache.cordova.CordovaWebView
import org.apache.cordova.CordovaWebViewImpl
import org.apache.cordova.engine.SystemWebChromeClient
import org.apache.cordova.engine.SystemWebView
import org.apache.cordova.engine.SystemWebViewClient
import org.apache.cordova.engine.SystemWebViewEngine

import retrofit2.HttpException

class CordovaActivity : BaseMvpActivity(), CordovaInterface, ServicesView {

    @InjectPresenter
    lateinit var presenter: ServicesPresenter
    override fun getActivity(): AppCompatActivity = this
    override fun getContext(): Context = this

    /**
     * Maps the request codes handed to Android back to the requesting plugin and its own code;
     * entries are added in requestPermissions and taken out in onRequestPermissionsResult.
     */
    val permissionResultCallbacks = CallbackMap()
    override fun getThreadPool(): ExecutorService = Executors.newCachedThreadPool()

    /**
     * Set in onCreate; createWebView reads its plugin entries and preferences, so calling it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var config: ConfigXmlParser
    lateinit var mainWebView: SystemWebView
    lateinit var webViewContainer: FrameLayout
    private val popupWebViews = HashMap<WebView, CordovaWebView>()

    /**
     * Builds one Android web view, its Cordova engine and its wrapper, and returns both without
     * attaching them; callers add the view to webViewContainer themselves.
     */
    fun createWebView(): Pair<SystemWebView, CordovaWebView> {
        val webView = SystemWebView(this)
        val engine = SystemWebViewEngine(webView)

        val cordovaWebView: CordovaWebView = CordovaWebViewImpl(engine)
        cordovaWebView.init(this, config.pluginEntries, config.preferences)

        webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE;
        webView.clearCache(true);
        // Both flags are needed for window.open from page script to reach onCreateWindow instead
        // of loading in this same view.
        webView.settings.javaScriptCanOpenWindowsAutomatically = true
        webView.settings.setSupportMultipleWindows(true)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true

        webView.webChromeClient = CordovaWebChromeClient(this, engine)
        webView.webViewClient = CordovaWebViewClient(this, engine)

        webView.addJavascriptInterface(NativeInterface(this), "NativeInterface")

        return Pair(webView, cordovaWebView)
    }

    class CordovaWebViewClient(private val activity: CordovaActivity, engine: SystemWebViewEngine) :
            SystemWebViewClient(engine) {

        @SuppressLint("WebViewClientOnReceivedSslError")
        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            val alertBuilder =
                    AlertDialog.Builder(activity)
            alertBuilder.setMessage("Ssl certificate validation error")
            alertBuilder.setNegativeButton("cancel", SslCancelListener(handler))
            val dialog = alertBuilder.create()
            dialog.show()
        }

        override fun onPageFinished(view: WebView, url: String?) {
            // Cordova's default page-finished handling is not run.
        }
    }

    class CordovaWebChromeClient(
            private val activity: CordovaActivity, engine: SystemWebViewEngine) :
            SystemWebChromeClient(engine) {

        /**
         * Stacks a new view on top of the container, registers it, and hands it to WebView through
         * the transport in resultMsg; returning true reports that a window was created, and a null
         * resultMsg throws.
         */
        override fun onCreateWindow(view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
            val webViewAndEngine = activity.createWebView()
            activity.popupWebViews[webViewAndEngine.first] = webViewAndEngine.second
            activity.webViewContainer.addView(webViewAndEngine.first)
            val transport = resultMsg!!.obj as WebView.WebViewTransport
            transport.webView = webViewAndEngine.first
            resultMsg.sendToTarget()
            return true
        }

        override fun onCloseWindow(window: WebView?) {
            super.onCloseWindow(window)
            val containerView = activity.webViewContainer
            // Removes the topmost child, which is the most recently added pop-up, chosen by
            // position rather than by the window argument.
            containerView.removeViewAt(containerView.childCount - 1)
            // remove returns the Cordova wrapper, which is then destroyed; a null or unregistered
            // window skips both steps.
            window?.let { activity.popupWebViews.remove(it) }?.handleDestroy()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.cordova_activity)
        webViewContainer = findViewById(R.id.webViewContainer)

        val configParser = ConfigXmlParser()
        configParser.parse(this)
        config = configParser

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.setNavigationOnClickListener {
            finish()
        }

        val webViewAndEngine = createWebView()
        mainWebView = webViewAndEngine.first
        webViewContainer.addView(webViewAndEngine.first)

        val forwardUrl = intent?.getStringExtra("url")
        // A missing or blank url extra hands start-up to the presenter instead of loading a page
        // here.
        if (forwardUrl.isNullOrBlank()) {
            presenter.onStartMobillyClicked()
        }
        else {
            mainWebView.loadUrl(intent.getStringExtra("url")!!)
        }

        val incomingIntentUri = intent.data?.toString()
        // A launch from recents replays the original intent, so its data would deliver an already
        // handled deep link again.
        val fromHistory =
                intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY == Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY

        if (!fromHistory && !incomingIntentUri.isNullOrBlank()) {
            // The task re-posts itself until the page's deep link handler is available
            val updaterTask = Ref.ObjectRef<() -> Unit>()
            // The holder gets a no-op first so it is never unset, then the action itself, because
            // the action must exist before it can be referred to.
            updaterTask.element = DeepPlinkUpdaterTask
            val deepPlinkAction = DeepPlinkAction(this, mainWebView, incomingIntentUri, updaterTask)
            updaterTask.element = deepPlinkAction
            deepPlinkAction.invoke()
        }
    }

    /**
     * Handles deep links arriving while the activity runs, with the same polling as onCreate; the
     * url extra and the recents check are not applied here.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        val incomingIntentUri = intent?.data?.toString()
        if (!incomingIntentUri.isNullOrBlank()) {
            val updaterTask = Ref.ObjectRef<() -> Unit>()
            updaterTask.element = DeepPlinkUpdaterTask
            val deepPlinkAction = DeepPlinkAction(this, mainWebView, incomingIntentUri, updaterTask)
            updaterTask.element = deepPlinkAction
            deepPlinkAction.invoke()
        }
    }

    override fun onMessage(id: String?, data: Any?): Any {
        return Toast.makeText(this, "$id", Toast.LENGTH_SHORT)
    }

    /**
     * Below Android M permissions are granted at install, so any is reported granted; a null
     * permission also counts as granted.
     */
    override fun hasPermission(permission: String?): Boolean {
        Log.i("CordovaActivity", "hasPermission: $permission")
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return true
        return permission == null || checkSelfPermission(permission!!) ==
                PackageManager.PERMISSION_GRANTED
    }

    override fun requestPermission(plugin: CordovaPlugin?, requestCode: Int, permission: String?) {
        Log.i("CordovaActivity", "requestPermission: $plugin, $requestCode, $permission")
        requestPermissions(plugin, requestCode, arrayOf(permission))
    }

    /**
     * On M and later the plugin's code is swapped for one issued by permissionResultCallbacks and
     * mapped back in onRequestPermissionsResult; earlier versions answer the plugin at once with
     * empty grant results.
     */
    override fun requestPermissions(plugin: CordovaPlugin?, requestCode: Int, permissions: Array<String?>?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val mappedRequestCode = permissionResultCallbacks.registerCallback(plugin, requestCode)
            requestPermissions(permissions as Array<String?>, mappedRequestCode)
        } else {
            plugin!!.onRequestPermissionResult(requestCode, permissions, IntArray(0))
        }
        Log.i("CordovaActivity", "requestPermissions: $plugin, $requestCode, ${permissions.contentToString()}")
    }

    override fun setActivityResultCallback(plugin: CordovaPlugin?) {
        Log.i("CordovaActivity", "setActivityResultCallback: plugin: $plugin")
    }

    override fun startActivityForResult(command: CordovaPlugin?, intent: Intent?, requestCode: Int) {
        Log.i("CordovaActivity", "startActivityForResult: command: $command, intent: $intent, requestCode: $requestCode")
    }

    /**
     * Looks up and removes the entry for the issued code, then calls the plugin with its original
     * code; an unknown code yields null and nothing is called.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val triple = permissionResultCallbacks.getAndRemoveCallback(requestCode)
        triple?.first?.onRequestPermissionResult(
                triple.second, permissions, grantResults)
    }

    /**
     * The page's result arrives in CordovaActivityBackHandlerCallback, which keeps the activity
     * open only when the page returns true.
     */
    override fun onBackPressed() {
        mainWebView.evaluateJavascript(
                "javascript:window.NarvessenBackHandler.handleBack();",
                CordovaActivityBackHandlerCallback(this)
        )
    }

    override fun startMobillyActivity(urlParams: String) {
        val mobillyLink = ApplicationConfig().mobillyLink
        // For params "a=1&b=2" the page loaded is the configured link followed by "?a=1&b=2";
        // params are appended as given.
        val url = mobillyLink + "?" + urlParams
        mainWebView.loadUrl(url)
    }

    override fun showProgress(show: Boolean) {
        findViewById<FrameLayout>(R.id.progressBar)?.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun showError(throwable: Throwable) {
        // Network failures get a no-network alert; an HTTP error shows a non-cancelable alert
        // whose OK button finishes the activity; API errors branch on their status code; anything
        // else goes to registration.
        when (throwable) {
            is SocketTimeoutException, is UnknownHostException, is NoNetworkException -> {
                showErrorAlert(AppStrings.errorNoNetworkConnection)
            }
            is HttpException -> {
                AlertDialog
                        .Builder(this, R.style.DefaultAlertDialogStyle)
                        .setMessage(AppStrings.invalidCodeError)
                        .setPositiveButton(AppStrings.ok, CordovaActivityFinishListener(this))
                        .setCancelable(false)
                        .create()
                        .show()
            }
            is ApiException -> {
                // Code "8" goes to registration, "48" to consents, and any other code, such as
                // "12", shows a message built from that code.
                when (throwable.status.code) {
                    "8" -> goToRegistration()
                    "48" -> showConsents()
                    else -> showErrorAlert(AppStrings.apiErrorMessage(throwable.status.code))
                }
            }
            else -> {
                goToRegistration()
            }
        }
    }

}
