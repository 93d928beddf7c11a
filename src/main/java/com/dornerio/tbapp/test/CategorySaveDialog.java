/*
 * Shows a dialog listing categories in a vertical RecyclerView through CategoryAdapter and hands
 * the chosen one to onCategorySelected when the save button is tapped. The constructor reads the
 * saved category from AppPreferences to pick the title and subtitle texts and the preselected
 * entry; onCreate binds those to the views. Subclasses supply onCategorySelected and decide what
 * happens after a save, since the dialog does not dismiss itself here.
 */
package com.dornerio.tbapp.test;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import category.CategoryAdapter;
import core.ResultCallback;
import app.goalstate.AppPreferences;

import java.util.ArrayList;

public abstract class CategorySaveDialog extends Dialog {

    TextView titleView;
    TextView subtitleView;
    View saveButton;
    private String titleText;
    private String subtitleText;
    private String selectedCategory;
    private ArrayList<String> categories;

    /**
     * With no saved category the title asks to add one and the subtitle asks to select one; with a
     * saved category the title asks to select and the subtitle refers to analysis.
     */
    public CategorySaveDialog(Context context, ArrayList<String> categories) {
        super(context);
        this.categories = categories;

        titleText = TextUtils.isEmpty(AppPreferences.getCategory())
                ? getContext().getString(com.dornerio.tbapp.resource_module.R.string.add_category)
                : getContext().getString(com.dornerio.tbapp.resource_module.R.string.select_category);
        subtitleText = TextUtils.isEmpty(AppPreferences.getCategory())
                ? getContext().getString(com.dornerio.tbapp.resource_module.R.string.select_category)
                : getContext().getString(com.dornerio.tbapp.resource_module.R.string.select_category_analysis);
        // The preselected category may be null or empty when none is saved.
        selectedCategory = AppPreferences.getCategory();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_category_save);
        titleView = findViewById(R.id.tv_select_category_title);
        subtitleView = findViewById(R.id.tv_select_category_subtitle);
        saveButton = findViewById(R.id.save_button);

        titleView.setText(titleText);
        subtitleView.setText(subtitleText);
        RecyclerView recyclerView = findViewById(R.id.popup_recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new CategoryAdapter(selectedCategory, true, new ResultCallback<String, ArrayList<String>>("", categories) {
            @Override
            public void onResult(String object) {
                // Empty results are ignored, so the previous selection stays.
                if (TextUtils.isEmpty(object)) return;
                selectedCategory = object;
            }
        }));
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Save does nothing until a category is set; the index is -1 when the selected
                // name is not in categories, for example a saved category no longer offered.
                if (selectedCategory != null) {
                    CategorySaveDialog.this.onCategorySelected(categories.indexOf(selectedCategory), selectedCategory);
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public abstract void onCategorySelected(int index, String category);
}
