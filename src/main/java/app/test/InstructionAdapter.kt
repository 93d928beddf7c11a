/*
 * Shows a list of instruction strings in a RecyclerView. It inflates an ItemInstructionBinding for
 * each row it creates and lets InstructionViewHolder show the string for each bound position. The
 * item count follows the list size.
 */
package app.test

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding4.ItemInstructionBinding

class InstructionAdapter(private var items: ArrayList<String>) :
    RecyclerView.Adapter<InstructionViewHolder>() {
    override fun onBindViewHolder(holder: InstructionViewHolder, position: Int) {
        holder.bindInstruction(items.get(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InstructionViewHolder {
        return InstructionViewHolder(
            ItemInstructionBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )

    }

    override fun getItemCount(): Int = items.size

}
