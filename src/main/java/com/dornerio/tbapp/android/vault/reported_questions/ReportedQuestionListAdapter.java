/*
 * Feeds a RecyclerView with reported-question rows and load-more rows. Each ReportedQuestionItem's
 * ItemType supplies the view type, onCreateViewHolder turns that type into a question holder or a
 * borrowed blog button holder, and onBindViewHolder fills whichever holder it gets. The owning
 * screen replaces the whole list through updateItems, which also inserts the load-more rows. Every
 * load-more button shares the click listener given at construction.
 */
package com.dornerio.tbapp.android.vault.reported_questions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.resource_module.R;

import java.util.ArrayList;

import app.blog.BlogAdapter;

import vaultviews.ReportedQuestionViewHolder;

import app.vault.questions.ReportedQuestionItem;

public class ReportedQuestionListAdapter extends RecyclerView.Adapter {
    /**
     * Each value is the RecyclerView view type that getItemViewType reports and onCreateViewHolder
     * matches on.
     */
    public enum ItemType {
        REPORTED_QUESTION(0),
        LOAD_MORE(1);
        int viewType;

        ItemType(int viewType) {
            this.viewType = viewType;
        }

        public int getViewType() {
            return viewType;
        }
    }

    Context context;
    ArrayList<ReportedQuestionItem> items;
    View.OnClickListener clickListener;

    public ReportedQuestionListAdapter(Context context, ArrayList<ReportedQuestionItem> items, RecyclerView recyclerView, View.OnClickListener clickListener) {
        this.items = items;
        this.context = context;
        this.clickListener = clickListener;
    }

    /**
     * Takes over the given list and adds to it in place. A load-more row goes first when
     * showViewMore is set, and another is appended in every case, so the list always ends with
     * one. The whole list is then rebound.
     */
    public void updateItems(ArrayList<ReportedQuestionItem> items, boolean showViewMore) {
        this.items = items;

        if(showViewMore)
            this.items.add(0,new ReportedQuestionItem(context.getString(R.string.load_more_arrow),ItemType.LOAD_MORE));

        this.items.add(new ReportedQuestionItem(context.getString(R.string.load_more_arrow),ItemType.LOAD_MORE));
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).itemType.getViewType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Picks the row kind by holder class rather than view type. Question rows bind their
        // question and position; load-more rows get the load-more text and the shared click
        // listener.
        if (holder instanceof ReportedQuestionViewHolder) {
            ReportedQuestionViewHolder webviewHolder = (ReportedQuestionViewHolder) holder;
            webviewHolder.bind(items.get(position).question, position);
        }else if(holder instanceof BlogAdapter.GoToBlogsViewHolder){
            BlogAdapter.GoToBlogsViewHolder goToBlogsViewHolder = (BlogAdapter.GoToBlogsViewHolder)holder;
            goToBlogsViewHolder.readMoreText.setText(this.context.getString(R.string.load_more_arrow));
            goToBlogsViewHolder.goToBlogsButton.setOnClickListener(clickListener);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View v = null;
        // Question rows inflate the vault webview item. Load-more rows borrow the dashboard
        // go-to-blogs layout and its holder.
        if (viewType == ItemType.REPORTED_QUESTION.getViewType()) {
            v = layoutInflater.inflate(com.dornerio.tbapp.R.layout.list_item_vault_webview, parent, false);
            holder = new ReportedQuestionViewHolder(v);
        } else if (viewType == ItemType.LOAD_MORE.getViewType()) {
            v = layoutInflater.inflate(com.dornerio.tbapp.R.layout.dashboard_item_got_to_blogs, parent, false);
            holder = new BlogAdapter.GoToBlogsViewHolder(v);
        }
        return holder;
    }
}
