/*
 * Binds a notes screen that has a WebView, a progress bar and a PDF list, and no data variables.
 * Six views are found by id into slots 2 to 7 and the root goes into slot 0. Slot 1 is not in
 * VIEW_IDS, so mapBindings fills it from the view's binding tag instead, which makes eight slots
 * in all.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.R;

public class PdfNotesBinding extends NotesFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // Numbering starts at 2 because slots 0 and 1 are already taken by the root and the tagged
        // view.
        VIEW_IDS.put(R.id.include8, 2);
        VIEW_IDS.put(R.id.next_activity_layout, 3);
        VIEW_IDS.put(R.id.textView21, 4);
        VIEW_IDS.put(R.id.progress_bar, 5);
        VIEW_IDS.put(R.id.notes_webview, 6);
        VIEW_IDS.put(R.id.rvPdfsList, 7);
    }

    /**
     * Non-zero means pending. The start value of -1 keeps a fresh binding pending until
     * executeBindings runs.
     */
    private long mDirtyFlags = -1L;

    private final ConstraintLayout root;


    public PdfNotesBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 8, INCLUDES, VIEW_IDS));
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

    private PdfNotesBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The tagged LinearLayout in slot 1 goes in as the third view argument. Slots 6, 5 and 7
        // are the WebView, the progress bar and the RecyclerView.
        super(bindingComponent, view, 0, (View) bindings[2], (View) bindings[3], (LinearLayout) bindings[1], (WebView) bindings[6], (ProgressBar) bindings[5], (RecyclerView) bindings[7], (TextView) bindings[4]);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        // Both the root and notesContainer have their plain tags cleared before setRootTag
        // attaches this binding to view.
        this.notesContainer.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
