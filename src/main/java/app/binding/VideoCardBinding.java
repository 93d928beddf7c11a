/*
 * Finds five views of a video card by id and passes them, together with the root MaterialCardView,
 * to VideoCardBaseBinding. It declares no root field of its own. The root in slot 0 is passed as
 * the cardview argument and reached afterwards through the inherited cardView field. The binding
 * holds no data, so each pass only clears the dirty flag that invalidateAll sets.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.dornerio.tbapp.select.R;

public class VideoCardBinding extends VideoCardBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewIdToIndex = new SparseIntArray();

    static {
        viewIdToIndex.put(R.id.constraintlayout, 1);
        viewIdToIndex.put(R.id.teacher_name_tv, 2);
        viewIdToIndex.put(R.id.video_title_tv, 3);
        viewIdToIndex.put(R.id.video_thumbnail_iv, 4);
        viewIdToIndex.put(R.id.play_btn_iv, 5);
    }

    private long dirtyFlags = -1;

    public VideoCardBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root in slot 0 plus the ids in slots 1 to 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewIdToIndex));
    }

    private VideoCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                ,(ConstraintLayout) bindings[1]
                ,(ImageView) bindings[5]
                ,(MaterialCardView) bindings[0]
                ,(TextView) bindings[2]
                ,(ImageView) bindings[4]
                ,(TextView) bindings[3]
                );
        
        // bindings[0] went in as the third argument, which the base class stores in cardView, so
        // this clears the root's tag before setRootTag attaches the binding to root.
        this.cardView.setTag(null);
        
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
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
        // No observable fields, so false for any change.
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
        // Returns true for any variable id; the value is dropped.
        boolean variableSet = true;
            return variableSet;
    }
}
