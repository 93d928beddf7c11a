/*
 * Flattens a list of categories into one row list at construction, with each category object
 * followed directly by its tests, and serves that list to a RecyclerView. The class of each row
 * decides how it is shown. Category rows use a one-line platform layout and show the name. Test
 * rows use a two-line layout with the title and the time window.
 */
package releaseplanlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.models.release_plan.CategorizedTest;
import com.dornerio.tbapp.models.release_plan.Category;

import java.util.ArrayList;

/**
 * Lists the release plan: each category's name followed by its tests, a test row showing the
 * title and the availability window.
 */
public class DalriRaAdapter extends RecyclerView.Adapter<DalriRaAdapter.RowHolder> {

    private static final int TYPE_CATEGORY = 0;
    private static final int TYPE_TEST = 1;

    /**
     * Holds Category and CategorizedTest objects together. It is built once, so later changes to
     * the passed list do not reach the adapter.
     */
    private final ArrayList<Object> rows = new ArrayList<>();
    private final RecyclerView recyclerView;

    public DalriRaAdapter(ArrayList<Category> categories, RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // A null list yields no rows, and a category with null tests still gets its own row.
        if (categories != null) {
            for (Category category : categories) {
                rows.add(category);
                if (category.categorizedTests != null) {
                    rows.addAll(category.categorizedTests);
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position) instanceof Category ? TYPE_CATEGORY : TYPE_TEST;
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // simple_list_item_1 has no text2, so holder.window is null on category rows, and only
        // test rows write to it.
        int layout = viewType == TYPE_CATEGORY ? android.R.layout.simple_list_item_1 : android.R.layout.simple_list_item_2;
        return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        Object row = rows.get(position);
        if (row instanceof Category) {
            holder.title.setText(((Category) row).name);
        } else {
            CategorizedTest test = (CategorizedTest) row;
            holder.title.setText(test.title);
            // An empty end text shows the start alone; otherwise both are joined, so a start of
            // "X" and an end of "Y" give "X - Y".
            holder.window.setText(test.availTillText.isEmpty() ? test.availFromText : test.availFromText + " - " + test.availTillText);
        }
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    static class RowHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView window;

        RowHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(android.R.id.text1);
            window = itemView.findViewById(android.R.id.text2);
        }
    }
}
