/*
 * Opens test content in a dialog holding a zoomable WebView. newInstance, or its aliases create
 * and setBinding, stores the content and a long flag in the arguments. onCreateView builds the
 * WebView and loads the content, and onStart sizes the dialog window from the flag. toHtml wraps a
 * bare image address in an img tag so it loads as a page.
 */
package zoomtest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import databinding.FragmentZoomTestContentDialogFragmentBinding

/**
 * Shows one piece of test content (question or option HTML, or an image url) on its own, in a
 * dialog, where the page can be pinch-zoomed.
 */
class ZoomTestDialogFragment : DialogFragment() {

    private lateinit var binding: FragmentZoomTestContentDialogFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentZoomTestContentDialogFragmentBinding.inflate(inflater, container, false)
        // Missing content loads an empty page.
        val content = arguments?.getString(KEY_CONTENT).orEmpty()
        // Built in code and added to the binding root; the cast requires that root to be a
        // ViewGroup.
        val webView = WebView(requireContext())
        webView.settings.javaScriptEnabled = true
        webView.settings.builtInZoomControls = true
        // Pinch zoom stays enabled while the on-screen zoom buttons are hidden.
        webView.settings.displayZoomControls = false
        // The wide viewport together with overview mode fits wide content to the screen width on
        // first load.
        webView.settings.useWideViewPort = true
        webView.settings.loadWithOverviewMode = true
        // With no base URL a protocol-relative address has nothing to resolve against, which is
        // why toHtml prefixes https: to one.
        webView.loadDataWithBaseURL(null, toHtml(content), "text/html", "UTF-8", null)
        (binding.root as ViewGroup).addView(
            webView,
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Long content gets the whole screen height; short content wraps.
        val height = if (arguments?.getBoolean(KEY_IS_LONG) == true) {
            ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            ViewGroup.LayoutParams.WRAP_CONTENT
        }
        // Set in onStart because the dialog window exists by then. The width is always the full
        // screen.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height)
    }

    /** A bare image url is shown as an image; anything else is taken as HTML. */
    private fun toHtml(content: String): String {
        val trimmed = content.trim()
        return if (!trimmed.contains("<") &&
            (trimmed.startsWith("http") || trimmed.startsWith("//"))
        ) {
            "<img src=\"${if (trimmed.startsWith("//")) "https:$trimmed" else trimmed}\" style=\"max-width:100%\"/>"
        } else {
            content
        }
    }

    companion object {
        private const val KEY_CONTENT = "content"
        private const val KEY_IS_LONG = "isLong"

        /** Java callers reach the factory methods as ZoomTestDialogFragment.factory. */
        @JvmField
        val factory: Companion = this

        fun newInstance(content: String, isLong: Boolean): ZoomTestDialogFragment {
            val fragment = ZoomTestDialogFragment()
            fragment.arguments = Bundle().apply {
                putString(KEY_CONTENT, content)
                putBoolean(KEY_IS_LONG, isLong)
            }
            return fragment
        }

        fun create(content: String, isLong: Boolean): ZoomTestDialogFragment =
            newInstance(content, isLong)

        /**
         * Same result as newInstance and create; it sets no binding.
         */
        fun setBinding(content: String, isLong: Boolean): ZoomTestDialogFragment =
            newInstance(content, isLong)
    }
}
