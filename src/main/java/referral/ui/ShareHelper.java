/*
 * Builds a share image and sends share intents. The first two constructors download an image on a
 * background thread, from the remote-config link or a given link, while the layout constructor
 * renders a layout to a bitmap at once. Both paths write the external cache file shareimage.jpg
 * and expose it through FileProvider as imageUri, which the share methods attach when present.
 * Because the download is asynchronous, a share started before it ends goes out without the image.
 * Each targeted share falls back: shareToMessenger to shareToMessengerLite to shareGeneric, and a
 * missing target app in the other two to shareGeneric.
 */
package referral.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.FileProvider;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.dornerio.tbapp.analytics.Analytics;
import com.dornerio.tbapp.analytics.analytics_events.ClickEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class ShareHelper {

    /**
     * Written by the background download and read by the share methods; it stays null until a
     * FileProvider Uri is obtained.
     */
    Uri imageUri;
    Context context;
    Bitmap shareBitmap;
    /**
     * Message of the latest share call, kept so that a failed Uri step in the download can still
     * share text.
     */
    private String shareText;

    public ShareHelper(Context _context) {
        context = _context;
        downloadImage(AnalyticsHelper.getUserId());
    }

    public ShareHelper(Context _context, String imageLink, boolean isUrl) {
        context = _context;
        if(isUrl){
            downloadImage(imageLink);
        }else {
            downloadImage("https:" + imageLink);
        }


    }

    public ShareHelper(Context _context, int layoutId) {
        context = _context;
        // Rendering runs on the calling thread, so imageUri is set when the constructor returns.
        imageUri = createLayoutImageUri(layoutId);
    }

    public static Bitmap captureView(View v) {

        int width = ShareDefaults.DEFAULT_INT;
        int height = ShareDefaults.DEFAULT_INT;
        // A zero size with UNSPECIFIED sets no limit, so the view measures at the size its content
        // wants.
        int widthspec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.UNSPECIFIED);
        int heightspec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.UNSPECIFIED);
        v.measure(widthspec, heightspec);
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());

        v.setDrawingCacheEnabled(true);
        v.buildDrawingCache();

        // The bitmap matches the measured size. A view that measures to zero width or height makes
        // createBitmap throw IllegalArgumentException.
        Bitmap b = Bitmap.createBitmap(v.getMeasuredWidth(),
                v.getMeasuredHeight(), Bitmap.Config.ARGB_8888);

        Canvas c = new Canvas(b);
        v.draw(c);

        return b;
    }

    private void downloadAndSaveImage(String imageURL) {
        try {
            URL url = new URL(imageURL);
            URLConnection ucon;
            // The connection is wrapped so Firebase Performance Monitoring records the request.
            ucon = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            InputStream is = ucon.getInputStream();
            // If decoding yields no image shareBitmap stays null, so the compress call below throws;
            // that throw is caught and only logged.
            try {
                shareBitmap = BitmapFactory.decodeStream(is);
            } finally {
                is.close();
            }
        } catch (IOException e) {
            // A network or read failure ends here, before any file is written, and leaves imageUri
            // as it was.
            System.out.println(e);
            return;
        }


        // createLayoutImageUri uses the same file name, so the latest write replaces any earlier
        // image.
        File file = new File(context.getExternalCacheDir() + "/shareimage.jpg");
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            shareBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            Analytics.trackEvent(new ClickEvent(Analytics.getFirebaseCurrentScreen(), "",
                    "Share and Invite", ""), context);
            out.flush();
            out.close();



        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closes the stream when compress or tracking threw before the close inside the try
            // block.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
        try {
            // The authority must match a FileProvider declared for the app, and the file path must
            // be covered by its paths, or getUriForFile throws.
            imageUri = FileProvider.getUriForFile(context, context.getPackageName() + ".com.dornerio.tbapp.provider", file);
        } catch (Exception e) {
            e.printStackTrace();
            // This fallback opens a text-only chooser from the background thread, and only if a
            // share call has already stored text.
            if (shareText != null && !shareText.isEmpty()) {
                shareTextOnly(shareText);
            }
        }

    }

    private void shareTextOnly(String shareText) {
        Intent intentSend = new Intent(Intent.ACTION_SEND);
        intentSend.setType("text/plain");
        intentSend.putExtra(Intent.EXTRA_TEXT, shareText);


        Intent shareIntent = Intent.createChooser(intentSend, null);

        context.startActivity(shareIntent);
    }

    public Uri createLayoutImageUri(int layout) {

        RelativeLayout mainLay = new RelativeLayout(context); //Create a Relative layout
        View ll = (LayoutInflater.from(context)).inflate(layout, mainLay, false);
        mainLay.addView(ll);

        Bitmap b = captureView(ll);


        File file = new File(context.getExternalCacheDir() + "/shareimage.jpg");
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            b.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();



        } catch (Exception e) {
            e.printStackTrace();
        }

        // Write errors above are only printed, so this still returns a Uri; exceptions from
        // getUriForFile reach the caller.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".com.dornerio.tbapp.provider", file);
    }

    public void downloadImage(String url) {
        // Returns at once; downloadAndSaveImage runs on AsyncTask's shared serial executor.
        AsyncTask.execute(() -> downloadAndSaveImage(url));
    }

    public void shareGeneric(String message) {
        shareText = message;
        Intent intentSend = new Intent(Intent.ACTION_SEND);
        // The grant flags let the chosen app read the content Uri.
        intentSend.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intentSend.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        if (imageUri != null) {
            intentSend.setType("*/*");
            intentSend.putExtra(Intent.EXTRA_STREAM, imageUri);
        } else {
            intentSend.setType("text/plain");
        }
        intentSend.putExtra(Intent.EXTRA_TEXT, message);

        Intent shareIntent = Intent.createChooser(intentSend, null);

        context.startActivity(shareIntent);
    }

    public void shareToFacebook(Activity _context, String message, String webLink) {
        shareText = message;
        try {
            Analytics.trackEvent(new ClickEvent(Analytics.getFirebaseCurrentScreen(), "",
                    "Share and Invite", ""), context);
            // Throws NameNotFoundException when the com.facebook.katana package is missing, which
            // routes to shareGeneric.
            context.getPackageManager().getApplicationInfo("com.facebook.katana", 0 );

            ShareLinkContent content = new ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse(webLink))
                    .setQuote(message)
                    .build();

            ShareDialog shareDialog = new ShareDialog(_context);
            // AUTOMATIC leaves the choice of native or web dialog to the SDK.
            shareDialog.show(content, ShareDialog.Mode.AUTOMATIC);

        } catch( final PackageManager.NameNotFoundException e ) {
            shareGeneric(message);
        }
    }

    public void shareToMessenger(String message) {
        shareText = message;

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, message);
        intent.setType("text/plain");
        // Limiting the intent to one package makes startActivity throw ActivityNotFoundException
        // when that app is missing, which triggers the fallback.
        intent.setPackage("com.facebook.orca");
        try {
            Analytics.trackEvent(new ClickEvent(Analytics.getFirebaseCurrentScreen(), "",
                    "Share and Invite", ""), context);
            context.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            shareToMessengerLite(message);
        }
    }

    public void shareToMessengerLite(String message) {
        shareText = message;
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, message);
        intent.setType("text/plain");
        intent.setPackage("com.facebook.mlite");
        try {
            Analytics.trackEvent(new ClickEvent(Analytics.getFirebaseCurrentScreen(), "",
                    "Share and Invite", ""), context);
            context.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            shareGeneric(message);
        }
    }

    public void shareToWhatsApp(String message, int layout, String url) {
        shareText = message;
        Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
        whatsappIntent.setType("image/*");
        whatsappIntent.setPackage("com.whatsapp");
        whatsappIntent.putExtra(Intent.EXTRA_TEXT, message);
        // If the download has not finished, imageUri is still null and the intent carries no
        // image.
        whatsappIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
        whatsappIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            Analytics.trackEvent(new ClickEvent(Analytics.getFirebaseCurrentScreen(), "",
                    "Share and Invite", ""), context);
            context.startActivity(whatsappIntent);
        } catch (ActivityNotFoundException ex) {
            shareGeneric(message);
        }

    }
}
