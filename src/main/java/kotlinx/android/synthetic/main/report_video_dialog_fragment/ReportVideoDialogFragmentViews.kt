// Generated-style view accessors for layout report_video_dialog_fragment (what the Kotlin Android Extensions plugin used to provide).
package kotlinx.android.synthetic.main.report_video_dialog_fragment

import com.dornerio.tbapp.R
import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

/**
 * Id lookups for every control of the video report form: the screenshot prompt and camera icon,
 * the close icon, the dividers, the minute and second inputs, the free-text report field, the
 * options list, the submit button, the time label, the whole-video checkbox and the screenshot
 * row. Each is offered on Activity, Dialog and Fragment. Every read runs findViewById again, and
 * !! throws NullPointerException when the id is not in the searched hierarchy.
 */
val Activity.add_ss_tv: TextView
    get() = findViewById<TextView>(R.id.add_ss_tv)!!

val Dialog.add_ss_tv: TextView
    get() = findViewById<TextView>(R.id.add_ss_tv)!!

val Fragment.add_ss_tv: TextView
    get() = requireView().findViewById<TextView>(R.id.add_ss_tv)!!

val Activity.camera_iv: ImageView
    get() = findViewById<ImageView>(R.id.camera_iv)!!

val Dialog.camera_iv: ImageView
    get() = findViewById<ImageView>(R.id.camera_iv)!!

val Fragment.camera_iv: ImageView
    get() = requireView().findViewById<ImageView>(R.id.camera_iv)!!

val Activity.close_iv: ImageView
    get() = findViewById<ImageView>(R.id.close_iv)!!

val Dialog.close_iv: ImageView
    get() = findViewById<ImageView>(R.id.close_iv)!!

val Fragment.close_iv: ImageView
    get() = requireView().findViewById<ImageView>(R.id.close_iv)!!

val Activity.middle_divider: View
    get() = findViewById<View>(R.id.middle_divider)!!

val Dialog.middle_divider: View
    get() = findViewById<View>(R.id.middle_divider)!!

val Fragment.middle_divider: View
    get() = requireView().findViewById<View>(R.id.middle_divider)!!

/**
 * EditText.text returns an Editable, so turning minutes_et into a number is left to the caller,
 * and an empty field gives empty text rather than zero.
 */
val Activity.minutes_et: EditText
    get() = findViewById<EditText>(R.id.minutes_et)!!

val Dialog.minutes_et: EditText
    get() = findViewById<EditText>(R.id.minutes_et)!!

/**
 * Each read after a new onCreateView finds the new instance, while a minutes_et reference saved in
 * a field before onDestroyView still points to the old, detached input.
 */
val Fragment.minutes_et: EditText
    get() = requireView().findViewById<EditText>(R.id.minutes_et)!!

val Activity.report_text_et: EditText
    get() = findViewById<EditText>(R.id.report_text_et)!!

val Dialog.report_text_et: EditText
    get() = findViewById<EditText>(R.id.report_text_et)!!

val Fragment.report_text_et: EditText
    get() = requireView().findViewById<EditText>(R.id.report_text_et)!!

/**
 * Only finds the list. A RecyclerView shows no items until an adapter is attached, and attaching
 * one is up to the caller.
 */
val Activity.rvOptions: RecyclerView
    get() = findViewById<RecyclerView>(R.id.rvOptions)!!

val Dialog.rvOptions: RecyclerView
    get() = findViewById<RecyclerView>(R.id.rvOptions)!!

val Fragment.rvOptions: RecyclerView
    get() = requireView().findViewById<RecyclerView>(R.id.rvOptions)!!

val Activity.seconds_et: EditText
    get() = findViewById<EditText>(R.id.seconds_et)!!

val Dialog.seconds_et: EditText
    get() = findViewById<EditText>(R.id.seconds_et)!!

val Fragment.seconds_et: EditText
    get() = requireView().findViewById<EditText>(R.id.seconds_et)!!

/**
 * Any Button subclass under submit_button, such as AppCompatButton or MaterialButton, passes the
 * cast.
 */
val Activity.submit_button: Button
    get() = findViewById<Button>(R.id.submit_button)!!

val Dialog.submit_button: Button
    get() = findViewById<Button>(R.id.submit_button)!!

val Fragment.submit_button: Button
    get() = requireView().findViewById<Button>(R.id.submit_button)!!

val Activity.time_tv: TextView
    get() = findViewById<TextView>(R.id.time_tv)!!

val Dialog.time_tv: TextView
    get() = findViewById<TextView>(R.id.time_tv)!!

val Fragment.time_tv: TextView
    get() = requireView().findViewById<TextView>(R.id.time_tv)!!

val Activity.upper_divider: View
    get() = findViewById<View>(R.id.upper_divider)!!

val Dialog.upper_divider: View
    get() = findViewById<View>(R.id.upper_divider)!!

val Fragment.upper_divider: View
    get() = requireView().findViewById<View>(R.id.upper_divider)!!

/**
 * The checkbox state is read through isChecked, and because the box is found fresh on each read,
 * that state comes from the instance currently in the hierarchy.
 */
val Activity.whole_video_issue_cb: CheckBox
    get() = findViewById<CheckBox>(R.id.whole_video_issue_cb)!!

val Dialog.whole_video_issue_cb: CheckBox
    get() = findViewById<CheckBox>(R.id.whole_video_issue_cb)!!

val Fragment.whole_video_issue_cb: CheckBox
    get() = requireView().findViewById<CheckBox>(R.id.whole_video_issue_cb)!!

/**
 * LinearLayout is the android.widget class, so a layout using another ViewGroup under
 * screenshot_ll fails the cast at the call site.
 */
val Activity.screenshot_ll: LinearLayout
    get() = findViewById<LinearLayout>(R.id.screenshot_ll)!!

val Dialog.screenshot_ll: LinearLayout
    get() = findViewById<LinearLayout>(R.id.screenshot_ll)!!

val Fragment.screenshot_ll: LinearLayout
    get() = requireView().findViewById<LinearLayout>(R.id.screenshot_ll)!!
