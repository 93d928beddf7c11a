/*
 * Binds the exam_card_base layout: the constructor maps its root FrameLayout and four child views
 * into fields, tags the root and schedules a first rebind. The dirty-flag methods keep a single
 * flag that invalidateAll sets and executeBindings clears, with no variables or observable fields
 * behind it. The static inflate and bind helpers all end in ViewDataBinding with
 * R.layout.exam_card_base, and the shorter overloads supply DataBindingUtil's default component.
 */
package app.onboarding;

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
 * Binding of the layout exam_card_base: its views found by id.
 */
public class ExamCardBaseBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array mapBindings returns; slot 0 is kept for the
        // root, so the values here start at 1, and finishImage, for one, lands in slot 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.selectedExamsText, 1);
        sViewsWithIds.put(R.id.closeImage, 2);
        sViewsWithIds.put(R.id.continueText, 3);
        sViewsWithIds.put(R.id.finishImage, 4);
    }

    @NonNull
    public final android.widget.TextView selectedExamsText;
    @NonNull
    public final android.widget.ImageView closeImage;
    @NonNull
    public final android.widget.TextView continueText;
    @NonNull
    public final android.widget.ImageView finishImage;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    private long mDirtyFlags = -1;

    public ExamCardBaseBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 must exceed the largest slot in sViewsWithIds, here 4, or mapBindings has no
        // room to store that view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ExamCardBaseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each cast must match the view class in the layout; a different class throws
        // ClassCastException while the binding is built.
        this.selectedExamsText = (android.widget.TextView) bindings[1];
        this.closeImage = (android.widget.ImageView) bindings[2];
        this.continueText = (android.widget.TextView) bindings[3];
        this.finishImage = (android.widget.ImageView) bindings[4];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Removes the root's layout tag; setRootTag then marks the root with this binding, and
        // invalidateAll requests the first pass.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets exactly one bit; with no variables there is nothing finer to track.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction, because the flag starts at -1, and again after every
            // invalidateAll, until executeBindings runs.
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
            // There are no expressions to evaluate, so running the bindings only clears the flag.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static ExamCardBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ExamCardBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates exam_card_base with the given component; with attachToRoot false, root only
        // lends layout params.
        return ViewDataBinding.<ExamCardBaseBinding>inflateInternal(inflater, R.layout.exam_card_base, root, attachToRoot, component);
    }

    @NonNull
    public static ExamCardBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ExamCardBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ExamCardBaseBinding>inflateInternal(inflater, R.layout.exam_card_base, null, false, component);
    }

    public static ExamCardBaseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ExamCardBaseBinding bind(@NonNull View view, @Nullable Object component) {
        return (ExamCardBaseBinding)bind(component, view, R.layout.exam_card_base);
    }
}
