/*
 * Abstract base that exposes the practice list and the navigation button as public final fields.
 * They are assigned once in the constructor, after the component, root and local field count go to
 * ViewDataBinding.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public abstract class PracticeBaseBinding extends ViewDataBinding {
    public final RecyclerView practiceList;
    public final MaterialButton topicsNavigationButton;

    protected PracticeBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, View networkStates, RecyclerView practiceList, MaterialButton topicsNavigationButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.practiceList = practiceList;
        this.topicsNavigationButton = topicsNavigationButton;
    }
}
