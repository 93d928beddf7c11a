package app.databinding5;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of the layout item_section_title: SectionTitleBinding maps its views and binds them; this is the class the
 * module mapper creates for the layout.
 */
public class SectionTitleBindingImpl extends SectionTitleBinding {

    public SectionTitleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
