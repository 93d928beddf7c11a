/*
 * Contract for objects that expose and replace a held Drawable.
 */
package drawable;

import android.graphics.drawable.Drawable;

public interface DrawableWrapper {

     Drawable getDrawable();

     void setDrawable(Drawable drawable);
}
