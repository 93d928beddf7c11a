/*
 * Drives a floating calculator card whose WebView shows HTML pages read from the app assets.
 * Construction records the original sizes and header text, then bindEvents wires the header,
 * minimize, maximize, close and help buttons, loads the basic or scientific page and shows or
 * hides the card by the visible flag. setBasicMode and setOpen only change flags, so they take
 * effect at the next show(), which runs bindEvents again. minimize and restore switch between the
 * full panel and a header-only strip without touching card visibility.
 */
package com.dornerio.tbapp.base_question

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.AssetManager
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.image.UiUtils
import java.io.IOException
import java.io.InputStream

class CalculatorPanel(private val calculatorView: View, private val context: Context) {
    /**
     * The view passed in must itself be a CardView, or construction throws.
     */
    private val cardView: CardView = calculatorView as CardView
    private val webView: WebView = calculatorView.findViewById(R.id.calculator_webview)
    private val minimizeButton: ImageView = calculatorView.findViewById(R.id.calculator_minimize)
    private val closeButton: ImageView = calculatorView.findViewById(R.id.calculator_close)
    private val maximizeButton: ImageView = calculatorView.findViewById(R.id.calculator_maximize)
    private val helpButton: ImageView = calculatorView.findViewById(R.id.calculator_help)
    private val headerText: TextView = calculatorView.findViewById(R.id.calculator_header_text)

    private var minimized: Boolean = false
    private var showingHelp: Boolean = false
    private var visible: Boolean = false
    private var basicMode: Boolean = false
    /**
     * These originals are declared before init, so they are read before bindEvents can apply the
     * compact basic layout. restoreOriginalLayout puts them back, and null means there is nothing
     * to restore.
     */
    private val originalWebHeight: Int? = webView.layoutParams?.height
    private val originalOuterWidth: Int? =
        calculatorView.findViewById<RelativeLayout>(R.id.cal_layout)?.layoutParams?.width
    private val originalHeaderText: CharSequence = headerText.text

    init {
        bindEvents()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        // Puts the WebView back on the calculator page with JavaScript on and the help icon shown,
        // clearing any help state.
        val webSettings: WebSettings = webView.getSettings()
        webSettings.javaScriptEnabled = true
        webSettings.displayZoomControls = true
        helpButton.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.help_calculator)
        loadCalculatorPage()
        showingHelp = false
    }

    private fun loadCalculatorPage() {
        // Compact sizing is applied only when the basic page is chosen; switching back to
        // scientific restores the original sizes.
        val file = if (basicMode) {
            applyCompactLayout()
            "basic_calculator.html"
        } else {
            restoreOriginalLayout()
            "scientific_calculator.html"
        }
        val mgr = context.assets
        try {
            // A missing or unreadable asset is only logged, leaving the WebView on whatever it
            // showed before.
            val stream = mgr.open(file, AssetManager.ACCESS_BUFFER)
            val html = readStream(stream)
            stream.close()
            webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    private fun loadHelpPage() {
        val mgr = context.assets
        try {
            val stream = mgr.open("calculator_help.html", AssetManager.ACCESS_BUFFER)
            val html = readStream(stream)
            stream.close()
            webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    private fun minimize() {
        webView.visibility = View.GONE
        minimizeButton.visibility = View.GONE
        helpButton.visibility = View.GONE
        maximizeButton.visibility = View.VISIBLE
        minimized = true
    }

    private fun applyCompactLayout() {
        val webLayout = webView.layoutParams
        // The compact size is 300dp high and 250dp wide, converted by UiUtils.dpToPx, with a fixed
        // header text.
        webLayout.height = UiUtils.dpToPx(300)
        webView.layoutParams = webLayout

        val outerLayout: RelativeLayout? = calculatorView.findViewById(R.id.cal_layout)
        if (outerLayout != null) {
            val layoutParams = outerLayout.layoutParams
            layoutParams.width = UiUtils.dpToPx(250)
            outerLayout.layoutParams = layoutParams
        }
        headerText.text = "Calculator"
    }

    private fun restoreOriginalLayout() {
        val webLayout = webView.layoutParams
        // Each original is put back only if it was captured; otherwise the current size stays.
        if (webLayout != null && originalWebHeight != null) {
            webLayout.height = originalWebHeight
            webView.layoutParams = webLayout
        }
        val outerLayout: RelativeLayout? = calculatorView.findViewById(R.id.cal_layout)
        if (outerLayout != null && originalOuterWidth != null) {
            val layoutParams = outerLayout.layoutParams
            layoutParams.width = originalOuterWidth
            outerLayout.layoutParams = layoutParams
        }
        headerText.text = originalHeaderText
    }

    private fun showHelp(show: Boolean) {
        if (show) {
            // While help is shown, the button shows a back icon, and the next tap reloads the
            // calculator page from the assets.
            helpButton.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.back_calculator)
            loadHelpPage()
            showingHelp = true
        } else {
            helpButton.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.help_calculator)
            loadCalculatorPage()
            showingHelp = false
        }
    }

    @Throws(IOException::class)
    fun readStream(stream: InputStream?): String {
        if (stream == null) {
            return ""
        }
        // Decodes as UTF-8 and closes the reader when done; a null stream gives an empty string.
        return stream.bufferedReader(Charsets.UTF_8).use { it.readText() }
    }

    fun bindEvents() {
        headerText.setOnClickListener {
            if (minimized) {
                restore()
            } else {
                minimize()
            }
        }

        minimizeButton.setOnClickListener {
            minimize()
        }

        maximizeButton.setOnClickListener {
            restore()
        }

        // Closing reloads the calculator page, dropping any help view, before hiding the card.
        closeButton.setOnClickListener {
            setupWebView()
            cardView.visibility = View.GONE
        }

        helpButton.setOnClickListener {
            if (showingHelp) {
                showHelp(false)
            } else {
                showHelp(true)
            }
        }

        // Each call reloads the page and expands the panel, so show() always opens on the
        // calculator page rather than on help or a minimized strip. setOnClickListener replaces
        // any earlier listener, so repeated calls do not stack handlers.
        setupWebView()
        restore()

        // The card is shown only when setVisible or setOpen has set the flag.
        if (visible) {
            webView.visibility = View.VISIBLE
            cardView.visibility = View.VISIBLE
        } else {
            cardView.visibility = View.GONE
        }
    }

    fun restore() {
        webView.visibility = View.VISIBLE
        minimizeButton.visibility = View.VISIBLE
        helpButton.visibility = View.VISIBLE

        maximizeButton.visibility = View.GONE
        // Card visibility is left to bindEvents and hide.
        minimized = false
    }

    fun setVisible(v: Boolean) {
        visible = v
    }

    fun setBasicMode(b: Boolean) {
        basicMode = b
    }

    /** Hides the calculator card, leaving its page as it is. */
    fun hide() {
        cardView.visibility = View.GONE
    }

    /** Whether the next show() opens the card (setVisible under the name the reattempt screen uses). */
    fun setOpen(open: Boolean) {
        setVisible(open)
    }

    /** Shows the card as set by setOpen, with the calculator page loaded and restored. */
    fun show() {
        bindEvents()
    }
}
