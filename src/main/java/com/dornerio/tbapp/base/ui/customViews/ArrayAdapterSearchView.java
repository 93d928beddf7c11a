/*
 * Search view whose suggestions come from an ArrayAdapter attached directly to its inner text
 * field, with the cursor-adapter setter turned off. initialize finds the text field and go button
 * by SearchView's own ids, then clears any adapter and click listener. The remaining methods
 * forward to those two views, so they depend on initialize having run in the constructor.
 */
package com.dornerio.tbapp.base.ui.customViews;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;
import androidx.cursoradapter.widget.CursorAdapter;

import com.intercom.input.gallery.R;

/**
 * Extension of SearchView, necessary to ignore the default suggestion adapter
 * and instead allow users to specify the kind of custom suggestion adapter
 * they want to use.
 */
public class ArrayAdapterSearchView extends SearchView {
    private SearchAutoComplete mSearchAutoComplete;
    private ImageView goButton;

    public ArrayAdapterSearchView(Context context) {
        super(context);
        initialize();
    }

    public ArrayAdapterSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public void initialize() {
        // Both constructors call this after super, so the search layout is already inflated.
        // findViewById returns null if an id is missing, and the forwarding methods would then
        // fail.
        mSearchAutoComplete = (SearchAutoComplete)findViewById(R.id.search_src_text);
        goButton = (ImageView) findViewById(R.id.search_go_btn);
        setAdapter(null);
        setOnItemClickListener(null);
    }

    public void setGoButtonResource(int resource){
        goButton.setImageResource(resource);
    }

    public AutoCompleteTextView getAutoCompleteView(){
        return mSearchAutoComplete;
    }

    public Editable getText(){
        return mSearchAutoComplete.getText();
    }

    public void setText(String query){
        mSearchAutoComplete.setText(query);
    }

    public void setAdapter(ArrayAdapter<?> adapter) {
        mSearchAutoComplete.setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mSearchAutoComplete.setOnItemClickListener(listener);
    }

    @Override
    public void setSuggestionsAdapter(CursorAdapter adapter) {
        // Drops any cursor adapter passed in, so callers of setSuggestionsAdapter cannot replace
        // the ArrayAdapter given to setAdapter.
        return;
    }
}
