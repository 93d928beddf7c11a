/*
 * Maps a sixteen-slot view array for a layout with a ConstraintLayout root into CaHomeBindingBase.
 * The id table gives slots 1 to 15, mapBindings fills them with the root at slot 0, and the
 * private constructor casts each entry in the base constructor's parameter order. The root is kept
 * here in rootLayout because the base class has no field for it. With no variables and no observed
 * fields, dirtyFlags is the only state: the constructor calls invalidateAll, which sets it to 1
 * and requests a rebind, and executeBindings resets it to 0.
 */
package app.databinding.ca;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.dornerio.tbapp.ca_module.R;
import com.dornerio.tbapp.ca_module.customViews.MyVerticalViewPager;

public class CaHomeBinding extends app.databinding.ca.CaHomeBindingBase {

    @Nullable
    private static final IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewIds;

    static {
        // Each id's number is the index the constructor casts; progress_bar is 15, so bindings[15]
        // becomes the ProgressBar argument. Adding a view means extending this table, the 16
        // passed to mapBindings and the constructor call.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.app_bar_layout, 1);
        viewIds.put(R.id.toolbar, 2);
        viewIds.put(R.id.news_card_back_iv, 3);
        viewIds.put(R.id.toolbar_title, 4);
        viewIds.put(R.id.toolbar_subtitle, 5);
        viewIds.put(R.id.go_to_top, 6);
        viewIds.put(R.id.fab_go_to_top, 7);
        viewIds.put(R.id.button_lang, 8);
        viewIds.put(R.id.swipe_to_refresh, 9);
        viewIds.put(R.id.vertical_viewpager, 10);
        viewIds.put(R.id.calendar_ll, 11);
        viewIds.put(R.id.calendar_left_button_iv, 12);
        viewIds.put(R.id.calendar_middle_text_tv, 13);
        viewIds.put(R.id.calendar_right_button_iv, 14);
        viewIds.put(R.id.progress_bar, 15);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * -1 means all bits are set, so the binding counts as pending from construction until
     * executeBindings runs.
     */
    private long dirtyFlags = -1;

    public CaHomeBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, includes, viewIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that invalidateAll and executeBindings write under, so another
        // thread sees the latest value.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    private CaHomeBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root, final Object[] bindings) {
        // Arguments are positional: bindings[12] and bindings[14] are both ImageViews, so swapping
        // them would compile yet attach the left and right calendar fields to the wrong views.
        super(bindingComponent, root, 0
                , (AppBarLayout) bindings[1]
                , (ImageView) bindings[8]
                , (ImageView) bindings[12]
                , (LinearLayout) bindings[11]
                , (TextView) bindings[13]
                , (ImageView) bindings[14]
                , (ImageView) bindings[7]
                , (LinearLayout) bindings[6]
                , (AppCompatImageView) bindings[3]
                , (ProgressBar) bindings[15]
                , (SwipeRefreshLayout) bindings[9]
                , (Toolbar) bindings[2]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
                , (MyVerticalViewPager) bindings[10]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
