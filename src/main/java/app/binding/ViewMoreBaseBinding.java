/*
 * Abstract base that keeps one view-more button, passed in by a subclass from its mapped view
 * array.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ViewMoreBaseBinding extends ViewDataBinding {

    public final MaterialButton viewMoreButton;

    protected ViewMoreBaseBinding(Object obj, View view, int n, MaterialButton viewMoreButton) {
        super(obj, view, n
        );
        this.viewMoreButton = viewMoreButton;
    }
}
