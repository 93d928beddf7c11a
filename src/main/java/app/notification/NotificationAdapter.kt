/*
 * Shows notification entries in a RecyclerView and binds each Result item to a
 * NotificationViewHolder together with a NotificationRepo. Submitted lists are diffed with
 * NotificationDiffCallback.
 */
package app.notification

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.notification.Result
import com.dornerio.tbapp.repo.repositories.NotificationRepo

class NotificationAdapter(private val viewModel: NotificationViewModel) :
        ListAdapter<Any, NotificationViewHolder>(NotificationDiffCallback()) {
    /**
     * A new instance is assigned in onCreateViewHolder. RecyclerView creates a holder before
     * binding it, so this is set by the time onBindViewHolder reads it.
     */
    lateinit var notificationRepo: NotificationRepo;

    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {

        val item = getItem(position)

        // Entries that are not Result are left unbound.
        when (item) {
            is Result -> holder.bind(item, notificationRepo)
        }


    }

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
    ): NotificationViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        initRepo()
        // getItemViewType always returns item_notification, so both branches build the same
        // holder.
        return when (viewType) {
            R.layout.item_notification -> {
                NotificationViewHolder.create(parent.context,layoutInflater, parent, viewModel)
            }
            else -> {
                NotificationViewHolder.create(parent.context,layoutInflater, parent, viewModel)
            }
        }
    }

    private fun initRepo() {
        notificationRepo = NotificationRepo();
    }

    override fun getItemViewType(position: Int): Int {
        return R.layout.item_notification
    }
}
