/*
 * Holds the views of one exam row and fills them from an ExamMeta. It sets the name, a logo loaded
 * through Glide, the test and live-test labels, and either a bottom divider or a shadow. Clicks on
 * the container go to the supplied listener. When no listener is given, a click instead posts an
 * EventBus event carrying the exam id.
 */
package app.examcard;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dornerio.tbapp.R;
import com.dornerio.tbapp.models.events.EventExamMetaClicked;

import de.greenrobot.event.EventBus;

import app.data.ExamMeta;

public class ExamMetaViewHolder extends RecyclerView.ViewHolder {

    public View container;

    ImageView logoImage;
    TextView examNameText;
    TextView testCountText;
    TextView liveCountText;
    View bottomDivider;
    View bottomShadow;
    View textDivider;
    View itemView;
    /**
     * All child views are looked up once per holder here. That way bind only sets values and can
     * run many times as rows are recycled.
     */
    public ExamMetaViewHolder(View itemView) {
        super(itemView);

        this.itemView = itemView;
        logoImage = this.itemView.findViewById(R.id.logo);
        examNameText = this.itemView.findViewById(R.id.exam_name);
        testCountText = this.itemView.findViewById(R.id.test_count);
        liveCountText = this.itemView.findViewById(R.id.test_live_count);
        bottomDivider = this.itemView.findViewById(R.id.bottom_divider);
        bottomShadow = this.itemView.findViewById(R.id.bottom_shadow);
        textDivider = this.itemView.findViewById(R.id.text_divider);
        container = this.itemView.findViewById(R.id.container);
    }


    /**
     * Binds one exam row; when listener is null, clicks post EventExamMetaClicked on the default
     * EventBus with the item's id instead.
     */
    public void bind(ExamMeta item, View.OnClickListener listener, boolean showShadow) {
        examNameText.setText(item.name);
        // The URL is built by prefixing "https:" to item.logo, so logo is expected to be
        // scheme-relative, e.g. "//host/logo.png".
        Glide.with(itemView)
                .load("https:" + item.logo)
                .apply(new RequestOptions()
                        .placeholder(com.dornerio.tbapp.resource_module.R.drawable.default_logo_exam)
                        .error(com.dornerio.tbapp.resource_module.R.drawable.default_logo_exam))
                .into(logoImage);
        // An empty live label hides the count with INVISIBLE, which keeps its space, while the
        // divider beside it is removed with GONE.
        liveCountText.setVisibility(item.getLiveTestsLabel().length() == 0 ? View.INVISIBLE : View.VISIBLE);
        textDivider.setVisibility(TextUtils.isEmpty(item.getLiveTestsLabel()) ? View.GONE : View.VISIBLE);
        liveCountText.setText(item.getLiveTestsLabel());
        testCountText.setText(item.getTestsLabel());
        // The divider and the shadow are exclusive: with showShadow true only the shadow shows,
        // and with false only the divider shows.
        bottomDivider.setVisibility(showShadow ? View.GONE : View.VISIBLE);
        bottomShadow.setVisibility(showShadow ? View.VISIBLE : View.GONE);
        // The tag carries item.getId() so a shared external listener can tell rows apart.
        container.setTag(item.getId());
        // Every bind sets a new click listener, replacing the one from the row's previous item, so
        // a recycled holder does not report a stale id.
        if (null == listener) {
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the item captured at this bind, so the id posted is that of the row as
                    // last bound.
                    EventBus.getDefault().post(new EventExamMetaClicked(item.getId()));
                }
            });
        } else {
            container.setOnClickListener(listener);
        }
    }

}
