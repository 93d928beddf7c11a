/*
 * View binding, without data binding, for select_watch_logs. bind looks up a RecyclerView and five
 * mark TextViews by id under a LinearLayout root and keeps them in final fields. It holds no state
 * beyond these view references.
 */
package app.databinding5;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dornerio.tbapp.R;

/**
 * Binding of the layout select_watch_logs (the watch-log bars of the rank and score card, included
 * in item_select): the list and the five axis marks under it.
 */
public final class SelectWatchLogsBinding implements ViewBinding {
    /**
     * Returned by getRoot as the top view of this layout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView watchLogsList;

    @NonNull
    public final TextView mark0Text;

    @NonNull
    public final TextView mark1Text;

    @NonNull
    public final TextView mark2Text;

    @NonNull
    public final TextView mark3Text;

    @NonNull
    public final TextView mark4Text;

    /**
     * Private, so instances come only from bind.
     */
    private SelectWatchLogsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView watchLogsList,
            @NonNull TextView mark0Text, @NonNull TextView mark1Text, @NonNull TextView mark2Text,
            @NonNull TextView mark3Text, @NonNull TextView mark4Text) {
        this.rootView = rootView;
        this.watchLogsList = watchLogsList;
        this.mark0Text = mark0Text;
        this.mark1Text = mark1Text;
        this.mark2Text = mark2Text;
        this.mark3Text = mark3Text;
        this.mark4Text = mark4Text;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SelectWatchLogsBinding bind(@NonNull View rootView) {
        // rootView must be a LinearLayout or the cast throws ClassCastException. Each findViewById
        // searches rootView and its descendants.
        return new SelectWatchLogsBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.watchLogsList),
                rootView.findViewById(R.id.mark0Text),
                rootView.findViewById(R.id.mark1Text),
                rootView.findViewById(R.id.mark2Text),
                rootView.findViewById(R.id.mark3Text),
                rootView.findViewById(R.id.mark4Text));
    }
}
