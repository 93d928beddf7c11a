/*
 * Typed access to the draft_doubt_item layout: a root LinearLayout holding two included layouts,
 * whose own bindings are exposed as DoubtUserBinding and DoubtMetadataBinding. The inflate
 * overloads create a new view tree from R.layout.draft_doubt_item, and the bind overloads wrap an
 * existing one. Both go through ViewDataBinding, which builds the concrete subclass that fills the
 * three final fields. Overloads without a component use DataBindingUtil.getDefaultComponent().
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
 * Binding of the layout draft_doubt_item: the card of a draft doubt, with the doubt's user header
 * (posted-on date and menu) and its metadata (text and images) as included layouts.
 */
public abstract class DraftDoubtItemBinding extends ViewDataBinding {
    /**
     * Binding of the included doubt_user_include layout; set once by the constructor.
     */
    @NonNull
    public final app.doubt.binding.DoubtUserBinding doubtHeader;

    /**
     * Binding of the included doubt_metadata_include layout; set once by the constructor.
     */
    @NonNull
    public final app.doubt.binding.DoubtMetadataBinding doubtMetadata;

    /**
     * The layout's root view; both included layouts sit inside it.
     */
    @NonNull
    public final android.widget.LinearLayout draftCard;

    /**
     * Subclasses pass in the views they have already found and cast; the fields are final, so they
     * cannot be swapped after construction.
     */
    protected DraftDoubtItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            app.doubt.binding.DoubtUserBinding doubtHeader,
            app.doubt.binding.DoubtMetadataBinding doubtMetadata,
            android.widget.LinearLayout draftCard) {
        super(_bindingComponent, _root, _localFieldCount);
        this.doubtHeader = doubtHeader;
        this.doubtMetadata = doubtMetadata;
        this.draftCard = draftCard;
    }

    @NonNull
    public static DraftDoubtItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DraftDoubtItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When root is given, it supplies layout params even if attachToRoot is false.
        return ViewDataBinding.<DraftDoubtItemBinding>inflateInternal(inflater, R.layout.draft_doubt_item, root, attachToRoot, component);
    }

    @NonNull
    public static DraftDoubtItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DraftDoubtItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the card's own layout params from the XML are not applied until it is
        // added to a container.
        return ViewDataBinding.<DraftDoubtItemBinding>inflateInternal(inflater, R.layout.draft_doubt_item, null, false, component);
    }

    public static DraftDoubtItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DraftDoubtItemBinding bind(@NonNull View view, @Nullable Object component) {
        // DataBindingUtil chooses the binding class by the layout id passed here, so the cast
        // holds for views inflated from draft_doubt_item.
        return (DraftDoubtItemBinding)bind(component, view, R.layout.draft_doubt_item);
    }
}
