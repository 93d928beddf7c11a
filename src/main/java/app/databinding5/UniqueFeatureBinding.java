/*
 * Concrete binding for a feature card with an image and a text and no variables. The public
 * constructor fills a 3-slot array with a MaterialCardView root at slot 0. It passes the image and
 * text to ImageTextBinding2, keeps the card, clears its tag and invalidates once. The dirty-flag
 * cycle binds nothing, and setVariable accepts any id.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.dornerio.tbapp.R;

public class UniqueFeatureBinding extends ImageTextBinding2 {

    @Nullable

    private static final ViewDataBinding.IncludedLayouts includes;

    @Nullable

    private static final SparseIntArray viewIds;

    static {

        includes= null;

        // Slots: image 1, text 2; the card root takes slot 0, so the array needs 3 slots.
        viewIds= new

                SparseIntArray();

        viewIds.

                put(R.id.unique_feature_image,1);

        viewIds.

                put(R.id.unique_feature_text,2);

    }

    // views

    @NonNull

    private final MaterialCardView rootCard;

    // variables

    private long dirtyFlags = -1;

    public UniqueFeatureBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root){

        this(bindingComponent,root,

                mapBindings(bindingComponent,root,3,includes,viewIds));

    }

    private UniqueFeatureBinding(DataBindingComponent bindingComponent,View root,

                         Object[]bindings){

    // The slot order matches the superclass parameter order here: the image from slot 1, then the
    // text from slot 2.
    super(bindingComponent,root,0,

                (ImageView)bindings[1],

                (TextView)bindings[2]

        );

        // The root of this layout is a MaterialCardView, not a ConstraintLayout as in the other
        // item bindings; the cast throws if the layout changes that.
        this.rootCard=(MaterialCardView)bindings[0];

        this.rootCard.

    setTag(null);

        setRootTag(root);

        // Sets the flag to 1 and schedules a rebind, so hasPendingBindings reports true until the
        // first pass.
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

        // The initial -1 and the 1 from invalidateAll both count as pending.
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
            // Returns true for any id, because this class keeps no variables.
            return variableSet;
    }
}
