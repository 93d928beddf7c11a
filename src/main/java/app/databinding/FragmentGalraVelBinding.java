package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Binding of the layout fragment_super_purchased as the purchased goal screen reads it: its tabs
 * and pager (the mapper builds a GalraVelBinding, which extends this through GalraVelBaseBinding).
 */
public abstract class FragmentGalraVelBinding extends ViewDataBinding {
    @NonNull
    public final ViewPager2 galraVelVp;
    @NonNull
    public final TabLayout galraVelTl;

    protected FragmentGalraVelBinding(Object bindingComponent, View root, int localFieldCount,
            @NonNull TabLayout galraVelTl, @NonNull ViewPager2 galraVelVp) {
        super(bindingComponent, root, localFieldCount);
        this.galraVelTl = galraVelTl;
        this.galraVelVp = galraVelVp;
    }
}
