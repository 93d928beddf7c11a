/*
 * Binds the notes screen inflated from R.layout.study_module_notes_fragment and exposes its
 * header, content container, progress bar and notes RecyclerView. The static inflate methods are
 * the entry point. The three-argument form supplies DataBindingUtil's default component and
 * delegates to the four-argument form, which lets ViewDataBinding.inflateInternal inflate the
 * layout and create the binding.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.R;

public abstract class NotesFragmentBinding extends ViewDataBinding {
    
    public final View notesHeader;
    public final LinearLayout notesContainer;
    public final ProgressBar notesProgress;
    public final RecyclerView notesList;

    protected NotesFragmentBinding(Object _bindingComponent, View root, int localFieldId, View notesHeader,
                                   View notesFooter, LinearLayout containerLl, WebView webView, ProgressBar progressBar,
                                   RecyclerView notesRv, TextView notesDescTv) {
        
        super(_bindingComponent, root, localFieldId);
        this.notesHeader = notesHeader;
        // notesContainer takes containerLl and notesProgress takes progressBar. notesHeader and
        // notesList keep their own arguments, with notesList taking notesRv.
        this.notesContainer = containerLl;
        this.notesProgress = progressBar;
        this.notesList = notesRv;
    }
    
    /**
     * When attachToRoot is true, the inflated view is added to root. With a null root,
     * attachToRoot must be false.
     */
    public static NotesFragmentBinding inflate(LayoutInflater inflater, ViewGroup root,
                                               boolean attachToRoot) {
        // Passes the app-wide default component, which is null unless
        // DataBindingUtil.setDefaultComponent was called earlier.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static NotesFragmentBinding inflate(LayoutInflater inflater, ViewGroup root,
                                               boolean attachToRoot, Object component) {
        // The cast holds only while this layout resource maps to a NotesFragmentBinding. If it
        // maps to another binding class, this line throws ClassCastException.
        return (NotesFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.study_module_notes_fragment, root, attachToRoot, component);
    }

    /** The progress bar, as the notes fragment names it (stored as notesProgress). */
    public ProgressBar getProgressBar() {
        return notesProgress;
    }

    
}
