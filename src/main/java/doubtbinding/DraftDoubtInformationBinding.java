/*
 * Gives typed access to the draft_doubt_information layout through the data binding library. The
 * inflate overloads build a new view tree from R.layout.draft_doubt_information, and the bind
 * overloads wrap a view already inflated from that layout. Both paths end in ViewDataBinding,
 * which returns the concrete subclass registered for the layout. The overloads without a component
 * pass DataBindingUtil.getDefaultComponent(), so only the deprecated ones let a caller supply its
 * own component.
 */
package doubtbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.base_doubt.R;

/**
 * Binding of the layout draft_doubt_information: its views and variables.
 */
public abstract class DraftDoubtInformationBinding extends ViewDataBinding {
    /**
     * Only subclasses call this; _localFieldCount is the number of observable fields the subclass
     * tracks, and this class declares no view fields of its own.
     */
    protected DraftDoubtInformationBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static DraftDoubtInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DraftDoubtInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout params; with true, the new tree is
        // also added to root.
        return ViewDataBinding.<DraftDoubtInformationBinding>inflateInternal(inflater, R.layout.draft_doubt_information, root, attachToRoot, component);
    }

    @NonNull
    public static DraftDoubtInformationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DraftDoubtInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent means the root view gets no layout params from a container and is not
        // attached anywhere.
        return ViewDataBinding.<DraftDoubtInformationBinding>inflateInternal(inflater, R.layout.draft_doubt_information, null, false, component);
    }

    public static DraftDoubtInformationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DraftDoubtInformationBinding bind(@NonNull View view, @Nullable Object component) {
        // DataBindingUtil picks the binding class by the layout id passed here, so the cast holds
        // for views inflated from draft_doubt_information.
        return (DraftDoubtInformationBinding)bind(component, view, R.layout.draft_doubt_information);
    }
}
