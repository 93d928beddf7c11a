/*
 * Binds a course card to a PopularCourseViewModel. Setting the view model marks the card dirty,
 * executeBindings copies its title, prices, tags, status and logo into the views through helper
 * adapters, and two click listeners route taps back to the view model. The logo is an
 * ObservableField that is re-registered on each pass, so a later change to it alone triggers a
 * narrower rebind. In dirtyFlags, bit 1 is the logo, bit 2 the view model and bit 4 a full
 * invalidation, and each block of executeBindings runs only for the bits it depends on.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.dornerio.tbapp.R;
import com.dornerio.tbapp.models.coursesCategory.ClassProperties;
import com.dornerio.tbapp.models.coursesCategory.ClassType;
import app.valtara.DataBindingIds;
import app.popularcourses.PopularCourseBindingsKt;
import app.popularcourses.PopularCourseViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickHandler;

public class FreeDemoCardBinding extends ViewModelBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsIds;

    @NonNull
    private final MaterialCardView cardView;

    @NonNull
    private final ConstraintLayout tagsContainer;

    /**
     * Attached to detailText and created with source id 2, which onClick routes to
     * onViewAllClicked.
     */
    @Nullable
    private final View.OnClickListener demoClickListener;

    /**
     * Attached to tagsContainer and created with source id 1, which onClick routes to
     * onCourseClicked.
     */
    @Nullable
    private final View.OnClickListener tagsClickListener;

    /**
     * Pending-change bits, read and cleared by executeBindings: 1 means the logo changed, 2 the
     * view model was replaced, 4 a full invalidation.
     */
    private long dirtyFlags;

    public FreeDemoCardBinding(@NonNull  DataBindingComponent bindingComponent, @NonNull  View root) {
        // Fills an 11-slot array. Slots 9 and 10 come from viewsIds and the rest from binding
        // tags.
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(
                        bindingComponent,
                        root,
                        11,
                        includes,
                        viewsIds
                )
        );
    }

    private FreeDemoCardBinding(@NonNull  DataBindingComponent bindingComponent, @NonNull  View root,
            @NonNull  Object[] bindings) {
        // The 1 is the count of observed local fields, which is the logo field at index 0.
        super(
                bindingComponent,
                root,
                1,
                (FrameLayout) bindings[9],
                (TextView) bindings[3],
                (ImageView) bindings[2],
                (TextView) bindings[5],
                (TextView) bindings[8],
                (TextView) bindings[4],
                (ImageView) bindings[6],
                (TextView) bindings[7],
                (RelativeLayout) bindings[10]
        );
        this.dirtyFlags = -1L;
        this.titleText.setTag(null);
        this.iconView.setTag(null);
        this.subtitleText.setTag(null);
        // Unlike the other bound views, detailText gets a fixed string tag instead of having its
        // tag cleared.
        this.detailText.setTag("Free Demo Tag");
        this.captionText.setTag(null);
        this.cardView = (MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        this.tagsContainer = (ConstraintLayout) bindings[1];
        this.tagsContainer.setTag(null);
        this.badgeIcon.setTag(null);
        this.valueText.setTag(null);
        setRootTag(root);
        // The ids passed here are the sourceId values that onClick switches on.
        this.demoClickListener = new ClickHandler(this, 2);
        this.tagsClickListener = new ClickHandler(this, 1);
        // Runs last so that every field, including both listeners, exists before the first pass is
        // queued.
        this.invalidateAll();
    }

    private boolean onChangeCourseLogo(ObservableField<String> observable, int fieldId) {
        // Any change to the field, reported as _all, only marks the logo bit. The next pass then
        // reloads the image without redoing the text.
        if (fieldId == DataBindingIds._all) {
            synchronized (this) {
                this.dirtyFlags = this.dirtyFlags | 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Index 0 is the slot that executeBindings passes to updateRegistration for the
                // logo field.
                return this.onChangeCourseLogo((ObservableField<String>) observable, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setViewModel(
            @Nullable  PopularCourseViewModel viewModel) {
        // Stores the model, marks bit 2, notifies observers of this binding and queues a pass. The
        // views change only when that pass runs.
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags = this.dirtyFlags | 2L;
        }
        this.notifyPropertyChanged(DataBindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                // Reads the view model at click time, so a tap after it is replaced goes to the
                // newest one, and a tap with none set does nothing.
                PopularCourseViewModel viewModel = this.viewModel;
                boolean viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.onCourseClicked(callbackArg_0, viewModel);
                }
                break;
            }
            case 2: {
                PopularCourseViewModel viewModel = this.viewModel;
                boolean viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.onViewAllClicked(callbackArg_0, viewModel);
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes and clears the mask under the lock, so a change arriving during the pass sets
        // fresh bits and gets its own pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        PopularCourseViewModel viewModel = this.viewModel;
        String courseLogo;
        String costText;
        String title;
        String oldCostText;
        float viewModelAlpha_viewModelIsPrevIxbeVex = 0.0F;
        ClassType viewModelClassType;
        ClassProperties viewModelClassProperties = null;
        boolean isPrevLive = false;
        // 7 covers all three bits, so any pending change re-reads the logo.
        if ((dirtyFlags & 7L) != 0L) {
            // 6 means the view model was replaced or everything was invalidated, and only then are
            // its plain getters read.
            if ((dirtyFlags & 6L) != 0L) {
                if (viewModel != null) {
                    viewModelClassType = viewModel.getClassType();
                    viewModelClassProperties = viewModel.getClassProperties();
                    costText = viewModel.getCostText();
                    isPrevLive = viewModel.getPrevIxbeVex();
                    title = viewModel.getTitle();
                    oldCostText = viewModel.getOldCostText();
                } else {
                    viewModelClassType = null;
                    costText = null;
                    title = null;
                    oldCostText = null;
                }
                if ((dirtyFlags & 6L) != 0L)
                    dirtyFlags |= isPrevLive ? 16L : 8L;
                // previously live courses are shown dimmed
                viewModelAlpha_viewModelIsPrevIxbeVex = isPrevLive ? 0.5F : 1.0F;
            } else {
                // When only the logo bit is set these values go unused, since the text block below
                // also requires mask 6.
                viewModelAlpha_viewModelIsPrevIxbeVex = 0.0F;
                viewModelClassType = null;
                costText = null;
                title = null;
                oldCostText = null;
            }
            ObservableField<String> viewModelCourseLogo = null;
            if (viewModel != null) {
                viewModelCourseLogo = viewModel.getCourseLogo();
            }
            // Registers the current logo field at local index 0, replacing any field registered
            // earlier, so its later changes reach onChangeCourseLogo.
            this.updateRegistration(0, viewModelCourseLogo);
            // A missing view model and a missing field both give a null logo.
            courseLogo = viewModelCourseLogo != null ? viewModelCourseLogo.get() : null;
        } else {
            viewModelClassType = null;
            costText = null;
            title = null;
            oldCostText = null;
            courseLogo = null;
        }
        // Example: after setViewModel the mask is 2, so 2 & 6 is nonzero and every text and
        // visibility is rebound. After only a logo change the mask is 1, 1 & 6 is zero, and only
        // the image load below runs.
        if ((dirtyFlags & 6L) != 0L) {
            PopularCourseBindingsKt.setPriceText(this.titleText, oldCostText, costText);
            TextViewBindingAdapter.setText(this.subtitleText, title);
            PopularCourseBindingsKt.setDemoModuleVisibility(this.detailText, viewModel);
            PopularCourseBindingsKt.setIxbeVexTagVisibility(this.captionText, viewModelClassProperties);
            PopularCourseBindingsKt.setLiveClassIconVisibility(this.badgeIcon, viewModelClassType);
            PopularCourseBindingsKt.setCourseStatusText(this.valueText, viewModel);
            // View.setAlpha exists from API 11, so the dimming is skipped on older builds.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.iconView.setAlpha(viewModelAlpha_viewModelIsPrevIxbeVex);
            }
        }
        if ((dirtyFlags & 7L) != 0L) {
            PopularCourseBindingsKt.loadImage(this.iconView, courseLogo);
        }
        // Listeners are attached only on a full invalidation, which the constructor triggers. They
        // read the view model when tapped, so they need no rebinding when it changes.
        if ((dirtyFlags & 4L) != 0L) {
            this.detailText.setOnClickListener(this.demoClickListener);
            this.tagsContainer.setOnClickListener(this.tagsClickListener);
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
            // Sets exactly bit 4 rather than OR-ing it in. That still satisfies masks 6 and 7, so
            // every block of executeBindings runs.
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }
    static {
        // Only these two views need lookup by id; the other bound views are found through their
        // tags.
        viewsIds = new SparseIntArray();
        viewsIds.put(
                R.id.card_test_tags_container_container,
                9
        );
        viewsIds.put(
                R.id.time_layout,
                10
        );
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Returns true only for the viewModel id. The cast fails with ClassCastException if a
        // value of another type is passed.
        if (app.BR.viewModel == variableId) {
            setViewModel((PopularCourseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
