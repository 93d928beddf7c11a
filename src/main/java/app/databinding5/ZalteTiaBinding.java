/*
 * Concrete binding for a large layout with 19 inner views and no variables: texts, images, a
 * ComposeView, a RecyclerView, a button and nested layouts. The public constructor fills a 20-slot
 * array with the root at slot 0 and the views at slots 1 to 19. It hands those 19 views to
 * ComposeBinding2 in that class's parameter order, keeps the root, clears its tag and invalidates
 * once. executeBindings then only clears the flag.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.R;

public class ZalteTiaBinding extends ComposeBinding2 {

    @Nullable

    private static final ViewDataBinding.IncludedLayouts includes;

    @Nullable

    private static final SparseIntArray viewIds;

    static {

        includes= null;

        // Maps each id to one of slots 1 through 19 in listing order; the array size of 20 adds
        // slot 0 for the root. Adding a view means giving it the next slot and raising the count
        // passed to mapBindings.
        viewIds= new

                SparseIntArray();

        viewIds.

                put(R.id.improve_your_score,1);

        viewIds.

                put(R.id.improve_your_score_tv,2);

        viewIds.

                put(R.id.improve_your_score_iv,3);

        viewIds.

                put(R.id.divider,4);

        viewIds.

                put(R.id.pitch,5);

        viewIds.

                put(R.id.super_coaching_iv,6);

        viewIds.

                put(R.id.about_goal_heading,7);

        viewIds.

                put(R.id.about_goal_price,8);

        viewIds.

                put(R.id.meet_super_teacher,9);

        viewIds.

                put(R.id.watch_tv,10);

        viewIds.

                put(R.id.free_tv,11);

        viewIds.

                put(R.id.lessons_tv,12);

        viewIds.

                put(R.id.study_material_tv,13);

        viewIds.

                put(R.id.choose_super_teacher,14);

        viewIds.

                put(R.id.compose_view,15);

        viewIds.

                put(R.id.courses_rv,16);

        viewIds.

                put(R.id.join_coaching_btn,17);

        viewIds.

                put(R.id.view_all_cl,18);

        viewIds.

                put(R.id.view_all_courses_tv,19);

    }

    // views

    @NonNull

    private final ConstraintLayout rootLayout16;

    // variables

    private long dirtyFlags = -1;

    public ZalteTiaBinding(@NonNull DataBindingComponent bindingComponent,@NonNull View root){

        this(bindingComponent,root,

                mapBindings(bindingComponent,root,20,includes,viewIds));

    }

    private ZalteTiaBinding(DataBindingComponent bindingComponent,View root,

                         Object[]bindings){

    // Arguments follow ComposeBinding2's parameter order, not the slot order. For example, the
    // first two are slots 7 and 8, then 14, 15 and 16, and the divider from slot 4 comes sixth. A
    // wrong slot here gives a ClassCastException or a view wired to the wrong field.
    super(bindingComponent,root,0,

                (TextView)bindings[7],

                (TextView)bindings[8],

                (TextView)bindings[14],

                (ComposeView)bindings[15],

                (RecyclerView)bindings[16],

                (View)bindings[4],

                (TextView)bindings[11],

                (ConstraintLayout)bindings[1],

                (ImageView)bindings[3],

                (TextView)bindings[2],

                (Button)bindings[17],

                (TextView)bindings[12],

                (TextView)bindings[9],

                (ConstraintLayout)bindings[5],

                (TextView)bindings[13],

                (ImageView)bindings[6],

                (ConstraintLayout)bindings[18],

                (TextView)bindings[19],

                (TextView)bindings[10]

        );

        // Slot 0 is the root ConstraintLayout; it is the one view not passed to the superclass.
        this.rootLayout16=(ConstraintLayout)bindings[0];

        // Clears the root's tag once mapping is done; setRootTag then stores the binding on root
        // under its own key.
        this.rootLayout16.

    setTag(null);

        setRootTag(root);

        // Sets the flag to 1 and requests one rebind after construction.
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

        // True until the first executeBindings pass zeroes the flag.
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
            // Returns true for every id, because there are no variables to assign.
            return variableSet;
    }
}
