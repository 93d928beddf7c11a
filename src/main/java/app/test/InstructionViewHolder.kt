/*
 * Holds one inflated instruction row and shows an HTML instruction as plain text; the
 * single-argument Html.fromHtml is deprecated and toString drops the styling.
 */
package app.test

import android.text.Html
import androidx.recyclerview.widget.RecyclerView
import app.databinding4.ItemInstructionBinding

class InstructionViewHolder(
    private val binding: ItemInstructionBinding
) :
    RecyclerView.ViewHolder(binding.root) {
    fun bindInstruction(instructionText: String) {
        @Suppress("DEPRECATION")
        binding.instructionText.text = Html.fromHtml(instructionText).toString()
    }
}
