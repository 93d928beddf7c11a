// Generated-style view accessors for layout dialog_remove_target (what the Kotlin Android Extensions plugin used to provide).
package kotlinx.android.synthetic.main.dialog_remove_target

import com.dornerio.tbapp.R
import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment

/**
 * custom_loader is returned as plain View, so showing or hiding it works, but loader-specific
 * methods need a cast by the caller.
 */
val Activity.custom_loader: View
    get() = findViewById<View>(R.id.custom_loader)!!

/**
 * Searches the dialog's window; until the content is set there, !! throws NullPointerException.
 */
val Dialog.custom_loader: View
    get() = findViewById<View>(R.id.custom_loader)!!

val Fragment.custom_loader: View
    get() = requireView().findViewById<View>(R.id.custom_loader)!!

/**
 * Same names and R.id values as in custom_alert_dialog; which package is imported changes nothing
 * at runtime, and importing both by simple name clashes.
 */
val Activity.description_tv: TextView
    get() = findViewById<TextView>(R.id.description_tv)!!

val Dialog.description_tv: TextView
    get() = findViewById<TextView>(R.id.description_tv)!!

val Fragment.description_tv: TextView
    get() = requireView().findViewById<TextView>(R.id.description_tv)!!

val Activity.negative_button_tv: TextView
    get() = findViewById<TextView>(R.id.negative_button_tv)!!

val Dialog.negative_button_tv: TextView
    get() = findViewById<TextView>(R.id.negative_button_tv)!!

val Fragment.negative_button_tv: TextView
    get() = requireView().findViewById<TextView>(R.id.negative_button_tv)!!

/**
 * The Button cast happens inside the getter; a layout giving positive_button_btn to another class
 * fails with ClassCastException on read.
 */
val Activity.positive_button_btn: Button
    get() = findViewById<Button>(R.id.positive_button_btn)!!

val Dialog.positive_button_btn: Button
    get() = findViewById<Button>(R.id.positive_button_btn)!!

val Fragment.positive_button_btn: Button
    get() = requireView().findViewById<Button>(R.id.positive_button_btn)!!
