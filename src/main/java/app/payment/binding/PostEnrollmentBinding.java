package app.payment.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.payment.R;

/**
 * Binding of the layout post_enrollment, and base of the bindings that share its views.
 */
public class PostEnrollmentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.referralLayout, 1);
        sViewsWithIds.put(R.id.recyclerView, 3);
    }

    @NonNull
    public final android.view.View referralLayout;
    @NonNull
    public final app.payment.binding.DualButtonBaseBinding referEarnStripLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    private long mDirtyFlags = -1;

    public PostEnrollmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private PostEnrollmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , null
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    protected PostEnrollmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.view.View referralLayout,
            app.payment.binding.DualButtonBaseBinding referEarnStripLayout,
            androidx.recyclerview.widget.RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.referralLayout = referralLayout;
        this.referEarnStripLayout = referEarnStripLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static PostEnrollmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PostEnrollmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PostEnrollmentBinding>inflateInternal(inflater, R.layout.post_enrollment, root, attachToRoot, component);
    }

    @NonNull
    public static PostEnrollmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PostEnrollmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<PostEnrollmentBinding>inflateInternal(inflater, R.layout.post_enrollment, null, false, component);
    }

    public static PostEnrollmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PostEnrollmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (PostEnrollmentBinding)bind(component, view, R.layout.post_enrollment);
    }
}
