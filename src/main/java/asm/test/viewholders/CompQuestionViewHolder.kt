/*
 * Shows one comprehension question as HTML in a WebView inside a RecyclerView row, and opens a
 * zoom dialog on a short tap when the question's raw data holds a PNG reference. The companion's
 * create inflates the data-bound layout and wraps it. bind then loads the question markup, turns
 * on forced dark mode for one theme setting, and installs a touch listener that times each press
 * from down to up.
 */
package asm.test.viewholders

import android.os.Build
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding4.InstructionWebViewBinding
import app.goalstate.AppPreferences
import com.dornerio.tbapp.models.tests.asm.customClasses.CompTestQuestion
import com.dornerio.tbapp.test.R
import com.dornerio.tbapp.test.asm.activity.ASMTestQuestionActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.image.UiUtils
import zoomtest.ZoomTestDialogFragment
import java.util.Calendar

class CompQuestionViewHolder(private val binding: InstructionWebViewBinding) :
    RecyclerView.ViewHolder(binding.root) {
    companion object {
        @LayoutRes
        private val LAYOUT_ID = R.layout.asm_test_single_page_comp_question

        @LayoutRes
        fun getLayoutId(): Int {
            return LAYOUT_ID
        }

        /**
         * Inflates without attaching to the parent, because RecyclerView adds the row itself.
         */
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): CompQuestionViewHolder {
            val itemView = DataBindingUtil.inflate<InstructionWebViewBinding>(
                inflater, getLayoutId(), viewGroup, false
            )
            return CompQuestionViewHolder(itemView)
        }
    }

    fun bind(item: CompTestQuestion) {
        var rawData: String = item.question
        // Text with no '<' goes through UiUtils.fromHtml and is flattened to a string before
        // loading, while text that already contains a tag is loaded unchanged.
        var htmlData =
            if (!rawData.contains("<")) UiUtils.fromHtml(rawData).toString() else rawData
        // The base and history URLs are empty, and the page content comes from
        // UiUtils.buildHtmlDocument, given the context and the question markup.
        binding.webview.loadDataWithBaseURL(
            "",
            UiUtils.buildHtmlDocument(itemView.context, htmlData),
            "text/html",
            "UTF-8",
            ""
        )
        // Force dark needs API 29 or higher, hence the version check, and it is switched on only
        // when AppPreferences.getTheme() returns 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AppPreferences.getTheme() == 1) {
            binding.webview.settings.forceDark = WebSettings.FORCE_DARK_ON
        }
        // Each bind installs a new listener, so the press timing kept below belongs to the current
        // item only.
        binding.webview.setOnTouchListener(
            object : View.OnTouchListener {
                private var downTime: Long = 0
                private val maxTapDurationMs = 200
                override fun onTouch(v: View, event: MotionEvent): Boolean {
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> downTime =
                            Calendar.getInstance().timeInMillis
                        MotionEvent.ACTION_UP -> {
                            // a short tap on an image opens it in the zoom dialog
                            if (Calendar.getInstance().timeInMillis - downTime < maxTapDurationMs && (item.rawData.contains(
                                    ".png"
                                ) || item.rawData.contains(".PNG"))
                            ) {
                                // Example: a down at 1000 ms and an up at 1150 ms give 150, under
                                // the 200 ms limit, so the dialog opens, while an up at 1250 ms
                                // does not. The image reference is item.rawData, not the question
                                // text shown, with every 'https:' removed.
                                CoroutineScope(Dispatchers.Main).launch {
                                    val dialog = ZoomTestDialogFragment.newInstance(
                                        item.rawData.replace("https:", ""),
                                        true
                                    )
                                    // The row's context must be an ASMTestQuestionActivity, or
                                    // this cast throws.
                                    dialog.show(
                                        (itemView.context as ASMTestQuestionActivity).supportFragmentManager,
                                        "ZoomTestContentDialogFragment"
                                    )
                                }
                            }
                        }
                        else -> {
                        }
                    }
                    // Returning false leaves the event unconsumed, so the WebView still handles
                    // its own touch behaviour such as scrolling.
                    return false
                }
            }
        )
    }
}
