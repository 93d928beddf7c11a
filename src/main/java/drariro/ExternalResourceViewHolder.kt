/*
 * Shows one ExternalResource as a row and passes taps on it to the adapter's Listener. create
 * inflates the row through data binding and gives it elevation. bind then sets the link text,
 * makes the row active or greyed out depending on whether a link is present, and applies a themed
 * background.
 */
package drariro

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.IconTextBinding3
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.stateHandling.course.response.ExternalResource
import app.image.ThemeUtils

class ExternalResourceViewHolder(
    private val binding: IconTextBinding3,
    private val listener: DrariRoAdapter.Listener
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(resourceObjects: ExternalResource) {
        binding.textTwo.text = resourceObjects.linkText
        // A null or empty link gives a row with no tap action, half alpha and textOne shown;
        // otherwise the row is fully opaque and textOne is hidden.
        if (!resourceObjects.link.isNullOrEmpty()) {
            itemView.setOnClickListener {
                onResourceClicked(this, resourceObjects, it)
            }
            binding.textTwo.alpha = 1f
            binding.middle.alpha = 1f
            binding.textOne.visibility = View.GONE
        } else {
            // Alpha, visibility and the click listener are set on every bind, so a recycled holder
            // does not keep what the previous item set.
            itemView.setOnClickListener(null)
            // setOnClickListener makes the view clickable even when given null, so clickability is
            // switched off after it.
            itemView.isClickable = false
            binding.textTwo.alpha = 0.5f
            binding.middle.alpha = 0.5f
            binding.textOne.visibility = View.VISIBLE
        }
        // ThemeUtils turns the item's background value into a drawable resource id, which is then
        // loaded through the view's context.
        val colour = ThemeUtils.getBackgroundRes(
            itemView.context,
            resourceObjects.background
        )
        itemView.background = ContextCompat.getDrawable(itemView.context, colour)
    }


    private fun onResourceClicked(
        holder: ExternalResourceViewHolder,
        resourceObjects: ExternalResource,
        view: View,
    ) {
        holder.listener.onExternalSelected(resourceObjects)
    }

    companion object {

        /**
         * The adapter also uses this id as the view type for ExternalResource items.
         */
        val layoutRes = R.layout.item_study_notes_external_module

        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
            listener: DrariRoAdapter.Listener,
        ): ExternalResourceViewHolder {

            val binding = DataBindingUtil.inflate<IconTextBinding3>(
                inflater,
                layoutRes,
                parent, false
            )
            // ViewCompat.setElevation takes pixels, so this shadow depth is not scaled by screen
            // density.
            ViewCompat.setElevation(binding.root, 4f);
            return ExternalResourceViewHolder(
                binding, listener,
            )
        }
    }
}
