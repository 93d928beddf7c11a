/*
 * Binds the exam_attempted_test_series layout, which has no binding expressions. The constructor
 * has mapBindings walk the inflated tree once and fill a seven-slot array: slot 0 is the root
 * FrameLayout, and slots 1 to 6 hold the views whose ids sViewsWithIds maps. It then casts each
 * slot into a public field. The dirty-flag methods keep the ViewDataBinding rebind cycle running,
 * but executeBindings only clears the flag, so callers fill the views through the fields
 * themselves. The static inflate and bind overloads create an instance from a LayoutInflater or
 * recover one for a view of this layout.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * Binding of the layout exam_attempted_test_series: its views found by id.
 */
public class ProgressBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns. The slot numbers must
     * match the casts in the private constructor: R.id.progressBar maps to 5, so bindings[5] is
     * cast to ProgressBar.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rootLayout, 1);
        sViewsWithIds.put(R.id.iconView, 2);
        sViewsWithIds.put(R.id.titleText, 3);
        sViewsWithIds.put(R.id.subtitleText, 4);
        sViewsWithIds.put(R.id.progressBar, 5);
        sViewsWithIds.put(R.id.test_icon_iv, 6);
    }

    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.ImageView iconView;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final android.widget.ImageView testIconIv;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Starts at -1, so hasPendingBindings already reports work before the constructor's
     * invalidateAll sets it to 1. Every read and write below happens under this instance's lock.
     */
    private long mDirtyFlags = -1;

    public ProgressBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 7 is one slot for the root plus the six ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ProgressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, which is why onFieldChange has nothing to react to.
        super(bindingComponent, root, 0);
        this.rootLayout = (android.widget.LinearLayout) bindings[1];
        this.iconView = (android.widget.ImageView) bindings[2];
        this.titleText = (android.widget.TextView) bindings[3];
        this.subtitleText = (android.widget.TextView) bindings[4];
        this.progressBar = (android.widget.ProgressBar) bindings[5];
        this.testIconIv = (android.widget.ImageView) bindings[6];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clearing the root's tag removes the layout marker that data binding reads during
        // inflation. setRootTag then stores this binding on the root, so a later bind on the same
        // view finds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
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
        // With no expressions to evaluate, a rebind only marks the binding clean. After this,
        // hasPendingBindings returns false until the next invalidateAll.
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
    public static ProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ProgressBinding>inflateInternal(inflater, R.layout.exam_attempted_test_series, root, attachToRoot, component);
    }

    @NonNull
    public static ProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ProgressBinding>inflateInternal(inflater, R.layout.exam_attempted_test_series, null, false, component);
    }

    public static ProgressBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ProgressBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from exam_attempted_test_series. The cast relies on the
        // data binding mapper producing this class for that layout id.
        return (ProgressBinding)bind(component, view, R.layout.exam_attempted_test_series);
    }
}
