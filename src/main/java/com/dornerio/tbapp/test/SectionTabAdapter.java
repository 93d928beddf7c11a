/*
 * Shows a row of section tabs, each with a title and, when the section asks for it, a card with
 * its count out of its total. The selected index lives here: tapping a title sets it, tells the
 * listener and rebinds every tab, while setSelectedIndex rebinds only on a change. Title text,
 * selected state and count-card visibility are applied in pre-draw listeners that remove
 * themselves after their first run. The listener hears about selections, about the selected tab
 * being bound, and about taps on a count card.
 */
package com.dornerio.tbapp.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

@Deprecated
public class SectionTabAdapter extends RecyclerView.Adapter {

    public List<SectionItem> sections;
    public SectionTabListener listener;
    /**
     * Starts at the first tab.
     */
    private int selectedIndex;

    public SectionTabAdapter(List<SectionItem> sections) {
        this.sections = sections;
        this.selectedIndex = 0;
    }

    public void setListener(SectionTabListener listener) {
        this.listener = listener;
    }

    /**
     * Setting the index already selected triggers no full rebind and so no extra onSectionBound
     * call.
     */
    public void setSelectedIndex(int index) {
        if (selectedIndex != index) {
            selectedIndex = index;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return sections == null ? 0 : sections.size();
    }

    /**
     * The cast relies on onCreateViewHolder producing only SectionViewHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((SectionViewHolder) holder).bind(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.tabs_text_view_test, parent, false);
        return new SectionViewHolder(layout);
    }

    public interface SectionTabListener {

        void onSectionSelected(int index);

        /**
         * Called each time the selected tab is bound, including the rebinds that follow a
         * selection.
         */
        void onSectionBound(int index);

        void onCountClicked(View arrow, int index);
    }

    private class SectionViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView countView;
        CardView countCard;

        SectionViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.section_title_tv);
            countCard = view.findViewById(R.id.taq_count_cv);
            countView = view.findViewById(R.id.taq_count_tv);
        }

        void bind(final int position) {
            final SectionItem section = sections.get(position);
            if (position == selectedIndex) {
                if (listener != null) listener.onSectionBound(position);
            }
            // The title text and selected state are set just before the next draw, and the
            // listener removes itself so it runs once per bind.
            titleView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    titleView.setText(section.title);
                    titleView.setSelected(position == selectedIndex);
                    titleView.getViewTreeObserver().removeOnPreDrawListener(this);
                    return true;
                }
            });

            // The count card's visibility is also set at the next draw; the text reads
            // count/total, for example "3/10".
            if (section.showCount) {
                countCard.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        countCard.setVisibility(RecyclerView.VISIBLE);
                        countCard.getViewTreeObserver().removeOnPreDrawListener(this);
                        return true;
                    }
                });

                countView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        countView.setText(section.count + "/" + section.total);
                        countView.getViewTreeObserver().removeOnPreDrawListener(this);
                        return true;
                    }
                });
            } else {
                countCard.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        countCard.setVisibility(RecyclerView.GONE);
                        countCard.getViewTreeObserver().removeOnPreDrawListener(this);
                        return true;
                    }
                });
            }
            // Click listeners are set on every bind, so a recycled holder reports its current
            // position.
            countCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arrow) {
                    if (listener != null) listener.onCountClicked(arrow, position);
                }
            });
            titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The index is set directly rather than through setSelectedIndex, so the
                    // listener is told and every tab is rebound even when the tapped tab was
                    // already selected; that rebind calls onSectionBound for it.
                    selectedIndex = position;
                    if (listener != null) listener.onSectionSelected(position);
                    notifyDataSetChanged();
                }
            });
        }
    }
}
