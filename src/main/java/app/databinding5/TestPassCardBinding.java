/*
 * Connects the test_pass_item layout to its one included pass card binding. Pass and listener
 * values set here are stored, marked in a dirty-bit mask, and passed down to the include on the
 * next binding pass. Setters and invalidateAll only mark bits and ask for a rebind.
 * executeBindings later reads and clears the mask under the same lock, forwards only the values
 * whose bits are set, and then runs the include's own pending bindings.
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

import app.listeners.pass.PassItemListener;
import app.valtara.DataBindingIds;
import com.dornerio.tbapp.R;
import com.dornerio.tbapp.models.passes.TBPass;

/**
 * Binding of the layout test_pass_item: the included test pass card (include_test_pass_card), to
 * which it hands the pass and the item listener.
 */
public class TestPassCardBinding extends PassBinding3 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Two binding slots in all: slot 0 is the root view, and the included card's binding lands
        // in slot 1, as the include listed under slot 0 names.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, new String[] {"include_test_pass_card"}, new int[] {1}, new int[] {R.layout.include_test_pass_card});
        sViewsWithIds = null;
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Starts with every bit set; the constructor's closing invalidateAll replaces it with the
     * full-rebind bit 0x8.
     */
    private long mDirtyFlags = -1;

    public TestPassCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the size of the bindings array that mapBindings fills from the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private TestPassCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable field slot (local id 0), which onFieldChange watches; bindings[1] is the
        // included card.
        super(bindingComponent, root, 1
            , (PassBinding2) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag the root carried for view lookup; from here on the view is held in the
        // field.
        this.mboundView0.setTag(null);
        // Comes after the super call, which stores the include in includedLayout, so the include
        // rebinds together with this binding.
        setContainedBinding(this.includedLayout);
        // Tags the root with this binding so bind can return it for the same view later.
        setRootTag(root);
        // Schedules the first pass, which hands pass and listener to the card even while both are
        // still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: the full-rebind bit makes both forwarding checks in
                // executeBindings pass, so earlier bits add nothing.
                mDirtyFlags = 0x8L;
        }
        // The include is invalidated too, since its own views need a full pass as well.
        includedLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks this binding's own bits first; if none are set, the included card decides.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return includedLayout.hasPendingBindings();
    }

    @Override
    public void setPass(@Nullable TBPass pass) {
        this.pass = pass;
        synchronized(this) {
            // Bit 0x2 marks the pass. The value is read in executeBindings, so several sets before
            // one pass bind only the last.
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void setPassItemListener(@Nullable PassItemListener passItemListener) {
        this.passDetails = passItemListener;
        synchronized(this) {
            // Bit 0x4 marks the listener, which the card receives as its selection.
            mDirtyFlags |= 0x4L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a change to the whole object in slot 0 marks bit 0x1; any other change returns
        // false.
        if (localFieldId == 0 && fieldId == DataBindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and clearing under the lock means a setter running during this pass leaves its
        // bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bits: 1 the card changed, 2 pass, 4 passDetails, 8 full rebind.
        if ((dirtyFlags & 0xaL) != 0) {
            this.includedLayout.setPass(pass);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.includedLayout.setSelection(passDetails);
        }
        // Runs the include's bindings now so the values just handed down show in the same pass.
        executeBindingsOn(this.includedLayout);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static TestPassCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component set through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TestPassCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<TestPassCardBinding>inflateInternal(inflater, R.layout.test_pass_item, root, attachToRoot, component);
    }

    @NonNull
    public static TestPassCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TestPassCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root with attachToRoot false leaves the view without a parent.
        return ViewDataBinding.<TestPassCardBinding>inflateInternal(inflater, R.layout.test_pass_item, null, false, component);
    }

    public static TestPassCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TestPassCardBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a test_pass_item layout for the cast to hold.
        return (TestPassCardBinding)bind(component, view, R.layout.test_pass_item);
    }
}
