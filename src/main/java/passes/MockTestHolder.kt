/*
 * Renders a mock test card whose header shows a logo and two counts, with two lists of content
 * rows beneath it and a description section that can be expanded. bind loads the logo through
 * Glide, sets the texts, rebuilds both row containers through addMainContents and addSubContents,
 * and installs a click listener on toggleView that shows or hides the description container. The
 * expanded state is read from that container's visibility, so no field tracks it.
 */
package passes

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.ImageRowBinding
import app.text.bindText
import com.bumptech.glide.Glide
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.pageScreen.MainContent
import com.dornerio.tbapp.models.pageScreen.MockTest
import com.dornerio.tbapp.models.pageScreen.SubContent

class MockTestHolder(
    val context: Context,
    private val binding: ImageRowBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(mockTest: MockTest) {
        with(itemView) {
            Glide.with(this@MockTestHolder.context).load(mockTest.logo).into(
                findViewById<ImageView>(
                    R.id.test_icon
                )
            )
            // bindText shows nothing for a null count, so a recycled view is cleared.
            findViewById<TextView>(R.id.test_subheading).bindText(mockTest.examCount)
            findViewById<TextView>(R.id.test_heading).bindText(mockTest.testCount)

            //what you will get view
            addMainContents(mockTest.mainContents)
            addSubContents(mockTest.subContent)

            // setOnClickListener replaces any listener set by an earlier bind, so repeated binds
            // leave a single toggle listener.
            binding.toggleView.setOnClickListener { v ->
                if (findViewById<LinearLayout>(R.id.linear_layout_description).visibility == View.GONE) {
                    findViewById<ImageView>(R.id.test_onClick).rotation = 360F
                    findViewById<LinearLayout>(R.id.linear_layout_description).animate()
                        .alpha(1f)
                    findViewById<LinearLayout>(R.id.linear_layout_description).visibility =
                        View.VISIBLE
                } else {
                    findViewById<ImageView>(R.id.test_onClick).rotation = 180F
                    findViewById<LinearLayout>(R.id.linear_layout_description).animate()
                        .alpha(0f)
                    findViewById<LinearLayout>(R.id.linear_layout_description).visibility =
                        View.GONE
                }

            }

        }
    }

    /**
     * Inflates one row per MainContent into linear_layout_test, each with its logo and value text;
     * a null list leaves the container empty.
     */
    private fun addMainContents(mainContentList: List<MainContent>?) {
        itemView.findViewById<LinearLayout>(R.id.linear_layout_test).removeAllViews()
        if (mainContentList != null) {
            // Items may be null: a null item still gets a row, with Glide given a null model and
            // the text left as the layout inflated it.
            for (item in mainContentList) {
                // The child-count guard keeps repeated binds from appending duplicates, but only
                // while the count still equals the list size. The container is cleared first, so a
                // recycled view shows only the current list.
                if (itemView.findViewById<LinearLayout>(R.id.linear_layout_test).childCount != mainContentList.size) {
                    // The row is inflated against the container to get its layout params but is
                    // not attached, because the addView below attaches it.
                    val view = LayoutInflater.from(itemView.context)
                        .inflate(
                            R.layout.layout_mock_test_what_will_you_get_content,
                            itemView.findViewById<LinearLayout>(R.id.linear_layout_test),
                            false
                        )

                    Glide.with(view.context).load(item?.logo)
                        .into(view.findViewById<ImageView>(R.id.icon_path))
                    item?.value?.let {
                        view.findViewById<TextView>(R.id.whats_include_tv).bindText(it)
                    }
                    itemView.findViewById<LinearLayout>(R.id.linear_layout_test).addView(view)
                }
            }
        }
    }

    /**
     * Same steps as addMainContents, but for SubContent rows in the description container, which
     * the toggle shows and hides.
     */
    private fun addSubContents(subContentList: List<SubContent>?) {
        itemView.findViewById<LinearLayout>(R.id.linear_layout_description).removeAllViews()
        if (subContentList != null) {
            for (item in subContentList) {
                // The container is emptied just above, so before the Nth item it holds N-1 rows;
                // with 2 items the counts checked are 0 and 1, both unequal to 2.
                if (itemView.findViewById<LinearLayout>(R.id.linear_layout_description).childCount != subContentList.size) {
                    val view = LayoutInflater.from(itemView.context)
                        .inflate(
                            R.layout.item_whats_include_sub_content,
                            itemView.findViewById<LinearLayout>(R.id.linear_layout_description),
                            false
                        )

                    Glide.with(view.context).load(item?.logo)
                        .into(view.findViewById<ImageView>(R.id.drop_down_image))
                    item?.value?.let {
                        view.findViewById<TextView>(R.id.drop_down_text).bindText(it)
                    }
                    itemView.findViewById<LinearLayout>(R.id.linear_layout_description).addView(
                        view
                    )
                }
            }
        }
    }

    companion object Factory {
        /**
         * Inflates with attachToRoot false because RecyclerView attaches the item view itself; the
         * binding type is inferred from the constructor.
         */
        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup): MockTestHolder {
            return MockTestHolder(
                context, DataBindingUtil.inflate(
                    inflater, R.layout.item_mock_tests_what_will_you_get, parent, false)
            )
        }
    }
}
