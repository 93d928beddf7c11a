/*
 * Lists CourseCertificate items using one row type. getItemViewType maps each certificate to
 * CourseCertificateViewHolder's layout id, onCreateViewHolder builds that holder for the id, and
 * onBindViewHolder casts the item back and binds it. CertificateDiffCallback decides which rows
 * change on each new list.
 */
package app.course.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.course.viewholders.CourseCertificateViewHolder
import com.dornerio.tbapp.models.course.CourseCertificate

class CourseCertificateAdapter(context: Context) : ListAdapter<Any, RecyclerView.ViewHolder>(CertificateDiffCallback()) {

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        // Non-certificate items get type 0, which has no holder, so creating a row for them throws
        // a NullPointerException at the !! below.
        return 0.let {
            when (getItem(position)) {
                is CourseCertificate -> CourseCertificateViewHolder.getLayoutRes()
                else -> it
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return LayoutInflater.from(parent.context).let {
            when (viewType) {
                CourseCertificateViewHolder.getLayoutRes() -> CourseCertificateViewHolder.create(it, parent)
                else -> null
            }!!
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        getItem(position).let {
            when (holder) {
                is CourseCertificateViewHolder -> holder.bind(it as CourseCertificate)
            }
        }
    }
}
