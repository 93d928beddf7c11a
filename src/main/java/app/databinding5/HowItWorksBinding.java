/*
 * Concrete binding for a "how it works" item with a heading, an image and a sub-heading and no
 * variables. The public constructor fills a 4-slot array with the root at slot 0 and passes the
 * three inner views to ItemBinding. It then keeps the root, clears its tag and invalidates once.
 * The dirty-flag cycle binds nothing, and setVariable accepts any id.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

public class HowItWorksBinding extends ItemBinding {

    @Nullable

    private static final ViewDataBinding.IncludedLayouts includes;

    @Nullable

    private static final SparseIntArray viewIds;

    static {

        includes= null;

        // Slots: image 1, heading 2, sub-heading 3; slot 0 is the root.
        viewIds= new

                SparseIntArray();

        viewIds.

                put(R.id.hiw_heading_tv,2);

        viewIds.

                put(R.id.hiw_image_iv,1);

        viewIds.

                put(R.id.hiw_subheading_tv,3);

    }

    // views

    @NonNull

    private final ConstraintLayout rootLayout;

    // variables

    private long dirtyFlags = -1;

    public HowItWorksBinding(@NonNull DataBindingComponent bindingComponent,@NonNull View root){

        this(bindingComponent,root,

                mapBindings(bindingComponent,root,4,includes,viewIds));

    }

    private HowItWorksBinding(DataBindingComponent bindingComponent,View root,

                         Object[]bindings){

    // Arguments follow ItemBinding's order, not the slot order: the heading (slot 2) first, then
    // the image (slot 1), then the sub-heading (slot 3).
    super(bindingComponent,root,0,

                (TextView)bindings[2],

                (ImageView)bindings[1],

                (TextView)bindings[3]

        );

        // Slot 0 is the root, cast to ConstraintLayout; the cast throws if the layout root is
        // another type.
        this.rootLayout=(ConstraintLayout)bindings[0];

        this.rootLayout.

    setTag(null);

        setRootTag(root);

        // Sets the flag to 1 and requests a rebind, so hasPendingBindings reports true until that
        // pass.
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

        // The initial -1 and the 1 from invalidateAll both count as pending; only executeBindings
        // resets the flag to 0.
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
            // Returns true for every id, because this class stores no variables.
            return variableSet;
    }
}
