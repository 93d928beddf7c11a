/*
 * Holds the views of the calve_dex_download_curriculum layout after one pass over its tree.
 * mapBindings puts the root FrameLayout in slot 0 and the four views listed in sViewsWithIds in
 * slots 1 to 4, and the private constructor copies them into final fields. The binding has no
 * variables or observed fields, so the dirty flag only tracks whether a rebind is pending.
 * invalidateAll sets that flag and schedules a rebind, and executeBindings clears it without
 * touching any view. The static inflate and bind overloads forward to the library with this layout
 * id.
 */
package app.binding;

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
 * Binding of the layout calve_dex_download_curriculum: its views found by id.
 */
public class CalveDexDownloadCurriculumBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array from mapBindings; for example, the view with
        // id tvCurriculum ends up in bindings[2] and is read into tvCurriculum.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutDesignConfig, 1);
        sViewsWithIds.put(R.id.tvCurriculum, 2);
        sViewsWithIds.put(R.id.ivCurriculumPdf, 3);
        sViewsWithIds.put(R.id.downloadBrochureCl, 4);
    }

    @NonNull
    public final android.widget.LinearLayout layoutDesignConfig;
    @NonNull
    public final android.widget.TextView tvCurriculum;
    @NonNull
    public final android.widget.ImageView ivCurriculumPdf;
    @NonNull
    public final android.widget.LinearLayout downloadBrochureCl;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Starts at -1, with all bits set, and the constructor's call to invalidateAll overwrites it
     * with 1; any nonzero value means a rebind is pending.
     */
    private long mDirtyFlags = -1;

    public CalveDexDownloadCurriculumBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 sizes the array: slot 0 holds the root, plus one slot for each of the four
        // mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private CalveDexDownloadCurriculumBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.layoutDesignConfig = (android.widget.LinearLayout) bindings[1];
        this.tvCurriculum = (android.widget.TextView) bindings[2];
        this.ivCurriculumPdf = (android.widget.ImageView) bindings[3];
        this.downloadBrochureCl = (android.widget.LinearLayout) bindings[4];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so the library can find it again from that view.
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
        synchronized(this) {
            // Only clears the pending state; nothing here writes to a view.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id without storing the value.
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static CalveDexDownloadCurriculumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CalveDexDownloadCurriculumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CalveDexDownloadCurriculumBinding>inflateInternal(inflater, R.layout.calve_dex_download_curriculum, root, attachToRoot, component);
    }

    @NonNull
    public static CalveDexDownloadCurriculumBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CalveDexDownloadCurriculumBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<CalveDexDownloadCurriculumBinding>inflateInternal(inflater, R.layout.calve_dex_download_curriculum, null, false, component);
    }

    public static CalveDexDownloadCurriculumBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CalveDexDownloadCurriculumBinding bind(@NonNull View view, @Nullable Object component) {
        return (CalveDexDownloadCurriculumBinding)bind(component, view, R.layout.calve_dex_download_curriculum);
    }
}
