/*
 * Binds a layout of ten mapped views with no variables. mapBindings fills a 10-slot array, and the
 * private constructor passes nine slots to ElviLiaBaseBinding and keeps slot 0 as the private root
 * layout. It then marks the binding dirty. Later rebinds only reset the dirty flag, since
 * executeBindings sets no view properties.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.tb_super.R;

public class ElviLiaBinding extends ElviLiaBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 9 come from these ids. Slot 0 is not listed and is filled from the root
        // view's binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view, 1);
        sViewsWithIds.put(R.id.static_content, 2);
        sViewsWithIds.put(R.id.intro_tv, 3);
        sViewsWithIds.put(R.id.super_iv, 4);
        sViewsWithIds.put(R.id.prompt_tv, 5);
        sViewsWithIds.put(R.id.goal_tv, 6);
        sViewsWithIds.put(R.id.search_et, 7);
        sViewsWithIds.put(R.id.recycler_view, 8);
        sViewsWithIds.put(R.id.footer_tv, 9);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ElviLiaBinding(@NonNull DataBindingComponent rootBindingComponent, @NonNull View root) {
        // Ten slots, one past the highest index 9 used for footer_tv.
        this(rootBindingComponent, root, ViewDataBinding.mapBindings(rootBindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ElviLiaBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        // Arguments follow the base parameters, not slot order: footer_tv from slot 9 comes first,
        // then intro_tv (3), prompt_tv (5) and goal_tv (6).
        super(_bindingComponent, _root, 0
                , (TextView) bindings[9], (TextView) bindings[3], (TextView) bindings[5], (TextView) bindings[6], (RecyclerView) bindings[8], (AppCompatTextView) bindings[7], (ConstraintLayout) bindings[2], (ImageView) bindings[4], (View) bindings[1]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The cast of slot 0 throws ClassCastException if the layout root is not a
        // ConstraintLayout. Otherwise its binding tag is then cleared.
        this.rootLayout.setTag(null);

        setRootTag(_root);
        invalidateAll();
    }

    // non-zero while a rebind is pending
    private long dirtyFlags = -1;

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        // requestRebind runs after the flag is set, so the scheduled pass finds the binding
        // pending.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
