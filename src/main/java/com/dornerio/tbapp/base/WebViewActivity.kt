package com.dornerio.tbapp.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.ui.R
import com.dornerio.tbapp.resource_module.R as RM
import app.goalstate.AppPreferences
import app.image.UiUtils

class WebViewActivity: BaseActivity() {
    lateinit var webView: WebView
    lateinit var loaderImage: ProgressBar
    lateinit var toolbar: Toolbar

    private var shouldRetryOnResume: Boolean = false
    /**
     * Pending callback from a page's file input; it is answered with a result or null and then
     * cleared.
     */
    private var filePathCallback: ValueCallback<Array<Uri?>?>? = null
    var currentUrl: String = ""

    private fun hideLoaderImage() {
        loaderImage.visibility = View.GONE

    }

    private fun showLoader() {
        loaderImage.visibility = View.VISIBLE
    }

    private val urlFromIntent: String?
        get() = intent.getStringExtra("URL")



    private fun setupToolbar() {
        toolbar = findViewById(R.id.toolbar_actionbar)
        val defaultTitle = resources.getString(RM.string.testbook)
        // Falls back to the default title when the extra is missing or empty.
        val title = if (intent != null && !TextUtils.isEmpty(intent.getStringExtra("TITLE")))
            intent.getStringExtra("TITLE").toString()
        else
            defaultTitle
        UiUtils.setupBackToolbar(toolbar, title, "").setOnClickListener {
            onBackPressed()
        }
        setSupportActionBar(toolbar)
    }

    private fun showRetryDialog(title: String, message: String, context: Context) {
        val dialogBuilder = AlertDialog.Builder(context)
        dialogBuilder.setTitle(title)
        dialogBuilder.setMessage(message)
        dialogBuilder.setNegativeButton("Cancel") { _, _ ->
            finish()
        }
        dialogBuilder.setNeutralButton("Settings") { _, _ ->
            startActivity(Intent(Settings.ACTION_SETTINGS))
        }
        // Recreating runs onCreate again, which reloads the URL from the same intent.
        dialogBuilder.setPositiveButton("Retry") { _, _ ->
            recreate()
        }
        val alertDialog = dialogBuilder.create()
        alertDialog.show()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1500 matches the request code used in onShowFileChooser.
        if (requestCode == 1500 && filePathCallback != null) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                var results: Array<Uri?>? = null
                val dataString = data.dataString
                // Only the single URI in dataString is passed back; without one the callback gets
                // null, as on cancel.
                if (dataString != null) {
                    results = arrayOf(Uri.parse(dataString))
                }
                filePathCallback?.onReceiveValue(results)
                filePathCallback = null
            } else {
                filePathCallback?.onReceiveValue(null)
                filePathCallback = null
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        webView = findViewById(R.id.webView)
        loaderImage = findViewById(R.id.loaderImage)
        setupToolbar()

        showLoader()

        webView.settings.javaScriptEnabled = true
        webView.settings.setSupportZoom(false)
        webView.settings.allowFileAccess = true
        webView.settings.allowContentAccess = true

        val url = "https://portal.example"
        // Set before any load so the first request already carries the token.
        CookieManager.getInstance().setCookie(url, "tb_token=" + AppPreferences.getServerToken())
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                hideLoaderImage()
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                hideLoaderImage()
                // The loader hides on every error, but the dialog appears only when no network is
                // available.
                if (!NetworkUtils.isNetworkAvailable(view?.context)) {
                    showRetryDialog(getString(RM.string.no_internet_connection), getString(RM.string.please_connect_to_internet), this@WebViewActivity)
                }
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                val url = request?.url.toString()
                currentUrl = urlFromIntent.toString()
                try {
                    // Returning false lets the WebView load the page itself; the "https" test is
                    // already covered by "http".
                    if (url.startsWith("http") || url.startsWith("https")) {
                        return false
                    } else if (url.startsWith("intent://")) {
                        // Without a context nothing starts and the method ends by returning false.
                        webView?.context?.let { context ->
                            val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                            if (intent != null) {
                                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                                // Adding BROWSABLE and clearing component and selector means the
                                // parsed intent is resolved only by its action, data and
                                // categories.
                                intent.component = null
                                intent.selector = null
                                if (context.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                                    context.startActivity(intent)
                                } else {
                                    // A missing fallback extra makes Uri.parse throw, which the
                                    // catch below records.
                                    val fallbackUrl = intent.getStringExtra("browser_fallback_url")
                                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(fallbackUrl)))
                                }
                                return true
                            }
                        }
                    } else {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        webView?.context?.startActivity(intent)
                        return true
                    }
                } catch (e: java.lang.Exception) {
                    // Any failure here, such as no app for a scheme, is recorded with the page URL
                    // and the request URI, and returning true cancels the load.
                    val exceptionToLog = Exception(
                        "WebViewActivity: URL - " + currentUrl + " \nRequest URI - " +
                                request?.url + " \nError - " + e.message
                    )
                    FirebaseCrashlytics.getInstance().recordException(exceptionToLog)
                    return true
                }
                return false
            }
        }

        webView.webChromeClient = object : WebChromeClient() {
            override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri?>?>?, fileChooserParams: FileChooserParams?): Boolean {
                // A new chooser request first answers any earlier pending callback with null.
                if (this@WebViewActivity.filePathCallback != null) {
                    this@WebViewActivity.filePathCallback?.onReceiveValue(null)
                }
                this@WebViewActivity.filePathCallback = filePathCallback
                val i = Intent(Intent.ACTION_GET_CONTENT)
                i.addCategory(Intent.CATEGORY_OPENABLE)
                i.type = "*/*"
                startActivityForResult(Intent.createChooser(i, "File Chooser"), 1500)
                return true
            }
        }

        urlFromIntent?.let {
            webView.loadUrl(it)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back steps through the web history before leaving the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        if (shouldRetryOnResume) {
            if (!NetworkUtils.isNetworkAvailable(this)) {
                shouldRetryOnResume = false
                showRetryDialog(getString(RM.string.no_internet_connection), getString(RM.string.please_connect_to_internet), this)
            }
        }
    }

    companion object {

        fun normalizeUrl(url: String): String {
            var url = url
            if(url.startsWith("http")) {
            }
            else if(url.startsWith("//")) {
                url = "https:" + url
            }
            else {
                url = "https://" + url
            }
            return  url
        }

        fun start(context: Context, url: String, title:String) {
            val intent = Intent(context, WebViewActivity::class.java)

            // Normalizing here means the WebView always gets a URL with a scheme.
            intent.putExtra("URL", normalizeUrl(url))
            intent.putExtra("TITLE", title)
            ContextCompat.startActivity(context, intent, null)

        }
    }
}
