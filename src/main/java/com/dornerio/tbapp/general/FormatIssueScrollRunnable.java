/*
 * Scrolls the report dialog to the free-text field; ReportClickListener posts it when slot 2,
 * format issue, is selected with too short a text.
 */
package com.dornerio.tbapp.general;

import com.dornerio.tbapp.base_question.R;

class FormatIssueScrollRunnable implements Runnable {
    final ReportClickListener outer;

    FormatIssueScrollRunnable(ReportClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.scrollView.smoothScrollTo(0, outer.dialog.findViewById(R.id.other_edit_text).getTop());
    }
}
