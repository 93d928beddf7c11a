package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of the layout item_tbselect_professional_skills_horizontal: ProfessionalSkillsBinding maps its views and binds them; this is the class the
 * module mapper creates for the layout.
 */
public class ProfessionalSkillsBindingImpl extends ProfessionalSkillsBinding {

    public ProfessionalSkillsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
