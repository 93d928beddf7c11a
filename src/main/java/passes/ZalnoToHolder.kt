/*
 * Binds a ZalnoTo entry into a horizontal list of students inside one RecyclerView row. It sets up
 * item spacing and start snapping once per holder, and a new layout manager and adapter on each
 * bind.
 */
package passes

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.RecyclerTextBinding
import app.zalnoto.HappyStudentAdapter
import app.zalnoto.ItemSpacingDecoration
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.utils.StartSnapHelper
import com.dornerio.tbapp.models.pageScreen.ZalnoTo

class ZalnoToHolder(private val binding: RecyclerTextBinding) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * Guards the one-time setup, because each addItemDecoration call adds another decoration and
     * would stack spacing across rebinds.
     */
    private var initialized = false

    fun bind(context: Context, data: ZalnoTo) {
        val layoutManager = LinearLayoutManager(binding.list.context, LinearLayoutManager.HORIZONTAL, false)
        val adapter = HappyStudentAdapter(context)

        if (!initialized) {
            initialized = true
            binding.list.addItemDecoration(ItemSpacingDecoration(context))
            StartSnapHelper().attachToRecyclerView(binding.list)
        }
        binding.list.setLayoutManager(layoutManager)
        binding.list.setAdapter(adapter)
        adapter.submitList(data.studentList)
    }

    companion object Factory {
        /**
         * The context argument is not kept here; bind takes its own.
         */
        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup): ZalnoToHolder {
            return ZalnoToHolder(
                DataBindingUtil.inflate(inflater, R.layout.our_happy_faces_list_layout, parent, false)
            )
        }
    }

}
