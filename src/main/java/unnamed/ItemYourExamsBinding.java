/*
 * Binds item_your_exams and exposes twelve views as public fields. These are two parallel sets of
 * icon, title, total-tests and free-tests views (ids 1 to 4 and 8 to 11), a language text, an
 * exam-goal row with its selected-goal text, and the card. mapBindings fills a thirteen-slot array
 * with the root frame at 0. The private constructor casts each slot to its field, tags the root
 * and sets the single dirty flag. No variables exist, so the binding pass only clears that flag.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.base_test_series_module.R;

/**
 * Binding of the layout item_your_exams: its views found by id.
 */
public class ItemYourExamsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Index n here is read back as bindings[n]. For example, tvExamGoalSelected is 7 and is
        // cast to TextView.
        sViewsWithIds.put(R.id.ivIcon, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.tvTotalTests, 3);
        sViewsWithIds.put(R.id.tvFreeTest, 4);
        sViewsWithIds.put(R.id.languageInfo, 5);
        sViewsWithIds.put(R.id.clExamGoal, 6);
        sViewsWithIds.put(R.id.tvExamGoalSelected, 7);
        sViewsWithIds.put(R.id.itemTestSeriesIcon, 8);
        sViewsWithIds.put(R.id.itemTestSeriesTitle, 9);
        sViewsWithIds.put(R.id.itemTestSeriesTotalTests, 10);
        sViewsWithIds.put(R.id.itemTestSeriesFreeTests, 11);
        sViewsWithIds.put(R.id.cardView, 12);
    }

    @NonNull
    public final android.widget.ImageView ivIcon;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.widget.TextView tvTotalTests;
    @NonNull
    public final android.widget.TextView tvFreeTest;
    @NonNull
    public final android.widget.TextView languageInfo;
    @NonNull
    public final android.widget.LinearLayout clExamGoal;
    @NonNull
    public final android.widget.TextView tvExamGoalSelected;
    @NonNull
    public final android.widget.ImageView itemTestSeriesIcon;
    @NonNull
    public final android.widget.TextView itemTestSeriesTitle;
    @NonNull
    public final android.widget.TextView itemTestSeriesTotalTests;
    @NonNull
    public final android.widget.TextView itemTestSeriesFreeTests;
    @NonNull
    public final com.google.android.material.card.MaterialCardView cardView;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    private long mDirtyFlags = -1;

    public ItemYourExamsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the root plus twelve ids, and cardView's index 12 is the largest that fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ItemYourExamsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each cast throws ClassCastException if the view under that id in the layout has another
        // type.
        this.ivIcon = (android.widget.ImageView) bindings[1];
        this.tvTitle = (android.widget.TextView) bindings[2];
        this.tvTotalTests = (android.widget.TextView) bindings[3];
        this.tvFreeTest = (android.widget.TextView) bindings[4];
        this.languageInfo = (android.widget.TextView) bindings[5];
        // The view with the clExamGoal id must be a LinearLayout or a subclass of it for this cast
        // to succeed.
        this.clExamGoal = (android.widget.LinearLayout) bindings[6];
        this.tvExamGoalSelected = (android.widget.TextView) bindings[7];
        // The second set, at slots 8 to 11, mirrors ivIcon, tvTitle, tvTotalTests and tvFreeTest
        // under its own ids.
        this.itemTestSeriesIcon = (android.widget.ImageView) bindings[8];
        this.itemTestSeriesTitle = (android.widget.TextView) bindings[9];
        this.itemTestSeriesTotalTests = (android.widget.TextView) bindings[10];
        this.itemTestSeriesFreeTests = (android.widget.TextView) bindings[11];
        this.cardView = (com.google.android.material.card.MaterialCardView) bindings[12];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the layout tag on the root now that it has been matched to slot 0.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so DataBindingUtil.getBinding can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x1, replacing the initial -1.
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
        // The local field count is 0, so nothing observed can mark the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing here is the whole pass, and hasPendingBindings returns false afterwards.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static ItemYourExamsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemYourExamsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout under root, attached only if attachToRoot is true.
        return ViewDataBinding.<ItemYourExamsBinding>inflateInternal(inflater, R.layout.item_your_exams, root, attachToRoot, component);
    }

    @NonNull
    public static ItemYourExamsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemYourExamsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the returned root stays detached.
        return ViewDataBinding.<ItemYourExamsBinding>inflateInternal(inflater, R.layout.item_your_exams, null, false, component);
    }

    public static ItemYourExamsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemYourExamsBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding by layout id, and the cast throws if a binding of another class is
        // returned.
        return (ItemYourExamsBinding)bind(component, view, R.layout.item_your_exams);
    }
}
