// Generated-style view accessors for layout custom_alert_dialog (what the Kotlin Android Extensions plugin used to provide).
package kotlinx.android.synthetic.main.custom_alert_dialog

import com.dornerio.tbapp.R
import android.app.Activity
import android.app.Dialog
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment

/**
 * description_tv, negative_button_tv and positive_button_btn also exist under dialog_remove_target
 * with the same R.id values; the import chooses the package, not the view.
 */
val Activity.description_tv: TextView
    get() = findViewById<TextView>(R.id.description_tv)!!

/**
 * Searches the dialog's window; before the content is set, !! throws NullPointerException.
 */
val Dialog.description_tv: TextView
    get() = findViewById<TextView>(R.id.description_tv)!!

val Fragment.description_tv: TextView
    get() = requireView().findViewById<TextView>(R.id.description_tv)!!

/**
 * negative_button_tv is a TextView while positive_button_btn is a Button, so the two actions come
 * back as different types.
 */
val Activity.negative_button_tv: TextView
    get() = findViewById<TextView>(R.id.negative_button_tv)!!

val Dialog.negative_button_tv: TextView
    get() = findViewById<TextView>(R.id.negative_button_tv)!!

val Fragment.negative_button_tv: TextView
    get() = requireView().findViewById<TextView>(R.id.negative_button_tv)!!

val Activity.positive_button_btn: Button
    get() = findViewById<Button>(R.id.positive_button_btn)!!

val Dialog.positive_button_btn: Button
    get() = findViewById<Button>(R.id.positive_button_btn)!!

val Fragment.positive_button_btn: Button
    get() = requireView().findViewById<Button>(R.id.positive_button_btn)!!

val Activity.title_tv: TextView
    get() = findViewById<TextView>(R.id.title_tv)!!

val Dialog.title_tv: TextView
    get() = findViewById<TextView>(R.id.title_tv)!!

/**
 * requireView() throws IllegalStateException without a fragment view; then !! throws if title_tv
 * is absent.
 */
val Fragment.title_tv: TextView
    get() = requireView().findViewById<TextView>(R.id.title_tv)!!
