/*
 * Concrete data binding for a layout with a ConstraintLayout root holding a toolbar view, a
 * WebView and a progress bar, handed to WebProgressBaseBinding. mapBindings fills four slots from
 * the id map, with the root at 0. The private constructor casts and reorders them, clears the root
 * tag, ties the root to this binding and requests a first pass. No variables exist, so a pass only
 * zeroes dirtyFlags.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.ui.R;

public class WebViewLoaderBinding extends WebProgressBaseBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar_actionbar, 1);
        sViewsWithIds.put(R.id.webView, 2);
        // loaderImage is cast to ProgressBar in the constructor, so the view with that id must be
        // a ProgressBar or construction throws ClassCastException.
        sViewsWithIds.put(R.id.loaderImage, 3);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1;

    public WebViewLoaderBinding(@NonNull DataBindingComponent bindingComponent,
        @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding
            .mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }

    }

    @Override
    public boolean hasPendingBindings() {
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
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    private WebViewLoaderBinding(@NonNull DataBindingComponent bindingComponent,
        @NonNull View root, Object[] bindings) {
        // Arguments are passed as slot 3, then 1, then 2: the progress bar first, the toolbar view
        // second and the WebView last.
        super(bindingComponent, root, 0
                , (android.widget.ProgressBar) bindings[3]
                , (android.view.View) bindings[1]
                , (android.webkit.WebView) bindings[2]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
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
