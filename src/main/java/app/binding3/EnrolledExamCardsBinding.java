/*
 * Wraps an inflated exam card layout. A static id table tells mapBindings where to put four child
 * views. The constructor copies them into public fields, keeps the root FrameLayout private and
 * then marks the binding dirty. There are no variables and no observed fields, so the dirty flag
 * is the only state: invalidateAll sets it and schedules a pass, executeBindings clears it, and
 * hasPendingBindings reports it. Static inflate and bind methods create the binding with the
 * default DataBindingComponent or with one that is given.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.ui.R;

/**
 * Binding of the layout enrolled_exam_cards: its views found by id.
 */
public class EnrolledExamCardsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each child id to its slot in the bindings array. For example, the view with id
        // examTitle lands in slot 2 and becomes the examTitle field below. Slot 0 is not listed
        // because the root is placed by the tag it carries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.examCard, 1);
        sViewsWithIds.put(R.id.examTitle, 2);
        sViewsWithIds.put(R.id.pypCount, 3);
        sViewsWithIds.put(R.id.examLogo, 4);
    }

    @NonNull
    public final com.google.android.material.card.MaterialCardView examCard;
    @NonNull
    public final android.widget.TextView examTitle;
    @NonNull
    public final android.widget.TextView pypCount;
    @NonNull
    public final android.widget.ImageView examLogo;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    private long mDirtyFlags = -1;

    public EnrolledExamCardsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root in slot 0 plus the four ids in the table. The count must be larger
        // than the highest slot used, or mapBindings would index past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private EnrolledExamCardsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, which matches onFieldChange never reporting a change.
        super(bindingComponent, root, 0);
        // Each cast must agree with the view's type in the layout, or creating the binding throws
        // ClassCastException.
        this.examCard = (com.google.android.material.card.MaterialCardView) bindings[1];
        this.examTitle = (android.widget.TextView) bindings[2];
        this.pypCount = (android.widget.TextView) bindings[3];
        this.examLogo = (android.widget.ImageView) bindings[4];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that the first frame runs a pass.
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
            // Stays true from construction until the first executeBindings. For example, a flag of
            // 0x1 returns true and a flag of 0 returns false.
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
            // No expression feeds any view, so the pass only resets the flag.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static EnrolledExamCardsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static EnrolledExamCardsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates enrolled_exam_cards. The returned binding's public fields give direct access to
        // the card, title, count and logo views.
        return ViewDataBinding.<EnrolledExamCardsBinding>inflateInternal(inflater, R.layout.enrolled_exam_cards, root, attachToRoot, component);
    }

    @NonNull
    public static EnrolledExamCardsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static EnrolledExamCardsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<EnrolledExamCardsBinding>inflateInternal(inflater, R.layout.enrolled_exam_cards, null, false, component);
    }

    public static EnrolledExamCardsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EnrolledExamCardsBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the binding registered for enrolled_exam_cards, so the view must have been
        // inflated from that layout.
        return (EnrolledExamCardsBinding)bind(component, view, R.layout.enrolled_exam_cards);
    }
}
