/*
 * View binding for the post-screen layout with next and replay texts. inflate builds the layout
 * with no parent, requires both text views by ID in turn, and throws a NullPointerException naming
 * the first ID not found; otherwise it wraps the root, cast to LinearLayout, together with the two
 * views.
 */
package app.peltedor.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentavio.peltedor.R;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StVodPostScreenBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView nextText;

    @NonNull
    public final TextView replayText;

    public StVodPostScreenBinding(@NonNull LinearLayout rootView, @NonNull TextView nextText, @NonNull TextView replayText) {
        this.rootView = rootView;
        this.nextText = nextText;
        this.replayText = replayText;
    }

    @NonNull
    public static StVodPostScreenBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.st_vod_post_screen, null, false);
        // Tracks the ID being looked up, so the exception can name the one that failed.
        int id;
        missingId: {
            id = R.id.st_vod_next;
            TextView nextText = ViewBindings.findChildViewById(root, id);
            if (nextText == null) {
                break missingId;
            }

            id = R.id.st_vod_replay;
            TextView replayText = ViewBindings.findChildViewById(root, id);
            if (replayText == null) {
                break missingId;
            }

            // The root is cast, not looked up; a root that is not a LinearLayout throws
            // ClassCastException instead.
            return new StVodPostScreenBinding((LinearLayout) root, nextText, replayText);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public LinearLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
