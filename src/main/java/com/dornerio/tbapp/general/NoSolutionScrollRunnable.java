/*
 * Scrolls the report dialog to the free-text field; ReportClickListener posts it when slot 3, no
 * solution, is selected with too short a text.
 */
package com.dornerio.tbapp.general;

import com.dornerio.tbapp.base_question.R;

class NoSolutionScrollRunnable implements Runnable {
    final ReportClickListener outer;

    NoSolutionScrollRunnable(ReportClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.scrollView.smoothScrollTo(0, outer.dialog.findViewById(R.id.other_edit_text).getTop());
    }
}
