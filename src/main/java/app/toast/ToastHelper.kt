/*
 * Adds Activity and Fragment extensions that show a long toast built from the custom_toast layout,
 * with the given text written into its toast_fab button. Both work the same way, but the fragment
 * version looks up the inflation root through its host activity, which is null when the fragment
 * is detached.
 */
package app.toast

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.google.android.material.button.MaterialButton
import com.dornerio.tbapp.ui.R

fun Activity.showActivityToast(context: Context, text: String) {
    val layout: View = layoutInflater.inflate(
        R.layout.custom_toast,
        findViewById(R.id.toast_fab)
    )
    layout.findViewById<MaterialButton>(R.id.toast_fab).text = text
    with(Toast(context)) {
        setDuration(Toast.LENGTH_LONG)
        view = layout
        show()
    }
}

fun Fragment.showFragmentToast(context: Context, text: String) {
    val layout: View = layoutInflater.inflate(
        R.layout.custom_toast,
        activity?.findViewById(R.id.toast_fab)
    )
    layout.findViewById<MaterialButton>(R.id.toast_fab).text = text
    with(Toast(context)) {
        setDuration(Toast.LENGTH_LONG)
        view = layout
        show()
    }
}
