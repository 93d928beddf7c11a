/*
 * Holds a RenderScript context and a blur intrinsic, both created on first access; blurScript is
 * built from renderScript. It also keeps an Allocation with its cached width and height, which
 * start at -1.
 */
package app.render

import android.content.Context
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur

/**
 * Holds the lazily created RenderScript objects used for blurring.
 */
class BlurHelper(context: Context) {

    val renderScript: RenderScript by lazy { RenderScript.create(context) }

    val blurScript: ScriptIntrinsicBlur by lazy {
        ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript))
    }

    internal var allocation: Allocation? = null
    internal var cachedWidth = -1
    internal var cachedHeight = -1
}
