/*
 * Binds the layout subject_question_details, a ViewPager together with the included question
 * navigation bar. mapBindings fills three slots: the root FrameLayout in 0, the ViewPager in 1,
 * and in 2 the root view of the included navigation layout. The constructor wraps that view with
 * QuestionNavigationIncludeBinding.bind, giving direct access to its buttons and switch. The
 * static inflate and bind methods pass the layout id to the library, and the dirty flag only
 * tracks whether a rebind is pending.
 */
package saved.databinding;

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
 * Binding of the layout subject_question_details: its views found by id.
 */
public class SubjectQuestionDetailsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The include is mapped by id like a plain view, so mapBindings stores a View, not a
        // binding, in slot 2.
        sViewsWithIds.put(R.id.viewPager, 1);
        sViewsWithIds.put(R.id.questionNavigation, 2);
    }

    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;
    @NonNull
    public final saved.databinding.QuestionNavigationIncludeBinding questionNavigation;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    private long mDirtyFlags = -1;

    public SubjectQuestionDetailsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 3: the root plus viewPager and questionNavigation.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SubjectQuestionDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.viewPager = (androidx.viewpager.widget.ViewPager) bindings[1];
        // The navigation wrapper is a plain ViewBinding that only holds view references, so it is
        // not linked with setContainedBinding and has nothing to rebind.
        this.questionNavigation = saved.databinding.QuestionNavigationIncludeBinding.bind((android.view.View) bindings[2]);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the marker tag on the root; setRootTag then keeps this binding on the root under
        // its own key.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts dirty so the first executeBindings runs once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The lock keeps mDirtyFlags consistent between the invalidating thread and the
                // main thread.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero, including the starting -1, means a rebind is due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Count 0 was passed to super, so no observable field triggers this.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No values are bound to the pager or the navigation views, so only the flag is
            // cleared.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id is reported as set, but the value is not kept.
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static SubjectQuestionDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SubjectQuestionDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The Object component is checked and cast by the library.
        return ViewDataBinding.<SubjectQuestionDetailsBinding>inflateInternal(inflater, R.layout.subject_question_details, root, attachToRoot, component);
    }

    @NonNull
    public static SubjectQuestionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SubjectQuestionDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the root comes back detached and its layout params are
        // ignored.
        return ViewDataBinding.<SubjectQuestionDetailsBinding>inflateInternal(inflater, R.layout.subject_question_details, null, false, component);
    }

    public static SubjectQuestionDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SubjectQuestionDetailsBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of a subject_question_details layout.
        return (SubjectQuestionDetailsBinding)bind(component, view, R.layout.subject_question_details);
    }
}
