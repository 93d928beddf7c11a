/*
 * Handles taps on the six issue options in the question report dialog. Each tap flips the matching
 * slot of the shared selected array, which ReportClickListener reads later, and mirrors that slot
 * on the tapped view. A running count of options turned on shows the divider and free-text field
 * while it is above zero, and the first selection scrolls the dialog to that field.
 */
package com.dornerio.tbapp.general;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

import com.dornerio.tbapp.base_question.R;

class FlagOptionClickListener implements View.OnClickListener {
    private final boolean[] selected;
    final ScrollView scrollView;
    final Dialog dialog;
    private final View dividerW;
    final EditText otherText;
    /**
     * Starts at zero to match the all-false array the dialog builder passes in.
     */
    private int selectedOptions;

    FlagOptionClickListener(boolean[] selected, ScrollView scrollView, Dialog dialog, View dividerW, EditText otherText) {
        this.selected = selected;
        this.scrollView = scrollView;
        this.dialog = dialog;
        this.dividerW = dividerW;
        this.otherText = otherText;
        selectedOptions = 0;
    }

    private void updateSelection(final boolean increase) {
        // Only the first selection, made while the count is still zero, schedules the scroll; post
        // defers it until this click has been handled.
        if (selectedOptions == 0) {
            scrollView.post(new FlagScrollRunnable(this));
        }
        if (increase) {
            selectedOptions++;
        } else selectedOptions--;
        final int visibility = selectedOptions == 0 ? View.GONE : View.VISIBLE;
        this.dividerW.setVisibility(visibility);
        this.otherText.setVisibility(visibility);
    }

    @Override
    public void onClick(View v) {
        // An id not in the list leaves position at 0, so it toggles the wrong-question slot.
        int position = 0;
        int containerId = v.getId();
        if (containerId == R.id.container_wrong_ques) {
            position = 0;
        } else if (containerId == R.id.container_wrong_answer) {
            position = 1;
        } else if (containerId == R.id.container_format_issue) {
            position = 2;
        } else if (containerId == R.id.container_no_solution) {
            position = 3;
        } else if (containerId == R.id.container_report_wrong_translated_question) {
            position = 4;
        } else if (containerId == R.id.container_other) {
            position = 5;
        }
        selected[position] = !selected[position];
        v.setSelected(selected[position]);
        updateSelection(selected[position]);
    }


}
