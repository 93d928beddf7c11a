package com.dornerio.tbapp.models.dashboard;

import androidx.annotation.Keep;

import com.dornerio.tbapp.models.mockTest.TestPassStartsFrom;
import com.dornerio.tbapp.models.passes.TBPass;

/**
 * What the pass heading shows: either the pass the student can start from
 * ({@link #getTestPassStartsFrom()}, with whether they already hold a pass) or a pass on its own
 * ({@link #getTestPass()}); the other is null.
 */
@Keep
public class PassesTestPassStart {
    private final TestPassStartsFrom testPassStartsFrom;
    private final TBPass testPass;

    public PassesTestPassStart(TestPassStartsFrom testPassStartsFrom, TBPass testPass) {
        this.testPassStartsFrom = testPassStartsFrom;
        this.testPass = testPass;
    }

    public TestPassStartsFrom getTestPassStartsFrom() {
        return testPassStartsFrom;
    }

    public TBPass getTestPass() {
        return testPass;
    }
}
