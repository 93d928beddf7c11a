/*
 * Binds a test-series list row. mapBindings collects the root LinearLayout and four id'd views
 * into a five-slot array, and the private constructor passes title, arrow, icon and subtitle up to
 * TestSeriesBinding. The two typed setters store the listener and the series in the base's fields,
 * and each one invalidates the whole binding. The pending rebind then reads both fields and puts a
 * click listener on the row root that reports the captured series.
 */
package bindings;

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
 * Binding of the layout list_item_testpass_test_series: its views found by id. The series row
 * holder takes it as a TestSeriesBinding; a row click hands its series to the view data.
 */
public class ListItemTestpassTestSeriesBinding extends app.databinding5.TestSeriesBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 4 line up with the cast order in the private constructor: TextView,
        // AppCompatImageView, ImageView, TextView.
        sViewsWithIds.put(R.id.titleText, 1);
        sViewsWithIds.put(R.id.arrow_iv, 2);
        sViewsWithIds.put(R.id.iconImage, 3);
        sViewsWithIds.put(R.id.subtitleText, 4);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1;

    public ListItemTestpassTestSeriesBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: index 0 for the root and 1 to 4 for the mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ListItemTestpassTestSeriesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[1],
                (androidx.appcompat.widget.AppCompatImageView) bindings[2], (android.widget.ImageView) bindings[3],
                (android.widget.TextView) bindings[4]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
    public void setViewData(@Nullable app.series.ui.SeriesSelectionListener viewData) {
        // Writes the field inherited from TestSeriesBinding; the row root only picks it up on the
        // next executeBindings.
        this.mViewData = viewData;
        invalidateAll();
    }

    @Override
    public void setTestSeries(@Nullable com.dornerio.tbapp.models.testPassSeries.testPassSpecificSeries.TestSeries testSeries) {
        this.mTestSeries = testSeries;
        // Changing the series alone also schedules a full rebind, so the click listener is rebuilt
        // with the new value.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the fields are read. A setter call arriving during this
            // pass marks the binding dirty again, and a later pass picks it up.
            mDirtyFlags = 0;
        }
        final app.series.ui.SeriesSelectionListener viewData = mViewData;
        final com.dornerio.tbapp.models.testPassSeries.testPassSpecificSeries.TestSeries testSeries = mTestSeries;
        // Each rebind replaces the listener with one that captures the series read above. With no
        // viewData the root gets a null listener, and a null series is passed to onSeriesSelected
        // as is.
        mboundView0.setOnClickListener(viewData == null ? null : v -> viewData.onSeriesSelected(testSeries));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ignores its arguments and returns true; the listener and series reach this binding only
        // through their typed setters.
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static ListItemTestpassTestSeriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListItemTestpassTestSeriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ListItemTestpassTestSeriesBinding>inflateInternal(inflater, R.layout.list_item_testpass_test_series, root, attachToRoot, component);
    }

    @NonNull
    public static ListItemTestpassTestSeriesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListItemTestpassTestSeriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ListItemTestpassTestSeriesBinding>inflateInternal(inflater, R.layout.list_item_testpass_test_series, null, false, component);
    }

    public static ListItemTestpassTestSeriesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListItemTestpassTestSeriesBinding bind(@NonNull View view, @Nullable Object component) {
        return (ListItemTestpassTestSeriesBinding)bind(component, view, R.layout.list_item_testpass_test_series);
    }
}
