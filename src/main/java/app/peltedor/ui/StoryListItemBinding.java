/*
 * View binding for a story list row: a title and three icon holder frames under a LinearLayout
 * root. inflate creates the row with no parent, requires each holder and then the title by ID in a
 * fixed order, and throws a NullPointerException naming the first ID missing. The constructor can
 * also be called directly with views found elsewhere; getRootLayout and getRoot return the same
 * root.
 */
package app.peltedor.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentavio.peltedor.R;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StoryListItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FrameLayout iconHolder;

    @NonNull
    public final FrameLayout ivodIconHolder;

    @NonNull
    public final FrameLayout pinIconHolder;

    @NonNull
    public final TextView title;

    public StoryListItemBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout iconHolder, @NonNull FrameLayout ivodIconHolder, @NonNull FrameLayout pinIconHolder, @NonNull TextView title) {
        this.rootView = rootView;
        this.iconHolder = iconHolder;
        this.ivodIconHolder = ivodIconHolder;
        this.pinIconHolder = pinIconHolder;
        this.title = title;
    }

    public LinearLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static StoryListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating with a null parent leaves the row unattached and skips applying its XML layout
        // params; the caller must attach it.
        View root = inflater.inflate(R.layout.peltedor_list_view_item, null, false);
        // id is set before each lookup, so on failure it names the view that was absent.
        int id;
        missingId: {
            id = R.id.icon_holder;
            FrameLayout iconHolder = ViewBindings.findChildViewById(root, id);
            if (iconHolder == null) {
                break missingId;
            }

            id = R.id.ivod_icon_holder;
            FrameLayout ivodIconHolder = ViewBindings.findChildViewById(root, id);
            if (ivodIconHolder == null) {
                break missingId;
            }

            id = R.id.pin_icon_holder;
            FrameLayout pinIconHolder = ViewBindings.findChildViewById(root, id);
            if (pinIconHolder == null) {
                break missingId;
            }

            id = R.id.peltedor_title;
            TextView title = ViewBindings.findChildViewById(root, id);
            if (title == null) {
                break missingId;
            }

            // The root is cast, so a different root type throws ClassCastException rather than the
            // missing-view error.
            return new StoryListItemBinding((LinearLayout) root, iconHolder, ivodIconHolder, pinIconHolder, title);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
