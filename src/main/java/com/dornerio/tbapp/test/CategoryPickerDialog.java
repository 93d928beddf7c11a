package com.dornerio.tbapp.test;

import android.app.AlertDialog;
import android.content.Context;

import java.util.ArrayList;

/**
 * A plain list dialog of categories; a tap hands the chosen position and value to
 * onItemSelected, which decides whether the dialog closes.
 */
public abstract class CategoryPickerDialog {

    private final AlertDialog dialog;

    public CategoryPickerDialog(Context context, ArrayList<String> categories) {
        final String[] items = categories.toArray(new String[0]);
        dialog = new AlertDialog.Builder(context)
                .setItems(items, (d, which) -> onItemSelected(which, items[which]))
                .create();
    }

    public abstract void onItemSelected(int position, String value);

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
