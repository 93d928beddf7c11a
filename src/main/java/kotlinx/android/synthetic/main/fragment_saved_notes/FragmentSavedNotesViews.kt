// Generated-style view accessors for layout fragment_saved_notes (what the Kotlin Android Extensions plugin used to provide).
package kotlinx.android.synthetic.main.fragment_saved_notes

import com.dornerio.tbapp.R
import android.app.Activity
import android.app.Dialog
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

/**
 * Accessors for the fragment_saved_notes_rv list and the layout_empty_state view on Activity,
 * Dialog and Fragment, each a fresh findViewById followed by !!, which throws if the id is absent
 * from the searched hierarchy.
 */
val Activity.fragment_saved_notes_rv: RecyclerView
    get() = findViewById<RecyclerView>(R.id.fragment_saved_notes_rv)!!

val Dialog.fragment_saved_notes_rv: RecyclerView
    get() = findViewById<RecyclerView>(R.id.fragment_saved_notes_rv)!!

val Fragment.fragment_saved_notes_rv: RecyclerView
    get() = requireView().findViewById<RecyclerView>(R.id.fragment_saved_notes_rv)!!

/**
 * Typed as plain View, so any view class passes, and callers needing a subtype's members must
 * cast.
 */
val Activity.layout_empty_state: View
    get() = findViewById<View>(R.id.layout_empty_state)!!

val Dialog.layout_empty_state: View
    get() = findViewById<View>(R.id.layout_empty_state)!!

val Fragment.layout_empty_state: View
    get() = requireView().findViewById<View>(R.id.layout_empty_state)!!
