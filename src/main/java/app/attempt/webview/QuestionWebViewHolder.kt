/*
 * Shows one attempt question as HTML inside a WebView row of a RecyclerView. The Factory inflates
 * the layout through data binding and wraps it in a holder. bind then shows or hides the type
 * label, configures the WebView, rewrites the question markup and loads the wrapped page. The
 * listener passed to bind is exposed to page script under the name Android.
 */
package app.attempt.webview

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding4.TextWebBinding
import app.goalstate.AppPreferences
import app.image.UiUtils
import app.test.attempt.QuestionInterfaceClickListener
import com.dornerio.tbapp.models.tests.attempt.GenericQuestionData
import com.dornerio.tbapp.test.R

class QuestionWebViewHolder(private val binding: TextWebBinding): RecyclerView.ViewHolder(binding.root) {
    companion object Factory {
        @LayoutRes
        val layoutRes: Int = R.layout.item_test_attempt_question_webview
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): QuestionWebViewHolder {
            val binding = DataBindingUtil.inflate<TextWebBinding>(inflater, layoutRes, viewGroup,false)
            return QuestionWebViewHolder(binding)
        }
    }

    fun bind(item: GenericQuestionData, questionInterfaceClickListener: QuestionInterfaceClickListener) {
        // The type label is visible only for questions where isMAMCQ() is true.
        if(item.isMAMCQ()) {
            binding.type.visibility = View.VISIBLE
        } else {
            binding.type.visibility = View.GONE
        }
        // When math markup is present, relative references in the page resolve against the app's
        // assets; otherwise the base URL is null.
        val baseUrl = if(UiUtils.containsMathTex(item.value)) "http://android_asset/" else null
        binding.webView.isNestedScrollingEnabled = true
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.addJavascriptInterface(questionInterfaceClickListener,"Android")
        // Forced dark rendering exists only on API 29 and later, and is applied only when the
        // stored theme value is 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AppPreferences.getTheme() == 1) {
            binding.webView.settings.forceDark = WebSettings.FORCE_DARK_ON
        }
        binding.webView.settings.allowContentAccess = true
        // KitKat and later get a hardware layer and older versions a software layer; the mixed
        // content setting is applied only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            binding.webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            binding.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            binding.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        } else {
            binding.webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }
        // Wraps each table in a full-width, horizontally scrollable div that calls tableScrolled()
        // on scroll, and gives each img an onClick calling onQuestionImageClicked(). The
        // replacements are case-sensitive, so <TABLE, <IMG, or an img tag not followed by a space
        // is left untouched.
        val data = item.value
            .replace("<table", "<div onscroll=\"tableScrolled()\" style=\"max-width:100%;overflow: auto;\"><table ", false)
            .replace("</table>", "</table></div>", false)
            .replace("<img ","<img onClick=onQuestionImageClicked() ",false)
        // wrapHtml builds the full page around the rewritten body at a 16px font size.
        val html = UiUtils.wrapHtml(context = itemView.context,body = data,fontSize = "16px")
        binding.webView.loadDataWithBaseURL(baseUrl,html, "text/html", "UTF-8", null)
    }
}
