/*
 * Abstract binding base that keeps one FrameLayout as a public final field after passing
 * component, root and field count to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FrameBaseBinding extends ViewDataBinding {

   public final FrameLayout frameLayout;

    protected FrameBaseBinding(final Object bindingComponent, final View root, final int fieldCount, final FrameLayout frameLayout) {
        super(bindingComponent, root, fieldCount);
        this.frameLayout = frameLayout;
    }
}
