/*
 * Renders an item's rich text in a WebView: bind wraps the text in HTML through
 * UiUtils.buildHtmlContent and loads it as UTF-8 text/html.
 */
package app.course.ui

import app.course.binding.RichTextWebViewBaseBinding
import com.dornerio.tbapp.models.course.overview.WebViewItem
import app.image.UiUtils

class WebViewHolder(
		private val binding: RichTextWebViewBaseBinding
) :
		app.course.ui.VelviRaFragment(binding.root) {
	fun bind(description: WebViewItem) {
		binding.webView.loadDataWithBaseURL("", UiUtils.buildHtmlContent(itemView.context, description.getRichText()), "text/html", "utf-8", null)
	}
}
