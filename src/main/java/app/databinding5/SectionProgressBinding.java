/*
 * Binds a layout whose root is a Toolbar containing a LinearLayout, which includes a second layout
 * that the ToolbarBinding2 superclass exposes as withLoader. The static block registers that
 * include and four id-mapped views, and the constructors turn the seven mapped slots into
 * superclass arguments. Invalidation, pending checks and bind passes are each forwarded to the
 * included binding. A progress-field report for local field 0 sets dirty bit 0x1, and
 * invalidateAll sets 0x2.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding3.LinearBaseBinding;
import app.valtara.DataBindingIds;

import com.dornerio.tbapp.ui.R;

public class SectionProgressBinding extends ToolbarBinding2  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // Seven slots in all. setIncludes places the toolbar_mutiple_textviews layout inside the
        // view at slot 1 and puts its binding in slot 2.
        includes = new ViewDataBinding.IncludedLayouts(7);
        includes.setIncludes(1
            , new String[] { "toolbar_mutiple_textviews" }
            , new int[] { 2 }
            , new int[] { R.layout.toolbar_mutiple_textviews });
        viewsWithIds = new SparseIntArray();
        // Slots 3 to 6 are found by these ids. Slots 0 and 1 come from binding tags, and slot 2
        // comes from the include.
        viewsWithIds.put(com.dornerio.tbapp.R.id.toolbar_navigation_iv, 3);
        viewsWithIds.put(com.dornerio.tbapp.R.id.section_progress_container, 4);
        viewsWithIds.put(com.dornerio.tbapp.R.id.section_progress, 5);
        viewsWithIds.put(com.dornerio.tbapp.R.id.section_progress_text, 6);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public SectionProgressBinding(@Nullable DataBindingComponent data_binding, @NonNull View view) {
        this(data_binding, view, ViewDataBinding.mapBindings(data_binding, view, 7, includes, viewsWithIds));
    }
    private SectionProgressBinding(DataBindingComponent data_binding, View root, Object[] views) {
        // The local field count of 1 matches the single case that onFieldChange handles. Slot 0,
        // the Toolbar, is the root, and slot 2 is passed as the included binding.
        super(data_binding, root, 1
            , (ProgressBar) views[5], (LinearLayout) views[4], (TextView) views[6], (Toolbar) views[0], (AppCompatImageView) views[3], (LinearBaseBinding) views[2]
        );
        // The LinearLayout in slot 1 hosts the include. Its tag and the toolbar's tag are cleared
        // once mapping is done.
        this.rootLayout = (LinearLayout) views[1];
        this.rootLayout.setTag(null);
        this.toolbar.setTag(null);
        // Registers withLoader as contained in this binding, so its bind passes are driven through
        // this binding's passes.
        setContainedBinding(withLoader);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        // The included binding keeps its own flags, so it has to be invalidated as well or its
        // views would not be rebound.
        withLoader.invalidateAll();
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChange((LinearBaseBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a change to the progress field sets bit 0x1 and returns true to ask for a rebind. Any
     * other field id returns false.
     */
    private boolean onViewModelChange(LinearBaseBinding ViewModel, int fieldId) {
        if (fieldId == DataBindingIds.PROGRESS_FIELD) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A pending change inside the include counts too, so anything waiting on this binding also
        // waits for withLoader.
        if (withLoader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        // Flags are cleared first, then the included binding runs its pending bindings. Bits 0x1
        // and 0x2 cause no direct view update in this class.
        ViewDataBinding.executeBindingsOn(withLoader);
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

    /**
     * Returns true for any id and stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
