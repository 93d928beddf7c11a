/*
 * Shows the callback's category names as single-choice rows. The checked row is the one whose name
 * equals selectedCategory. When the rows are selectable, a tap stores the tapped name, redraws
 * every row and then hands the name to the callback. When they are not selectable, each row's
 * listener is cleared.
 */
package category;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import core.ResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The categories a student can save a test under, one checkable row each: the callback's data is
 * the list of names, the selected one is checked, and tapping a row (when selectable) checks it and
 * hands its name to the callback.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {

    private final boolean selectable;
    private final ResultCallback<String, ArrayList<String>> callback;
    private final List<String> categories;
    private String selectedCategory;

    public CategoryAdapter(String selectedCategory, boolean selectable,
                           ResultCallback<String, ArrayList<String>> callback) {
        this.selectedCategory = selectedCategory;
        this.selectable = selectable;
        this.callback = callback;
        // getData is read once, here; a null list becomes an empty one, so getItemCount returns 0.
        this.categories = callback.getData() != null ? callback.getData() : new ArrayList<String>();
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_single_choice, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
        final String category = categories.get(position);
        holder.text.setText(category);
        // When selectedCategory is null, equals returns false for every row, so no row is checked.
        holder.text.setChecked(category.equals(selectedCategory));
        if (selectable) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedCategory = category;
                    // Redrawing every row unchecks the row that was checked before, because only
                    // one name matches.
                    notifyDataSetChanged();
                    // Runs after selectedCategory is updated, so a rebind started by the callback
                    // already shows the new choice.
                    callback.onResult(category);
                }
            });
        } else {
            holder.itemView.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    static class CategoryViewHolder extends RecyclerView.ViewHolder {
        final CheckedTextView text;

        CategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            // text1 is the CheckedTextView in the platform layout simple_list_item_single_choice,
            // and it provides the check mark.
            text = itemView.findViewById(android.R.id.text1);
        }
    }
}
