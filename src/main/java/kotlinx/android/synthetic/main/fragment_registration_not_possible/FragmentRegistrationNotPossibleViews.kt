// Generated-style view accessors for layout fragment_registration_not_possible (what the Kotlin Android Extensions plugin used to provide).
package kotlinx.android.synthetic.main.fragment_registration_not_possible

import com.dornerio.tbapp.R
import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment

/**
 * Extension properties give an Activity, a Dialog or a Fragment direct access to the
 * need_to_complete text, the register_btn button and the reportSuccessRoot view. Each getter
 * searches the receiver's view hierarchy by id on every read, with nothing cached, and the !!
 * turns a missing view into a NullPointerException at the call site.
 */
val Activity.need_to_complete: TextView
    get() = findViewById<TextView>(R.id.need_to_complete)!!

val Dialog.need_to_complete: TextView
    get() = findViewById<TextView>(R.id.need_to_complete)!!

/**
 * requireView() throws IllegalStateException when the fragment has no view, so this works only
 * from onCreateView returning a view until onDestroyView.
 */
val Fragment.need_to_complete: TextView
    get() = requireView().findViewById<TextView>(R.id.need_to_complete)!!

val Activity.register_btn: Button
    get() = findViewById<Button>(R.id.register_btn)!!

val Dialog.register_btn: Button
    get() = findViewById<Button>(R.id.register_btn)!!

val Fragment.register_btn: Button
    get() = requireView().findViewById<Button>(R.id.register_btn)!!

val Activity.reportSuccessRoot: View
    get() = findViewById<View>(R.id.reportSuccessRoot)!!

val Dialog.reportSuccessRoot: View
    get() = findViewById<View>(R.id.reportSuccessRoot)!!

val Fragment.reportSuccessRoot: View
    get() = requireView().findViewById<View>(R.id.reportSuccessRoot)!!
