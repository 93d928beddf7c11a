package addDoubt.model

import android.content.Context

/** Rounded corners (8 dp) after a centre crop, as app.image.CornerTransformation does. */
class CornerTransformation(context: Context) : app.image.CornerTransformation(context)

/** The same rounding, under the name the doubt screens use. */
class CornerRadiusTransformation(context: Context) : app.image.CornerTransformation(context)

/** The default look of a doubt's picture: centre crop with 8 dp corners. */
class DefaultImageTransformation(context: Context) : app.image.CornerTransformation(context)
