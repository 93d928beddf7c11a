/*
 * Row holder that owns a horizontal RecyclerView of feature images. The constructor finds
 * feature_images_rv and gives it a horizontal LinearLayoutManager and one FeatureImageAdapter.
 * bind then hands the images list to that adapter.
 */
package app.course.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.course.adapters.FeatureImageAdapter
import com.dornerio.tbapp.models.velviRa.FeatureImages
import com.dornerio.tbapp.select.R

/**
 * The selling page's strip of feature images, side by side; a tapped image opens the image
 * viewer through the adapter's rows.
 */
class FeatureImagesViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val recyclerView: RecyclerView = view.findViewById(R.id.feature_images_rv)
    /**
     * One adapter per holder, kept across binds, so a recycled holder reuses it.
     */
    private val adapter = FeatureImageAdapter()

    /**
     * Set up once in init, so rebinding a recycled holder only submits a new list.
     */
    init {
        recyclerView.layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.adapter = adapter
    }

    fun bind(featureImages: FeatureImages) {
        adapter.submitList(featureImages.images)
    }

    companion object {
        /**
         * Inflates without attaching, leaving that to the RecyclerView that asked for the row.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup): FeatureImagesViewHolder =
            FeatureImagesViewHolder(inflater.inflate(R.layout.course_selling_feature_images, parent, false))
    }
}
