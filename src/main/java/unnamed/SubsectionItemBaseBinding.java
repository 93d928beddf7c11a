/*
 * Holds the views of a subsection row: a click container, an info layout, the subsection name and
 * test info texts, and a triangle view. It also holds two variables, the SectionViewModel listener
 * and the Subsection shown. Subclasses implement the two abstract setters. setViewModel and
 * getViewModel give the listener a second name, and getSubsection returns the stored subsection,
 * so callers can read back what was bound.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dornerio.tbapp.models.testSeriesSections.models.Subsection;

import app.sections2.SectionViewModel;

public abstract class SubsectionItemBaseBinding extends androidx.databinding.ViewDataBinding {
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clickContainer;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout infoLayout;
    @NonNull
    public final android.widget.TextView subsectionNameTv;
    @NonNull
    public final android.widget.TextView testInfoTv;
    @NonNull
    public final android.view.View triangleView;
    // variables
    protected SectionViewModel listener;
    /**
     * Read back by getSubsection, and null until a subclass's setSubsection stores a value.
     */
    protected Subsection subsection;

    /**
     * jallaRixPb is accepted but no field is kept for it.
     */
    protected SubsectionItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ProgressBar jallaRixPb
        , androidx.constraintlayout.widget.ConstraintLayout clickContainer
        , androidx.constraintlayout.widget.ConstraintLayout infoLayout
        , android.widget.TextView subsectionNameTv
        , android.widget.TextView testInfoTv
        , android.view.View triangleView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clickContainer = clickContainer;
        this.infoLayout = infoLayout;
        this.subsectionNameTv = subsectionNameTv;
        this.testInfoTv = testInfoTv;
        this.triangleView = triangleView;
    }
    /**
     * setViewModel routes here, so overriding this also changes what setViewModel does.
     */
    public abstract void setListener(@Nullable SectionViewModel listener);

    /**
     * Implementations receive null as well as a value, as the annotation allows.
     */
    public abstract void setSubsection(@Nullable Subsection subsection);

    /**
     * Returns the field as stored, which is null if nothing has been set.
     */
    @Nullable
    public Subsection getSubsection() {
        return subsection;
    }

    /** The listener variable under the name the view holder binds it by. */
    public void setViewModel(@Nullable SectionViewModel viewModel) {
        setListener(viewModel);
    }

    /**
     * Returns the same field that setListener fills, so it mirrors setViewModel.
     */
    @Nullable
    public SectionViewModel getViewModel() {
        return listener;
    }

}
