/*
 * Shows today's live classes in a RecyclerView and diffs each submitted list with
 * LiveClassDiffCallback. getItemViewType maps each TodayLiveClasses item to one of four holder
 * constants, onCreateViewHolder builds the matching holder, and onBindViewHolder hands that holder
 * the item field it shows. The list is expected to hold only TodayLiveClasses items, since any
 * other item gets view type 0.
 */
package com.dornerio.tbapp.android.selvoLia.dashboard

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.dornerio.tbapp.android.selvoLia.dashboard.viewHolders.LiveClassViewHolder
import com.dornerio.tbapp.android.selvoLia.dashboard.viewHolders.LiveLessonViewHolder
import com.dornerio.tbapp.android.selvoLia.dashboard.viewHolders.SelectLiveClassViewHolder
import com.dornerio.tbapp.android.selvoLia.dashboard.viewHolders.SelectVideoViewHolder
import com.dornerio.tbapp.models.selvoLia.TodayLiveClasses

import listeners.ModuleClickListener

class TodayLiveClassAdapter(val clickListener: ModuleClickListener) : ListAdapter<Any, RecyclerView.ViewHolder>(LiveClassDiffCallback()) {

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        return when (val item = getItem(position)) {
            is TodayLiveClasses -> {
                // The order of checks decides ties: the lesson and live-lesson flags win over
                // isRecordedVideo. For example, a select item with both isLesson and
                // isRecordedVideo true gets the live-lesson holder. Items not from select always
                // use LiveClassViewHolder.
                if(item.isFromSelect){
                    when{
                        item.isLesson || item.isLiveLesson -> {
                            LiveLessonViewHolder.TODAY_LIVE_CLASSES
                        }
                        item.isRecordedVideo -> {
                            SelectVideoViewHolder.TODAY_LIVE_CLASSES
                        }
                        else -> {
                            SelectLiveClassViewHolder.TODAY_LIVE_CLASSES
                        }
                    }
                } else {
                    LiveClassViewHolder.TODAY_LIVE_CLASSES
                }
            }
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // The holder's class decides which field is bound, and the casts assume the item is
        // TodayLiveClasses. Only LiveClassViewHolder receives the whole item, and it gets no click
        // listener.
        when (holder) {
            is SelectLiveClassViewHolder -> {
                holder.bind((item as TodayLiveClasses).liveClassItem, clickListener)
            }
            is SelectVideoViewHolder -> {
                holder.bind((item as TodayLiveClasses).videoItem, clickListener)
            }
            is LiveLessonViewHolder -> {
                holder.bind((item as TodayLiveClasses).liveLessonItem, clickListener)
            }
            is LiveClassViewHolder -> {
                holder.bind(item as TodayLiveClasses)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The value matched here is the view type returned by getItemViewType. A value that
        // matches no constant reaches null, and the !! then throws a NullPointerException.
        return when(position) {
            LiveClassViewHolder.TODAY_LIVE_CLASSES -> {
                LiveClassViewHolder.create(inflater, parent)
            }
            SelectVideoViewHolder.TODAY_LIVE_CLASSES -> {
                SelectVideoViewHolder.create(inflater, parent)
            }
            LiveLessonViewHolder.TODAY_LIVE_CLASSES -> {
                LiveLessonViewHolder.create(inflater, parent)
            }
            SelectLiveClassViewHolder.TODAY_LIVE_CLASSES -> {
                SelectLiveClassViewHolder.create(inflater, parent)
            }
            else -> {
                null
            }
        }!!
    }
}
