/*
 * Fills one draft-doubt row from a DoubtItemViewType: description, date, a single preview image
 * sized from its reported dimensions, and the card, image and menu click handlers. bindItem drives
 * every step. A null item only hides the description and leaves the other views and listeners as
 * the previous binding set them. Taps lead to the draft screen, a full-screen image preview, or
 * DoubtActionPopup. The companion factory inflates the data-bound layout for the adapter.
 */
package doubt.ui2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.solmeren.SolmeRenModule
import doubtbinding.DraftDoubtItemBinding
import com.dornerio.tbapp.base_doubt.doubtPreview.DoubtsImagesPreviewActivity
import com.dornerio.tbapp.models.bundles.DeleteDoubtBundle
import com.dornerio.tbapp.models.bundles.activities.DoubtBundle
import com.dornerio.tbapp.models.params.DraftDoubtActivityParams
import com.dornerio.tbapp.models.viewType.DoubtItemViewType
import com.dornerio.tbapp.resource_module.R
import addDoubt.model.DefaultImageTransformation
import app.image.ImageUtils
import app.image.UiUtils

/**
 * ViewHolder for a single item in the Draft Doubts screen.
 *
 * Binds description, images and metadata using [DoubtItemViewType].
 */
class DoubtViewHolder(
    private val binding: DraftDoubtItemBinding,
    private val fragmentManager: FragmentManager,
    private val source: String?
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: DoubtItemViewType?) = bindItem(item)

    private fun bindItem(item: DoubtItemViewType?) {
        // Description
        item?.details?.text?.let {
            // Text that is empty or only whitespace hides the description, as does a missing
            // details or text value.
            if (it.isBlank()) binding.doubtMetadata.doubtText.visibility = View.GONE
            else {
                binding.doubtMetadata.doubtText.visibility = View.VISIBLE
                binding.doubtMetadata.doubtText.text = it
            }
        } ?: run { binding.doubtMetadata.doubtText.visibility = View.GONE }

        if (item != null) {
            // The ratio from imageConfig feeds loadImage's height calculation; a null ratio falls
            // back to the fixed 5:4 height.
            bindImages(item.details?.images, computeAspectRatio(item.details?.imageConfig?.height, item.details?.imageConfig?.width))
            bindOn(item)
            setupDraftClick(item)
            setupImageClick(item)
            setupActionMenu(item)
            applyBackgroundColor()
        }
    }

    private fun bindOn(item: DoubtItemViewType) {
        binding.doubtHeader.dateSinceText.text = item.on
    }

    /* -------------------- Images -------------------- */
    private fun bindImages(images: List<String>?, aspectRatio: Float?) {
        // Only the first image is ever loaded. With more images a count badge stands for the rest,
        // e.g. 3 images show "+2". An empty or null list shows the separator instead.
        if (images == null) hideAllImages()
        else when (images.size) {
            0 -> hideAllImages()
            1 -> showSingleImage(images[0], aspectRatio)
            else -> {
                showSingleImage(images[0], aspectRatio)
                binding.doubtMetadata.thirdImageText.visibility = View.VISIBLE
                binding.doubtMetadata.thirdImageText.text = "+${images.size - 1}"
            }
        }
    }

    private fun computeAspectRatio(height: Int?, width: Int?): Float? {
        // Width is divided by height, and the height > 0 check avoids dividing by zero. A width of
        // 0 gives ratio 0, which loadImage turns into the capped 5:4 height.
        return if (height != null && width != null && height > 0) width.toFloat() / height.toFloat() else null
    }

    private fun hideAllImages() {
        binding.doubtMetadata.firstIcon.visibility = View.GONE
        binding.doubtMetadata.thirdIcon.visibility = View.GONE
        binding.doubtMetadata.secondIcon.visibility = View.GONE
        binding.doubtMetadata.thirdImageText.visibility = View.GONE
        binding.doubtMetadata.separatorView.visibility = View.VISIBLE
    }

    private fun showSingleImage(url: String, aspectRatio: Float?) {
        binding.doubtMetadata.thirdIcon.visibility = View.GONE
        binding.doubtMetadata.secondIcon.visibility = View.GONE
        binding.doubtMetadata.thirdImageText.visibility = View.GONE
        binding.doubtMetadata.firstIcon.visibility = View.VISIBLE
        binding.doubtMetadata.separatorView.visibility = View.GONE
        loadImage(binding.doubtMetadata.firstIcon, url, aspectRatio)
    }

    private fun loadImage(imageView: ImageView, imageUrl: String, aspectRatio: Float?) {
        val screenWidth = UiUtils.getScreenWidth(itemView.context)
        // The height is capped at 5/4 of the screen width using integer math, e.g. 1350 px on a
        // 1080 px screen.
        val heightBasedOnRatio = screenWidth * 5 / 4
        if (aspectRatio == null) {
            imageView.layoutParams.height = heightBasedOnRatio
        } else {
            val heightBasedOnImageRatio = (screenWidth / aspectRatio).toInt()
            // Takes the smaller of the image's natural height and the cap. On a 1080 px screen a
            // 0.5625 ratio wants 1920 and gets 1350, while a 16:9 ratio gets 607.
            imageView.layoutParams.height = if (heightBasedOnRatio > heightBasedOnImageRatio) {
                (screenWidth / aspectRatio).toInt()
            } else {
                heightBasedOnRatio
            }
        }
        
        ImageUtils.loadImageInto(
            itemView.context,
            imageView,
            imageUrl,
            transformations = *arrayOf(DefaultImageTransformation(imageView.context.applicationContext))
        )
    }

    /* -------------------- Actions -------------------- */
    private fun setupImageClick(item: DoubtItemViewType) {
        // Index 0 because the first image is the only one displayed; the preview still receives
        // the full list.
        binding.doubtMetadata.firstIcon.setOnClickListener { openImagePreviewAt(item, 0) }
    }

    private fun setupDraftClick(item: DoubtItemViewType) {
        // Without an id the card listener is cleared, so a recycled row cannot open the draft of a
        // previously bound item.
        val bundle = buildDoubtBundle(item) ?: run { binding.draftCard.setOnClickListener(null); return }
        binding.draftCard.setOnClickListener {
            SolmeRenModule.initSolmeRenCourseValtaRa(
                Pair(itemView.context, DraftDoubtActivityParams(doubtBundle = bundle))
            )
        }
    }

    private fun setupActionMenu(item: DoubtItemViewType) {
        // The bundle is built on tap from the captured item. attachTo then replaces this listener,
        // so later taps reuse that first popup and its bundle.
        binding.doubtHeader.menuIcon.setOnClickListener { view ->
            DoubtActionPopup(buildDeleteBundle(item), fragmentManager).attachTo(view)
        }
    }

    private fun applyBackgroundColor() {
        val color = UiUtils.resolveThemeAttribute(binding.root.context, R.attr.color_appSecondaryBackground)
        binding.doubtMetadata.root.setBackgroundColor(color)
    }

    /* -------------------- Bundles -------------------- */
    private fun buildDoubtBundle(item: DoubtItemViewType): DoubtBundle? {
        // A null id returns null, which leaves the card without a click handler; a missing user
        // yields an empty courseIdParam.
        val doubtId = item.id ?: return null
        return DoubtBundle(
            type = item.entityId,
            doubtId = doubtId,
            courseIdParam = item.user?.id ?: "",
            source = source
        )
    }

    private fun buildDeleteBundle(item: DoubtItemViewType): DeleteDoubtBundle {
        // Arguments are positional, so their order must match DeleteDoubtBundle's constructor;
        // user id and name become empty strings when the user is missing.
        return DeleteDoubtBundle(
            item.entityId,
            item.id,
            item.answerId,
            item.commentId,
            item.type,
            item.user?.id ?: "",
            item.user?.name ?: "",
            item.canBeDeleted,
            item.canBeReported
        )
    }

    /* -------------------- Navigation helpers -------------------- */
    private fun openImagePreviewAt(item: DoubtItemViewType?, index: Int) {
        // Returns without opening anything when the item has no images or no id.
        val urls = item?.details?.images?.let { ImageUtils.normalizeUrls(it) } ?: return
        // isDetachedFromCourse is always false from this row, and the entityId is passed as
        // referenceId.
        openImagePreview(urls, index, item.id ?: return, false, item.entityId)
    }

    private fun openImagePreview(
        imageUrls: List<String>,
        startIndex: Int,
        qId: String,
        isDetachedFromCourse: Boolean,
        referenceId: String?
    ) {
        DoubtsImagesPreviewActivity.open(
            binding.root.context,
            DoubtsImagesPreviewActivity.ImagePreviewStartExtras(
                startIndex,
                imageUrls,
                qId,
                isDetachedFromCourse,
                referenceId
            )
        )
    }

    /* -------------------- Factory -------------------- */
    companion object DoubtViewHolderFactory {
        /**
         * source defaults to an empty string when the caller omits it.
         */
        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
            fragmentManager: FragmentManager,
            source: String? = ""
        ): DoubtViewHolder {
            // attachToParent is false because RecyclerView adds the item view to the parent
            // itself.
            val binding: DraftDoubtItemBinding = DataBindingUtil.inflate(
                inflater,
                com.dornerio.tbapp.base_doubt.R.layout.draft_doubt_item,
                viewGroup,
                false
            )
            return DoubtViewHolder(binding, fragmentManager, source)
        }
    }
}
