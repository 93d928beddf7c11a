/*
 * Binds a section for today's live classes: a title, a RecyclerView inside a NestedScrollableHost,
 * and a show-all text and icon, with no data variables. Five views by id and the root fill six
 * slots, and the parent constructor receives the five. A rebind only clears the dirty word.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.R;
import com.dornerio.tbapp.libs.utils.NestedScrollableHost;

public class TodayLiveClassesBinding extends NestedRecyclerBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // The ids take slots 1 to 5 and the root takes slot 0, which gives the count of 6 in the
        // public constructor.
        VIEW_IDS.put(R.id.title, 1);
        VIEW_IDS.put(R.id.host_view, 2);
        VIEW_IDS.put(R.id.today_live_classes_rv, 3);
        VIEW_IDS.put(R.id.show_all_activities_tv, 4);
        VIEW_IDS.put(R.id.show_all_activities_iv, 5);
    }

    /**
     * Any non-zero value means pending, and -1 makes that true from the start.
     */
    private long mDirtyFlags = -1L;

    private final ConstraintLayout root;


    public TodayLiveClassesBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6, INCLUDES, VIEW_IDS));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private TodayLiveClassesBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 2, the host, goes first, then the show-all icon in slot 5, its text in slot 4, the
        // title in slot 1 and the list in slot 3. Each must match VIEW_IDS.
        super(bindingComponent, view, 0, (NestedScrollableHost) bindings[2], (ImageView) bindings[5], (TextView) bindings[4], (TextView) bindings[1], (RecyclerView) bindings[3]);
        this.root = (ConstraintLayout) bindings[0];
        // Clears the root's plain tag before setRootTag attaches this binding to view.
        this.root.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
