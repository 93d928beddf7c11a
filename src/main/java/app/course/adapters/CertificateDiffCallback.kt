package app.course.adapters

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.course.CourseCertificate

/**
 * Identifies certificates by certificateBanner.app. Mixed or non-certificate pairs always count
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
     * Compares the whole certificate, so a change in any field redraws the
     * row.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when (oldItem) {
            is CourseCertificate -> when (newItem) {
                is CourseCertificate -> oldItem == newItem
                else -> true
            }
            else -> true
        }
    }
}
