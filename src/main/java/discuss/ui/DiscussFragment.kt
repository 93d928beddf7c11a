/*
 * Shows a web page inside a WebView, with pull-to-refresh and a no-network state. The URL comes
 * from the fragment arguments in onCreate, and refreshContent runs on every resume, swipe and
 * retry tap. refreshContent checks connectivity and then either shows the loader and calls
 * loadDiscussPage, or shows the empty state. loadDiscussPage configures the WebView, attaches a
 * token cookie only for URLs on the default scheme and host, and loads the page. The companion
 * keeps a static WebView reference so that goBackIfPossible can step back through web history.
 */
package discuss.ui

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.TextView

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import app.goalstate.AppPreferences

import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.network.NetworkUtils

class DiscussFragment : BaseFragment() {

    /**
     * Starts as DEFAULT_URL. If arguments are present, onCreate replaces it with whatever is
     * stored under ARG_URL.
     */
    var url: String? = DEFAULT_URL

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        url = DEFAULT_URL
        // Bundle.getString returns null when the key is missing, so arguments without ARG_URL
        // leave url null, and refreshContent then loads nothing.
        arguments?.let {
            url = it.getString(ARG_URL)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.discuss_fragment, container, false
        )
    }


    override fun onResume() {
        super.onResume()
        refreshContent()
    }

    override fun onStart() {
        super.onStart()
        // The soft input mode is switched only while the fragment is started, and onStop puts back
        // ADJUST_RESIZE.
        activity?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
        )
    }

    override fun onStop() {
        super.onStop()
        activity?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This assignment sets the shared companion reference. goBackIfPossible throws
        // UninitializedPropertyAccessException if it is called before any view has been created.
        webView = requireView().findViewById<WebView>(R.id.discuss_container_webview)
        requireView().findViewById<SwipeRefreshLayout>(R.id.pull_to_refresh_container)
            .setColorSchemeResources(
                com.dornerio.tbapp.analytics.R.color.testbook_blue,
                com.dornerio.tbapp.resource_module.R.color.swipe_refresh_color_1,
                com.dornerio.tbapp.resource_module.R.color.swipe_refresh_color_2
            )
        requireView().findViewById<SwipeRefreshLayout>(R.id.pull_to_refresh_container)
            .setOnRefreshListener { refreshContent() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun refreshContent() {
        // The swipe spinner is cleared straight away, and progress is shown by discuss_loader
        // until the page reaches 100.
        requireView().findViewById<SwipeRefreshLayout>(R.id.pull_to_refresh_container)
            .isRefreshing = false
        if (NetworkUtils.isNetworkAvailable(context)) {
            requireView().findViewById<LinearLayout>(R.id.discuss_loader).visibility =
                View.VISIBLE
            // The loader text comes from remote config, and the string resource is used whenever
            // the config value is empty.
            var loaderText = RemoteConfigManager.getInstance().remoteConfig
                .getString(RemoteConfigManager.discussLoaderTextKey)
            if (TextUtils.isEmpty(loaderText))
                loaderText = getString(com.dornerio.tbapp.resource_module.R.string.it_may_take_a_while_bear_with_us)
            requireView().findViewById<LinearLayout>(R.id.discuss_loader)
                .findViewById<TextView>(R.id.progress_bar_text).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.discuss_loader)
                .findViewById<TextView>(R.id.progress_bar_text).text = loaderText
            requireView().findViewById<View>(R.id.include_layout)
                .findViewById<View>(com.dornerio.tbapp.doubt.R.id.empty_state_no_network).visibility = View.GONE
            requireView().findViewById<SwipeRefreshLayout>(R.id.pull_to_refresh_container)
                .visibility = View.VISIBLE
            // The page is loaded only when url is non-null.
            url?.let { loadDiscussPage(it) }
        } else {
            requireView().findViewById<View>(R.id.include_layout)
                .findViewById<View>(com.dornerio.tbapp.doubt.R.id.empty_state_no_network).visibility = View.VISIBLE
            // The retry tap calls refreshContent again, which checks the network once more.
            requireView().findViewById<View>(R.id.include_layout)
                .findViewById<View>(com.dornerio.tbapp.doubt.R.id.empty_state_no_network).findViewById<TextView>(R.id.retry)
                .setOnClickListener(View.OnClickListener { v -> refreshContent() })
            requireView().findViewById<SwipeRefreshLayout>(R.id.pull_to_refresh_container)
                .visibility = View.GONE

        }
    }

    private fun loadDiscussPage(url: String) {
        // The settings and both clients are applied again on every refresh, so each new load uses
        // the same configuration.
        val settings = requireView().findViewById<WebView>(R.id.discuss_container_webview).settings
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        requireView().findViewById<WebView>(R.id.discuss_container_webview).webViewClient =
            DiscussWebViewClient()
        requireView().findViewById<WebView>(R.id.discuss_container_webview).webChromeClient =
            object : WebChromeClient() {
                override fun onProgressChanged(view: WebView, progress: Int) {
                    // The lookup is made through the nullable view so that no exception is thrown
                    // if the fragment's view was destroyed before loading finished.
                    if (progress == 100) {
                        // The fragment's view may already be gone when loading completes
                        if (this@DiscussFragment.view?.findViewById<LinearLayout>(R.id.discuss_loader) != null) {
                            this@DiscussFragment.view?.findViewById<LinearLayout>(R.id.discuss_loader)?.visibility =
                                View.GONE
                        }
                    }
                }
            }
        if (isDiscussHost(url)) {
            CookieManager.getInstance()
                .setCookie(url, "tb_token=" + AppPreferences.getServerToken())
        }

        requireView().findViewById<WebView>(R.id.discuss_container_webview).loadUrl(url)
    }

    private fun isDiscussHost(url: String): Boolean {
        // The scheme and host are compared without regard to case, and the path and port are
        // ignored. A URL without a host yields a null host, which never equals the default host,
        // so the result is false.
        val target = Uri.parse(url)
        val base = Uri.parse(DEFAULT_URL)
        return base.scheme.equals(target.scheme, ignoreCase = true) &&
            base.host.equals(target.host, ignoreCase = true)
    }

    inner class DiscussWebViewClient : WebViewClient() {

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // After every page finishes, this script removes the header controls element. It
            // depends on the page defining a $ function.
            view?.loadUrl("javascript:(function () { \$('.Header-secondary ul.Header-controls').remove();})()")
        }

        /**
         * Returning true stops the WebView from handling the navigation itself. On API 21 and
         * above, the link is loaded into this same WebView.
         */
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                view.loadUrl(request.url.toString())
            }
            return true
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            // On API 23 and above, the error is forwarded to the four-argument onReceivedError
            // overload with the error code, description and URL.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                onReceivedError(
                    view!!,
                    error?.errorCode!!,
                    error.description.toString(),
                    request?.url.toString()
                )
            }

        }
    }

    companion object {
        /**
         * One reference is shared by all instances, so it points to the WebView of the fragment
         * whose view was created most recently.
         */
        lateinit var webView : WebView

        private const val ARG_URL = "discuss_url"

        private const val DEFAULT_URL = "https://forum.example/discuss"

        /**
         * Returns the argument key, not a URL, so callers can store the URL under it in the
         * fragment's arguments.
         */
        fun getDiscussUrl(): String{
            return ARG_URL
        }

        /**
         * Returns false after going back one step in web history, and true when there is no
         * history. A true result means the caller should handle the back press itself.
         */
        fun goBackIfPossible(): Boolean =
            if (webView.canGoBack()) {
                webView.goBack()
                false
            } else {
                true
            }

    }
}
