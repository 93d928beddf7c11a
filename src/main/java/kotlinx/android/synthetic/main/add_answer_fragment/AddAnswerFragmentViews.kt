// Generated-style view accessors for layout add_answer_fragment (what the Kotlin Android Extensions plugin used to provide).
package kotlinx.android.synthetic.main.add_answer_fragment

import com.dornerio.tbapp.R
import android.app.Activity
import android.app.Dialog
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

/**
 * No reference is cached: each read walks the view tree again from the activity's content.
 */
val Activity.answerRV: RecyclerView
    get() = findViewById<RecyclerView>(R.id.answerRV)!!

val Dialog.answerRV: RecyclerView
    get() = findViewById<RecyclerView>(R.id.answerRV)!!

/**
 * requireView() throws IllegalStateException when the fragment has no view; with a view present, a
 * missing id throws NullPointerException through !!.
 */
val Fragment.answerRV: RecyclerView
    get() = requireView().findViewById<RecyclerView>(R.id.answerRV)!!

/**
 * The ImageView cast happens inside the getter, so an id given to another widget class fails here
 * with ClassCastException rather than later at the caller.
 */
val Activity.attach_file_iv: ImageView
    get() = findViewById<ImageView>(R.id.attach_file_iv)!!

val Dialog.attach_file_iv: ImageView
    get() = findViewById<ImageView>(R.id.attach_file_iv)!!

val Fragment.attach_file_iv: ImageView
    get() = requireView().findViewById<ImageView>(R.id.attach_file_iv)!!

val Activity.attach_image_tv: TextView
    get() = findViewById<TextView>(R.id.attach_image_tv)!!

val Dialog.attach_image_tv: TextView
    get() = findViewById<TextView>(R.id.attach_image_tv)!!

val Fragment.attach_image_tv: TextView
    get() = requireView().findViewById<TextView>(R.id.attach_image_tv)!!

val Activity.camera_iv: ImageView
    get() = findViewById<ImageView>(R.id.camera_iv)!!

val Dialog.camera_iv: ImageView
    get() = findViewById<ImageView>(R.id.camera_iv)!!

val Fragment.camera_iv: ImageView
    get() = requireView().findViewById<ImageView>(R.id.camera_iv)!!

/**
 * close_iv and post_tv are also declared under add_doubt_category_activity with the same R.id, so
 * either import finds the same view; only one of the two can be imported by simple name into a
 * file without a clash.
 */
val Activity.close_iv: ImageView
    get() = findViewById<ImageView>(R.id.close_iv)!!

val Dialog.close_iv: ImageView
    get() = findViewById<ImageView>(R.id.close_iv)!!

val Fragment.close_iv: ImageView
    get() = requireView().findViewById<ImageView>(R.id.close_iv)!!

val Activity.post_tv: TextView
    get() = findViewById<TextView>(R.id.post_tv)!!

val Dialog.post_tv: TextView
    get() = findViewById<TextView>(R.id.post_tv)!!

val Fragment.post_tv: TextView
    get() = requireView().findViewById<TextView>(R.id.post_tv)!!
