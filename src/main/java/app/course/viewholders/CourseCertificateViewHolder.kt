/*
 * Shows a certificate banner image with a vertical list of text details under it, and opens a
 * larger preview when the banner is tapped. bind loads the banner URL into the icon view with a
 * grey placeholder. It then sets a debounced click that shows ImagePreviewDialogFragment, and
 * feeds the details to the holder's TextItemAdapter. The preview casts the item view's context to
 * VelviRaActivity and shows the dialog on that activity's fragment manager.
 */
package app.course.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.RecyclerImageBaseBinding
import app.course.adapters.TextItemAdapter
import app.image.ImageUtils
import app.image.setDebouncedClickListener
import imagepreview.ImagePreviewDialogFragment
import com.dornerio.tbapp.models.course.CourseCertificate
import com.dornerio.tbapp.select.R
import com.dornerio.tbapp.select.velviRa.VelviRaActivity

class CourseCertificateViewHolder(
    private val binding: RecyclerImageBaseBinding,
) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Created once from the root view's context and reused for each bound certificate.
     */
    private var adapter: TextItemAdapter = TextItemAdapter(context = binding.root.context)
    fun bind(courseCertificateDetails: CourseCertificate) {

        ImageUtils.loadUrlWithTransformations(
            itemView.context,
            binding.iconIv,
            courseCertificateDetails.certificateBanner.app,
            com.dornerio.tbapp.resource_module.R.drawable.bg_grey_placeholder
        )
        // The listener is set again on every bind with the current certificate's banner URL.
        binding.iconIv.setDebouncedClickListener {
            // newInstance can return null; the safe call then shows nothing.
            ImagePreviewDialogFragment.newInstance(courseCertificateDetails.certificateBanner.app)
                ?.show(
                    (itemView.context as VelviRaActivity).supportFragmentManager,
                    "ImagePreviewDialogFragment"
                )
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(
            binding.root.context,
            LinearLayoutManager.VERTICAL, false
        )
        binding.recyclerView.adapter = adapter
        // With the cache size equal to the detail count, every row stays cached after first layout
        // instead of being rebound.
        binding.recyclerView.setItemViewCacheSize(courseCertificateDetails.details.size)
        adapter.submitList(courseCertificateDetails.details)
    }

    companion object Factory {

        fun create(inflater: LayoutInflater, parent: ViewGroup): CourseCertificateViewHolder {
            // Inflated with attachToRoot false, since the RecyclerView attaches the view.
            val binding = DataBindingUtil.inflate<RecyclerImageBaseBinding>(
                inflater,
                getLayoutRes(), parent, false
            )
            return CourseCertificateViewHolder(binding)
        }

        @LayoutRes
        fun getLayoutRes() = R.layout.certificate_details_container_layout
    }
}
