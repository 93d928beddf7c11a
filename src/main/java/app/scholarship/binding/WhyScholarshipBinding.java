/*
 * Exposes whyScholarshipList, the RecyclerView of this layout, so callers can attach an adapter;
 * WhyScholarshipBindingImpl supplies it from slot 1.
 */
package app.scholarship.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class WhyScholarshipBinding extends ViewDataBinding {

    public final RecyclerView whyScholarshipList ;

    protected WhyScholarshipBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView whyScholarshipRv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.whyScholarshipList =  whyScholarshipRv;
    }

}
