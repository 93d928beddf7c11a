/*
 * Abstract base that holds eight views from an unpurchased module row layout and one nullable
 * UnpurchasedCourseModuleListBundle. Subclasses find the views and pass them to the protected
 * constructor, which only stores them. Subclasses also implement setUnpurchasedBundle and are the
 * only writers of mUnpurchasedBundle; getUnpurchasedBundle just returns it.
 */
package app.course.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the bindings that share these views: UnpurchasedPracticeReminderBinding.
 */
public abstract class UnpurchasedBaseBinding extends ViewDataBinding {
    /**
     * Assigned from the constructor parameter named UnpurchasedModuleItemBaseBinding, not from a
     * parameter named allItemsCl.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout allItemsCl;

    @NonNull
    public final android.view.View divider;

    @NonNull
    public final android.widget.ImageView imageView7;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout itemLayout;

    @NonNull
    public final android.widget.TextView titleText;

    @NonNull
    public final android.widget.TextView dateText;

    @NonNull
    public final android.widget.ImageView reminderIv;

    @NonNull
    public final android.widget.TextView typeText;

    /**
     * Stays null until a subclass's setUnpurchasedBundle stores a value. getUnpurchasedBundle
     * returns whatever was stored last.
     */
    @Nullable
    protected com.dornerio.tbapp.models.unpurchasedModuleList.UnpurchasedCourseModuleListBundle mUnpurchasedBundle;

    /**
     * _localFieldCount goes unchanged to ViewDataBinding, which uses it to size its list of
     * observed fields. The view arguments must already be resolved by the subclass.
     */
    protected UnpurchasedBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.constraintlayout.widget.ConstraintLayout UnpurchasedModuleItemBaseBinding,
            android.view.View divider,
            android.widget.ImageView imageView7,
            androidx.constraintlayout.widget.ConstraintLayout itemLayout,
            android.widget.TextView titleText,
            android.widget.TextView dateText,
            android.widget.ImageView reminderIv,
            android.widget.TextView typeText) {
        super(_bindingComponent, _root, _localFieldCount);
        // Note the parameter-to-field rename here: the first ConstraintLayout argument becomes
        // allItemsCl.
        this.allItemsCl = UnpurchasedModuleItemBaseBinding;
        this.divider = divider;
        this.imageView7 = imageView7;
        this.itemLayout = itemLayout;
        this.titleText = titleText;
        this.dateText = dateText;
        this.reminderIv = reminderIv;
        this.typeText = typeText;
    }

    /**
     * Each subclass decides how a new bundle is stored and whether it triggers a rebind. This base
     * only declares the contract.
     */
    public abstract void setUnpurchasedBundle(@Nullable com.dornerio.tbapp.models.unpurchasedModuleList.UnpurchasedCourseModuleListBundle unpurchasedBundle);

    @Nullable
    public com.dornerio.tbapp.models.unpurchasedModuleList.UnpurchasedCourseModuleListBundle getUnpurchasedBundle() {
        // Returns null until a bundle has been set.
        return mUnpurchasedBundle;
    }
}
