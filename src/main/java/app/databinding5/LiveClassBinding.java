/*
 * Binds a layout whose root ConstraintLayout holds a TextView, an ImageView and a
 * LottieAnimationView, and hands those three to the LottieImageBinding superclass. mapBindings
 * fills four slots and the private constructor casts them. A dirty flag, set only by
 * invalidateAll, is cleared by each executeBindings pass.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dornerio.tbapp.R;

public class LiveClassBinding extends LottieImageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        // Slots 1 to 3 are found by these ids. Slot 0 is the root, hence the size 4 below.
        viewsWithIds.put(R.id.title_tv, 1);
        viewsWithIds.put(R.id.live_class_dot, 2);
        viewsWithIds.put(R.id.live_class_dot_animation, 3);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public LiveClassBinding(@Nullable DataBindingComponent data_binding, @NonNull View view) {
        this(data_binding, view, ViewDataBinding.mapBindings(data_binding, view, 4, includes, viewsWithIds));
    }
    private LiveClassBinding(DataBindingComponent data_binding, View root, Object[] views) {
        // The superclass receives the views in its own order: the dot image (slot 2), then the
        // animation (slot 3), then the title (slot 1).
        super(data_binding, root, 0
            , (ImageView) views[2], (LottieAnimationView) views[3], (TextView) views[1]
        );
        this.rootLayout = (ConstraintLayout) views[0];
        // Clears the root's binding tag once it has been mapped.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    /**
     * The local field count is 0, so no observable fields exist. Every change report is ignored
     * and triggers no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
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
     * Returns true for any id without storing the value.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
