/*
 * Binds a professional-skills layout. The RecyclerView goes to RecyclerListBinding, while the base
 * image and feature card are kept in this class's own fields. A skills model can be stored and
 * read back, but executeBindings reads no variable, so a rebind changes only dirtyFlags.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dornerio.tbapp.select.R;

public class ProfessionalSkillsBinding extends RecyclerListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewIds;
    static {
        // The list takes slot 1, the image slot 2 and the card slot 3. Slot 0 is left for the
        // root.
        viewIds = new android.util.SparseIntArray();
        viewIds.put(R.id.professional_skills_rv, 1);
        viewIds.put(R.id.base_image, 2);
        viewIds.put(R.id.feature_card, 3);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;

    public ProfessionalSkillsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: root, the RecyclerView, the base image and the feature card.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIds));
    }
    private ProfessionalSkillsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives only slot 1. Slots 2 and 3 are assigned after super returns,
        // because this constructor is the only place the final fields declared here can be set.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.baseImage = (android.widget.ImageView) bindings[2];
        this.featureCard = (com.google.android.material.card.MaterialCardView) bindings[3];
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // This clears the layout tag that mapBindings used to find the root. setRootTag records
        // the binding on root separately.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // -1 is overwritten with the invalidate bit, and executeBindings runs later
                // through requestRebind.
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

    /**
     * The card of item_tbselect_professional_skills_horizontal (the list of the parent layout has
     * none): its image and the card that opens the course.
     */
    public final android.widget.ImageView baseImage;

    public final com.google.android.material.card.MaterialCardView featureCard;

    /**
     * Holds whatever setSkills last stored. It starts null.
     */
    @Nullable
    protected com.dornerio.tbapp.models.testbookSelect.professionalSkills.TbSelectProfessionalSkills mSkills;

    /**
     * Only keeps the reference for getSkills. No dirty bit or rebind follows.
     */
    public void setSkills(@Nullable com.dornerio.tbapp.models.testbookSelect.professionalSkills.TbSelectProfessionalSkills skills) {
        this.mSkills = skills;
    }

    @Nullable
    public com.dornerio.tbapp.models.testbookSelect.professionalSkills.TbSelectProfessionalSkills getSkills() {
        return mSkills;
    }
}
