/*
 * Abstract base binding for a navigation drawer row with an icon, a switch, and title and subtitle
 * texts, plus static factories that inflate the nav_drawer_item_theme layout. The three-argument
 * inflate takes DataBindingUtil's default component and delegates to the four-argument form, which
 * calls inflateInternal and casts the result to this type.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

public abstract class NavDrawerItemThemeBinding extends ViewDataBinding {

    public final TextView subtitleText;
    public final RelativeLayout rowLayout;
    public final Switch toggleSwitch;
    public final TextView titleText;
    public final ImageView iconView;

    protected NavDrawerItemThemeBinding(final Object bindingComponent, final View root,
        final int localFieldCount, final ImageView iconView, final RelativeLayout rowLayout, final Switch navItemSwitch,
        final TextView titleText, final TextView subtitleText) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.rowLayout = rowLayout;
        // The navItemSwitch argument is published under the name toggleSwitch.
        this.toggleSwitch = navItemSwitch;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public static NavDrawerItemThemeBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NavDrawerItemThemeBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot,
        final Object component) {
        // The cast holds only when the binding class for this layout extends this type; otherwise
        // a ClassCastException is thrown here.
        return (NavDrawerItemThemeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.nav_drawer_item_theme, root, attachToRoot, component);
    }
}
