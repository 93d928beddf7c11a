/*
 * Holds one line of certificate detail text in a list: create inflates the layout named by
 * LAYOUT_ID, and bind copies the given string into its text view with no formatting.
 */
package app.course.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.TextImageBinding
import com.dornerio.tbapp.select.R

class CertificateDetailViewHolder(private val binding: TextImageBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(courseCertificateDetails: String) {
        binding.textView.text = courseCertificateDetails
    }

    companion object {

        val LAYOUT_ID = R.layout.certificate_detail_item

        fun create(inflater: LayoutInflater, parent: ViewGroup) : CertificateDetailViewHolder {
            // Not attached to parent, because RecyclerView adds the view itself.
            val binding = DataBindingUtil.inflate<TextImageBinding>(inflater, LAYOUT_ID, parent, false)
            return CertificateDetailViewHolder(binding)
        }
    }
}
