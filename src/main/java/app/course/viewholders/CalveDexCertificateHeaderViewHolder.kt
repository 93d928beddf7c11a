/*
 * Shows a horizontally scrolling row of course certificates as one item of an outer RecyclerView.
 * The factory inflates the header layout with data binding. bind then points the nested list at
 * this holder's CourseCertificateAdapter and hands it the certificate data. Rebinding a recycled
 * holder reuses that same adapter and only submits a new list to it.
 */
package app.course.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.CertificateDetailsBinding
import app.course.adapters.CourseCertificateAdapter
import app.course.viewholders.decoration.SpaceItemDecoration
import com.dornerio.tbapp.models.calveDex.CalveDexCourseCertificateData
import com.dornerio.tbapp.select.R

class CalveDexCertificateHeaderViewHolder(
    private val binding: CertificateDetailsBinding,
) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * Built from the inflated view's context; every call to bind attaches and feeds this same
     * instance.
     */
    var adapter: CourseCertificateAdapter = CourseCertificateAdapter(context = binding.root.context)

    fun bind(item: CalveDexCourseCertificateData) {
        // A new layout manager is set on each bind, but the adapter it lays out stays the same.
        binding.certificateList.layoutManager =
            LinearLayoutManager(
                binding.root.context,
                LinearLayoutManager.HORIZONTAL, false
            )
        binding.certificateList.adapter = adapter
        // The cache size matches the certificate count. For example, a row of 5 keeps all 5 item
        // views once created, so scrolling back does not rebind them.
        binding.certificateList.setItemViewCacheSize(
            item.data.size
        )
        // Added only once per holder, so a recycled holder keeps a single SpaceItemDecoration.
        if (binding.certificateList.itemDecorationCount == 0) {
            binding.certificateList.addItemDecoration(SpaceItemDecoration())
        }
        adapter.submitList(item.data)
    }

    companion object Factory {
        @LayoutRes
        fun getLayoutRes() = R.layout.skill_academy_certificate_header_layout

        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
        ): CalveDexCertificateHeaderViewHolder {
            // attachToRoot is false because the RecyclerView adds the item view to the parent
            // itself.
            val binding = DataBindingUtil.inflate<CertificateDetailsBinding>(
                inflater,
                getLayoutRes(),
                parent,
                false
            )
            return CalveDexCertificateHeaderViewHolder(binding)
        }
    }
}
