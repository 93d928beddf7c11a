/*
 * Abstract binding for a dialog about skipped lesson entities. It exposes the entities layout, the
 * bottom LinearLayout and an included progress binding. Its static inflate methods do not inflate
 * anything: they bind an existing view against the dialog layout id through ViewDataBinding.bind
 * and cast the result to this type.
 */
package app.databinding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding4.ProgressLayoutBinding;

import com.dornerio.tbapp.R;

public abstract class MasterclassSkippedDialogBinding extends ViewDataBinding {

    public final ConstraintLayout entitiesSkippedLayout;
    public final LinearLayout bottomLayout;
    public final ProgressLayoutBinding included;

    protected MasterclassSkippedDialogBinding(Object bindingComponent, View root, int localFieldCount
                                              , ConstraintLayout entitiesSkippedLayout
                                              , LinearLayout bottomLayout
                                              , ProgressLayoutBinding included
                                              , ImageView dismissIcon
                                              , RecyclerView skippedEntitiesRv
                                              , View view) {
        super(bindingComponent, root, localFieldCount);
        this.entitiesSkippedLayout = entitiesSkippedLayout;
        this.bottomLayout = bottomLayout;
        this.included = included;
    }

    /**
     * Uses DataBindingUtil's default component, which is null unless one has been set.
     */
    public static MasterclassSkippedDialogBinding inflate(View parent) {
        return inflate(parent, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MasterclassSkippedDialogBinding inflate(View parent, Object bindingComponent) {
        // The cast assumes the mapper returns this type for that layout id. Any other binding
        // class throws ClassCastException.
        return (MasterclassSkippedDialogBinding)ViewDataBinding.bind(bindingComponent, parent, R.layout.dialog_lesson_entities_skipped_for_masterclass);
    }

}
