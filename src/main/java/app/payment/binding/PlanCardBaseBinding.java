/*
 * Exposes twenty-one views of the plan_card_base layout as final fields, and provides factories
 * that inflate that layout or bind to it. The views include text views, a check box, two material
 * cards, two linear layouts and two Lottie animation views. The constructor walks the tree once
 * into a 22-slot array, casts slots 1 to 21 into the fields and keeps slot 0 as the root
 * FrameLayout. No variable or expression is bound, so the rebind cycle only raises and clears a
 * dirty flag.
 */
package app.payment.binding;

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
 * Binding of the layout plan_card_base: its views found by id.
 */
public class PlanCardBaseBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each id maps to a slot from 1 to 21, and that slot number is also the index the constructor
     * reads. Adding a view therefore means a new id here, a larger array length in the public
     * constructor and a matching cast.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mTitleTv, 1);
        sViewsWithIds.put(R.id.mRadioButton, 2);
        sViewsWithIds.put(R.id.mCardView, 3);
        sViewsWithIds.put(R.id.mSelectionTv, 4);
        sViewsWithIds.put(R.id.mBadgeIcon, 5);
        sViewsWithIds.put(R.id.mNoteTv, 6);
        sViewsWithIds.put(R.id.mValueTv, 7);
        sViewsWithIds.put(R.id.mFooterValueTv, 8);
        sViewsWithIds.put(R.id.mSubtitleTv, 9);
        sViewsWithIds.put(R.id.mFooterLayout, 10);
        sViewsWithIds.put(R.id.couponOfferTimer, 11);
        sViewsWithIds.put(R.id.luckyDealTimer, 12);
        sViewsWithIds.put(R.id.offerIconIv, 13);
        sViewsWithIds.put(R.id.mFooterTv, 14);
        sViewsWithIds.put(R.id.mDetailTv, 15);
        sViewsWithIds.put(R.id.mOutlineCard, 16);
        sViewsWithIds.put(R.id.mSelectionLayout, 17);
        sViewsWithIds.put(R.id.mCardContent, 18);
        sViewsWithIds.put(R.id.mActionTv, 19);
        sViewsWithIds.put(R.id.mLoadingAnimation, 20);
        sViewsWithIds.put(R.id.mAnimationView, 21);
    }

    @NonNull
    public final android.widget.TextView mTitleTv;
    @NonNull
    public final android.widget.CheckBox mRadioButton;
    @NonNull
    public final com.google.android.material.card.MaterialCardView mCardView;
    @NonNull
    public final android.widget.TextView mSelectionTv;
    @NonNull
    public final android.widget.ImageView mBadgeIcon;
    @NonNull
    public final android.widget.TextView mNoteTv;
    @NonNull
    public final android.widget.TextView mValueTv;
    @NonNull
    public final android.widget.TextView mFooterValueTv;
    @NonNull
    public final android.widget.TextView mSubtitleTv;
    @NonNull
    public final android.widget.LinearLayout mFooterLayout;
    @NonNull
    public final android.widget.TextView couponOfferTimer;
    @NonNull
    public final android.widget.TextView luckyDealTimer;
    @NonNull
    public final android.widget.ImageView offerIconIv;
    @NonNull
    public final android.widget.TextView mFooterTv;
    @NonNull
    public final android.widget.TextView mDetailTv;
    @NonNull
    public final com.google.android.material.card.MaterialCardView mOutlineCard;
    @NonNull
    public final android.widget.LinearLayout mSelectionLayout;
    /**
     * Typed as a plain View, so any widget under that id passes the cast.
     */
    @NonNull
    public final android.view.View mCardContent;
    @NonNull
    public final android.widget.TextView mActionTv;
    @NonNull
    public final com.airbnb.lottie.LottieAnimationView mLoadingAnimation;
    @NonNull
    public final com.airbnb.lottie.LottieAnimationView mAnimationView;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * A value of -1 sets every bit, so a pending rebind is reported from construction until
     * executeBindings first clears it.
     */
    private long mDirtyFlags = -1;

    /**
     * The length 22 covers slot 0 for the root plus slots 1 to 21 from sViewsWithIds; it must
     * exceed the highest mapped slot.
     */
    public PlanCardBaseBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    /**
     * Each cast must match the widget type the layout uses under that id, or construction throws
     * ClassCastException.
     */
    private PlanCardBaseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mTitleTv = (android.widget.TextView) bindings[1];
        this.mRadioButton = (android.widget.CheckBox) bindings[2];
        this.mCardView = (com.google.android.material.card.MaterialCardView) bindings[3];
        this.mSelectionTv = (android.widget.TextView) bindings[4];
        this.mBadgeIcon = (android.widget.ImageView) bindings[5];
        this.mNoteTv = (android.widget.TextView) bindings[6];
        this.mValueTv = (android.widget.TextView) bindings[7];
        this.mFooterValueTv = (android.widget.TextView) bindings[8];
        this.mSubtitleTv = (android.widget.TextView) bindings[9];
        this.mFooterLayout = (android.widget.LinearLayout) bindings[10];
        this.couponOfferTimer = (android.widget.TextView) bindings[11];
        this.luckyDealTimer = (android.widget.TextView) bindings[12];
        this.offerIconIv = (android.widget.ImageView) bindings[13];
        this.mFooterTv = (android.widget.TextView) bindings[14];
        this.mDetailTv = (android.widget.TextView) bindings[15];
        this.mOutlineCard = (com.google.android.material.card.MaterialCardView) bindings[16];
        this.mSelectionLayout = (android.widget.LinearLayout) bindings[17];
        this.mCardContent = (android.view.View) bindings[18];
        this.mActionTv = (android.widget.TextView) bindings[19];
        this.mLoadingAnimation = (com.airbnb.lottie.LottieAnimationView) bindings[20];
        this.mAnimationView = (com.airbnb.lottie.LottieAnimationView) bindings[21];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the plain tag on the root before setRootTag attaches this binding to it;
        // invalidateAll comes after every field is assigned, so the first scheduled rebind finds
        // them set.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the single invalidate bit under the lock and asks for a rebind, which later reaches
     * executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set; there is no child binding to consult.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No observable field is registered, since the local field count is 0, so no change
     * notification marks the binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets the flags to 0; no value is written to any view.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Stores nothing and answers true for any id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * With attachToRoot true the card is added to root; with false, root, if given, only provides
     * layout parameters. Both paths use DataBindingUtil's default component.
     */
    @NonNull
    public static PlanCardBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PlanCardBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PlanCardBaseBinding>inflateInternal(inflater, R.layout.plan_card_base, root, attachToRoot, component);
    }

    @NonNull
    public static PlanCardBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with a null parent, so the returned root is detached and carries no parent-derived
     * layout parameters.
     */
    @NonNull
    @Deprecated
    public static PlanCardBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<PlanCardBaseBinding>inflateInternal(inflater, R.layout.plan_card_base, null, false, component);
    }

    public static PlanCardBaseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast throws ClassCastException if the binding found for the view is not a
     * PlanCardBaseBinding.
     */
    @Deprecated
    public static PlanCardBaseBinding bind(@NonNull View view, @Nullable Object component) {
        return (PlanCardBaseBinding)bind(component, view, R.layout.plan_card_base);
    }
}
