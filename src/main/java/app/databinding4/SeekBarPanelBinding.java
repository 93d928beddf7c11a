/*
 * Abstract binding base for a seek bar panel: start and end labels, a LinearLayout container, the
 * SeekBar itself, a progress label and a TriangleView from the app's custom views. Its constructor
 * stores all six views as public final fields in the order they are received, after
 * ViewDataBinding records the root and field count.
 */
package app.databinding4;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.base.ui.customViews.TriangleView;

public abstract class SeekBarPanelBinding extends ViewDataBinding {
    // views
    public final TextView startTv;
    public final TextView endTv;
    public final LinearLayout seekBarContainer;
    public final SeekBar seekBar;
    public final TextView progressTv;
    public final TriangleView triangle;

    protected SeekBarPanelBinding(Object bindingComponent, View root, int localFieldCount
        , TextView startTv
        , TextView endTv
        , LinearLayout seekBarContainer
        , SeekBar seekBar
        , TextView progressTv
        , TriangleView triangle
        ) {
        super(bindingComponent, root, localFieldCount);
        this.startTv = startTv;
        this.endTv = endTv;
        this.seekBarContainer = seekBarContainer;
        this.seekBar = seekBar;
        this.progressTv = progressTv;
        this.triangle = triangle;
    }
}
