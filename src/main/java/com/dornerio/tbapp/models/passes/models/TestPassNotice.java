package com.dornerio.tbapp.models.passes.models;

import com.dornerio.tbapp.models.misc.Student;

/**
 * The pass notice row of a page: the student's current test pass (from which the expiry notice is
 * built) and the row's bottom margin.
 */
public class TestPassNotice {
    private Student.TBPassMeta currentTestPass;
    private int bottomMargin;

    public Student.TBPassMeta getCurrentTestPass() {
        return currentTestPass;
    }

    public void setCurrentTestPass(Student.TBPassMeta currentTestPass) {
        this.currentTestPass = currentTestPass;
    }

    public int getBottomMargin() {
        return bottomMargin;
    }

    public void setBottomMargin(int bottomMargin) {
        this.bottomMargin = bottomMargin;
    }
}
