/*
 * Abstract binding base that exposes a ChipGroup and a title TextView as public final fields;
 * component, root and field count go on to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.ChipGroup;

public abstract class LearnSkillBaseBinding extends ViewDataBinding {

   public final ChipGroup skillChipGroup;
   public final TextView titleTv;

    /**
     * The ChipGroup argument comes before the title, so subclasses must pass them in that order.
     */
    protected LearnSkillBaseBinding(final Object bindingComponent, final View root, final int fieldCount, final ChipGroup chipGroup, final TextView titleText) {
        super(bindingComponent, root, fieldCount);
        this.skillChipGroup = chipGroup;
        this.titleTv = titleText;
    }
}
