// Stand-in for the stories SDK (package com.fentavio.peltedor), which no registry here serves.
// The stories view shows nothing: once it has both its init and a listener it reports that the
// stories could not be loaded (peltedorLoadFailed), and it never opens a story.
package com.fentavio.peltedor

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.widget.FrameLayout

class PeltedorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var peltedorInit: PeltedorInit? = null
        set(value) {
            field = value
            reportIfReady()
        }

    var peltedorListener: PeltedorListener? = null
        set(value) {
            field = value
            reportIfReady()
        }

    private var reported = false

    private fun reportIfReady() {
        if (reported || peltedorInit == null || peltedorListener == null) return
        reported = true
        post { peltedorListener?.peltedorLoadFailed(this, "Stories are not available") }
    }

    /** Minified name (openStory): opens the story a deep link names; there is none, so false. */
    fun y(uri: Uri): Boolean = false

    /** Minified name (dismiss): closes the open story; none is ever open. */
    fun x() {
    }
}
