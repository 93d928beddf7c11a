/*
 * Holds an array of tests, which is null until assigned.
 */
package app.data;

import com.dornerio.tbapp.models.misc.Test;

public class TestList {
    public Test[] tests;
}
