/*
 * Exposes the single tags TextView of its layout as a final field, which a subclass sets once
 * through the protected constructor.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class CustomTagsBaseBinding extends androidx.databinding.ViewDataBinding {
    // views
    @NonNull
    public final android.widget.TextView customTagsTv;

    protected CustomTagsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView customTagsTv
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.customTagsTv = customTagsTv;
    }
}
