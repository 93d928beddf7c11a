/*
 * Shows one TestInstructionInfo row by turning its HTML instruction string into styled text. The
 * companion's create and getLayoutId are used by InstructionsAdapter, which uses the layout id as
 * this row's view type and calls bind for each position.
 */
package app.testbook.instructions

import android.os.Build
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.tests.instructions.TestInstructionInfo
import com.dornerio.tbapp.test.R
import app.databinding4.AbstractTestInstructionsBinding

/**
 * Displays a set of test instructions. The instructions text contains HTML markup.
 */
internal class InstructionInfoViewHolder(
        private val binding: AbstractTestInstructionsBinding
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * This replaces the whole text on every bind, so a recycled holder keeps nothing from its
     * previous item.
     */
    fun bind(testInstructionInfo: TestInstructionInfo) {
        binding.testInstructionsInfo.text = toSpanned(testInstructionInfo.instruction)
    }

    private fun toSpanned(text: String): Spanned {
        // On API 24 and newer the compact mode is requested; older releases only have the
        // single-argument form.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT)
        } else {
            @Suppress("DEPRECATION")
            Html.fromHtml(text)
        }
    }

    companion object {

        /**
         * This id doubles as the adapter's view type, so it must differ from the ids of the other
         * row layouts.
         */
        @LayoutRes private val layoutResId: Int = R.layout.item_test_instructions_info

        /**
         * The view is not attached to the parent here (false), because RecyclerView attaches
         * holder views itself.
         */
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): InstructionInfoViewHolder {
            // Inflate the corresponding layout using data binding and construct the view holder.
            val binding = DataBindingUtil.inflate<AbstractTestInstructionsBinding>(
                inflater, getLayoutId(), viewGroup, false)
            return InstructionInfoViewHolder(binding)
        }

        @LayoutRes fun getLayoutId(): Int = layoutResId
    }
}
