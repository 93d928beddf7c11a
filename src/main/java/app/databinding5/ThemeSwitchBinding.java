/*
 * Concrete binding for a theme switch row with an icon, a title, a switch and a state text, and no
 * variables. The public constructor fills a 5-slot array with a RelativeLayout root at slot 0. It
 * passes the root and all four views to NavDrawerItemThemeBinding, clears the row layout's tag and
 * invalidates once. The dirty-flag cycle then only clears the flag.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

public class ThemeSwitchBinding extends NavDrawerItemThemeBinding {

    @Nullable

    private static final ViewDataBinding.IncludedLayouts includes;

    @Nullable

    private static final SparseIntArray viewIds;

    static {

        includes= null;

        // Slots: icon 1, title 2, switch 3, state text 4; slot 0 is the root and is found without
        // this table.
        viewIds= new

                SparseIntArray();

        viewIds.

                put(R.id.iv_themeIcon,1);

        viewIds.

                put(R.id.switch_theme,3);

        viewIds.

                put(R.id.tv_switch_state,4);

        viewIds.

                put(R.id.tv_themeTitle,2);

    }

    // variables

    private long dirtyFlags = -1;

    public ThemeSwitchBinding(@NonNull DataBindingComponent bindingComponent,@NonNull View root){

        this(bindingComponent,root,

                mapBindings(bindingComponent,root,5,includes,viewIds));

    }

    private ThemeSwitchBinding(DataBindingComponent bindingComponent,View root,

                         Object[]bindings){

    // Here the root at slot 0 goes to the superclass too, as the second argument. The order is
    // icon (1), root (0), switch (3), state text (4), title (2). This class keeps no root field of
    // its own.
    super(bindingComponent,root,0,

                (ImageView)bindings[1],

                (RelativeLayout)bindings[0],

                (Switch)bindings[3],

                (TextView)bindings[4],

                (TextView)bindings[2]

        );

        // The tag is cleared through the field that the superclass constructor set.
        this.rowLayout.

    setTag(null);

        setRootTag(root);

        // Sets the flag to 1 and requests a rebind, so one empty pass runs after construction.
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

        // Nonzero from construction until executeBindings resets it to 0.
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
            // Returns true for every id, because no variables exist to assign.
            return variableSet;
    }
}
