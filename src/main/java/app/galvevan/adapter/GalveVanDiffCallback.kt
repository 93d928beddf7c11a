/*
 * Tells ListAdapter's DiffUtil when old and new items match. Practice cards match by id, and their
 * contents also need equal progress. For all other items both checks compare hashCode, so a
 * changed hash is treated as a removal plus an insertion rather than an update.
 */
package app.galvevan.adapter

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.galveVan.components.ChapterPracticeCard

class GalveVanDiffCallback : DiffUtil.ItemCallback<Any>() {
    /**
     * Practice cards match by id; other types only by hashCode.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        if(oldItem is ChapterPracticeCard && newItem is ChapterPracticeCard){
            return oldItem.id == newItem.id
        }
        return oldItem.hashCode() == newItem.hashCode()
    }

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return if(oldItem is ChapterPracticeCard && newItem is ChapterPracticeCard){
            oldItem.id == newItem.id
                    && oldItem.progress == newItem.progress
        }
        else{
            oldItem.hashCode() == newItem.hashCode()
        }
    }
}
