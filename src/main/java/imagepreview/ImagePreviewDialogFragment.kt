/*
 * Shows an image as a full-screen preview. newInstance stores the address in the arguments,
 * onCreate picks a full-screen theme, and onCreateView builds one ImageView that loads the image
 * and dismisses the dialog when tapped.
 */
package imagepreview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import app.image.ImageUtils

/**
 * Shows one image, given by its address, over the whole screen; a tap on it closes the preview.
 */
class ImagePreviewDialogFragment : DialogFragment() {

    /**
     * Read from the arguments on each access, so it survives the fragment being recreated.
     */
    private val imageUrl: String?
        get() = arguments?.getString(KEY_IMAGE_URL)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This has to happen here, because the dialog is created after onCreate.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val imageView = ImageView(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // Fits the whole image on screen and keeps its aspect ratio.
            scaleType = ImageView.ScaleType.FIT_CENTER
            setOnClickListener { dismiss() }
        }
        ImageUtils.loadImage(requireContext(), imageView, imageUrl)
        return imageView
    }

    companion object {
        private const val KEY_IMAGE_URL = "image_url"

        fun newInstance(imageUrl: String?): ImagePreviewDialogFragment =
            ImagePreviewDialogFragment().apply {
                arguments = Bundle().apply { putString(KEY_IMAGE_URL, imageUrl) }
            }
    }
}
