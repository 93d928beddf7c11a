/*
 * Concrete binding for a layout with two text views and a divider but no variables. The public
 * constructor maps the views into a 4-slot array through viewIds and hands them to
 * TwoTextBinding3. It then invalidates once, so the first frame runs executeBindings, which only
 * clears the dirty flag. setVariable reports success for every id without storing anything.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

public class AnnouncementBinding extends TwoTextBinding3 {

    @Nullable

    private static final ViewDataBinding.IncludedLayouts includes;

    @Nullable

    private static final SparseIntArray viewIds;

    static {

        includes= null;

        // Maps each view id to its slot in the bindings array. Slot 0 is the root layout and is
        // not listed, so with a count of 4 the slots are root 0, announcement text 1, date text 2
        // and divider 3.
        viewIds= new

                SparseIntArray();

        viewIds.

                put(R.id.announcement_date_tv,2);

        viewIds.

                put(R.id.announcement_tv,1);

        viewIds.

                put(R.id.divider,3);

    }

    // views

    @NonNull

    private final ConstraintLayout rootLayout;

    // variables

    private long dirtyFlags = -1;

    public AnnouncementBinding(@NonNull DataBindingComponent bindingComponent,@NonNull View root){

        this(bindingComponent,root,

                mapBindings(bindingComponent,root,4,includes,viewIds));

    }

    private AnnouncementBinding(DataBindingComponent bindingComponent,View root,

                         Object[]bindings){

    // The arguments follow the superclass parameter order, not the slot numbers: the date text
    // from slot 2 goes first, then the announcement text from slot 1, then the divider from slot
    // 3.
    super(bindingComponent,root,0,

                (TextView)bindings[2],

                (TextView)bindings[1],

                (View)bindings[3]

        );

        // Slot 0 is the inflated root, cast to ConstraintLayout; the cast throws if the layout's
        // root is a different type.
        this.rootLayout=(ConstraintLayout)bindings[0];

        this.rootLayout.

    setTag(null);

        // Stores this binding on root so that it can later be looked up from the view.
        setRootTag(root);

        // Sets the flag to 1 and requests a rebind, so one executeBindings pass follows
        // construction.
        invalidateAll();

}

    @Override

    protected void executeBindings(){

        synchronized(this)

    {

            this.dirtyFlags=0;

    }

    }

    @Override

    public boolean hasPendingBindings(){

        synchronized(this)

    {

        // The flag is nonzero from invalidateAll until executeBindings clears it; the initial -1
        // also counts as pending.
        if(dirtyFlags!=0)

    {

        return true;

    }

    }

    return false;

    }

    @Override

    public void invalidateAll(){

        synchronized(this)

    {

        dirtyFlags=0x1L;

    }

        super.requestRebind();

    }

    @Override

    protected boolean onFieldChange(int localFieldId,@Nullable Object object,int fieldId){

        return false;

    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Returns true for every id, known or not, because this class keeps no variables to
            // assign.
            return variableSet;
    }
}
