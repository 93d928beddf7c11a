/*
 * Shows the "about the goal" row of a RecyclerView list with Compose inside a data-bound layout.
 * The goal description is cut at its first page break, its list-item tags lose their attributes,
 * and the result is rendered as styled HTML in a WebView. Below it sit a centred "Read More" link
 * and, when a syllabus link exists, a download button. Each tap sends analytics through the shared
 * view model and then hands the item or a curriculum request back to that same view model.
 */
package syrilin

import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.AboutTheGoalItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SuperCurriculumItem
import com.dornerio.tbapp.tb_super.R
import components.BorderedIconButton
import components.isAppInDarkTheme
import app.databinding.ComposeBaseBinding
import headers.SuperSectionHeader
import app.theme.AppTheme
import theme.readMoreTextStyle
import util.HtmlHelper
import app.home2.SyriLinSharedViewModel
import java.util.regex.Pattern

/**
 * Holds the inflated binding; every visible element is drawn by the ComposeView inside it.
 */
class AboutTheGoalViewHolder(private val binding: ComposeBaseBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        /**
         * Public accessor over the private layout id, so callers such as an adapter can use it as
         * a view type or for inflation.
         */
        val layoutId: Int
            get() = LAYOUT_ID

        private val LAYOUT_ID = R.layout.layout_super_landing_about_goal

        /**
         * Inflates with attachToParent false, because RecyclerView attaches item views itself.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup): AboutTheGoalViewHolder {
            val binding: ComposeBaseBinding = DataBindingUtil.inflate(inflater, layoutId, parent, false)
            return AboutTheGoalViewHolder(binding)
        }
    }

    /**
     * The second parameter is the shared view model, used both for analytics and to receive the
     * item or download request; each call replaces the composed content for the new item.
     */
    fun bind(aboutTheGoalItem: AboutTheGoalItem, clickListener: SyriLinSharedViewModel) {

        // Only the part of the description before the first page break is shown
        var goalDescriptionText = aboutTheGoalItem.goalDescription.substringBefore("<pagebreak>")
        // Strips any page-break markers, opening or closing, that are still in the text so they
        // never reach the WebView as raw tags; for example "Intro<pagebreak>More" has already
        // become "Intro" at this point.
        goalDescriptionText = goalDescriptionText.replace("<pagebreak>", "")
        goalDescriptionText = goalDescriptionText.replace("</pagebreak>", "")
        // Strip attributes from <li> tags
        val pattern = Pattern.compile("<li([^>]+)>", Pattern.MULTILINE)
        // For example "<li class=\"x\">" becomes "<li>", while a plain "<li>" stays as it is
        // because the pattern needs at least one character after "li".
        val finalText = pattern.matcher(goalDescriptionText).replaceAll("<li>")

        // The composition is disposed only when the view tree's lifecycle owner is destroyed, not
        // when the row is detached, so recycled rows keep their composition.
        binding.composeView.apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )

            setContent {
                AppTheme {
                    Surface {
                        Column {

                            // Read More sends a click event and a screen-view event, both with the
                            // goal name, then passes the whole item to the view model.
                            val openSyllabus = {
                                clickListener.sendUnenrolledClickEvent(aboutTheGoalItem.goalName, "ReadMore", "Read More", "8", binding.root.context)
                                clickListener.sendScreenViewEvent(clickListener.goalId, aboutTheGoalItem.goalName, "ZalteTia Landing Page", binding.root.context)
                                clickListener.setAboutTheGoalItem(aboutTheGoalItem)
                            }

                            // The brochure label read from remote config also serves as the
                            // analytics label, and the curriculum title appends " Curriculum" to
                            // the goal name, e.g. "Physics" gives "Physics Curriculum".
                            val downloadCurriculum = {
                                clickListener.sendUnenrolledClickEvent(
                                    aboutTheGoalItem.goalName,
                                    "DownloadBrochure",
                                    RemoteConfigManager.getInstance().superDownloadBrochureString,
                                    "9",
                                    binding.root.context
                                )
                                clickListener.downloadCurriculum(
                                    SuperCurriculumItem(aboutTheGoalItem.downloadSyllabusLink, aboutTheGoalItem.goalName + " Curriculum", aboutTheGoalItem.pdfId, SuperCurriculumItem.TYPE_BROCHURE),
                                    "download_brochure"
                                )
                            }

                            SuperSectionHeader(
                                headingText = aboutTheGoalItem.aboutTheCoachingTitle
                            )

                            // Read during composition because the factory and update lambdas below
                            // are not composable; the flag is captured for the HTML styling.
                            val isDarkTheme = isAppInDarkTheme()

                            // The factory builds the WebView only once per composition, while
                            // update loads the processed HTML again whenever it runs, with an
                            // empty base URL, "text/html" and UTF-8, styled for the current theme.
                            AndroidView(factory = { context ->
                                try {
                                    WebView(context).apply {
                                        layoutParams = ViewGroup.LayoutParams(
                                            ViewGroup.LayoutParams.MATCH_PARENT,
                                            ViewGroup.LayoutParams.WRAP_CONTENT
                                        )
                                        // JavaScript is turned on for whatever HTML HtmlHelper
                                        // produces.
                                        settings.javaScriptEnabled = true
                                    }
                                } catch (e: Exception) {
                                    WebView(context).apply {
                                        layoutParams = ViewGroup.LayoutParams(
                                            ViewGroup.LayoutParams.MATCH_PARENT,
                                            ViewGroup.LayoutParams.WRAP_CONTENT
                                        )
                                        settings.javaScriptEnabled = true
                                    }
                                }

                            }, //to convert android view to compose
                                modifier = Modifier
                                    .wrapContentHeight()
                                    .padding(start = 16.dp, end = 16.dp), update = { webview ->

                                    webview.loadDataWithBaseURL(
                                        "",
                                        HtmlHelper.getHtmlData(
                                            webview.context,
                                            finalText,
                                            applyStyles = true,
                                            isDarkTheme = isDarkTheme,
                                        ),
                                        "text/html",
                                        "utf-8",
                                        null
                                    )

                                })

                            Spacer(modifier = Modifier.height(25.dp))

                            // Always shown, whatever the description length; tapping it runs
                            // openSyllabus.
                            Text(
                                text = "Read More",
                                modifier = Modifier
                                    .padding(bottom = 16.dp)
                                    .clickable(onClick = openSyllabus)
                                    .fillMaxWidth(),
                                color = MaterialTheme.colors.secondaryVariant,
                                textAlign = TextAlign.Center,
                                style = readMoreTextStyle
                            )

                            // The button is left out when the link is null, empty or only
                            // whitespace, e.g. "   ", so a download request is never built without
                            // a link.
                            if(aboutTheGoalItem.downloadSyllabusLink.isNullOrBlank().not()) {
                                BorderedIconButton(
                                    text = RemoteConfigManager.getInstance().superDownloadBrochureString,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                                    contentModifier = Modifier
                                        .wrapContentWidth()
                                        .padding(top = 8.dp, bottom = 8.dp),
                                    iconRes = R.drawable.ic_download_super,
                                    onClick = downloadCurriculum
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Exposes the binding to code outside the holder.
     */
    val bindingView: ComposeBaseBinding
        get() = binding
}
