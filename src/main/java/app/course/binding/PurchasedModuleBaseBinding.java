/*
 * Wraps an inflated purchased_module_base layout and routes a tap on its row to a listener.
 * mapBindings collects the root and six views by id into one array, and the constructor casts each
 * slot into a public field and wires the container's click handler. setListener and setBundle,
 * called directly or through setVariable, store the two values that handler reads. Setting either
 * one only marks the binding dirty. executeBindings clears the flag without touching any view, so
 * the stored values take effect only when a tap happens.
 */
package app.course.binding;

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
 * Binding of the layout purchased_module_base: its views found by id; a tap on its container goes to the listener.
 */
public class PurchasedModuleBaseBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Id to slot: titleText 1, dateText 2, seenIcon 3, typeText 4, container 5, divider 6;
        // slot 0 is the root, which is why 7 is passed to mapBindings.
        sViewsWithIds.put(R.id.titleText, 1);
        sViewsWithIds.put(R.id.dateText, 2);
        sViewsWithIds.put(R.id.seenIcon, 3);
        sViewsWithIds.put(R.id.typeText, 4);
        sViewsWithIds.put(R.id.container, 5);
        sViewsWithIds.put(R.id.divider, 6);
    }

    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView dateText;
    @NonNull
    public final android.widget.ImageView seenIcon;
    @NonNull
    public final android.widget.TextView typeText;
    @NonNull
    public final android.widget.LinearLayout container;
    @NonNull
    public final android.view.View divider;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Typed as Object, so any value is stored; the click handler casts it to ModuleClickListener,
     * and a value of another type throws ClassCastException at the tap.
     */
    @Nullable
    private Object mListener;
    /**
     * Cast to SelvoLiaModuleBundle at the tap; a null bundle passes through the cast and reaches
     * the listener as null.
     */
    @Nullable
    private Object mBundle;
    /**
     * Starts with every bit set; invalidateAll in the constructor narrows it to 0x1.
     */
    private long mDirtyFlags = -1;

    public PurchasedModuleBaseBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private PurchasedModuleBaseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each cast must match the view type in the layout; for example, a container that is not a
        // LinearLayout throws ClassCastException here.
        this.titleText = (android.widget.TextView) bindings[1];
        this.dateText = (android.widget.TextView) bindings[2];
        this.seenIcon = (android.widget.ImageView) bindings[3];
        this.typeText = (android.widget.TextView) bindings[4];
        this.container = (android.widget.LinearLayout) bindings[5];
        this.divider = (android.view.View) bindings[6];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // A tap on the row hands its bundle to the listener, read at the tap; without a listener it does nothing.
        this.container.setOnClickListener(v -> {
            if (mListener != null) ((listeners.ModuleClickListener) mListener).onModuleClicked((com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle) mBundle);
        });
        // Tags the root with this binding so DataBindingUtil.getBinding can find it from the view.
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
        // No observable fields are registered (count 0 in the constructor), so field changes never
        // reach this method.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole rebind: no view text, image or visibility is set from the
        // listener or bundle.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids come from app.BR. The listener id is checked before the bundle id, and an
        // unknown id changes neither field and returns false, which lets a caller tell the
        // variable is not part of this layout.
        if (app.BR.listener == variableId) {
            setListener(variable);
        }
        else if (app.BR.bundle == variableId) {
            setBundle(variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Example: setListener(l) then setBundle(b) leaves mDirtyFlags at 0x1, and a later tap calls
     * l.onModuleClicked(b), whether or not the requested rebind has run yet.
     */
    public void setListener(@Nullable Object listener) {
        this.mListener = listener;
        synchronized(this) {
            // Both setters share the single bit 0x1, so setting either one schedules the same
            // rebind.
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Nullable
    public Object getListener() {
        return mListener;
    }

    public void setBundle(@Nullable Object bundle) {
        this.mBundle = bundle;
        synchronized(this) {
            // Setting the same bit again does nothing more; only one rebind is owed until
            // executeBindings clears the flag.
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Nullable
    public Object getBundle() {
        return mBundle;
    }

    @NonNull
    public static PurchasedModuleBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in DataBindingUtil's default component for the deprecated four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PurchasedModuleBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PurchasedModuleBaseBinding>inflateInternal(inflater, R.layout.purchased_module_base, root, attachToRoot, component);
    }

    @NonNull
    public static PurchasedModuleBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PurchasedModuleBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false returns a root that is not attached to any view
        // group.
        return ViewDataBinding.<PurchasedModuleBaseBinding>inflateInternal(inflater, R.layout.purchased_module_base, null, false, component);
    }

    public static PurchasedModuleBaseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PurchasedModuleBaseBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a purchased_module_base layout; the cast assumes the lookup
        // returns this class.
        return (PurchasedModuleBaseBinding)bind(component, view, R.layout.purchased_module_base);
    }
}
