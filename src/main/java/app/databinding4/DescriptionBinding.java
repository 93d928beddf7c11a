/*
 * Binds a layout holding one text view under a ConstraintLayout root. mapBindings fills a two-slot
 * array, with slot 1 placed through the id in sViewsWithIds, and the private constructor passes
 * that view to the base class and keeps the root. pendingFlags starts with every bit set, becomes
 * 1 on invalidateAll and drops to 0 once executeBindings runs.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.test.R;

public class DescriptionBinding extends SingleTextBinding{



    private long pendingFlags = -1;

    private final ConstraintLayout descriptionRoot;


    public DescriptionBinding(DataBindingComponent bindingComponent, View view) {
        // 2 is the slot count: slot 0 holds the root and slot 1 holds R.id.description_tv.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            pendingFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the initial -1.
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            pendingFlags = 1;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }


    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.description_tv, 1);
    }

    private DescriptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            );
        // Clears the root's lookup tag, then tags the root with this binding and requests the
        // first rebind only after every field is set.
        this.descriptionRoot = (ConstraintLayout) bindings[0];
        this.descriptionRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Accepts any variableId and keeps nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
