/*
 * A dialog that shows two choices, a categories row and a do-it-later text, and reports which one
 * was tapped. Subclasses supply onOptionSelected, which receives the id of the tapped view.
 * onCreate inflates the layout and wires both views to private handlers that forward to that
 * callback.
 */
package app.blog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.dornerio.tbapp.R

abstract class BlogForYouDialog(context: Context) : Dialog(context) {
    // Called with the id of the clicked button
    abstract fun onOptionSelected(optionId: Int)

    private fun onCategoriesClick(dialog: BlogForYouDialog, view: View) {
        dialog.onOptionSelected(R.id.categories_button)
    }

    private fun onDoItLaterClick(dialog: BlogForYouDialog, view: View) {
        dialog.onOptionSelected(R.id.doitlater_button)
    }

    /**
     * setContentView must run before the two findViewById calls, because both ids are looked up in
     * the layout it inflates.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_blog_foryou)

        // The handlers take the dialog as an explicit argument, and this reference is the one
        // passed in from both listeners.
        val dialog = this
        findViewById<LinearLayout>(R.id.categories_button).setOnClickListener {
            onCategoriesClick(dialog, it)
        }
        findViewById<TextView>(R.id.doitlater_button).setOnClickListener {
            onDoItLaterClick(dialog, it)
        }
    }
}
