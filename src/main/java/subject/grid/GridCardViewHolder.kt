/*
 * Binds one bordered card in a subject grid. Its factory inflates the card layout through data
 * binding. bind picks which separator and divider views show from the card's position and batch
 * size, then loads the icon and sets the title. A click on a non-blank card starts SubjectActivity
 * when the network is available and shows a toast otherwise. Blank cards keep their slot but hide
 * their content and drop the click listener.
 */
package subject.grid

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.galvevan.GalveVanViewModel
import app.toast.ImageLoader
import com.dornerio.study_module.R
import com.dornerio.study_module.ui.subjectScreen.SubjectActivity
import com.dornerio.tbapp.models.galveVan.bundle.GalveVanGroup
import com.dornerio.tbapp.models.galveVan.bundle.SubjectPageBundle
import com.dornerio.tbapp.models.galveVan.components.subject.GridCardWithBorderData
import com.dornerio.tbapp.network.NetworkUtils
import unnamed.ItemGridCardWithBorderBinding

class GridCardViewHolder(private val binding: ItemGridCardWithBorderBinding, fragmentManager: FragmentManager, activity: Activity) : RecyclerView.ViewHolder(binding.root) {

    /**
     * layoutId doubles as the view type that GridPageAdapter returns for card items, so the
     * adapter's type check and this factory stay matched.
     */
    companion object Factory {
        val layoutId = R.layout.item_grid_card_with_border

        /**
         * Inflates with attachToRoot false, which leaves attaching the view to RecyclerView.
         */
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup, fragmentManager: FragmentManager, activity: Activity): GridCardViewHolder {
            val binding = DataBindingUtil.inflate<ItemGridCardWithBorderBinding>(inflater, layoutId, viewGroup, false)
            return GridCardViewHolder(binding, fragmentManager, activity)
        }

        /**
         * Opens the subject screen with the card's id, parent type and exam name.
         */
        private fun onCardClick(context: Context, galveVanViewModel: GalveVanViewModel?, data: GridCardWithBorderData, view: View) {

            if (NetworkUtils.isNetworkAvailable(context)) {
                val group = galveVanViewModel?.selectedGroup
                val bundle = SubjectPageBundle(
                    targetSubjectId = data.id,
                    galveVanGroup = GalveVanGroup(
                        group?.id
                            ?: "", group?.properties?.title
                            ?: ""
                    )
                )
                SubjectActivity.start(
                    context,
                    SubjectPageBundle(
                        targetSubjectId = data.id,
                        courseParentType = data.parentType,
                        examName = data.examName
                    )
                )
            } else {
                // Shows the no-connection string from the resource module's R for a short
                // duration, and no navigation happens.
                Toast.makeText(
                    context,
                    context.getString(com.dornerio.tbapp.resource_module.R.string.no_internet_connection),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }


    }

    /**
     * Each branch sets all four separator views. This matters because recycled holders keep the
     * visibility left by an earlier card.
     */
    fun bind(data: GridCardWithBorderData, position: Int, galveVanViewModel: GalveVanViewModel?) {
        // Divider visibility depends on the card's place within its batch

        if (data.batchSize == 3) {
            // The residue of position+1 is 0, 1 or 2, so each position hits a branch. For example,
            // position 4 gives 5 % 3 = 2. Branches 1 and 2 set the same visibility.
            when ((position + 1) % data.batchSize) {
                0 -> { // endRow edge
                    binding.sepView.visibility = View.GONE
                    binding.bottomView.visibility = View.GONE
                    binding.bottomDividerView.visibility = View.GONE
                    binding.topDividerView.visibility = View.GONE
                }
                1 -> { // start edge
                    binding.sepView.visibility = View.GONE
                    binding.bottomView.visibility = View.GONE
                    binding.bottomDividerView.visibility = View.VISIBLE
                    binding.topDividerView.visibility = View.GONE
                }
                2 -> {
                    binding.sepView.visibility = View.GONE
                    binding.bottomView.visibility = View.GONE
                    binding.bottomDividerView.visibility = View.VISIBLE
                    binding.topDividerView.visibility = View.GONE
                }
            }
        } else {
            // Any other batch size uses a fixed six-card cycle, whatever the batch size is. For
            // example, position 5 gives 6 % 6 = 0, the end branch, and position 6 gives 7 % 6 = 1,
            // the start branch.
            when ((position + 1) % 6) {
                0 -> { // endRow edge
                    binding.sepView.visibility = View.VISIBLE
                    binding.bottomView.visibility = View.VISIBLE
                    binding.bottomDividerView.visibility = View.GONE
                    binding.topDividerView.visibility = View.GONE
                }
                1 -> { // startRow edge
                    binding.sepView.visibility = View.GONE
                    binding.bottomView.visibility = View.GONE
                    binding.bottomDividerView.visibility = View.VISIBLE
                    binding.topDividerView.visibility = View.VISIBLE
                }
                2 -> {
                    binding.sepView.visibility = View.VISIBLE
                    binding.bottomView.visibility = View.GONE
                    binding.bottomDividerView.visibility = View.VISIBLE
                    binding.topDividerView.visibility = View.VISIBLE
                }
                3 -> {
                    binding.sepView.visibility = View.VISIBLE
                    binding.bottomView.visibility = View.GONE
                    binding.bottomDividerView.visibility = View.GONE
                    binding.topDividerView.visibility = View.VISIBLE
                }
                4 -> {
                    binding.sepView.visibility = View.GONE
                    binding.bottomView.visibility = View.VISIBLE
                    binding.bottomDividerView.visibility = View.VISIBLE
                    binding.topDividerView.visibility = View.GONE
                }
                5 -> {
                    binding.sepView.visibility = View.VISIBLE
                    binding.bottomView.visibility = View.VISIBLE
                    binding.bottomDividerView.visibility = View.VISIBLE
                    binding.topDividerView.visibility = View.GONE
                }
            }
        }

        // Captured here so the click lambda uses the card's own context when it runs later.
        val context = binding.root.context
        // The icon is loaded for blank items as well, then hidden just below.
        ImageLoader.loadImage(binding.iconIv, data.icon)
        if (data.blankItem) {
            binding.titleTv.visibility = View.INVISIBLE
            binding.iconIv.visibility = View.INVISIBLE
            // Clearing the listener stops a holder that earlier showed a real card from still
            // navigating when it is reused for a blank item.
            binding.rootLayout.setOnClickListener(null)
        } else {
            binding.titleTv.visibility = View.VISIBLE
            binding.iconIv.visibility = View.VISIBLE
            binding.titleTv.text = data.title
            binding.rootLayout.setOnClickListener {
                onCardClick(context, galveVanViewModel, data, it)
            }
        }
    }

}
