/*
 * Binds the class-rank leaderboard layout to typed fields. A static table gives each view id a
 * slot, and mapBindings fills an array of those views from the inflated tree. The private
 * constructor then casts each slot into a public field, with slot 0 the root FrameLayout. The
 * layout has no variables or observed fields, so the dirty flag only tracks whether the initial
 * rebind has run. Every static inflate and bind method resolves to the layout fragment_class_rank,
 * with or without an explicit binding component.
 */
package com.jaltetia.liveclasspolling.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * Binding of the layout fragment_class_rank: its views found by id.
 */
public class FragmentClassRankBinding extends ViewDataBinding {
    /**
     * Null because the layout includes no other binding layouts, so mapBindings looks for none.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Keys are view ids and values are indexes into the bindings array; for example, the view
        // with id tvRank is stored at bindings[10] and read back into the tvRank field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rvClassTopRankers, 1);
        sViewsWithIds.put(R.id.rvTopThreeRankers, 2);
        sViewsWithIds.put(R.id.myRankContainer, 3);
        sViewsWithIds.put(R.id.topRankersHeader, 4);
        sViewsWithIds.put(R.id.tvEmptyTitle, 5);
        sViewsWithIds.put(R.id.ivEmpty, 6);
        sViewsWithIds.put(R.id.tvEmptySubtitle, 7);
        sViewsWithIds.put(R.id.leaderboardContent, 8);
        sViewsWithIds.put(R.id.tvAvgTime, 9);
        sViewsWithIds.put(R.id.tvRank, 10);
        sViewsWithIds.put(R.id.tvName, 11);
        sViewsWithIds.put(R.id.tvCorrectCount, 12);
        // Indexes run 1 to 13, with 0 kept for the root, which is why mapBindings is told to use
        // 14 slots.
        sViewsWithIds.put(R.id.ivRanker, 13);
    }

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvClassTopRankers;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvTopThreeRankers;
    @NonNull
    public final android.widget.LinearLayout myRankContainer;
    @NonNull
    public final android.widget.TextView topRankersHeader;
    @NonNull
    public final android.widget.TextView tvEmptyTitle;
    @NonNull
    public final android.widget.ImageView ivEmpty;
    @NonNull
    public final android.widget.TextView tvEmptySubtitle;
    @NonNull
    public final android.view.View leaderboardContent;
    @NonNull
    public final android.widget.TextView tvAvgTime;
    @NonNull
    public final android.widget.TextView tvRank;
    @NonNull
    public final android.widget.TextView tvName;
    @NonNull
    public final android.widget.TextView tvCorrectCount;
    @NonNull
    public final android.widget.ImageView ivRanker;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Starts at -1 (all bits set) until the constructor's invalidateAll narrows it to 1; 0 means
     * nothing is pending.
     */
    private long mDirtyFlags = -1;

    public FragmentClassRankBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and puts each view listed in sViewsWithIds at its
        // index in a 14-element array, which the private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private FragmentClassRankBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The last argument is the number of observable fields this binding watches; 0 matches
        // onFieldChange never reacting.
        super(bindingComponent, root, 0);
        this.rvClassTopRankers = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        this.rvTopThreeRankers = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.myRankContainer = (android.widget.LinearLayout) bindings[3];
        this.topRankersHeader = (android.widget.TextView) bindings[4];
        this.tvEmptyTitle = (android.widget.TextView) bindings[5];
        this.ivEmpty = (android.widget.ImageView) bindings[6];
        this.tvEmptySubtitle = (android.widget.TextView) bindings[7];
        this.leaderboardContent = (android.view.View) bindings[8];
        this.tvAvgTime = (android.widget.TextView) bindings[9];
        this.tvRank = (android.widget.TextView) bindings[10];
        this.tvName = (android.widget.TextView) bindings[11];
        this.tvCorrectCount = (android.widget.TextView) bindings[12];
        this.ivRanker = (android.widget.ImageView) bindings[13];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag that marked this view as the layout's root; setRootTag then records this
        // binding on the root view so the binding can be found from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so the first pending execution runs
        // executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is read and written under this object's lock in every method here, so a
        // rebind request and an execution on different threads agree on its value.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to write to the views; clearing the flag is the whole binding pass.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static FragmentClassRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the app-wide default component from DataBindingUtil, which is null unless one was
        // set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentClassRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentClassRankBinding>inflateInternal(inflater, R.layout.fragment_class_rank, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentClassRankBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentClassRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the root gets no layout params from a
        // container.
        return ViewDataBinding.<FragmentClassRankBinding>inflateInternal(inflater, R.layout.fragment_class_rank, null, false, component);
    }

    public static FragmentClassRankBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentClassRankBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind resolves the view by this layout id through the registered mappers, and
        // the cast expects that result to be this class.
        return (FragmentClassRankBinding)bind(component, view, R.layout.fragment_class_rank);
    }
}
