package selvoLia.download

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.course.binding.ModuleStateBinding
import app.course.ui.DownloadStateListener
import com.dornerio.tbapp.base_course.R
import com.dornerio.tbapp.models.selvoLia.download.DownloadStateActions
import com.dornerio.tbapp.models.viewType.ModuleItemViewType

/**
 * The rows of the download-state popup: one per action (pause, cancel, resume, retry), each with
 * its icon and name. A chosen action calls the listener with the row's module (by the id the action
 * carries), then the popup is told to close. The listener's bodies decide the calls:
 * onDownloadCancelled pauses the downloads, onDownloadFailed resumes them, onDownloadStarted removes
 * the download (as the delete dialog uses it), onDownloadResumed requests the licence and starts it.
 */
class DownloadStateAdapter(
    private val context: Context,
    private val downloadListener: DownloadStateListener?,
    private val popupListener: DownloadPopupListener
) : ListAdapter<DownloadStateActions, DownloadStateAdapter.ActionViewHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActionViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.download_state_item, parent, false)
        return ActionViewHolder(ModuleStateBinding(null, view))
    }

    override fun onBindViewHolder(holder: ActionViewHolder, position: Int) {
        val action = getItem(position)
        holder.binding.stateIconIv.setImageResource(action.actionIcon)
        holder.binding.stateTextTv.text = action.actionName
        holder.itemView.setOnClickListener {
            val item = ModuleItemViewType().apply { id = action.moduleId.orEmpty() }
            when (action.state) {
                DownloadStateActions.PAUSE -> downloadListener?.onDownloadCancelled(item)
                DownloadStateActions.CANCEL -> downloadListener?.onDownloadStarted(item)
                DownloadStateActions.RESUME -> downloadListener?.onDownloadFailed(item)
                DownloadStateActions.RETRY -> downloadListener?.onDownloadResumed(item)
            }
            popupListener.onDownloadAction()
        }
    }

    class ActionViewHolder(val binding: ModuleStateBinding) : RecyclerView.ViewHolder(binding.root)

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<DownloadStateActions>() {
            override fun areItemsTheSame(oldItem: DownloadStateActions, newItem: DownloadStateActions) =
                oldItem.state == newItem.state && oldItem.moduleId == newItem.moduleId

            override fun areContentsTheSame(oldItem: DownloadStateActions, newItem: DownloadStateActions) =
                oldItem.actionIcon == newItem.actionIcon && oldItem.actionName == newItem.actionName
        }
    }
}
