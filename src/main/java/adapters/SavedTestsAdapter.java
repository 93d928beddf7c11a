/*
 * Shows one row per saved-test group, each inflated from a fixed layout and filled by
 * SavedTestCategoryHolder.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.courses.viewmore.SavedTestCategoryHolder;
import app.vault.questions.SavedTestGroup;
import com.dornerio.tbapp.R;

import java.util.ArrayList;

/**
 * The saved tests screen's list: one row per group of saved tests, a heading over a horizontal
 * list of the group's tests.
 */
public class SavedTestsAdapter extends RecyclerView.Adapter<SavedTestCategoryHolder> {

    private final Context context;
    /**
     * The list is held by reference, not copied, so after changing it the caller must notify the
     * adapter for rows to update.
     */
    private final ArrayList<SavedTestGroup> savedTestGroups;

    public SavedTestsAdapter(Context context, ArrayList<SavedTestGroup> savedTestGroups) {
        this.context = context;
        this.savedTestGroups = savedTestGroups;
    }

    @NonNull
    @Override
    public SavedTestCategoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Attach is false because RecyclerView adds the row itself; the parent is still passed so
        // the layout's own params apply.
        View view = LayoutInflater.from(context).inflate(R.layout.item_saved_test_category, parent, false);
        return new SavedTestCategoryHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SavedTestCategoryHolder holder, int position) {
        // The holder gets the whole list plus the position and picks its group from them.
        holder.bind(savedTestGroups, position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return savedTestGroups == null ? 0 : savedTestGroups.size();
    }
}
