/*
 * Binds a section card and turns taps on it into a callback. setListener and setBundle store a
 * SelvoLiaItem and a SelvoLiaSectionBundle, and a click on the root layout passes the current
 * bundle to the item. executeBindings only attaches the click listener on a full invalidation. The
 * stored values are read at click time, not during binding. dirtyFlags uses bit 1 for the bundle,
 * bit 2 for the listener and bit 4 for a full invalidation.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaSectionBundle;
import app.valtara.DataBindingIds;
import callback.ClickHandler;
import app.selvolia.SelvoLiaItem;

public class SelvoLiaSectionBinding extends SectionCardBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsIds;

    /**
     * Created once with source id 1 and attached to rootLayout during the first pass.
     */
    @Nullable
    private final View.OnClickListener clickListener;

    /**
     * Slot 1 is not passed to the superclass and is kept here so the click listener can be
     * attached to it.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    private long dirtyFlags;

    public SelvoLiaSectionBinding(@NonNull  DataBindingComponent bindingComponent, @NonNull  View root) {
        // Eight slots: the card at 0 and rootLayout at 1 are found by their tags, and slots 2 to 7
        // by view id.
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(
                        bindingComponent,
                        root,
                        8,
                        includes,
                        viewsIds
                )
        );
    }

    private SelvoLiaSectionBinding(@NonNull  DataBindingComponent bindingComponent, @NonNull  View root,
            @NonNull  Object[] bindings) {
        super(
                bindingComponent,
                root,
                0,
                (View) bindings[4],
                (TextView) bindings[5],
                (TextView) bindings[6],
                (CardView) bindings[0],
                (TextView) bindings[3],
                (TextView) bindings[2],
                (ImageView) bindings[7]
        );
        this.dirtyFlags = -1L;
        this.card.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Created before invalidateAll, so the first pass has a listener to attach.
        this.clickListener = new ClickHandler(this, 1);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public void setListener(
            @Nullable  SelvoLiaItem section) {
        // Stored in the inherited field section. This marks bit 2 and queues a pass, although the
        // pass only acts on bit 4.
        this.section = section;
        synchronized (this) {
            this.dirtyFlags = this.dirtyFlags | 2L;
        }
        this.notifyPropertyChanged(DataBindingIds.listener);
        super.requestRebind();
    }

    @Override
    public void setBundle(
            @Nullable  SelvoLiaSectionBundle bundle) {
        // Marks bit 1. The new bundle takes effect on the next click, whether or not a pass has
        // run.
        this.bundle = bundle;
        synchronized (this) {
            this.dirtyFlags = this.dirtyFlags | 1L;
        }
        this.notifyPropertyChanged(DataBindingIds.bundle);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View v) {
        // Both values are read at tap time. A null section makes the tap do nothing, while a null
        // bundle is still passed on.
        SelvoLiaSectionBundle bundle = this.bundle;
        SelvoLiaItem section = this.section;
        boolean sectionNotNull = section != null;
        if (sectionNotNull) {
            // Passes a fixed 0 as the second argument.
            section.onSectionClicked(bundle, 0);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Only bit 4 matters here. After setBundle alone the mask is 1, 1 & 4 is zero, and nothing
        // is reattached.
        if ((dirtyFlags & 4L) != 0L) {
            this.rootLayout.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets exactly bit 4, so the listener is attached on the coming pass.
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }
    static {
        // Slots 0 and 1 are absent because those views are found by their tags.
        viewsIds = new SparseIntArray();
        viewsIds.put(
                R.id.titleTv,
                2
        );
        viewsIds.put(
                R.id.subTitleTv,
                3
        );
        viewsIds.put(
                R.id.divider,
                4
        );
        viewsIds.put(
                R.id.groupTitleTv,
                5
        );
        viewsIds.put(
                R.id.resume_tv,
                6
        );
        viewsIds.put(
                R.id.viewIv,
                7
        );
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Accepts only the listener and bundle ids, and any other id returns false. A value of the
        // wrong type fails its cast.
        if (app.BR.listener == variableId) {
            setListener((SelvoLiaItem) variable);
        }
        else if (app.BR.bundle == variableId) {
            setBundle((SelvoLiaSectionBundle) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
