package com.dornerio.tbapp.base_doubt.doubtPreview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import app.doubt.preview.ImagePreviewFragment
import kotlinx.parcelize.Parcelize

/**
 * Full-screen preview of the images of a doubt, an answer or a doubt being written. It hosts
 * ImagePreviewFragment, which reads the start extras under "start_extras".
 */
class DoubtsImagesPreviewActivity : AppCompatActivity() {

    /**
     * Which image to show first and of which list, and the doubt or answer the images belong to.
     * The callers pass the first values positionally in this order.
     */
    @Parcelize
    data class ImagePreviewStartExtras(
        val activePosition: Int = 0,
        val images: List<String>? = null,
        val doubtId: String? = null,
        val allowAnswering: Boolean = false,
        val productId: String? = null,
        val answerId: String? = null,
        val isMyDoubt: Boolean = false,
        val requireReview: Boolean? = null,
        val isModeratorAns: Boolean? = null,
        val isBestAnswer: Boolean? = null,
        val doubtImages: List<String>? = null,
        val entityType: String? = null,
        val userName: String? = null,
        val filterId: String? = null,
        val subjectId: String? = null,
        val subject: String? = null,
        val fromDashboard: Boolean = false,
        val fromSingleDoubtView: Boolean = false,
        val isFromExamScreen: Boolean = false
    ) : Parcelable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val args = Bundle().apply {
                putParcelable(START_EXTRAS, intent.getParcelableExtra<ImagePreviewStartExtras>(START_EXTRAS))
            }
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, ImagePreviewFragment.newInstance(args))
                .commit()
        }
    }

    companion object ImagePreviewNavigator {
        private const val START_EXTRAS = "start_extras"

        fun open(context: Context, extras: ImagePreviewStartExtras) {
            val intent = Intent(context, DoubtsImagesPreviewActivity::class.java)
            intent.putExtra(START_EXTRAS, extras)
            context.startActivity(intent)
        }
    }
}
