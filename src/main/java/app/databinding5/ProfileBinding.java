/*
 * Binds a profile screen: a layout, avatar and edit images, a RecyclerView, a
 * StudentsImgsCircleView, a WebView, and name and description texts. All are public final fields
 * set once in the constructor. Fields are renamed from their arguments, so the assignments are the
 * only link between each field and its view.
 */
package app.databinding5;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.dornerio.tbapp.customviews.StudentsImgsCircleView;

public abstract class ProfileBinding extends ViewDataBinding {

    public final ConstraintLayout profileLayout;
    public final ImageView avatarImage;
    public final ImageView editImage;
    public final RecyclerView recyclerView;
    public final StudentsImgsCircleView studentsImages;
    public final WebView webView;
    public final TextView nameText;
    public final TextView descText;

    protected ProfileBinding(Object _bindingComponent, View root, int localFieldId,
                             MaterialCardView progressCardView, ConstraintLayout layout,
                             ImageView imageTwo, ImageView imageOne, ImageView imageThree,
                             RecyclerView recyclerView, StudentsImgsCircleView studentsImgsCircleView,
                             LinearLayout linearLayout, WebView webView, TextView titleTextView,
                             TextView descTvOne) {
        
        super(_bindingComponent, root, localFieldId);
        
        // profileLayout takes layout, avatarImage takes imageTwo, and editImage takes imageThree.
        // The imageOne argument sits between imageTwo and imageThree in the parameter list and
        // feeds none of these fields.
        this.profileLayout = layout;
        this.avatarImage = imageTwo;
        this.editImage = imageThree;
        this.recyclerView = recyclerView;
        this.studentsImages = studentsImgsCircleView;
        this.webView = webView;
        // nameText takes titleTextView, and descText takes descTvOne.
        this.nameText = titleTextView;
        this.descText = descTvOne;
    }

}
