/*
 * Builds the group picker in code: a title line above a scrolling list of radio rows made from the
 * bundle's SimpleRadio entries. The sheet keeps no selection of its own, since each row's starting
 * check comes from its entry's isSelected.
 */
package groupdialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import app.galvevan.GalveVanViewModel
import com.dornerio.tbapp.models.galveVan.SimpleRadioCallback
import com.dornerio.tbapp.models.galveVan.bundle.GroupBundle
import com.dornerio.tbapp.models.galveVan.components.SimpleRadio
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom sheet listing the study groups as radio rows (the current group checked); picking one
 * hands its id and title to [callback].
 */
class GroupBottomSheetDialog(
    private val grpBundle: GroupBundle,
    val viewModel: GalveVanViewModel,
    private val callback: (SimpleRadioCallback) -> Unit
) : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // 16dp in pixels (32 at a density of 2.0), used for the title's sides and the list's sides
        // and bottom.
        val padding = (16 * resources.displayMetrics.density).toInt()
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        root.addView(TextView(context).apply {
            text = grpBundle.title
            textSize = 16f
            setPadding(padding, padding, padding, padding)
        })
        val radioGroup = RadioGroup(context).apply { setPadding(padding, 0, padding, padding) }
        // Entries that are not SimpleRadio are skipped, so a bundle without any shows only the
        // title.
        grpBundle.items.filterIsInstance<SimpleRadio>().forEach { group ->
            radioGroup.addView(RadioButton(context).apply {
                // RadioGroup tracks the checked row by view id, so each button needs its own id.
                id = View.generateViewId()
                text = group.title
                isChecked = group.isSelected
                // Runs on every tap, even on the row already checked, and leaves the sheet open.
                setOnClickListener { callback(SimpleRadioCallback(group.id, group.title)) }
            })
        }
        // Only the list scrolls; the title stays in view above it.
        root.addView(NestedScrollView(context).apply { addView(radioGroup) })
        return root
    }
}
