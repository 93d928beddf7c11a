/*
 * Finds the views of the exam_item_test_series_2 card by id and exposes them as public fields: a
 * name, total and free test counts, a section stats layout, and a language text, icon and popup.
 * mapBindings walks the inflated tree and fills a 10-slot array, which the private constructor
 * reads by the slot numbers in sViewsWithIds. No variables or expressions are bound, so
 * executeBindings only clears the dirty flag and each view's content is set through the public
 * fields.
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
 * Binding of the layout exam_item_test_series_2: its views found by id.
 */
public class DetailCardBinding2 extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 9 follow these puts and slot 0 is the frame layout root, giving the 10 slots
        // passed to mapBindings. Adding a view means adding a put here, raising that count and
        // reading the new index in the constructor.
        sViewsWithIds.put(R.id.rootLayout, 1);
        sViewsWithIds.put(R.id.nameText, 2);
        sViewsWithIds.put(R.id.totalTestsText, 3);
        sViewsWithIds.put(R.id.freeTestsText, 4);
        sViewsWithIds.put(R.id.sectionStatsLayout, 5);
        sViewsWithIds.put(R.id.languageText, 6);
        sViewsWithIds.put(R.id.languageIcon, 7);
        sViewsWithIds.put(R.id.languagesPopup, 8);
        sViewsWithIds.put(R.id.languagesPopupText, 9);
    }

    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.TextView nameText;
    @NonNull
    public final android.widget.TextView totalTestsText;
    @NonNull
    public final android.widget.TextView freeTestsText;
    @NonNull
    public final android.widget.LinearLayout sectionStatsLayout;
    @NonNull
    public final android.widget.TextView languageText;
    @NonNull
    public final android.widget.ImageView languageIcon;
    @NonNull
    public final android.view.View languagesPopup;
    @NonNull
    public final android.widget.TextView languagesPopupText;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Starts at -1 so the binding is pending from the start; the constructor's invalidateAll
     * narrows it to the single bit 0x1.
     */
    private long mDirtyFlags = -1;

    public DetailCardBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 10 must equal the highest slot in sViewsWithIds plus one, or the constructor
        // would read past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private DetailCardBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 tracks no observable fields, which fits onFieldChange always returning false.
        super(bindingComponent, root, 0);
        // Each cast must match the view's class in the layout. rootLayout is a LinearLayout in
        // slot 1, a different view from the FrameLayout root in slot 0.
        this.rootLayout = (android.widget.LinearLayout) bindings[1];
        this.nameText = (android.widget.TextView) bindings[2];
        this.totalTestsText = (android.widget.TextView) bindings[3];
        this.freeTestsText = (android.widget.TextView) bindings[4];
        this.sectionStatsLayout = (android.widget.LinearLayout) bindings[5];
        this.languageText = (android.widget.TextView) bindings[6];
        this.languageIcon = (android.widget.ImageView) bindings[7];
        // languagesPopup is kept as a plain View, so only View methods are available on it without
        // a cast.
        this.languagesPopup = (android.view.View) bindings[8];
        this.languagesPopupText = (android.widget.TextView) bindings[9];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag the layout gave the root; setRootTag then stores this binding on the root
        // so a later bind can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the single flag bit and requests a rebind, so hasPendingBindings returns true until
        // the first pass.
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
            // Clearing the flag is the whole pass, since no view here takes its value from an
            // expression.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Every variableId is reported as set and the value is dropped, as the layout has no
            // variables.
            return variableSet;
    }

    @NonNull
    public static DetailCardBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DetailCardBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With a parent and attachToRoot false, the card takes its layout params from that parent
        // without being added to it.
        return ViewDataBinding.<DetailCardBinding2>inflateInternal(inflater, R.layout.exam_item_test_series_2, root, attachToRoot, component);
    }

    @NonNull
    public static DetailCardBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DetailCardBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the card's root gets no layout params from a container.
        return ViewDataBinding.<DetailCardBinding2>inflateInternal(inflater, R.layout.exam_item_test_series_2, null, false, component);
    }

    public static DetailCardBinding2 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DetailCardBinding2 bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an exam_item_test_series_2 layout, since the result is cast
        // to this class.
        return (DetailCardBinding2)bind(component, view, R.layout.exam_item_test_series_2);
    }
}
