/*
 * Renders a download-status icon into a row's container view and sets what a tap on that container
 * does. bindDownloadItem and its aliases first replace the container's children with a layout
 * chosen by the item's downloadState. They then attach a click handler. With no download actions,
 * groupItemPosition picks a direct listener callback or a delete confirmation; otherwise a tap
 * opens a popup listing the actions. The popupWindow field holds the most recently shown popup.
 * The popup's adapter calls onDownloadAction back, which dismisses that popup, so it must not run
 * before any popup has been shown.
 */
package app.downloads

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.course.ui.DownloadStateListener
import app.course.ui.TwoButtonDialog
import app.goalstate.AppPreferences
import com.dornerio.tbapp.base.NumberCircleProgress
import com.dornerio.tbapp.base_course.R
import com.dornerio.tbapp.models.selvoLia.download.DownloadStateActions
import com.dornerio.tbapp.models.viewType.ModuleItemViewType
import selvoLia.download.DownloadPopupListener
import selvoLia.download.DownloadStateAdapter

class DownloadStateHelper : DownloadPopupListener {
    /**
     * Reassigned on every popup tap in showPopupWindow, so onDownloadAction only reaches the most
     * recently opened popup.
     */
    private lateinit var popupWindow: PopupWindow

    /**
     * Rendering always runs before action binding. isDownloading only matters when the item's
     * downloadState is 2, where it picks the animated layout over the progress circle.
     * groupItemPosition does not affect rendering; only setActionClickListener reads it, and only
     * when the item has no download actions.
     */
    fun bindDownloadItem(
        itemView: ViewGroup,
        itemData: ModuleItemViewType,
        groupItemPosition: Int?,
        listener: DownloadStateListener?,
        isDownloading: Boolean = false
    ) {
        renderDownloadState(itemView, itemData, isDownloading)
        bindActions(itemView, itemData, groupItemPosition, listener)
    }

    // The row binders call the binding under these names; the state they pass is the item's own
    // downloadState, which bindDownloadItem matches on.
    fun bindDownloadState(
        itemView: ViewGroup,
        itemData: ModuleItemViewType,
        downloadState: Int?,
        listener: DownloadStateListener?,
        isDownloading: Boolean = false
    ) = bindDownloadItem(itemView, itemData, downloadState, listener, isDownloading)

    /**
     * Like bindDownloadState, but isDownloading stays false, so an item in state 2 always shows
     * the progress circle rather than the animation.
     */
    fun bindState(itemView: ViewGroup, itemData: ModuleItemViewType, downloadState: Int?, listener: DownloadStateListener?) =
        bindDownloadItem(itemView, itemData, downloadState, listener)

    /**
     * All three aliases forward their Int as groupItemPosition, which chooses the click behaviour;
     * the rendered icon comes from itemData.downloadState alone.
     */
    fun bind(
        itemView: ViewGroup,
        itemData: ModuleItemViewType,
        downloadState: Int?,
        listener: DownloadStateListener?,
        isDownloading: Boolean = false
    ) = bindDownloadItem(itemView, itemData, downloadState, listener, isDownloading)

    /**
     * Shows the not-yet-downloaded icon, for rows whose binding handles the download click itself:
     * an item with no download state takes the last branch of renderDownloadState.
     */
    fun setupView(itemView: ViewGroup) = renderDownloadState(itemView, ModuleItemViewType(), false)

    /**
     * Like setupView, these aliases only render; any click listener already set on itemView stays
     * as it was.
     */
    fun setup(itemView: ViewGroup) = setupView(itemView)

    fun attachTo(itemView: ViewGroup) = setupView(itemView)

    private fun renderDownloadState(
        itemView: ViewGroup,
        itemData: ModuleItemViewType,
        isDownload: Boolean
    ) {
        // Clearing first makes each bind replace the previous icon rather than stack a second one
        // when the same container is bound again.
        itemView.removeAllViews()
        val inflater = itemView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // States are matched one at a time. Any value not listed, including null, falls to the
        // final branch with the theme-dependent video icon; for example a downloadState of 4 or
        // null shows that icon.
        if (itemData.downloadState == 3) {
            // Inflating with a null parent ignores the layout root's own layout_* attributes, so
            // addView applies the container's default layout parameters.
            val layoutView = inflater.inflate(R.layout.inflate_download_complete, null)
            val downloadIv = layoutView.findViewById<ImageView>(R.id.download_iv)
            downloadIv.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_download_complete)
            itemView.addView(layoutView)
        } else if (itemData.downloadState == 0) {
            // States 0, 7 and 6 all show the same queue layout, with nothing set on it.
            val layoutView = inflater.inflate(R.layout.inflate_download_queue, null)
            itemView.addView(layoutView)
        } else if (itemData.downloadState == 7) {
            val layoutView = inflater.inflate(R.layout.inflate_download_queue, null)
            itemView.addView(layoutView)
        } else if (itemData.downloadState == 6) {
            val layoutView = inflater.inflate(R.layout.inflate_download_queue, null)
            itemView.addView(layoutView)
        } else if (itemData.downloadState == 2) {
            // When true, the animation layout is shown with no progress value. When false, the
            // circle is set to downloadProgress, and the safe calls leave the icon without a value
            // if the view is missing.
            val layoutView = if (isDownload) {
                inflater.inflate(R.layout.inflate_downloading_anim, null)
            } else {
                inflater.inflate(R.layout.inflate_download_progress, null)?.apply {
                    (findViewById<NumberCircleProgress>(R.id.custom_circle_progress))
                        ?.setProgress(itemData.downloadProgress)
                }
            }
            itemView.addView(layoutView)
        } else if (itemData.downloadState == 5) {
            // Same complete layout as state 3; only the drawable differs, using the expired icon.
            val layoutView = inflater.inflate(R.layout.inflate_download_complete, null)
            val downloadIv = layoutView.findViewById<ImageView>(R.id.download_iv)
            downloadIv.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_download_expired)
            itemView.addView(layoutView)
        } else if (itemData.downloadState == 1) {
            // Unlike state 2, this lookup has no safe call, so the pause layout must contain
            // custom_circle_progress.
            inflater.inflate(R.layout.inflate_download_pause, null).also {
                it.findViewById<NumberCircleProgress>(R.id.custom_circle_progress)
                    .setProgress(itemData.downloadProgress)
                itemView.addView(it)
            }
        } else {
            val layoutView = inflater.inflate(R.layout.inflate_download_complete, null)
            val downloadIv = layoutView.findViewById<ImageView>(R.id.download_iv)
            // Theme value 1 selects the dark-mode drawable; every other value uses the light-mode
            // one.
            if (AppPreferences.getTheme() == 1) {
                downloadIv.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_download_video_dark_mode)
            } else {
                downloadIv.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_download_video_light_mode)
            }
            itemView.addView(layoutView)
        }
    }

    private fun bindActions(
        itemView: ViewGroup,
        itemData: ModuleItemViewType,
        groupItemPosition: Int?,
        listener: DownloadStateListener?
    ) {
        val actionsList = itemData.downloadActions
        // An empty action list means one fixed action per tap. A non-empty list defers the choice
        // to the popup, and groupItemPosition is then ignored.
        if (actionsList.isEmpty()) {
            setActionClickListener(groupItemPosition, itemView, listener, itemData)
        } else {
            setDownloadActionsClick(itemView, actionsList, listener)
        }
    }

    private fun setActionClickListener(
        groupItemPosition: Int?,
        itemView: ViewGroup,
        listener: DownloadStateListener?,
        itemData: ModuleItemViewType
    ) {
        // -1 and 2 pause, while 0, 1, 6 and 7 resume. 3 asks to confirm deletion and 5 reports
        // completion. Any other value, including null, sets no listener, so a listener left by an
        // earlier bind on the same itemView stays in place.
        when (groupItemPosition) {
            -1, 2 -> {
                itemView.setOnClickListener {
                    listener?.onDownloadPaused(itemData)
                }
            }
            0, 1 -> {
                itemView.setOnClickListener {
                    listener?.onDownloadResumed(itemData)
                }
            }
            3 -> {
                itemView.setOnClickListener {
                    // A new confirmation dialog is built on each tap, carrying this item and
                    // listener.
                    confirmDelete(itemView, itemData, listener)
                }
            }
            5 -> {
                itemView.setOnClickListener {
                    listener?.onDownloadCompleted(itemData)
                }
            }
            7 -> {
                itemView.setOnClickListener {
                    listener?.onDownloadResumed(itemData)
                }
            }
            6 -> {
                itemView.setOnClickListener {
                    listener?.onDownloadResumed(itemData)
                }
            }
        }
    }

    private fun confirmDelete(itemView: ViewGroup, itemData: ModuleItemViewType, listener: DownloadStateListener?) {
        val context = itemView.context
        // The callback forwards the item to the listener's onDownloadStarted on the positive
        // button; the negative button does nothing.
        TwoButtonDialog(context, "Delete this download?", "Delete", "Cancel", DeleteConfirmCallback(listener, itemData))
    }

    private fun setDownloadActionsClick(parent: ViewGroup, list: ArrayList<DownloadStateActions>, listener: DownloadStateListener?) {
        // Each tap inflates a fresh popup, shows it, and then fills its list.
        parent.setOnClickListener {
            val popupView = inflatePopupView(it)
            showPopupWindow(popupView, it)
            setupPopupList(popupView, list, listener)
        }
    }

    private fun inflatePopupView(anchorView: View): View {
        val inflater = anchorView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popupView = inflater.inflate(R.layout.download_state_popup_dialog, null)
        // The !! turns a null inflation result into a NullPointerException at tap time.
        return popupView!!
    }

    private fun showPopupWindow(popupView: View, anchorView: View) {
        popupWindow = PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        val location = IntArray(2)
        // The popup is placed at the anchor's window x, 80 raw pixels (not dp) below the anchor's
        // top. For example, an anchor at (300, 1200) puts the popup at (300, 1280).
        anchorView.getLocationInWindow(location)
        val finalX = location[0]
        popupWindow.animationStyle = com.dornerio.tbapp.resource_module.R.style.ScaleInOutTransition
        popupWindow.showAtLocation(
            popupView, Gravity.NO_GRAVITY, finalX, location[1] + 80
        )
        popupWindow.showAsDropDown(popupView)
    }

    private fun setupPopupList(
        popupView: View,
        list: ArrayList<DownloadStateActions>,
        downloadListener: DownloadStateListener?
    ) {
        // Passing this as the DownloadPopupListener lets the adapter call onDownloadAction once an
        // action is chosen.
        val adapter = DownloadStateAdapter(popupView.context, downloadListener, this)
        val recyclerView = popupView.findViewById<RecyclerView>(R.id.popup_recycler)
        val layoutManager = LinearLayoutManager(popupView.context)
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        adapter.submitList(list)
    }

    /**
     * Throws UninitializedPropertyAccessException if called before any popup has been shown, since
     * popupWindow is lateinit.
     */
    override fun onDownloadAction() {
        popupWindow.dismiss()
    }

    /**
     * Always draws the theme-dependent video icon whatever the state. It uses the
     * ic_download_video_dark/light drawables, not the _mode variants used by renderDownloadState's
     * fallback.
     */
    fun renderCompleteVideo(itemView: ViewGroup) {
        itemView.removeAllViews()
        val inflater = itemView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val layoutView = inflater.inflate(R.layout.inflate_download_complete, null)
        val downloadIv = layoutView.findViewById<ImageView>(R.id.download_iv)
        if (AppPreferences.getTheme() == 1) {
            downloadIv.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_download_video_dark)
        } else {
            downloadIv.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_download_video_light)
        }
        itemView.addView(layoutView)
    }

    /**
     * Static nested class: it holds the listener and item for the delete dialog and keeps no
     * reference to the helper.
     */
    class DeleteConfirmCallback(private val listener: DownloadStateListener?, private val itemData: ModuleItemViewType) :
        TwoButtonDialog.TwoButtonDialogListener {
        override fun onPositiveClick() {
            listener?.onDownloadStarted(itemData)
        }

        override fun onNegativeClick() {

        }

    }
}
