/*
 * Binds a screen holding one WebView to a RichTextViewModel. mapBindings finds both slots through
 * binding tags, and the constructor clears those tags and calls invalidateAll. setPresenter stores
 * the model and marks bit 0x1. executeBindings reloads the WebView's HTML through
 * BindingAdaptersKt.loadHtml whenever that bit or the full-rebind bit 0x2 is set.
 */
package app.course.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.course.ui.BR;
import app.course.ui.BindingAdaptersKt;
import app.course.ui.RichTextViewModel;

public class WebContentBinding extends ModuleWebViewBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id table is needed because both slots, the root and the WebView, are located by their
     * binding tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public WebContentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The slot count of 2 covers slot 0, the root, and slot 1, the WebView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private WebContentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.webkit.WebView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.webView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-rebind bit. It makes the next pass load the HTML even if no
                // presenter has been set yet.
                mDirtyFlags = 0x2L;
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
    public void setPresenter(RichTextViewModel Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x1 marks the presenter. Either bit passes the 0x3 mask in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String presenterGetRichText = null;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The presenter is read after the flags are taken, so a pass uses the latest presenter
        // even if it was set while this pass was waiting.
        RichTextViewModel presenter = mPresenter;

        // After construction the flags are 0x2, and 0x2 & 0x3 != 0; a later setPresenter gives
        // 0x1, and 0x1 & 0x3 != 0. Either case reloads the HTML.
        if ((dirtyFlags & 0x3L) != 0) {

                if (presenter != null) {
                    // read presenter.richText
                    presenterGetRichText = presenter.getRichText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // If the presenter is null, this still runs and passes null as the HTML text.
            BindingAdaptersKt.loadHtml(this.webView, presenterGetRichText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true only for the presenter id. Any other id leaves the binding unchanged and
        // returns false.
        boolean variableSet = true;
        if (app.BR.presenter == variableId) {
            setPresenter((RichTextViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
