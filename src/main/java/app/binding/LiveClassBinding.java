/*
 * Binds the live-class row. mapBindings fills a thirteen-slot array, with the root in slot 0 and
 * the twelve ids from sViewsWithIds in slots 1 to 12. The private constructor passes slots 1 to 12
 * to LiveClassBaseBinding in that class's parameter order. This class keeps the root constraint
 * layout itself, and setRootTag attaches the binding to the root view. There are no variables, so
 * a rebind only resets the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.select.R;

public class LiveClassBinding extends LiveClassBaseBinding {

    @SuppressWarnings("UnusedDeclaration")
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The id lang_study_material fills slot 12, which the base stores as langStudyMaterialTv.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_tv, 1);
        sViewsWithIds.put(R.id.live_duration_count_tv_frame, 2);
        sViewsWithIds.put(R.id.live_duration_count_tv, 3);
        sViewsWithIds.put(R.id.imageView3, 4);
        sViewsWithIds.put(R.id.start_data_tv, 5);
        sViewsWithIds.put(R.id.constraintLayout2, 6);
        sViewsWithIds.put(R.id.lang_icon_iv, 7);
        sViewsWithIds.put(R.id.classes_lang_tv, 8);
        sViewsWithIds.put(R.id.lang_text_tv, 9);
        sViewsWithIds.put(R.id.vertical_divider, 10);
        sViewsWithIds.put(R.id.course_material_lang_tv, 11);
        sViewsWithIds.put(R.id.lang_study_material, 12);
    }

    /**
     * Every bit is set at creation, so hasPendingBindings returns true until executeBindings runs.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    public LiveClassBinding(DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private LiveClassBinding(DataBindingComponent dataBindingComponent, View root, Object[] array) {
        // Example of the reordering: the base's first parameter, the classes-language text, is
        // slot 8, and the title in slot 1 is passed eleventh.
        super(dataBindingComponent, root, 0
                , (TextView) array[8]
                , (ConstraintLayout) array[6]
                , (TextView) array[11]
                , (ImageView) array[4]
                , (ImageView) array[7]
                , (TextView) array[12]
                , (TextView) array[9]
                , (TextView) array[3]
                , (FrameLayout) array[2]
                , (TextView) array[5]
                , (TextView) array[1]
                , (View) array[10]
        );
        this.rootLayout = (ConstraintLayout) array[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // This call comes last so that the rebind is requested only after every field is assigned.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return (this.mDirtyFlags != 0);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int n, Object o, int n1) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
