// Minified names of Material Components shape classes (com.google.android.material.shape) joined
// to the real ones.
package zc

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.shape.ShapeAppearancePathProvider

typealias l_2 = com.google.android.material.shape.ShapeAppearancePathProvider

/** ShapeAppearanceModel's static members */
object k {
    /** builder(context, attrs, defStyleAttr, defStyleRes) */
    @JvmStatic fun e(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int): ShapeAppearanceModel.Builder =
        ShapeAppearanceModel.builder(context, attrs, defStyleAttr, defStyleRes)
}

/** build */
fun ShapeAppearanceModel.Builder.m(): ShapeAppearanceModel = build()

/** calculatePath */
@SuppressLint("RestrictedApi")
fun ShapeAppearancePathProvider.d(model: ShapeAppearanceModel, interpolation: Float, bounds: RectF, path: Path) =
    calculatePath(model, interpolation, bounds, path)
