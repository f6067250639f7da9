package com.app.main

import android.graphics.Bitmap
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.app.R
import com.app.util.extensions.setVisible

/**
 * The in-app browser: shows the page named by the "url" extra. Callers that started it for a result
 * get RESULT_CANCELED when it closes and act on their request code.
 */
class BrowserActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_browser)
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { finish() }

        val progressBar = findViewById<FrameLayout>(R.id.progressBar)
        with(findViewById<WebView>(R.id.webView)) {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            // Links stay inside the browser; the overlay shows while a page loads.
            webViewClient = object : WebViewClient() {
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    progressBar.setVisible(true)
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    progressBar.setVisible(false)
                }
            }
            intent.getStringExtra("url")?.let { loadUrl(it) }
        }
    }

    override fun onBackPressed() {
        val webView = findViewById<WebView>(R.id.webView)
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }
}
