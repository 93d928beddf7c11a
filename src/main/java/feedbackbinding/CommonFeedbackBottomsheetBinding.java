/*
 * Holds the views of common_feedback_bottomsheet after inflation as typed public fields.
 * mapBindings walks the inflated tree into a 19-slot array, placing the root LinearLayout in slot
 * 0 and each id listed in sViewsWithIds in its own slot, and the private constructor casts each
 * slot to its field. The layout binds no expressions, so invalidateAll, hasPendingBindings and
 * executeBindings only set, read and clear one dirty bit.
 */
package feedbackbinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.feedback.R;

/**
 * Binding of the layout common_feedback_bottomsheet: its views found by id.
 */
public class CommonFeedbackBottomsheetBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_text, 1);
        sViewsWithIds.put(R.id.rating_placeholder, 2);
        sViewsWithIds.put(R.id.rating_content, 3);
        // The five stars take consecutive slots 4 to 8, in the same order as the fields
        // ratingStar1 to ratingStar5.
        sViewsWithIds.put(R.id.rating_star1, 4);
        sViewsWithIds.put(R.id.rating_star2, 5);
        sViewsWithIds.put(R.id.rating_star3, 6);
        sViewsWithIds.put(R.id.rating_star4, 7);
        sViewsWithIds.put(R.id.rating_star5, 8);
        sViewsWithIds.put(R.id.rating_extras, 9);
        sViewsWithIds.put(R.id.options_container, 10);
        sViewsWithIds.put(R.id.form_layout, 11);
        sViewsWithIds.put(R.id.comment_input, 12);
        sViewsWithIds.put(R.id.submit_button, 13);
        sViewsWithIds.put(R.id.loading_view, 14);
        // Slots 14 to 18 cover the loading spinner, the retry button and the thank-you container
        // with its animation and text.
        sViewsWithIds.put(R.id.retry_button, 15);
        sViewsWithIds.put(R.id.thank_you_container, 16);
        sViewsWithIds.put(R.id.success_animation, 17);
        sViewsWithIds.put(R.id.thank_you_text, 18);
    }

    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.LinearLayout ratingPlaceholder;
    @NonNull
    public final android.widget.LinearLayout ratingContent;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ratingStar1;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ratingStar2;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ratingStar3;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ratingStar4;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ratingStar5;
    @NonNull
    public final android.widget.LinearLayout ratingExtras;
    @NonNull
    public final android.widget.LinearLayout optionsContainer;
    @NonNull
    public final android.widget.LinearLayout formLayout;
    @NonNull
    public final android.widget.EditText commentInput;
    /**
     * The submit and retry buttons are Material buttons, so the casts in the constructor need the
     * Material components library on the classpath.
     */
    @NonNull
    public final com.google.android.material.button.MaterialButton submitButton;
    @NonNull
    public final android.widget.ProgressBar loadingView;
    @NonNull
    public final com.google.android.material.button.MaterialButton retryButton;
    @NonNull
    public final android.widget.LinearLayout thankYouContainer;
    /**
     * A LottieAnimationView from the Lottie library, held in slot 17.
     */
    @NonNull
    public final com.airbnb.lottie.LottieAnimationView successAnimation;
    @NonNull
    public final android.widget.TextView thankYouText;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * -1 sets every bit, so the binding reports pending bindings from construction until
     * executeBindings clears them.
     */
    private long mDirtyFlags = -1;

    public CommonFeedbackBottomsheetBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the slot count: the root plus the 18 ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private CommonFeedbackBottomsheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The last argument, 0, is the number of observed local fields, so nothing here is
        // observed and onFieldChange returns false.
        super(bindingComponent, root, 0);
        // Each cast must match the view type the layout gives that id; a different type throws
        // ClassCastException at construction.
        this.titleText = (android.widget.TextView) bindings[1];
        this.ratingPlaceholder = (android.widget.LinearLayout) bindings[2];
        this.ratingContent = (android.widget.LinearLayout) bindings[3];
        this.ratingStar1 = (androidx.appcompat.widget.AppCompatImageView) bindings[4];
        this.ratingStar2 = (androidx.appcompat.widget.AppCompatImageView) bindings[5];
        this.ratingStar3 = (androidx.appcompat.widget.AppCompatImageView) bindings[6];
        this.ratingStar4 = (androidx.appcompat.widget.AppCompatImageView) bindings[7];
        this.ratingStar5 = (androidx.appcompat.widget.AppCompatImageView) bindings[8];
        this.ratingExtras = (android.widget.LinearLayout) bindings[9];
        this.optionsContainer = (android.widget.LinearLayout) bindings[10];
        this.formLayout = (android.widget.LinearLayout) bindings[11];
        this.commentInput = (android.widget.EditText) bindings[12];
        this.submitButton = (com.google.android.material.button.MaterialButton) bindings[13];
        this.loadingView = (android.widget.ProgressBar) bindings[14];
        this.retryButton = (com.google.android.material.button.MaterialButton) bindings[15];
        this.thankYouContainer = (android.widget.LinearLayout) bindings[16];
        this.successAnimation = (com.airbnb.lottie.LottieAnimationView) bindings[17];
        this.thankYouText = (android.widget.TextView) bindings[18];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag once its slot has been read.
        this.mboundView0.setTag(null);
        // Stores this binding on the root, so a later bind on the same view gets it back.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single dirty bit, and requestRebind then schedules executeBindings to
                // run.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones start value, counts as pending.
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
            // Nothing is bound, so clearing the flags is the whole rebind.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Stores nothing and reports true for any id and value.
            return variableSet;
    }

    @NonNull
    public static CommonFeedbackBottomsheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies DataBindingUtil's default component to the overload that inflates
        // common_feedback_bottomsheet.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CommonFeedbackBottomsheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CommonFeedbackBottomsheetBinding>inflateInternal(inflater, R.layout.common_feedback_bottomsheet, root, attachToRoot, component);
    }

    @NonNull
    public static CommonFeedbackBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CommonFeedbackBottomsheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<CommonFeedbackBottomsheetBinding>inflateInternal(inflater, R.layout.common_feedback_bottomsheet, null, false, component);
    }

    public static CommonFeedbackBottomsheetBinding bind(@NonNull View view) {
        // Binds an already inflated common_feedback_bottomsheet view with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CommonFeedbackBottomsheetBinding bind(@NonNull View view, @Nullable Object component) {
        return (CommonFeedbackBottomsheetBinding)bind(component, view, R.layout.common_feedback_bottomsheet);
    }
}
