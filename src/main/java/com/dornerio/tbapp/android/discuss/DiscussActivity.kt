/*
 * Shows a discussion web page in a WebView, with the page address passed by the companion start
 * method as an intent extra. onCreate reads that extra and keeps the built-in default address when
 * it is missing or empty. It then sets up the toolbar and calls loadDiscussUrl, which must come
 * after the binding is created because it reads the binding's views. The server token goes into a
 * cookie only for addresses that isDiscussHost accepts, and back presses walk the WebView history
 * before the screen closes.
 */
package com.dornerio.tbapp.android.discuss

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import app.databinding5.WebViewBinding
import app.goalstate.AppPreferences
import app.image.UiUtils
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.analytics.analytics_events.EventParam
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.resource_module.R

class DiscussActivity : BaseActivity() {

    private lateinit var viewDataBinding: WebViewBinding

    private val defaultDiscussUrl = "https://learning-portal.example/discuss"

    private var discussUrl = defaultDiscussUrl

    /**
     * Accepts only https addresses whose host equals the default address's host or ends with a dot
     * followed by it, compared case-insensitively. A subdomain of the base host passes, but a host
     * that merely starts with the base host fails, because endsWith needs the leading dot. An
     * address with no host, or a non-https scheme, returns false.
     */
    private fun isDiscussHost(url: String): Boolean {
        val uri = Uri.parse(url)
        val host = uri.host ?: return false
        val baseHost = Uri.parse(defaultDiscussUrl).host ?: return false
        return "https".equals(uri.scheme, ignoreCase = true) &&
            (host.equals(baseHost, ignoreCase = true) || host.endsWith(".$baseHost", ignoreCase = true))
    }

    private fun loadDiscussUrl( url : String ) {
        val webView = viewDataBinding.webView
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient =  DiscussWebViewClient()
        val cookieManager = CookieManager.getInstance()
        // When the host check fails, the page still loads, but this method sets no token cookie
        // for it.
        if (isDiscussHost(url))
            cookieManager.setCookie(url , "tb_token=" + AppPreferences.getServerToken())
        webView.loadUrl(url)
        viewDataBinding.container.visibility = View.VISIBLE
        // Remote config supplies the loader text, and an empty value falls back to the bundled
        // string resource.
        var text = RemoteConfigManager.getInstance().remoteConfig.getString(RemoteConfigManager.DISCUSS_LOADER_TEXT)
        if(TextUtils.isEmpty(text))
            text = getString(R.string.it_may_take_a_while_bear_with_us)
        viewDataBinding.errorTv.visibility = View.VISIBLE
        viewDataBinding.errorTv.text = text
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // Only a report of exactly 100 hides the loader container, so lower values leave
                // it shown; errorTv is not hidden here.
                if (newProgress == 100) {
                    viewDataBinding.container?.let {
                        viewDataBinding.container.visibility = View.GONE
                    }
                }
            }
        }
    }

    private fun setupToolbar() {
        val toolbar = findViewById<View>(com.dornerio.tbapp.R.id.toolbar_actionbar) as Toolbar
        UiUtils.setupBackToolbar(toolbar, getString(R.string.discuss),"")
            .setOnClickListener(::onBackClicked)
        setSupportActionBar(toolbar)
    }

    private fun onBackClicked(view : View) {
        onBackPressed()
    }


    companion object {
        val DISCUSS_URL = "discuss_url"

        fun start(context: Context, discussUrl: String) {
            val intent = Intent(context, DiscussActivity::class.java)
            intent.putExtra(DISCUSS_URL, discussUrl)
            context.startActivity(intent)
        }
    }

    /**
     * After each page finishes loading, this client runs a script that removes the header control
     * list through the page's own $ function. Every navigation the page requests is loaded in this
     * same WebView, and returning true stops the WebView from handling that navigation itself.
     */
    inner class DiscussWebViewClient : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            view?.loadUrl("javascript:(function () { " +"$('.Header-secondary ul.Header-controls').remove();" + "})()")
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            // On API 23 and above, the error is forwarded to the four-argument overload with its
            // code, description and request address. The non-null assertions throw if view or
            // error is null, and older versions do nothing here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                onReceivedError(
                    view!!,
                    error!!.errorCode,
                    error.description.toString(),
                    request?.url.toString()
                )
            }
        }

        override fun shouldOverrideUrlLoading(
            view: WebView,
            webResourceRequest: WebResourceRequest
        ): Boolean {
            view.loadUrl(webResourceRequest.url.toString())
            return true
        }
    }

    /**
     * While the WebView has history, back steps one page back and keeps the activity open.
     */
    override fun onBackPressed() {
        if (viewDataBinding.webView.canGoBack())
            viewDataBinding.webView.goBack()
        else
            super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be assigned first, because setupToolbar and loadDiscussUrl both read
        // views from it.
        viewDataBinding = DataBindingUtil.setContentView(this, com.dornerio.tbapp.R.layout.activity_discuss)
        if(intent!=null) {
            // A missing or empty extra leaves discussUrl at the default, so the assertion on the
            // next line only sees a non-empty value.
            if(!TextUtils.isEmpty(intent.getStringExtra(DISCUSS_URL)))
                discussUrl = intent.getStringExtra(DISCUSS_URL)!!
        }
        setupToolbar()
        loadDiscussUrl(discussUrl)
        Analytics.trackScreenChange(EventParam("Specific Course Discuss"), this)

    }
}
