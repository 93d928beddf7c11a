/*
 * View binding for the dialog layout holding two FrameLayouts. inflate creates the layout with no
 * parent, requires the holder and then the dialog layout by ID, and throws a NullPointerException
 * naming the first ID missing; if both are found it wraps them with the root cast to FrameLayout.
 */
package app.peltedor.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.fentavio.peltedor.R;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StoryDialogBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout dialogLayout;

    @NonNull
    public final FrameLayout holder;

    /**
     * Parameters take holder before dialogLayout, the reverse of the field order; both are
     * FrameLayout, so swapping them compiles unnoticed.
     */
    public StoryDialogBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout holder, @NonNull FrameLayout dialogLayout) {
        this.rootView = rootView;
        this.dialogLayout = dialogLayout;
        this.holder = holder;
    }

    @NonNull
    public static StoryDialogBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.peltedor_dialog, null, false);
        int id;
        missingId: {
            id = R.id.holder;
            FrameLayout holder = ViewBindings.findChildViewById(root, id);
            if (holder == null) {
                break missingId;
            }

            id = R.id.peltedor_dialog_layout;
            FrameLayout dialogLayout = ViewBindings.findChildViewById(root, id);
            if (dialogLayout == null) {
                break missingId;
            }

            return new StoryDialogBinding((FrameLayout) root, holder, dialogLayout);
        }
        // id still holds the failed lookup here, so the message names that view.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public FrameLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
