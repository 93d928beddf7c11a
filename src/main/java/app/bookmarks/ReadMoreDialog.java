/*
 * Shows a web page in a full-screen dialog, taking the address from the url argument. onCreateView
 * binds the close button and progress bar, configures the WebView and starts loading. A posted
 * runnable plays an opening animation on the WebView and calls loadUrl with the same address when
 * the animation ends. A WebChromeClient mirrors loading progress in the progress bar and hides the
 * bar at 100.
 */
package app.bookmarks;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.fragment.app.DialogFragment;

import com.dornerio.tbapp.resource_module.R;

import currentaffairs.CustomTabLauncher;

public class ReadMoreDialog extends DialogFragment implements View.OnClickListener {
    private String url;
    private WebView webView;
    private View cardHolderView;
    private DialogInterface.OnDismissListener dismissListener;
    private View closeView;
    private ProgressBar progressBar;

    @Override
    public void onClick(View v) {
        // Only the close button is handled; clicks from any other view using this listener do
        // nothing.
        int id = v.getId();
        if(id == com.dornerio.tbapp.ca_module.R.id.close_web_view) {
            dismiss();
        }
    }

    /**
     * The style is set here so that it is in place before the dialog is created. The no-argument
     * constructor also lets the system recreate the fragment.
     */
    public ReadMoreDialog(){
        super();

        int fullscreenTheme = R.style.ReadMoreDialogTheme;
        setStyle(STYLE_NO_TITLE, fullscreenTheme);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnDismissListener(dismissListener);
        return dialog;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.dornerio.tbapp.ca_module.R.layout.card_web_view, container, false);

        progressBar = (ProgressBar) view.findViewById(com.dornerio.tbapp.ca_module.R.id.progress_bar_read_more);

        closeView = view.findViewById(com.dornerio.tbapp.ca_module.R.id.close_web_view);

        closeView.setOnClickListener(this);
        CustomTabLauncher.prepareView(closeView);

        Bundle args = getArguments();
        if(args != null){
            url = args.getString("url");
            args.getString("note_id");
        }

        webView = (WebView)view.findViewById(com.dornerio.tbapp.ca_module.R.id.web_view);
        // On KitKat and later, the WebView draws on a hardware layer and file-URL pages cannot
        // read other files or origins. Older versions use a software layer instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
            webView.getSettings().setAllowFileAccessFromFileURLs(false);
        } else {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        CookieManager.getInstance().setAcceptCookie(true);

        cardHolderView = view.findViewById(com.dornerio.tbapp.ca_module.R.id.card_web_view_holder);
        // Posting defers the animation until the holder has been laid out, so the WebView has a
        // size to animate.
        cardHolderView.post(new Runnable() {
            @Override
            public void run() {
                Animation anim = CustomTabLauncher.startOpenAnimation(webView, 100L);
                anim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        webView.loadUrl(url);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

            }
        });

        // JavaScript, DOM storage and the app cache are enabled before the loadUrl call below, so
        // the first load uses them.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setAllowFileAccess(true);
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // Progress runs from 0 to 100. At 100 the bar is hidden; any lower value shows the
                // bar if it is hidden and sets it, so 40 shows the bar at 40.
                if(progress == 100) progressBar.setVisibility(View.GONE);
                else
                {
                    if(progressBar.getVisibility()!=View.VISIBLE){
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(progress);
                }
            }
        });
        webView.loadUrl(url);
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
