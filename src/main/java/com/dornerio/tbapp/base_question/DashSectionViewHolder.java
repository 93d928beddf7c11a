package com.dornerio.tbapp.base_question;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds a section header row that shows a single label.
 */
public class DashSectionViewHolder extends RecyclerView.ViewHolder {
    public DashSectionViewHolder(View itemView) {
        super(itemView);
    }

    public void setSectionNameResource(int resId) {
        ((TextView) itemView.findViewById(R.id.dashSectionName)).setText(resId);
    }

    public void setSectionName(String name) {
        // A null name hides the label, and a later non-null name shows it again, so a
        // reused holder does not stay hidden.
        if (name == null) {
            ((TextView) itemView.findViewById(R.id.dashSectionName)).setVisibility(View.GONE);
        } else {
            ((TextView) itemView.findViewById(R.id.dashSectionName)).setText(name);
            ((TextView) itemView.findViewById(R.id.dashSectionName)).setVisibility(View.VISIBLE);
        }
    }
}
