/*
 * Abstract base binding that holds a screen's root layout, the bindings of included header, footer
 * and side toolbar layouts, a button, a content layout and a vertical PDF pager. A subclass sets
 * all of these once through the constructor.
 */
package app.databinding5;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.binding3.BuyCourseBaseBinding;
import app.binding3.ButtonBaseBinding;
import es.voghdev.pdfviewpager.library.VerticalPdfViewPager;

public abstract class ProfileCardsBinding extends ViewDataBinding {

    public final ConstraintLayout root;

    public final BuyCourseBaseBinding header;

    public final ButtonBaseBinding footer;

    public final MaterialButton button;

    public final ConstraintLayout content;

    public final VerticalPdfViewPager pager;

    public final ToolbarBinding2 sideView;

    protected ProfileCardsBinding(
        Object _bindingComponent,
        View _root,
        int _localFieldCount,
        ConstraintLayout root,
        BuyCourseBaseBinding header,
        ButtonBaseBinding footer,
        MaterialButton button,
        ConstraintLayout content,
        VerticalPdfViewPager pager,
        ToolbarBinding2 sideView
    ) {
        // Each argument is copied to the final field of the same role, including the three nested
        // bindings, so callers reach included layouts through header, footer and sideView.
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.header = header;
        this.footer = footer;
        this.button = button;
        this.content = content;
        this.pager = pager;
        this.sideView = sideView;
    }
}
