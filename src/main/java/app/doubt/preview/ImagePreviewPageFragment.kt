/*
 * Displays one image from a URL stored in the fragment's arguments, loaded with Glide into a
 * TouchImageView once the view exists. The URL is read back from the arguments on each access
 * rather than kept in a field.
 */
package app.doubt.preview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.Target
import com.dornerio.tbapp.base_doubt.R
import com.dornerio.tbapp.customviews.TouchImageView

class ImagePreviewPageFragment : Fragment() {

    companion object {
        private const val IMAGE_KEY = "IMG_KEY"

        /**
         * A null URL is stored as is, and loadImage then loads nothing.
         */
        fun newInstance(url: String?): ImagePreviewPageFragment {
            val bundle = Bundle()
            bundle.putString(IMAGE_KEY, url)
            val fragment = ImagePreviewPageFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
    private val imageUrl: String?
        get() {
            return arguments?.getString(Companion.IMAGE_KEY)
        }
    /**
     * Requests the image at its original pixel size rather than the view's size, without a
     * fade-in, using both the memory cache and automatic disk caching.
     */
    private fun loadImage() {
        imageUrl?.let {
            Glide.with(requireContext())
                .load(it)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .dontAnimate()
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .skipMemoryCache(false)
                .into(requireView().findViewById<TouchImageView>(R.id.previewIV))
        }
    }

    /**
     * Loading waits until this point because the target view is found through requireView().
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        loadImage()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.doubt_img_preview_item, container, false)
    }
}
