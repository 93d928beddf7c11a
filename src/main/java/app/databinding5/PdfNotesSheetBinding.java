/*
 * Binds pdf_notes_dialog_fragment. It maps the FrameLayout root and five views by id (container,
 * image, divider, title, recycler_view) and hands those five to SearchResultsBinding. inflate and
 * bind obtain an instance through the library using this layout id. The constructor then casts
 * each mapped slot to its view type, tags the root and marks the binding dirty. No variable or
 * observed field exists, so executeBindings only clears the dirty flag.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * Binding of the layout pdf_notes_dialog_fragment: the close image, divider, title, the list of
 * PDFs and their container, as the notes dialog reads them through SearchResultsBinding.
 */
public class PdfNotesSheetBinding extends SearchResultsBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots follow these values: container is 1, image 2, divider 3, title 4 and recycler_view
        // 5; slot 0 is the root.
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.image, 2);
        sViewsWithIds.put(R.id.divider, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    private long mDirtyFlags = -1;

    public PdfNotesSheetBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 6: the root at slot 0 plus the five ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private PdfNotesSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's parameter order, not slot order: image (2), divider
        // (3), title (4), recycler (5), then container (1) last. Reordering them would break the
        // casts or pass the wrong view.
        super(bindingComponent, root, 0,
                (android.widget.ImageView) bindings[2],
                (android.view.View) bindings[3],
                (android.widget.TextView) bindings[4],
                (androidx.recyclerview.widget.RecyclerView) bindings[5],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]);
        // Throws ClassCastException if the root is not a FrameLayout.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so returning false means no change ever schedules a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static PdfNotesSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PdfNotesSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the root is added to the given parent; otherwise the parent only
        // supplies layout params.
        return ViewDataBinding.<PdfNotesSheetBinding>inflateInternal(inflater, R.layout.pdf_notes_dialog_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static PdfNotesSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PdfNotesSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller adds the root view itself.
        return ViewDataBinding.<PdfNotesSheetBinding>inflateInternal(inflater, R.layout.pdf_notes_dialog_fragment, null, false, component);
    }

    public static PdfNotesSheetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PdfNotesSheetBinding bind(@NonNull View view, @Nullable Object component) {
        // Throws ClassCastException if the view's binding is not a PdfNotesSheetBinding.
        return (PdfNotesSheetBinding)bind(component, view, R.layout.pdf_notes_dialog_fragment);
    }
}
