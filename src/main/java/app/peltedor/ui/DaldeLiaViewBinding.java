/*
 * View binding for the story group item layout. inflate builds the layout without a parent, then
 * looks up each required child by ID in a fixed order, recording the current ID before each
 * lookup; the first lookup that comes back null leaves the labeled block and ends in a
 * NullPointerException naming that ID. The root, cast to RelativeLayout, is used as both rootView
 * and contentLayout, and the ProgressBar found first is checked but not stored. getRoot and
 * getRootLayout return the same object, the latter with its concrete type.
 */
package app.peltedor.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.fentavio.peltedor.R;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DaldeLiaViewBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final FrameLayout centerHolder;

    @NonNull
    public final FrameLayout footerHolder;

    @NonNull
    public final FrameLayout headerHolder;

    @NonNull
    public final FrameLayout loadingLayout;

    @NonNull
    public final RelativeLayout loadingWrapper;

    @NonNull
    public final FrameLayout momentsReportView;

    @NonNull
    public final Button navigationLeftButton;

    @NonNull
    public final Button navigationRightButton;

    @NonNull
    public final RelativeLayout navigationHolder;

    @NonNull
    public final FrameLayout peltedorLayer;

    // the loading indicator is only required to exist; it is not kept
    public DaldeLiaViewBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar defaultLoadingView, @NonNull RelativeLayout contentLayout, @NonNull FrameLayout loadingLayout, @NonNull RelativeLayout loadingWrapper, @NonNull FrameLayout centerHolder, @NonNull FrameLayout footerHolder, @NonNull FrameLayout headerHolder, @NonNull FrameLayout momentsReportView, @NonNull Button navigationLeftButton, @NonNull Button navigationRightButton, @NonNull RelativeLayout navigationHolder, @NonNull FrameLayout peltedorLayer) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.centerHolder = centerHolder;
        this.footerHolder = footerHolder;
        this.headerHolder = headerHolder;
        this.loadingLayout = loadingLayout;
        this.loadingWrapper = loadingWrapper;
        this.momentsReportView = momentsReportView;
        this.navigationLeftButton = navigationLeftButton;
        this.navigationRightButton = navigationRightButton;
        this.navigationHolder = navigationHolder;
        this.peltedorLayer = peltedorLayer;
    }

    @NonNull
    public static DaldeLiaViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the returned view is the layout's root,
        // unattached, and its XML layout params are not applied; the caller must attach it.
        View root = inflater.inflate(R.layout.story_group_view_item, null, false);
        // Holds the ID of the lookup in progress, so after a break it names the view that was
        // missing.
        int id;
        // Every break out of this block skips the return below and falls through to the exception.
        missingId: {
            id = R.id.default_loading_view;
            // A null result, meaning no child view carries the ID, is the only failure this lookup
            // checks for.
            ProgressBar defaultLoadingView = ViewBindings.findChildViewById(root, id);
            if (defaultLoadingView == null) {
                break missingId;
            }

            // The root is cast directly rather than looked up, so a root of another type fails
            // here with ClassCastException, not the missing-view error.
            RelativeLayout contentLayout = (RelativeLayout) root;

            id = R.id.loading_layout;
            FrameLayout loadingLayout = ViewBindings.findChildViewById(root, id);
            if (loadingLayout == null) {
                break missingId;
            }

            id = R.id.loading_layout_wrapper;
            RelativeLayout loadingWrapper = ViewBindings.findChildViewById(root, id);
            if (loadingWrapper == null) {
                break missingId;
            }

            id = R.id.st_center_view_holder;
            FrameLayout centerHolder = ViewBindings.findChildViewById(root, id);
            if (centerHolder == null) {
                break missingId;
            }

            id = R.id.st_footer_view_holder;
            FrameLayout footerHolder = ViewBindings.findChildViewById(root, id);
            if (footerHolder == null) {
                break missingId;
            }

            id = R.id.st_header_view_holder;
            FrameLayout headerHolder = ViewBindings.findChildViewById(root, id);
            if (headerHolder == null) {
                break missingId;
            }

            id = R.id.st_moments_report_view;
            FrameLayout momentsReportView = ViewBindings.findChildViewById(root, id);
            if (momentsReportView == null) {
                break missingId;
            }

            id = R.id.st_navigation_left_button;
            Button navigationLeftButton = ViewBindings.findChildViewById(root, id);
            if (navigationLeftButton == null) {
                break missingId;
            }

            id = R.id.st_navigation_right_button;
            Button navigationRightButton = ViewBindings.findChildViewById(root, id);
            if (navigationRightButton == null) {
                break missingId;
            }

            id = R.id.st_navigation_view_holder;
            RelativeLayout navigationHolder = ViewBindings.findChildViewById(root, id);
            if (navigationHolder == null) {
                break missingId;
            }

            id = R.id.peltedor_layer_view;
            FrameLayout peltedorLayer = ViewBindings.findChildViewById(root, id);
            if (peltedorLayer == null) {
                break missingId;
            }

            // contentLayout fills both the rootView and contentLayout parameters, so those two
            // fields always reference the same view.
            return new DaldeLiaViewBinding(contentLayout, defaultLoadingView, contentLayout, loadingLayout, loadingWrapper, centerHolder, footerHolder, headerHolder, momentsReportView, navigationLeftButton, navigationRightButton, navigationHolder, peltedorLayer);
        }
        // getResourceName gives the full package:type/entry name for the ID, so the message
        // identifies the layout entry.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the same view as getRoot, typed as RelativeLayout so callers need no cast.
     */
    public RelativeLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
