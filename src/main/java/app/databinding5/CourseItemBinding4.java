/*
 * Concrete binding for a course list item with no variables. The public constructor fills a 7-slot
 * array, with a MaterialCardView at slot 0 and a ConstraintLayout at slot 1. It passes the card
 * and five inner views to CardBinding, keeps the inner layout itself, clears the tags it used and
 * invalidates once. After that, executeBindings only resets the dirty flag, and setVariable
 * accepts any id.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.dornerio.tbapp.R;

public class CourseItemBinding4 extends CardBinding {

    @Nullable

    private static final ViewDataBinding.IncludedLayouts includes;

    @Nullable

    private static final SparseIntArray viewIds;

    static {

        includes= null;

        // Lists the five views found by id at slots 2 to 6. Slots 0 and 1 are not in this table,
        // so mapBindings fills them from the views' tags instead.
        viewIds= new

                SparseIntArray();

        viewIds.

                put(R.id.divider_item_course,2);

        viewIds.

                put(R.id.heading,4);

        viewIds.

                put(R.id.icon,3);

        viewIds.

                put(R.id.next_link_icon,6);

        viewIds.

                put(R.id.sub_heading,5);

    }

    // views

    @NonNull

    private final ConstraintLayout rootLayout;

    // variables

    private long dirtyFlags = -1;

    public CourseItemBinding4(@NonNull DataBindingComponent bindingComponent,@NonNull View root){

        this(bindingComponent,root,

                mapBindings(bindingComponent,root,7,includes,viewIds));

    }

    private CourseItemBinding4(DataBindingComponent bindingComponent,View root,

                         Object[]bindings){

    // Arguments follow CardBinding's parameter order: divider (slot 2), heading (4), icon (3),
    // next-link icon (6), sub-heading (5), and last the card at slot 0, which is the outer view.
    super(bindingComponent,root,0,

                (View)bindings[2],

                (TextView)bindings[4],

                (ImageView)bindings[3],

                (AppCompatImageView)bindings[6],

                (TextView)bindings[5],

                (MaterialCardView)bindings[0]

        );

        // Slot 1 is the inner layout inside the card, not the root view itself.
        this.rootLayout=(ConstraintLayout)bindings[1];

        this.rootLayout.

    setTag(null);

    // Both tagged views have their tags cleared after lookup; the card's tag is cleared through
    // the field the superclass set from slot 0.
    this.cardView.

    setTag(null);

        setRootTag(root);

        // Sets the flag to 1 and schedules a rebind, so hasPendingBindings is true until that pass
        // runs.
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

        // Nonzero from the constructor until the first executeBindings pass clears it.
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
            // Returns true for every id, because this binding has no variables to assign.
            return variableSet;
    }
}
