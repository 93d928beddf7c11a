/*
 * Abstract binding base for a layout that nests a ValneTroBinding and has a root ConstraintLayout,
 * with two bindable variables. Subclasses implement the abstract setters, and the getters read the
 * fields back directly. Before any setter call, both getters return null.
 */
package app.databinding5;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.models.course.ValneTro;
import course.pass.ValneTroClickListener;

public abstract class AbstractValneTroBinding extends ViewDataBinding {

    /**
     * Binding of the nested layout, supplied by the subclass constructor; this class keeps the
     * reference so callers can reach the inner views through it.
     */
    public final ValneTroBinding sectionBinding;
    public final ConstraintLayout rootLayout;
    @Bindable

    protected ValneTro valneTro;
    @Bindable
    protected ValneTroClickListener practiceHandler;

    protected AbstractValneTroBinding(Object bindingComponent, View root, int localFieldCount,

                                        final ValneTroBinding sectionBinding,

                                        final ConstraintLayout rootLayout) {

        super(

                bindingComponent, root, localFieldCount

        );

        this.sectionBinding=

                sectionBinding;

        this.rootLayout=

                rootLayout;

    }

    public abstract void setValneTro(@Nullable ValneTro

    valneTro

                                      );

    public abstract void setPracticeHandler(@Nullable ValneTroClickListener

    practiceHandler

                                      );


    /**
     * Returns the field as it stands, with no rebind and no check for pending bindings; this is
     * null until setValneTro stores a value.
     */
    @Nullable
    public ValneTro getValneTro() {
        return valneTro;
    }

    /**
     * Like getValneTro, this reads the stored field directly, so it returns null before
     * setPracticeHandler runs.
     */
    @Nullable
    public ValneTroClickListener getPracticeHandler() {
        return practiceHandler;
    }
}
