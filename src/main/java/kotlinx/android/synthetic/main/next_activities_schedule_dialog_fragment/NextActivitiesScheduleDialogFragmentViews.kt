// Generated-style view accessors for layout next_activities_schedule_dialog_fragment (what the Kotlin Android Extensions plugin used to provide).
package kotlinx.android.synthetic.main.next_activities_schedule_dialog_fragment

import com.dornerio.tbapp.R
import android.app.Activity
import android.app.Dialog
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

/**
 * Id lookups for the back and next image views, the date, today and heading texts and the
 * next_activities_rv list, on Activity, Dialog and Fragment receivers. Each read repeats
 * findViewById, and !! throws when the id is not found.
 */
val Activity.back_iv: ImageView
    get() = findViewById<ImageView>(R.id.back_iv)!!

val Dialog.back_iv: ImageView
    get() = findViewById<ImageView>(R.id.back_iv)!!

/**
 * In a DialogFragment whose content comes only from onCreateDialog, getView() is null and
 * requireView() throws here. The Dialog variant, called on the fragment's dialog, searches the
 * dialog's window instead.
 */
val Fragment.back_iv: ImageView
    get() = requireView().findViewById<ImageView>(R.id.back_iv)!!

/**
 * R.id.date_tv is also read by the View.date_tv accessor of the daily schedule date item. If such
 * items sit inside this hierarchy, the search returns whichever date_tv it reaches first.
 */
val Activity.date_tv: TextView
    get() = findViewById<TextView>(R.id.date_tv)!!

val Dialog.date_tv: TextView
    get() = findViewById<TextView>(R.id.date_tv)!!

val Fragment.date_tv: TextView
    get() = requireView().findViewById<TextView>(R.id.date_tv)!!

val Activity.goto_today_tv: TextView
    get() = findViewById<TextView>(R.id.goto_today_tv)!!

val Dialog.goto_today_tv: TextView
    get() = findViewById<TextView>(R.id.goto_today_tv)!!

val Fragment.goto_today_tv: TextView
    get() = requireView().findViewById<TextView>(R.id.goto_today_tv)!!

val Activity.heading_tv: TextView
    get() = findViewById<TextView>(R.id.heading_tv)!!

val Dialog.heading_tv: TextView
    get() = findViewById<TextView>(R.id.heading_tv)!!

val Fragment.heading_tv: TextView
    get() = requireView().findViewById<TextView>(R.id.heading_tv)!!

val Activity.next_activities_rv: RecyclerView
    get() = findViewById<RecyclerView>(R.id.next_activities_rv)!!

val Dialog.next_activities_rv: RecyclerView
    get() = findViewById<RecyclerView>(R.id.next_activities_rv)!!

val Fragment.next_activities_rv: RecyclerView
    get() = requireView().findViewById<RecyclerView>(R.id.next_activities_rv)!!

val Activity.next_iv: ImageView
    get() = findViewById<ImageView>(R.id.next_iv)!!

val Dialog.next_iv: ImageView
    get() = findViewById<ImageView>(R.id.next_iv)!!

val Fragment.next_iv: ImageView
    get() = requireView().findViewById<ImageView>(R.id.next_iv)!!
