package app.course.adapters

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.course.CourseCertificate

/**
 * Compares certificates only by certificateBanner.app. Mixed or non-certificate pairs always count
 * as equal.
 */
class CertificateDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when (oldItem) {
            is CourseCertificate -> when (newItem) {
                is CourseCertificate -> oldItem.certificateBanner.app == newItem.certificateBanner.app
                else -> true
            }
            else -> true
        }
    }

    /**
     * Any change outside certificateBanner.app is invisible here, so such updates never redraw the
     * row.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when (oldItem) {
            is CourseCertificate -> when (newItem) {
                is CourseCertificate -> oldItem.certificateBanner.app == newItem.certificateBanner.app
                else -> true
            }
            else -> true
        }
    }
}
