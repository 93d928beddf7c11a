/*
 * Scrolls the report dialog so the free-text field's top sits at the top of the scroll view;
 * FlagOptionClickListener posts it on the first selection.
 */
package com.dornerio.tbapp.general;

import com.dornerio.tbapp.base_question.R;

class FlagScrollRunnable implements Runnable {
    final FlagOptionClickListener outer;

    FlagScrollRunnable(FlagOptionClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.scrollView.smoothScrollTo(0, outer.dialog.findViewById(R.id.other_edit_text).getTop());
    }
}
