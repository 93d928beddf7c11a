/*
 * Contract for applying a tint colour, a ColorStateList tint or a PorterDuff tint mode.
 */
package drawable;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

public interface Tintable {

     void setTint(int tintColor);

     void setTintList(ColorStateList tint);

     void setTintMode(PorterDuff.Mode tintMode);
}
