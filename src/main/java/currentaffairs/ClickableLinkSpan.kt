/*
 * Clickable span base whose onSpanClick the news card gesture listener invokes on long press.
 */
package currentaffairs

import android.text.style.ClickableSpan
import android.view.View

abstract class ClickableLinkSpan : ClickableSpan() {

    abstract fun onSpanClick(view: View)

}
