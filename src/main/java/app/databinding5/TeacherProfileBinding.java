/*
 * Binds a root ConstraintLayout holding a NetworkCircularImageView and two TextViews, passing them
 * to the AvatarBinding superclass. mapBindings fills four slots, and the private constructor casts
 * and reorders them. The only state is a dirty flag set by invalidateAll and cleared by
 * executeBindings.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;
import com.dornerio.tbapp.ui.NetworkCircularImageView;

public class TeacherProfileBinding extends AvatarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        // Slot 1 is the circular image, and slots 2 and 3 are the TextViews. Slot 0 is the root,
        // hence the size 4 below.
        viewsWithIds.put(R.id.profile_pic_iv, 1);
        viewsWithIds.put(R.id.title_tv, 2);
        viewsWithIds.put(R.id.teacher_experience_tv, 3);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public TeacherProfileBinding(@Nullable DataBindingComponent data_binding, @NonNull View view) {
        this(data_binding, view, ViewDataBinding.mapBindings(data_binding, view, 4, includes, viewsWithIds));
    }
    private TeacherProfileBinding(DataBindingComponent data_binding, View root, Object[] views) {
        // The superclass gets slot 3 (teacher_experience_tv) before slot 2 (title_tv), so its
        // parameter order differs from the id order.
        super(data_binding, root, 0
            , (NetworkCircularImageView) views[1], (TextView) views[3], (TextView) views[2]
        );
        this.rootLayout = (ConstraintLayout) views[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // By now the field initializer has set every dirty bit. This leaves just 0x1 and schedules
        // the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // With zero local fields nothing is observed, so every report returns false.
        return false;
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
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

    /**
     * Any id is accepted, and its value is discarded.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
