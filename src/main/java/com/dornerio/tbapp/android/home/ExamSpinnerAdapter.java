package com.dornerio.tbapp.android.home;

import android.content.Context;

import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * Spinner adapter of exam names: each row and the selected item show one name in the given item
 * layout (a TextView).
 */
public class ExamSpinnerAdapter extends ArrayAdapter<String> {

    public ExamSpinnerAdapter(Context context, int itemLayoutId, ArrayList<String> examNames) {
        super(context, itemLayoutId, examNames);
        setDropDownViewResource(itemLayoutId);
    }
}
