/*
 * Shows one child page of an exam: slugs and a title come from the fragment arguments,
 * ChildPageViewModel loads the page, and its HTML description is rendered in a WebView under a top
 * bar with share and back actions. Content asks for the page only once onSetupContent has filled
 * targetSlug and childSlug from the arguments. When page data is collected, it updates the heading
 * and parent URL state, and the top bar's title and share text read that state on recomposition.
 * ExamWebViewClient intercepts links tapped in the WebView, and a bottom button opens a links
 * sheet for the target slug.
 */
package com.dornerio.tbapp.exam_pages.fragments

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.viewModels
import app.theme.ComposeFragment
import app.ui.buttons.ModifiedIconButton
import app.ui.buttons.TbAppTopAppBar
import app.viewmodel2.SimpleViewModelFactory
import com.dornerio.tbapp.repo.repositories.ExamInfoAndUpdatesRepo as AnalyticsEventBuilder
import com.dornerio.tbapp.resource_module.R
import app.image.ShareHelper2
import app.image.UiUtils
import viewmodel.ChildPageViewModel

class ExamChildPagesFragment : ComposeFragment() {

    /**
     * targetSlug, childSlug and title are assigned only by onSetupContent from the arguments
     * bundle, and the private setters keep other classes from changing them.
     */
    var targetSlug: String? = null
        private set
    var childSlug: String? = null
        private set
    /**
     * title starts as an empty string, but onSetupContent can set it to null when the argument is
     * missing, and showImportantLinksSheet then returns without acting.
     */
    var title: String? = ""
        private set
    /**
     * The factory builds the view model with a new AnalyticsEventBuilder instance, and viewModels
     * scopes it to this fragment.
     */
    val viewModel: ChildPageViewModel by viewModels {
        SimpleViewModelFactory(ChildPageViewModel::class) { ChildPageViewModel(AnalyticsEventBuilder()) }
    }

    @Composable
    private fun renderDescription(description: String, subHeading: String?) {
        // The factory runs once when the view is created, and AndroidView has no update block
        // here, so the WebView keeps the HTML from the description and subHeading it first
        // received.
        AndroidView(factory = { context -> WebView(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            settings.javaScriptEnabled = true
            webViewClient = ExamWebViewClient()
            // UiUtils.wrapHtml combines the heading and description fragment with the given body
            // tag, and the result is loaded as UTF-8 HTML.
            loadDataWithBaseURL("", UiUtils.wrapHtml(context,"<h1>$subHeading</h1><br>$description", "<body style=\"margin: 0; padding: 10\">"), "text/html", "utf-8", null)
        }}, modifier = Modifier
            .fillMaxHeight()
            .fillMaxWidth())
    }

    @Composable
    private fun renderContent() {
        // myHeading starts empty and is replaced by the page heading once data arrives, so a title
        // "Exam" with heading "Syllabus" shows "Exam Syllabus".
        val myHeading = remember {
            mutableStateOf("")
        }

        // Falls back to the target slug until the page data provides its parent URL
        val parentPageUrl = remember {
            mutableStateOf(targetSlug ?: "")
        }

        Scaffold(topBar = {
            val displayTitle = "$title ${myHeading.value}"
            TbAppTopAppBar(title = displayTitle, actions = {
                IconButton(onClick = {
                    context?.let {
                        // The share text joins the displayed title, a fixed message and a link
                        // ending in parentPageUrl and childSlug, so parent "exam-a" and child
                        // "syllabus" give a link ending "/exam-a/syllabus". When context is null,
                        // nothing is shared.
                        var shareContent = "$displayTitle : "
                        shareContent += "Stay updated with latest exam notifications and Prepare with Free Lessons, Tests and Quizzes on StudyHub"
                        shareContent += "\nClick the link below to get started!\n\nhttps://studyhub.example/${parentPageUrl.value}/$childSlug"
                        ShareHelper2.share(it, "", shareContent)
                    }
                }) {
                    Icon(Icons.Default.Share, contentDescription = null)
                }
            }) {
                // The trailing lambda of TbAppTopAppBar pops this fragment from the parent back
                // stack.
                parentFragmentManager.popBackStack()
            }
        }) {
            Box(modifier = Modifier.fillMaxSize()) {
                Column(modifier = Modifier
                        .verticalScroll(rememberScrollState())
                        .fillMaxSize()) {
                    // collectAsState recomposes this column whenever childPageFlow emits, and the
                    // column stays empty until a non-null page arrives.
                    val content = viewModel.childPageFlow().collectAsState().value
                    content?.let {
                        // Writing these states recomposes the top bar, so its title and share link
                        // use the loaded page.
                        myHeading.value = it.heading
                        parentPageUrl.value = it.parentPageUrl

                        this@ExamChildPagesFragment.renderDescription(description = it.description.value, subHeading = it.subHeading)
                    }
                }

                // The button sits at the bottom center of the Box, 20 dp above the edge, over the
                // scrolling content.
                ModifiedIconButton(iconRes = R.drawable.ic_menu_black_svg, color = MaterialTheme.colors.primary, iconColor = MaterialTheme.colors.surface, modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = 20.dp), text = "Important Links") {
                    showImportantLinksSheet()
                }
            }
        }
    }

    private fun showImportantLinksSheet(){
        // Both the slug and the title must be non-null, or the sheet is not shown.
        val slug = targetSlug ?: return
        val title = title ?: return
        ImportantLinksBottomSheetDialogFragment.newInstance(slug, title).show(parentFragmentManager, "ImportantLinksBottomSheetDialogFragment")
    }

    @Composable
    override fun Content() {
        // The view model is asked to load the page only when both slugs are present, and with
        // either one missing the screen renders with no page data.
        targetSlug?.let { slug ->
            childSlug?.let { childSlug ->
                viewModel.loadChildPage(slug, childSlug)
            }
        }

        renderContent()
    }


    override fun onSetupContent() {
        // These keys match the ones newInstance writes, and a missing argument leaves its field
        // null.
        targetSlug = arguments?.getString(ARGS_TARGET_SLUG)
        childSlug = arguments?.getString(ARGS_CHILD_SLUG)
        title = arguments?.getString(ARGS_TITLE)
    }

    companion object {
        private const val ARGS_CHILD_SLUG = "CHILD_SLUG"
        private const val ARGS_TARGET_SLUG = "TARGET_SLUG"
        private const val ARGS_TITLE = "TITLE"

        /**
         * childSlugId is the first parameter and targetSlug the second, and each is stored under
         * its own key.
         */
        fun newInstance(childSlugId: String, targetSlug: String, examTitle: String) = ExamChildPagesFragment().apply {
            arguments = Bundle().apply {
                putString(ARGS_TARGET_SLUG, targetSlug)
                putString(ARGS_CHILD_SLUG, childSlugId)
                putString(ARGS_TITLE, examTitle)
            }
        }
    }

    inner class ExamWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // Each tapped link becomes an ACTION_VIEW intent instead of loading inside the
            // WebView.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(request?.url.toString()))
            // Attempt to open the link inside this app first
            intent.setPackage("com.dornerio.tbapp")
            try {
                activity?.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // Fall back to any app that can handle the link
                intent.setPackage(null)
                // Clearing the package lets the system chooser or default handler pick any app; if
                // none exists, the tap is dropped without opening anything.
                try {
                    activity?.startActivity(intent)
                } catch (e2: ActivityNotFoundException) {
                }
            }
            // Returning true tells the WebView not to load the URL itself, even when no activity
            // opened it.
            return true
        }
    }

}
