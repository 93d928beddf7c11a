/*
 * Binds a program-features card. The root MaterialCardView stays here as rootCard. Six inner views
 * go to FeatureCardBinding: three ConstraintLayouts, an image container card, an image and a text.
 * Nothing is bound to data, so rebinding only clears dirtyFlags.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dornerio.tbapp.select.R;

public class ProgramFeaturesBinding extends FeatureCardBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewIds;
    static {
        // Six ids take slots 1 to 6. With the root at slot 0, the array needs 7.
        viewIds = new android.util.SparseIntArray();
        viewIds.put(R.id.program_features_upper_cl, 1);
        viewIds.put(R.id.bottom_program_info_cl, 2);
        viewIds.put(R.id.job_detail_image_container_cv, 3);
        viewIds.put(R.id.image_view_container, 4);
        viewIds.put(R.id.program_features_iv, 5);
        viewIds.put(R.id.program_features_tv, 6);
    }
    @NonNull
    private final com.google.android.material.card.MaterialCardView rootCard;
    private long dirtyFlags = -1L;

    public ProgramFeaturesBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewIds));
    }
    private ProgramFeaturesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows FeatureCardBinding's parameters: bottom info layout (2), image
        // container (4), card (3), image (5), text (6), then the upper layout (1). Three
        // ConstraintLayouts are passed, so swapping two of them would pass the cast but wire the
        // wrong layout.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.google.android.material.card.MaterialCardView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        this.rootCard = (com.google.android.material.card.MaterialCardView) bindings[0];
        // The root card's layout tag is cleared after mapping. setRootTag stores this binding on
        // root under its own key.
        this.rootCard.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the starting -1 with bit 0x1 and defers executeBindings through
                // requestRebind.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
