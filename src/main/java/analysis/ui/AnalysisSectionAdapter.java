/*
 * Draws a section-by-measure table as a horizontal list whose items are columns, not sections.
 * There are always seven items, one per heading. Binding a column clears it, adds its heading
 * cell, then adds one cell per section holding that column's value. Every column therefore has the
 * same row order, and the rows line up across columns. Cells are plain TextViews built in code,
 * with no layout file.
 */
package analysis.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.android.practise.analysis.AnalysisSectionItem;
import com.dornerio.tbapp.models.misc.PracticeSection;
import com.dornerio.tbapp.resource_module.R;

/**
 * The section-wise comparison of a practice analysis, laid out horizontally: one column per measure
 * (section name, questions, attempted, correct, incorrect, skipped, time), each with its heading
 * and one row per section.
 */
public class AnalysisSectionAdapter extends RecyclerView.Adapter<AnalysisSectionAdapter.ColumnViewHolder> {

    /**
     * Order matters here: a heading's index is also the column number that value() switches on, so
     * this array and those cases must change together.
     */
    private static final int[] HEADINGS = {R.string.section, R.string.questions, R.string.attempted,
            R.string.correct, R.string.incorrect, R.string.skipped, R.string.time};

    private final Context context;
    private final AnalysisSectionItem item;

    public AnalysisSectionAdapter(Context context, AnalysisSectionItem item) {
        this.context = context;
        this.item = item;
    }

    @NonNull
    @Override
    public ColumnViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new ColumnViewHolder(column);
    }

    /**
     * Holders are reused across columns, so the old cells are removed first; without that, cells
     * would pile up on each rebind.
     */
    @Override
    public void onBindViewHolder(@NonNull ColumnViewHolder holder, int position) {
        LinearLayout column = (LinearLayout) holder.itemView;
        column.removeAllViews();
        column.addView(cell(context.getString(HEADINGS[position])));
        // With no sections, the column shows only its heading.
        if (item.sections == null) {
            return;
        }
        for (PracticeSection section : item.sections) {
            column.addView(cell(value(section, position)));
        }
    }

    @Override
    public int getItemCount() {
        return HEADINGS.length;
    }

    /**
     * Column 6, time, falls to the default branch, as does any index past it. For column 2, each
     * section gives its attempted count, turned into text.
     */
    private String value(PracticeSection section, int column) {
        switch (column) {
            case 0:
                return section.name;
            case 1:
                return String.valueOf(section.qcount);
            case 2:
                return String.valueOf(section.getAttemptedQuestionsCount());
            case 3:
                return String.valueOf(section.getCorrectQuestionsCount());
            case 4:
                return String.valueOf(section.getIncorrectQuestionsCount());
            case 5:
                return String.valueOf(section.getSkippedQuestionsCount());
            default:
                return String.valueOf(section.getTotalTime());
        }
    }

    private TextView cell(String text) {
        TextView cell = new TextView(context);
        int height = context.getResources().getDimensionPixelSize(R.dimen.test_analysis_sectional_compare_item_height);
        // Side padding is a quarter of the row height: a 48 px row gets 12 px left and right, with
        // none on top or bottom.
        int padding = height / 4;
        cell.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height));
        cell.setPadding(padding, 0, padding, 0);
        cell.setGravity(Gravity.CENTER_VERTICAL);
        cell.setText(text);
        return cell;
    }

    static class ColumnViewHolder extends RecyclerView.ViewHolder {
        ColumnViewHolder(@NonNull LinearLayout itemView) {
            super(itemView);
        }
    }
}
