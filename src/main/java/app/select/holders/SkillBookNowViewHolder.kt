/*
 * Shows a "book now" row whose button opens the lead generation fragment. That fragment is shown
 * through the FragmentManager passed to create. The fragment instance is created on the first tap
 * and kept in the holder, so later taps reuse it instead of building a new one.
 */
package app.select.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ButtonBaseBinding
import app.image.UiUtils
import leadgen.LeadGenerationFragment as RoomInfoDaoImpl
import com.dornerio.tbapp.select.R

class SkillBookNowViewHolder(private val binding: ButtonBaseBinding,
                             val fragmentManager : FragmentManager) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Null until the first tap. After that it stays set for the holder's life, even across
     * rebinds.
     */
    var leadGenerationFragment: RoomInfoDaoImpl? = null

    companion object {
        private val layoutRes = R.layout.skill_book_now

        fun getLayoutRes() = layoutRes

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup, fragmentManager: FragmentManager): SkillBookNowViewHolder {

            val binding: ButtonBaseBinding = DataBindingUtil.inflate(
                inflater,
                getLayoutRes(),
                viewGroup,
                false
            )

            return SkillBookNowViewHolder(binding, fragmentManager)

        }
    }

    /**
     * item is not read. Only isTbSelect matters, and only on the first tap, because later taps
     * reuse the fragment built then.
     */
    fun bind(item: Any , isTbSelect : Boolean) {
        binding.apply {
            textView.text = root.context.getString(R.string.book_now_text)
            requestButton.text  = root.context.getString(R.string.request_now)
            // with(UiUtils) brings setDebouncedClickListener, defined inside UiUtils, into scope
            // for the button.
            with(UiUtils) {
                requestButton.setDebouncedClickListener {
                    if (leadGenerationFragment == null) {
                        leadGenerationFragment = RoomInfoDaoImpl.getInstance(isTbSelect)
                    }
                    leadGenerationFragment?.run {
                        // Calling show on a fragment that is already added makes FragmentManager
                        // throw IllegalStateException. This check turns a second tap while it is
                        // open into a no-op.
                        if (!isAdded) {
                            // the holder's manager, not the fragment's own
                            show(this@SkillBookNowViewHolder.fragmentManager, "LeadGenerationFragment")
                        }
                    }
                }
            }


        }

    }

}
