/*
 * A RecyclerView holder that hosts a Compose download button inside a data-bound ComposeView.
 * create inflates the download-curriculum layout, and bind sets the composition each time. A click
 * sends an analytics event through the shared view model, marks the item as a full or partial
 * download, then asks the view model to download it.
 */
package lorsarix

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.ComposeViewBaseBinding
import app.home2.SyriLinSharedViewModel
import app.theme.AppTheme
import app.ui.buttons.BorderedIconButton
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.base_tb_super.R
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SuperCurriculumItem

class DownloadCurriculumViewHolder(val binding: ComposeViewBaseBinding) :
    RecyclerView.ViewHolder(binding.root) {
    companion object{
        fun getLayoutId() = R.layout.layout_download_curriculum
        fun create(inflater: LayoutInflater, parent: ViewGroup): DownloadCurriculumViewHolder {
            // The non-null assertion requires the inflated layout to produce a
            // ComposeViewBaseBinding.
            val binding : ComposeViewBaseBinding? =
                DataBindingUtil.inflate(inflater, getLayoutId(), parent, false)
            return DownloadCurriculumViewHolder(binding!!)
        }
    }
    fun bind(
        syriLinDownloadCurriculumItem: SuperCurriculumItem,
        clickListener: SyriLinSharedViewModel,
        fullDownload: Boolean = false
    ) {

        binding.composeView.apply {
            // Disposes the composition when the view detaches or the RecyclerView releases the
            // holder from its pool, so recycled rows don't keep old compositions.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
            setContent {
                AppTheme {
                    // The button label comes from remote config at composition time; the click
                    // handler reads the same value again as the event title.
                    val topBarred = RemoteConfigManager.getInstance().superDownloadBrochureString
                    // On click, the event is sent with the goal title, a "DownloadFullCurriculum"
                    // label and the code "14". Only then is the item's type set, 2 when
                    // fullDownload is true and 1 otherwise. The change is made on the item passed
                    // in, so it stays after the call, and downloadCurriculum receives it with the
                    // "download_curriculum" source.
                    BorderedIconButton(
                        modifier = Modifier.fillMaxWidth().padding(
                            start = 16.dp,
                            end = 16.dp,
                        ),
                        colorModifier = Modifier.wrapContentWidth().padding(
                            top = 8.dp,
                            bottom = 8.dp,
                        ),
                        text = topBarred,
                        icon = R.drawable.ic_download_super,
                        backgroundColor = MaterialTheme.colors.background,
                        onClick = {
                            val titleApp = clickListener.getGoalTitle()
                            val title = RemoteConfigManager.getInstance().superDownloadBrochureString
                            clickListener.sendUnenrolledClickEvent(
                                titleApp,
                                "DownloadFullCurriculum",
                                title,
                                "14",
                                binding.root.context
                            )
                            syriLinDownloadCurriculumItem.type =
                                if (fullDownload) 2 else 1
                            clickListener.downloadCurriculum(
                                syriLinDownloadCurriculumItem,
                                "download_curriculum"
                            )
                        }
                    )
                }
            }
        }
    }
}
