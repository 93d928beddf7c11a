/*
 * Wraps an inflated item_suggested_course view tree and exposes ten of its views as public final
 * fields. A chain of constructors does the work: the public one has mapBindings collect the views
 * into an array, the private one casts each slot to its view type, and the protected one stores
 * them, so a subclass can hand in its own views. executeBindings sets no view property, so the
 * dirty flag only records that a rebind was requested. Callers get instances through the static
 * inflate and bind methods.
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

import com.dornerio.tbapp.select.R;

/**
 * Binding of the layout item_suggested_course, and base of the bindings that share its views.
 */
public class AbstractCourseCardBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each entry maps a view id in the layout to its slot in the bindings array. Slot 0 is
        // kept for the root, so the ten views take slots 1 to 10 and the array needs 11 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleTv, 1);
        sViewsWithIds.put(R.id.courseLogoCv, 2);
        sViewsWithIds.put(R.id.courseLogoIV, 3);
        sViewsWithIds.put(R.id.priceTv, 4);
        sViewsWithIds.put(R.id.view5, 5);
        sViewsWithIds.put(R.id.include15, 6);
        sViewsWithIds.put(R.id.includeLiveTag, 7);
        sViewsWithIds.put(R.id.ctaTv, 8);
        sViewsWithIds.put(R.id.footerTv, 9);
        sViewsWithIds.put(R.id.subtitleTv, 10);
    }

    @NonNull
    public final android.widget.TextView titleTv;
    @NonNull
    public final com.google.android.material.card.MaterialCardView courseLogoCv;
    @NonNull
    public final android.widget.ImageView courseLogoIV;
    @NonNull
    public final android.widget.TextView priceTv;
    @NonNull
    public final android.view.View view5;
    @NonNull
    public final android.view.View include15;
    @NonNull
    public final android.view.View includeLiveTag;
    @NonNull
    public final android.widget.TextView ctaTv;
    @NonNull
    public final android.widget.TextView footerTv;
    @NonNull
    public final android.widget.TextView subtitleTv;
    /**
     * Starts at -1, with every bit set, so hasPendingBindings is true from construction until the
     * first executeBindings; invalidateAll narrows it to the single bit 0x1.
     */
    private long mDirtyFlags = -1;

    public AbstractCourseCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 11 must cover the highest slot in sViewsWithIds (10) plus the root's slot 0; a
        // smaller count leaves no room for views that mapBindings stores.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private AbstractCourseCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count because no field is observed, which matches
        // onFieldChange returning false. Each cast must agree with the view's class in the layout,
        // or construction fails with a ClassCastException.
        this(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (com.google.android.material.card.MaterialCardView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]);
        ((View) bindings[0]).setTag(null);
        // Runs after the root's tag has been cleared, and records this binding on the root view so
        // later lookups on that view return this instance.
        setRootTag(root);
        // Schedules the first rebind; until it runs, hasPendingBindings reports true.
        invalidateAll();
    }

    /**
     * Only stores the views it is handed, with no lookup or null check. Several parameters share
     * the type TextView, so a subclass that passes two of them in swapped order still compiles and
     * gets the wrong views.
     */
    protected AbstractCourseCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView titleTv,
            com.google.android.material.card.MaterialCardView courseLogoCv,
            android.widget.ImageView courseLogoIV,
            android.widget.TextView priceTv,
            android.view.View view5,
            android.view.View include15,
            android.view.View includeLiveTag,
            android.widget.TextView ctaTv,
            android.widget.TextView footerTv,
            android.widget.TextView subtitleTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleTv = titleTv;
        this.courseLogoCv = courseLogoCv;
        this.courseLogoIV = courseLogoIV;
        this.priceTv = priceTv;
        this.view5 = view5;
        this.include15 = include15;
        this.includeLiveTag = includeLiveTag;
        this.ctaTv = ctaTv;
        this.footerTv = footerTv;
        this.subtitleTv = subtitleTv;
    }

    @Override
    public void invalidateAll() {
        // The flag is written under this object's lock so hasPendingBindings and executeBindings,
        // which also lock, see a consistent value; requestRebind runs outside the lock.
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

    /**
     * No observable fields are registered, so no reported change leads to a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the dirty flag; no view is touched, so a rebind changes nothing on screen.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Keeps no variable: any id with any value is accepted and true is returned.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Uses the library's default component; every inflate overload here inflates
     * item_suggested_course.
     */
    @NonNull
    public static AbstractCourseCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AbstractCourseCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal takes layout parameters from root when one is given, and adds the view
        // to root only when attachToRoot is true.
        return ViewDataBinding.<AbstractCourseCardBinding>inflateInternal(inflater, R.layout.item_suggested_course, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add the root view to a
     * container itself.
     */
    @NonNull
    public static AbstractCourseCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AbstractCourseCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<AbstractCourseCardBinding>inflateInternal(inflater, R.layout.item_suggested_course, null, false, component);
    }

    /**
     * Binds a view that is already inflated; the cast in the deprecated overload assumes that view
     * came from item_suggested_course.
     */
    public static AbstractCourseCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AbstractCourseCardBinding bind(@NonNull View view, @Nullable Object component) {
        return (AbstractCourseCardBinding)bind(component, view, R.layout.item_suggested_course);
    }

    /**
     * The description line that skill course cards show in place of the price; absent from the
     * layouts that have none.
     */
    @androidx.annotation.Nullable
    public android.widget.TextView descriptionTv;
}
