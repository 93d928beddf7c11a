/*
 * Binds one subsection row and turns taps on clickContainer into calls to the listener's
 * onSubsectionClick with the current subsection. mapBindings fills six slots: infoLayout at 0,
 * clickContainer and triangleView at 1 and 2, and the views found by id at 3 to 5. The constructor
 * builds a ClickHandler over this binding and then invalidates. The dirty bits are 0x1 for the
 * listener, 0x2 for the subsection and 0x4 for a full invalidation, but executeBindings acts only
 * on 0x4. There it attaches the click listener and the triangle background, and the listener and
 * subsection are read at tap time in onClick instead.
 */
package unnamed;

import androidx.databinding.adapters.ViewBindingAdapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dornerio.tbapp.base_test_series_module.R;
import com.dornerio.tbapp.models.testSeriesSections.models.Subsection;

import binding.DataBindingIds;
import callback.ClickHandler;
import resources.ResourceHelper;
import app.sections2.SectionViewModel;

public class SubsectionItemBinding extends SubsectionItemBaseBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.subsection_name_tv, 3);
        sViewsWithIds.put(R.id.test_info_tv, 4);
        sViewsWithIds.put(R.id.attempted_tests_pb, 5);
    }

    // listeners
    @Nullable
    private final View.OnClickListener mCallback;

    /**
     * All bits are set, so 0x4 is on too and a pass run before invalidateAll would still attach
     * the listener.
     */
    private long mDirtyFlags = -1L;

    public SubsectionItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setListener(@Nullable SectionViewModel listener) {
            // Bit 0x1 keeps hasPendingBindings true until the next pass, but executeBindings does
            // not test it. A new listener therefore changes no view and takes effect at the next
            // tap.
            this.listener = listener;
        synchronized(this) {
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(DataBindingIds.listener);
        super.requestRebind();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setSubsection(@Nullable Subsection subsection) {
        // Bit 0x2 works the same way: the new subsection is used by the next onClick and is not
        // drawn by this class.
        this.subsection = subsection;
        synchronized(this) {
            this.mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(DataBindingIds.subsection);
        super.requestRebind();
    }

    @Override
    public final void onClick(int respectiveIndex, View view) {
        // Both values are copied into locals once, so the null check and the call use the same
        // listener even if a setter runs in between.
        final Subsection subsectionTemp = this.subsection;

        final SectionViewModel listenerTemp = this.listener;
        boolean viewModelGetListener0 = false;
        android.view.View viewEvt = view;

        // With no listener the tap is ignored. A null subsection is still passed on: with a
        // listener set and subsection null, the call is onSubsectionClick(view, null).
        viewModelGetListener0 = (listenerTemp != null);
        if (viewModelGetListener0) {
            listenerTemp.onSubsectionClick(viewEvt, subsectionTemp);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Preserve the current flags.
            dirtyFlags = mDirtyFlags;
            // Flags are cleared under the lock, so setter calls made while bindings run leave bits
            // for the next pass.
            mDirtyFlags = 0L;
        }
        // Bindings
        if ((dirtyFlags & 0x4L) != 0L) {
            {View viewContext = this.clickContainer;
                // Runs only when 0x4 was set, that is, after invalidateAll. The two setters alone
                // give 0x1 | 0x2 = 0x3, and 0x3 & 0x4 = 0, so no view is touched.
                viewContext.setOnClickListener(mCallback);
            }
            {View viewContext = this.triangleView;
                // The background drawable is looked up through ResourceHelper with the triangle
                // view's own context.
                ViewBindingAdapter.setBackground(viewContext,
                         ResourceHelper.getDrawable(viewContext.getContext(), R.drawable.shape_down_triangle_blue));
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than ORing them in, which drops pending 0x1 or 0x2 bits;
            // executeBindings ignores those bits anyway.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }
    private SubsectionItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[2]
            );
        // Clears the tags mapBindings used to locate these views.
        this.clickContainer.setTag(null);
        this.infoLayout.setTag(null);
        this.triangleView.setTag(null);
        setRootTag(root);
        // Created before invalidateAll, so the pass it requests attaches a non-null listener.
        mCallback = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids are compared with app.BR. A match is cast and routed to its setter, so a value of
        // the wrong type throws ClassCastException, while null passes through. An id that matches
        // nothing returns false.
        if (app.BR.listener == variableId) {
            setListener((SectionViewModel) variable);
        }
        else if (app.BR.subsection == variableId) {
            setSubsection((Subsection) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
