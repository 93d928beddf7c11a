/*
 * Concrete binding for a download call-to-action layout with no variables. The public constructor
 * maps a 4-slot array: a ConstraintLayout root at 0, and a LinearLayout, image and text view at
 * slots 1 to 3. It passes the three inner views to LinearTextBinding and invalidates once.
 * executeBindings then just clears the flag, and setVariable reports success for any id.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

public class DownloadCtaBinding extends LinearTextBinding {

    @Nullable

    private static final ViewDataBinding.IncludedLayouts includes;

    @Nullable

    private static final SparseIntArray viewIds;

    static {

        includes= null;

        // The root is slot 0 and is not listed; the three ids here fill slots 1, 2 and 3 of the
        // 4-slot array.
        viewIds= new

                SparseIntArray();

        viewIds.

                put(R.id.download_cta,1);

        viewIds.

                put(R.id.imageView21,2);

        viewIds.

                put(R.id.textView23,3);

    }

    // views

    @NonNull

    private final ConstraintLayout rootLayout;

    // variables

    private long dirtyFlags = -1;

    public DownloadCtaBinding(@NonNull DataBindingComponent bindingComponent,@NonNull View root){

        this(bindingComponent,root,

                mapBindings(bindingComponent,root,4,includes,viewIds));

    }

    private DownloadCtaBinding(DataBindingComponent bindingComponent,View root,

                         Object[]bindings){

    // Here the argument order matches the slot order: the LinearLayout at slot 1, then the image
    // at slot 2 and the text at slot 3. The casts throw if the layout declares other view types
    // for those ids.
    super(bindingComponent,root,0,

                (LinearLayout)bindings[1],

                (ImageView)bindings[2],

                (TextView)bindings[3]

        );

        // Clearing the root's tag after mapping leaves it free, while setRootTag stores the
        // binding on root under a separate key.
        this.rootLayout=(ConstraintLayout)bindings[0];

        this.rootLayout.

    setTag(null);

        setRootTag(root);

        // Sets the flag to 1 and requests a rebind, so one pass follows construction.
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

        // True from construction until executeBindings zeroes the flag.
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
            // Returns true for every id, because there are no variables to set.
            return variableSet;
    }
}
