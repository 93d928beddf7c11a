/*
 * Binds degree names to checkbox rows, whose checked state is read from and written to the static
 * DegreeSelectionFragment.selectedDegrees set rather than kept in the adapter. Clicking a row adds
 * or removes its name from that set, rewrites the shared count label as the title alone or the
 * title followed by " - " and the count, and then notifies the listener. Because state lives in
 * the static set, rows rebound after scrolling or a new adapter show the current selection.
 */
package app.profile;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.R;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class DegreeListAdapter extends RecyclerView.Adapter<DegreeListAdapter.DegreeViewHolder> {

    /**
     * Names shown as rows; a null array gives an empty list through getItemCount.
     */
    String[] degrees;
    /**
     * Label owned by the screen; the click handler rewrites it with the selection count after
     * every toggle.
     */
    TextView selectedCountView;
    OnDegreeCheckedListener listener;

    /**
     * The context is accepted but not stored; inflation uses the parent's context instead.
     */
    public DegreeListAdapter(Context context, String[] degrees, TextView selectedCountView, OnDegreeCheckedListener listener) {
        this.degrees = degrees;
        this.selectedCountView = selectedCountView;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(DegreeViewHolder holder, int position) {
        // Guards against a null array or a position past its end; in that case the recycled row
        // keeps whatever text and checked state it had before.
        if (degrees != null && degrees.length > position) {
            holder.checkBox.setText(degrees[position]);
            // The checked state is always reset from the shared set, so a recycled checkbox never
            // carries over the previous row's state.
            if (DegreeSelectionFragment.selectedDegrees != null && DegreeSelectionFragment.selectedDegrees.contains(degrees[position])) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
            // ColorStateList uses the first state spec that matches, so the negated state_checked
            // entry covers every unchecked row and the second color applies only to checked ones.
            ColorStateList colorStateList = new ColorStateList(new int[][]{
                    new int[]{-android.R.attr.state_checked}, // unchecked
                    new int[]{android.R.attr.state_checked}  // checked
            },
                    new int[]{
                            Color.parseColor("#97A6B2"),
                            Color.parseColor("#1FBAD6"),

                    }
            );
            // setButtonTintList exists from API 21; older devices keep the default checkbox tint.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                holder.checkBox.setButtonTintList(colorStateList);
        }
    }

    @Override
    public DegreeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.available_degree_list_item, parent, false);
        return new DegreeViewHolder(view);
    }

    @Override
    public int getItemCount() {
        if (degrees != null) {
            return degrees.length;
        }
        return 0;
    }

    public class DegreeViewHolder extends RecyclerView.ViewHolder {

        CheckBox checkBox;

        public DegreeViewHolder(View itemView) {
            super(itemView);

            checkBox = itemView.findViewById(R.id.cb_degree);
            // The divider lookup result is discarded, so this line has no effect on the row.
            itemView.findViewById(R.id.v_divider);

            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggle logic: a name already in the set is removed, otherwise it is added,
                    // creating the set if it is null; the click has already flipped the checkbox
                    // itself.
                    if (checkBox.getText() != null) {
                        if (DegreeSelectionFragment.selectedDegrees != null && DegreeSelectionFragment.selectedDegrees.contains(checkBox.getText().toString())) {
                            DegreeSelectionFragment.selectedDegrees.remove(checkBox.getText().toString());
                            // With nothing left selected the label shows only the title; otherwise
                            // it reads as the title, " - " and the count, for example two names
                            // selected gives "<title> - 2".
                            if(DegreeSelectionFragment.selectedDegrees.size() == 0) {
                                selectedCountView.setText(itemView.getContext().getString(com.dornerio.tbapp.resource_module.R.string.profile_select_education));
                            }
                            else {
                                selectedCountView.setText(String.format(Locale.US, "%s - %d", itemView.getContext().getString(com.dornerio.tbapp.resource_module.R.string.profile_select_education), DegreeSelectionFragment.selectedDegrees.size()));
                            }
                        } else {
                            if (DegreeSelectionFragment.selectedDegrees == null) {
                                DegreeSelectionFragment.selectedDegrees = new HashSet<>();
                            }
                            DegreeSelectionFragment.selectedDegrees.add(checkBox.getText().toString());
                            selectedCountView.setText(String.format(Locale.US, "%s - %d", itemView.getContext().getString(com.dornerio.tbapp.resource_module.R.string.profile_select_education), DegreeSelectionFragment.selectedDegrees.size()));
                        }
                        // The position can be RecyclerView.NO_POSITION (-1) if the row is no
                        // longer bound; DegreeSelectionFragment ignores it and only enables
                        // saving.
                        listener.onDegreeToggled(getAdapterPosition());
                    }
                }
            });
        }
    }

    /**
     * Callback fired after each checkbox click has updated the shared selection set.
     */
    public interface OnDegreeCheckedListener {
        void onDegreeToggled(int position);
    }
}
