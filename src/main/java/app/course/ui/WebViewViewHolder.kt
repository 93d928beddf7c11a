/*
 * Shows a WebViewItem's rich text in a web view through data binding. Each bind sets a new
 * RichTextViewModel as presenter and flushes the binding at once.
 */
package app.course.ui

import android.graphics.Color
import app.course.binding.ModuleWebViewBaseBinding
import com.dornerio.tbapp.models.course.overview.WebViewItem

class WebViewViewHolder(private val binding: ModuleWebViewBaseBinding) :
    BaseViewHolder(binding.root) {

    init {
        setupWebView()
    }

    /**
     * Runs once per holder, so every item bound to it shares these settings.
     */
    private fun setupWebView() {
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.setBackgroundColor(Color.TRANSPARENT)
    }

    fun bindDescription(description: WebViewItem) {
        binding.setPresenter(RichTextViewModel(description))
        binding.executePendingBindings()
    }
}
