// Generated-style view accessors for layout activity_video (what the Kotlin Android Extensions plugin used to provide).
package kotlinx.android.synthetic.main.activity_video

import com.dornerio.tbapp.R
import android.app.Activity
import android.app.Dialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

val Activity.video_rv: RecyclerView
    get() = findViewById<RecyclerView>(R.id.video_rv)!!

val Dialog.video_rv: RecyclerView
    get() = findViewById<RecyclerView>(R.id.video_rv)!!

val Fragment.video_rv: RecyclerView
    get() = requireView().findViewById<RecyclerView>(R.id.video_rv)!!
