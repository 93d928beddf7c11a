/*
 * Wraps a card layout with a MaterialCardView root and 25 id-tagged views (constraint layouts,
 * icons and texts) and passes them to the ListViewHolder constructor. The views are found by one
 * mapBindings scan into a 26-slot array, cast to their expected types and handed over in
 * alphabetical order of their layout ids. No data is bound here: invalidateAll marks the binding
 * dirty and requests a rebind, and executeBindings only clears the mark.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.dornerio.tbapp.select.R;

public class LiveClassCardBinding2 extends ListViewHolder {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each entry pairs a layout id with its slot in the mapped array. Slots run from 1 to 25,
        // with slot 0 for the root. The casts in the constructor rely on these numbers, so
        // changing a slot means changing its cast too.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_cl, 1);
        sViewsWithIds.put(R.id.colored_cl, 2);
        sViewsWithIds.put(R.id.type_cl, 3);
        sViewsWithIds.put(R.id.live_class_icon_iv, 4);
        sViewsWithIds.put(R.id.live_class_tv, 5);
        sViewsWithIds.put(R.id.done_iv, 6);
        sViewsWithIds.put(R.id.coming_soon_cl, 7);
        sViewsWithIds.put(R.id.coming_soon_tv, 8);
        sViewsWithIds.put(R.id.title_tv, 9);
        sViewsWithIds.put(R.id.demo_icon_iv, 10);
        sViewsWithIds.put(R.id.questions_cl, 11);
        sViewsWithIds.put(R.id.questions_iv, 12);
        sViewsWithIds.put(R.id.questions_tv, 13);
        sViewsWithIds.put(R.id.language_cl, 14);
        sViewsWithIds.put(R.id.language_iv, 15);
        sViewsWithIds.put(R.id.language_tv, 16);
        sViewsWithIds.put(R.id.bottom_cl, 17);
        sViewsWithIds.put(R.id.demo_btn_cl, 18);
        sViewsWithIds.put(R.id.demo_cta_tv, 19);
        sViewsWithIds.put(R.id.date_cl, 20);
        sViewsWithIds.put(R.id.date_iv, 21);
        sViewsWithIds.put(R.id.date_tv, 22);
        sViewsWithIds.put(R.id.time_cl, 23);
        sViewsWithIds.put(R.id.time_iv, 24);
        sViewsWithIds.put(R.id.time_tv, 25);
    }
    // views
    @NonNull
    private final MaterialCardView rootCard;

    private long mDirtyFlags = -1L;

    public LiveClassCardBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 slots: the root plus the 25 ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private LiveClassCardBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are sorted by layout id name, not by slot: bottom_cl (slot 17) comes first and
        // type_cl (slot 3) last. Each cast must line up with the superclass parameter at the same
        // position.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[17]
                , (ConstraintLayout) bindings[2]
                , (ConstraintLayout) bindings[7]
                , (TextView) bindings[8]
                , (ConstraintLayout) bindings[20]
                , (ImageView) bindings[21]
                , (TextView) bindings[22]
                , (ConstraintLayout) bindings[18]
                , (TextView) bindings[19]
                , (ImageView) bindings[10]
                , (ImageView) bindings[6]
                , (ConstraintLayout) bindings[14]
                , (ImageView) bindings[15]
                , (TextView) bindings[16]
                , (ImageView) bindings[4]
                , (TextView) bindings[5]
                , (ConstraintLayout) bindings[1]
                , (ConstraintLayout) bindings[11]
                , (ImageView) bindings[12]
                , (TextView) bindings[13]
                , (ConstraintLayout) bindings[23]
                , (ImageView) bindings[24]
                , (TextView) bindings[25]
                , (TextView) bindings[9]
                , (ConstraintLayout) bindings[3]
        );
        // Slot 0 is the card root itself, which is kept in this class and not passed to the
        // superclass.
        this.rootCard = (MaterialCardView) bindings[0];
        this.rootCard.setTag(null);
        setRootTag(root);
        // Leaves the dirty flag at 1, so hasPendingBindings reports true until executeBindings
        // runs.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return false;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // No variables exist, yet every call reports the variable as set and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }
}
