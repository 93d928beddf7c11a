/*
 * Holds the rich text read once from a WebViewItem at construction, for data binding to read.
 */
package app.course.ui

import androidx.lifecycle.ViewModel
import com.dornerio.tbapp.models.course.overview.WebViewItem

class RichTextViewModel(item: WebViewItem) : ViewModel() {
    private val richText = item.getRichText()

    fun getRichText(): String {
        return richText
    }
}
