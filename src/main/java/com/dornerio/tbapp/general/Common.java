/*
 * Static helpers shared by the app's screens: they parse and format server date strings, show
 * toasts, snackbars, notifications and confirmation dialogs, share text or images through Android
 * intents, and report exceptions to Crashlytics. Image sharing runs as a chain: ShareImageTask
 * draws a view into a bitmap, saveBitmapToCache writes it to one fixed cache file, getImageUri
 * turns that file into a content URI, and sendImageIntent sends it. In that chain an empty string
 * means success and any other string is an error to show. The question report dialog built here
 * gives one six-slot selection array to FlagOptionClickListener, which toggles it, and to
 * ReportClickListener, which reads it on submit. Several later methods are alternate names that
 * only delegate to earlier ones.
 */
package com.dornerio.tbapp.general;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Vibrator;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import app.core.NameUtils;
import app.goalstate.AppPreferences;
import app.goalstate.BookmarkStore;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.dornerio.tbapp.LegacyModule;
import com.dornerio.tbapp.analytics.Analytics;
import com.dornerio.tbapp.analytics.RemoteConfigManager;
import com.dornerio.tbapp.analytics.analytics_events.ClickEvent;
import com.dornerio.tbapp.android.HomeScreenView;
import com.dornerio.tbapp.android.home.dashboard.DashboardFragment;
import com.dornerio.tbapp.android.practise.ChaptersListActivity;
import com.dornerio.tbapp.android.practise.PracticeActivity;
import com.dornerio.tbapp.android.ui.activities.dashboard.passes.PassesFragment;
import com.dornerio.tbapp.android.ui.activities.examscreen.preparation.ExamPreparationActivity;
import com.dornerio.tbapp.base.ui.activities.BaseActivity;
import com.dornerio.tbapp.models.misc.BlogPost;
import com.dornerio.tbapp.models.misc.Chapter;
import com.dornerio.tbapp.models.misc.LoadingInterface;
import com.dornerio.tbapp.models.misc.TestSpecificExam;
import com.dornerio.tbapp.repo.repositories.SavedArticlesRepository;
import com.dornerio.tbapp.ui.R;
import com.dornerio.tbapp.ui.com.testbook.tbapp.ui.activities.selectLanguage.SelectLangActivity;
import com.dornerio.tbapp.volley.ProfileApi;
import com.dornerio.tbapp.volley.VaultApi;

import app.ui2.LoadingDialog;

import app.course.CourseCatalog;

import alerts.CustomAlertDialog;

import app.blog.BlogTabsFragment;

import app.redeem.RedeemFragment;

import app.referral2.ReferralsFragment;

import app.settings.SettingsFragment;

import app.practice.PracticeTabsFragment;

import vault.VaultFragment;

import transactions.TransactionsFragment;

import app.diffutil.ExploreTestSeriesFragment;

import de.greenrobot.event.EventBus;

import app.notification.NotificationChannelInfo;

import callbacks.Callback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class Common {

    /**
     * To format date
     *
     * @param dateAsString
     * @return date as string
     */
    public static String formatDisplayDate(String dateAsString) {
        // The input must be one parseDate can read, because its Date goes straight to format; the
        // server's no-date placeholder comes back as the epoch, shown as a weekday, month name,
        // day and year in the default locale.
        Date date = parseDate(dateAsString);
        SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE, MMM dd, yyyy");
        return dateFormat.format(date);
    }

    /**
     * validates the date
     *
     * @param strDate
     * @return true if date is valid and false otherwise
     */
    public static Boolean isValidDate(String strDate) {
        // Rejects empty input, the server's no-date placeholder and any string whose first four
        // characters are 0001; a non-empty string shorter than four characters makes substring
        // throw. Anything else counts as valid without being parsed.
        if(TextUtils.isEmpty(strDate) || strDate.equalsIgnoreCase("0001-01-01T00:00:00Z") || strDate.substring(0, 4).equals("0001")) {
            return false;
        }

        return true;
    }

    /**
     * show language changed dialog
     *
     * @param context
     * @param positiveText
     * @param negativeText
     */
    public static void showLanguageChangeDialog(final Context context, String positiveText, String negativeText,final boolean english) {
        final CustomAlertDialog dialog =new CustomAlertDialog(context,1,R.layout.dialog_alert);
        Resources resources = context.getResources();
        // The language name goes in with a plain replace of the %1$s token rather than
        // String.format, so only that exact token is filled.
        String dialogText = english == true ? resources.getString(com.dornerio.tbapp.resource_module.R.string.language_change_alert).replace("%1$s","English") :
                resources.getString(com.dornerio.tbapp.resource_module.R.string.language_change_alert).replace("%1$s","Hindi");
        ((TextView) dialog.findViewById(com.dornerio.tbapp.feedback.R.id.text_view_primary)).setText(dialogText);
        ((Button) dialog.findViewById(com.dornerio.tbapp.R.id.button_yes)).setText(positiveText);
        ((Button) dialog.findViewById(com.dornerio.tbapp.base_course.R.id.button_no)).setText(negativeText);
        dialog.findViewById(com.dornerio.tbapp.R.id.button_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Yes stores the chosen language in preferences before the profile update is sent;
                // No only closes the dialog.
                AppPreferences.setPrefLanguage(english == true ? "English" : "Hindi");
                Common.updateProfileLanguage(context);
                dialog.dismiss();
            }
        });
        dialog.findViewById(com.dornerio.tbapp.base_course.R.id.button_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * get size of a list, 0 for null or any other type
     *
     * @param object
     * @return size
     */
    public static int getSize(Object object) {
        // Only List is recognised: null gives 0, and any other type, arrays included, is reported
        // to Crashlytics as a non-fatal exception and also gives 0.
        if (object == null)
            return 0;

        if (object instanceof List) {
            return ((List) object).size();
        }

        logException(new Exception("Unknown type in length"));
        return 0;
    }

    /**
     * Records a non-fatal exception in Crashlytics; logError, getSize, parseDate and decodeUtf8
     * all report through here.
     */
    public static void logException(Exception e) {
        FirebaseCrashlytics.getInstance().recordException(e);
    }

    /**
     * @param message logError with a message
     */
    public static void logError(String message) {
        // The new exception's trace starts at this method, so trimStackTrace drops that top frame
        // and the Crashlytics report points at whoever called logError.
        Exception e = new Exception(message);
        trimStackTrace(e);
        logException(e);
    }

    /**
     * open playStore
     *
     * @param context
     */
    public static void openPlayStore(Context context) {
        // Tries the Play Store app's market link first; when no activity can handle it, the
        // ActivityNotFoundException branch opens the store's web page for the same package.
        // NO_HISTORY keeps the store screen off the back stack.
        String appPackageName = context.getPackageName();
        try {
            Uri uri = Uri.parse("market://details?id=" + appPackageName);
            Intent rateIntent = new Intent(Intent.ACTION_VIEW, uri);
            rateIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            context.startActivity(rateIntent);
        } catch (ActivityNotFoundException e) {
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName);
            Intent rateIntent = new Intent(Intent.ACTION_VIEW, uri);
            rateIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            context.startActivity(rateIntent);
        }
    }

    /**
     * Parse String to date
     *
     * @param dateString
     * @return
     */
    public static java.util.Date parseDate(String dateString) {
        // Null or empty input returns null. The pattern is chosen from the string's shape: a
        // trailing Z means UTC and is read in GMT, otherwise the device's default zone is used,
        // and a dot selects the millisecond pattern, so a time ending 10:15:30.250Z uses ss.SSS'Z'
        // in GMT.
        if (dateString == null || dateString.isEmpty()) return null;
        SimpleDateFormat format;

        if (dateString.equals("0001-01-01T00:00:00Z")) {
            // The placeholder is mapped to the epoch rather than year 1, so callers get a usable
            // Date instead of null.
            return new Date(0);
        } else if (dateString.endsWith("Z")) { //we could get date as UTC
            if (dateString.contains("."))
                format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"); //dates with milliseconds
            else
                format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");

            format.setTimeZone(TimeZone.getTimeZone("GMT"));
        } else {//we could get date as Local
            if (dateString.contains("."))
                format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS"); //dates with milliseconds
            else
                format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        }
        // A string that fits none of the four patterns is reported to Crashlytics and null is
        // returned, so callers must handle null.
        try {
            return format.parse(dateString);
        } catch (ParseException e) {
            if (dateString.compareTo("0001-01-01T00:00:00Z") == 0)
                return null;
            Common.logException(e);
        }
        return null;
    }

    /**
     * @param string capitalize the string
     * @return
     */
    public static String capitalize(String string) {
        // Uppercases only the first character and leaves the rest as given, so "hello world"
        // becomes "Hello world"; an empty or null string makes this throw.
        return string.substring(0, 1).toUpperCase() + string.substring(1);
    }

    /**
     * Each space-separated word capitalized, for names taken from links ("ssc cgl" becomes
     * "Ssc Cgl"); hands on to NameUtils.
     */
    public static String normalizeName(String name) {
        return NameUtils.Companion.normalizeWhitespace(name);
    }

    /**
     * @param e remove one stack element from the current stack trace
     */
    private static void trimStackTrace(Exception e) {
        // Copies the frames into a list, removes the first, innermost one, and writes the shorter
        // array back; a missing or empty trace is left alone.
        StackTraceElement[] stackTrace = e.getStackTrace();
        if (stackTrace == null || stackTrace.length == 0) return;

        ArrayList<StackTraceElement> stackTraceList = new ArrayList<>(Arrays.asList(stackTrace));
        stackTraceList.remove(0);

        StackTraceElement[] stElements = new StackTraceElement[stackTraceList.size()];
        stackTraceList.toArray(stElements);

        e.setStackTrace(stElements);
    }

    /**
     * Check for languageSelectionPage
     *
     * @param context
     * @param intent
     * @return
     */
    public static boolean requireLanguageSelection(Activity context, Intent intent) {
        // Returns true straight away when a user id is stored and no re-login is pending.
        if (isLanguageSelected()) return true;

        if (intent != null && intent.getData() != null) {
            // Any deep link the activity was opened with is kept in preferences before the
            // language picker starts and this activity finishes; false tells the caller to stop
            // its own setup.
            AppPreferences.setDeepLinkUrl(intent.getData().toString());
        }

        context.startActivity(new Intent(context, SelectLangActivity.class));
        context.finish();
        return false;
    }

    public static String shareImage(Context context, Bitmap image, String text, String title) {
        // Type 0 always ends at the system chooser; the context is cast to Activity here, so it
        // must be one.
        return shareImageWithType(context, image, text, title, 0, (Activity) context);
    }

    public static String shareImageWithType(Context context, Bitmap image, String text, String title, int type, Activity activity) {
        // An empty fallback URL means the shared text ends with a blank line and nothing after it.
        return shareImageWithFallback(context, image, text, "", title, type, activity);
    }

    public static String shareImageWithFallback(Context context, Bitmap image, String text, String fallbackUrl, String title, int type, Activity activity) {
        // The URI for the fixed file is resolved whether or not the write worked, but a save error
        // is returned first and then no intent is sent.
        String error = saveBitmapToCache(context, image);
        Uri bmpUri = getImageUri(context);

        if (!TextUtils.isEmpty(error))
            return error;
        else {
            return sendImageIntent(context, bmpUri, text, fallbackUrl, title, type, activity);
        }
    }

    public static void shareBlogPost(Context context, BlogPost blogPost,ProgressBar progressBar,ImageView imageView) {

        // The link carries the post's slug and id plus campaign parameters, and the shared text
        // puts the HTML-decoded title before it.
        String deepLinkUrl = "https://examora.example/blog/" + blogPost.slug + "?id=" + blogPost.id
                + "&utm_source=TBApp&utm_campaign=ArticleSharing&utm_medium=SocialShare&utm_content="
                + blogPost.id;

        String text = "[Examora] " + decodeHtml(blogPost.title) + ". Read here " + deepLinkUrl;
        // The icon and spinner are swapped only around the shareText call, which returns as soon
        // as the chooser is started.
        imageView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        shareText(context, context.getString(com.dornerio.tbapp.resource_module.R.string.share), text);
        imageView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    public static void shareCourse(Boolean testSeries, Context context, String courseName, String deepLink) {
        // testSeries picks between the test-series and course message resources, each formatted
        // with the course name, with the deep link after a blank line.
        if (testSeries)
            Common.shareText(context, "Share course",
                    context.getResources().getString(com.dornerio.tbapp.resource_module.R.string.share_testSeries_content, courseName) +
                            "\n\n" + deepLink);
        else
            Common.shareText(context, "Share course",
                    context.getResources().getString(com.dornerio.tbapp.resource_module.R.string.share_course_content, courseName) +
                            "\n\n" + deepLink);
    }

    /**
     * Returns an empty string once an intent or dialog has been started, and a message only when
     * there is no content URI.
     */
    private static String sendImageIntent(Context context, Uri bmpUri, String preMessage, String fallbackUrl, String titleMessage, int type, Activity activity) {
        if (bmpUri == null)
            return "ContentUri is null";
        else {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("image/jpeg");
            shareIntent.putExtra(Intent.EXTRA_TEXT, preMessage + "\n\n" + fallbackUrl);
            shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
            // Type 2 targets WhatsApp and type 1 opens a Facebook share, each only when that
            // package, named in a string resource, is installed; any other type or a missing app
            // falls back to the chooser with the image stream and text.
            if (type == 2 && isPackageInstalled(context, context.getResources().getString(com.dornerio.tbapp.resource_module.R.string.whatsapp_uri))) {
                shareIntent.setPackage(context.getResources().getString(com.dornerio.tbapp.resource_module.R.string.whatsapp_uri));
                context.startActivity(shareIntent);
            } else if (type == 1 && isPackageInstalled(context, context.getResources().getString(com.dornerio.tbapp.resource_module.R.string.facebook_uri))) {
                ShareDialog shareDialog = new ShareDialog(activity);
                ShareLinkContent content = new ShareLinkContent.Builder()
                        .setContentUrl(Uri.parse(fallbackUrl))
                        .build();
                // The Facebook dialog gets only the fallback URL as link content; the image and
                // text put into shareIntent are not used on this path.
                ShareDialog.show(activity, content);
            } else {
                context.startActivity(Intent.createChooser(shareIntent, titleMessage));
            }
        }
        return "";
    }

    public static void shareViewAsImage(Context context, View view, String text) {
        // The view is measured in the task's constructor on this thread; the context must be set
        // before execute because onPreExecute reads it.
        ShareImageTask shareImageTask = new ShareImageTask(view, text);
        shareImageTask.setContext(context);
        shareImageTask.execute();
    }

    public static void shareLesson(Context context, String lessonName, String deepLinkingUrl) {
        Common.shareText(context, "Share lesson",
                context.getResources().getString(com.dornerio.tbapp.resource_module.R.string.share_lesson_content, lessonName) +
                        "\n\n" + deepLinkingUrl);
    }

    public static int getMaxColumns(Context context, int columns) {
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        // The cap is the screen width in dp divided by 42, rounded down: a 360 dp wide screen
        // allows at most 8 columns, so a request for 10 returns 8 while 6 is returned as is.
        int maxColumns = (int) ((dm.widthPixels / dm.density) / 42);
        if (columns > maxColumns) {
            columns = maxColumns;
        }
        return columns;
    }

    public static void shareText(Context context, String title, String text) {
        final Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // Wrapping the send intent in a chooser titled with title makes the user pick the target
        // app each time.
        context.startActivity(Intent.createChooser(intent, title));
    }

    /**
     * On Remove, the post is dropped from the local bookmark store, and only when removePost
     * reports true is the unsave sent to the vault API. The icon, EventBus notice, analytics
     * event, toast, saved-articles repository and the post's saved flag are then updated in every
     * case.
     */
    public static void showBookmarkRemoveDialog(final Context context, final String screen, final BlogPost blogPost, final BookmarkStore bookmarkStore, final ImageView view, final String position) {
        final Dialog dialog =new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_alert);
        ((TextView)dialog.findViewById(com.dornerio.tbapp.feedback.R.id.text_view_primary)).setText(context.getString(com.dornerio.tbapp.resource_module.R.string.are_you_sure_you_want_to_submit));
        ((Button)dialog.findViewById(com.dornerio.tbapp.R.id.button_yes)).setText(context.getString(com.dornerio.tbapp.resource_module.R.string.remove));
        ((Button)dialog.findViewById(com.dornerio.tbapp.base_course.R.id.button_no)).setText(context.getString(com.dornerio.tbapp.resource_module.R.string.no));
        dialog.findViewById(com.dornerio.tbapp.R.id.button_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(bookmarkStore.removePost(blogPost.id)) {
                    new VaultApi().saveVaultBlogPosts(context, AppPreferences.getUserId(), new BlogPost[]{blogPost}, false, false);
                }
                // Inside ExamPreparationActivity the icon resource is left as is; only visibility
                // and selection change there.
                if (!(context instanceof ExamPreparationActivity))
                    view.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_blog_bookmark);
                view.setVisibility(View.VISIBLE);
                // Screens subscribed to the default EventBus learn of the deletion through this
                // plain string event.
                EventBus.getDefault().post("blogPostDeleted");
                Analytics.trackEvent(new ClickEvent(screen, "", "Article UnSave Offline", blogPost.title), context);
                Common.showShortToast(context, context.getResources().getString(com.dornerio.tbapp.resource_module.R.string.article_removed));
                SavedArticlesRepository.InstanceProvider.getInstance().deleteArticle(blogPost);
                blogPost.saved = false;
                view.setSelected(false);
                dialog.dismiss();
            }
        });
        dialog.findViewById(com.dornerio.tbapp.base_course.R.id.button_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    static void showSnackbar(Activity activity, String error) {
        // The snackbar is anchored to the activity's content view and shown for the long duration;
        // its action button only dismisses it.
        Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content), error, Snackbar.LENGTH_LONG);
        snackbar.setAction(com.dornerio.tbapp.resource_module.R.string.dismiss_snackbar, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                snackbar.dismiss();
            }
        });
        snackbar.setActionTextColor(Color.WHITE);
        View snackbarView = snackbar.getView();
        // Green is used only when the message equals the successful-transaction string; every
        // other message, ordinary notices included, gets coral red.
        if (!TextUtils.isEmpty(error) && error.equals(activity.getString(com.dornerio.tbapp.resource_module.R.string.transaction_successfull)))
            snackbarView.setBackgroundColor(
                    activity.getResources().getColor(com.dornerio.tbapp.libs.R.color.green));
        else
            snackbarView.setBackgroundColor(
                    activity.getResources().getColor(com.dornerio.tbapp.libs.R.color.coral_red));

        TextView textView = (TextView) (snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text));
        if (textView != null) {
            // The message may wrap to five lines instead of the snackbar's default limit.
            textView.setMaxLines(5);
        }
        snackbar.show();
    }

    public static Bitmap captureView(View v) {
        // UNSPECIFIED specs let the view take its full natural size rather than the screen's, so
        // content taller than the display is captured whole; the view is then laid out at the
        // origin and drawn into a new ARGB_8888 bitmap that the caller owns.
        v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        v.setDrawingCacheEnabled(true);
        v.buildDrawingCache();

        Bitmap bmp = Bitmap.createBitmap(v.getMeasuredWidth(),
                v.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        v.draw(canvas);

        return bmp;
    }

    public static void showError(Context context, String error) {
        // A Service has no window, so nothing is shown there and the message is only logged,
        // unchanged.
        if (!(context instanceof Service)) {
            // Elsewhere an empty message becomes the generic server error string, activities get
            // showSnackbar and other contexts a long toast.
            if (TextUtils.isEmpty(error)) {
                error = context.getString(com.dornerio.tbapp.resource_module.R.string.server_error_occurred);
            }
            if (context instanceof Activity) {
                showSnackbar((Activity) context, error);
            } else
                showToast(context, error);
        }
        Log.d("error", error);

    }

    private static String saveBitmapToCache(Context context, Bitmap bmp) {
        String res;
        // The failure message is preset and cleared only after the PNG has been written and
        // closed, so any IOException leaves it as the return value.
        res = context.getString(com.dornerio.tbapp.resource_module.R.string.could_not_create_img_to_send);
        try {
            File imagesFolder = new File(context.getCacheDir(), "images");
            FileOutputStream stream = null;
            imagesFolder.mkdirs();
            // The same cache path is overwritten on every share, and getImageUri resolves exactly
            // this path.
            stream = new FileOutputStream(imagesFolder + "/" + "image.png");
            bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
            stream.close();
            res = "";
        } catch (IOException e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * To build flag incorrect dialog
     *
     * @param quesId
     * @return
     */
    private static Dialog buildFlagIncorrectDialog(Activity activity, final String quesId, boolean isLearn, String testId, boolean printOn, final Callback<HashMap<String, ?>, Boolean> callback, String sectionId, String subjectId, String questionDataKey) {
        final Dialog dialog = new Dialog(activity);
        // printOn widens isLearn: showFlagIncorrectDialog passes true, so from there the
        // wrong-answer, no-solution and wrong-translation options always show, while
        // openCommentsDialog passes false and lets its own flag decide.
        isLearn = isLearn || printOn;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(com.dornerio.tbapp.base_question.R.layout.dialog_flag_incorrect);
        final EditText et = (EditText) dialog.findViewById(com.dornerio.tbapp.base_question.R.id.other_edit_text);
        final View dividerW = dialog.findViewById(com.dornerio.tbapp.base_question.R.id.edit_text_divider_flag_incorrect);
        Button submitButton = (Button) dialog.findViewById(com.dornerio.tbapp.base_question.R.id.buttin_submit_flag_incorrect);
        RelativeLayout containerWrongQues = (RelativeLayout) dialog.findViewById(com.dornerio.tbapp.base_question.R.id.container_wrong_ques);
        RelativeLayout containerWrongAnswer = (RelativeLayout) dialog.findViewById(com.dornerio.tbapp.base_question.R.id.container_wrong_answer);
        RelativeLayout containerWrongFormat = (RelativeLayout) dialog.findViewById(com.dornerio.tbapp.base_question.R.id.container_format_issue);
        RelativeLayout containerNoSolution = (RelativeLayout) dialog.findViewById(com.dornerio.tbapp.base_question.R.id.container_no_solution);
        RelativeLayout containerWrongTranslatedQuestion = (RelativeLayout) dialog.findViewById(com.dornerio.tbapp.base_question.R.id.container_report_wrong_translated_question);
        RelativeLayout containerOther = (RelativeLayout) dialog.findViewById(com.dornerio.tbapp.base_question.R.id.container_other);
        ScrollView scrollView = (ScrollView) dialog.findViewById(com.dornerio.tbapp.base_question.R.id.options_scroll_view);
        // The array is shared by reference, indexed wrong question, wrong answer, format issue, no
        // solution, wrong translation, other; FlagOptionClickListener toggles it and
        // ReportClickListener reads it, so both must keep these positions. Slots of hidden options
        // stay false.
        boolean[] selected = new boolean[6];
        Arrays.fill(selected, false);
        FlagOptionClickListener flagOptionClickListener = new FlagOptionClickListener(selected, scrollView, dialog, dividerW, et);
        containerWrongQues.setOnClickListener(flagOptionClickListener);
        containerWrongAnswer.setVisibility(isLearn ? View.VISIBLE : View.GONE);
        containerWrongAnswer.setOnClickListener(flagOptionClickListener);
        containerWrongFormat.setOnClickListener(flagOptionClickListener);
        containerNoSolution.setVisibility(isLearn ? View.VISIBLE : View.GONE);
        containerNoSolution.setOnClickListener(flagOptionClickListener);
        containerWrongTranslatedQuestion.setVisibility(isLearn ? View.VISIBLE : View.GONE);
        containerWrongTranslatedQuestion.setOnClickListener(flagOptionClickListener);
        containerOther.setOnClickListener(flagOptionClickListener);
        submitButton.setOnClickListener(new ReportClickListener(selected, activity, et, scrollView, dialog, callback, quesId, sectionId, subjectId, questionDataKey));
        // The dialog is shown here and also returned so the caller can dismiss it.
        dialog.show();
        return dialog;
    }

    public static String decodeUtf8(String text) {
        if (text == null) return "";

        try {
            // Taking the Latin-1 bytes back and decoding them as UTF-8 repairs UTF-8 text that was
            // read as Latin-1, turning the two characters Ã© into é. Characters outside Latin-1 do
            // not survive this, so use it only on such mis-read text. Null gives an empty string.
            text = new String(text.getBytes("ISO-8859-1"), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            Common.logException(e);
        }
        return text;
    }

    public static Dialog showFlagIncorrectDialog(Activity activity, String quesId, boolean isLearn, String testId, Callback callback, String sectionId, String subjectId, String questionDataKey) {
        // printOn is always true here, so every report option is offered whatever isLearn says.
        return buildFlagIncorrectDialog(activity, quesId, isLearn, testId, true, callback, sectionId, subjectId, questionDataKey);
    }

    public static int dpToPx(Context context, float dp) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Scales by the screen's horizontal dpi over the 160 dpi baseline: with an xdpi of 320, 10
        // dp gives 20 px after rounding.
        float valuePx = dp * (metrics.xdpi / DisplayMetrics.DENSITY_DEFAULT);
        return Math.round(valuePx);
    }

    /**
     * Show push notification
     *
     * @param context
     * @param msg
     * @param title
     * @param resultPendingIntent
     * @param largeImage
     * @param notificationId
     * @param channel
     */
    public static void showNotification(Context context, String msg, String title,
                                        PendingIntent resultPendingIntent, Bitmap largeImage, int notificationId, NotificationChannelInfo channel) {

        //show notification if notifications are enabled. else return.
        if (!AppPreferences.isNotificationEnabled()) return;

        NotificationManager mgr = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        // A null or empty title is replaced with a fixed app label.
        if (TextUtils.isEmpty(title)) {
            title = "JKPSC KAS-Examora";
        }

        Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), com.dornerio.tbapp.R.mipmap.ic_launcher);

        // The builder sets high priority, auto-cancel on tap and the pending intent as the tap
        // action.
        Notification.Builder mBuilder =
                new Notification.Builder(context)
                        .setWhen(System.currentTimeMillis())
                        .setLargeIcon(largeIcon)
                        .setSmallIcon(com.dornerio.tbapp.analytics.R.drawable.ic_notification)
                        .setTicker(msg)
                        .setContentTitle(title)
                        .setContentText(msg)
                        .setContentIntent(resultPendingIntent)
                        .setPriority(Notification.PRIORITY_HIGH)
                        .setAutoCancel(true)
                        .setWhen(new Date().getTime())
                        .setShowWhen(true);


        // Sound follows the app's own sound switch. Vibration gets a 300 ms buzz with no delay
        // when enabled, and a pattern with no buzz when disabled.
        if (AppPreferences.isSoundEnabled()) {
            mBuilder.setDefaults(Notification.DEFAULT_SOUND);
        }
        if (AppPreferences.isVibrationEnabled()) {
            mBuilder.setVibrate(new long[]{0, 300});
        } else {
            mBuilder.setVibrate(new long[]{0});
        }
        // A large image selects the big-picture style with msg as its summary; otherwise the
        // big-text style lets a long msg expand in full.
        if (largeImage != null) {
            Notification.BigPictureStyle bigPictureStyle = new Notification.BigPictureStyle();
            bigPictureStyle.setBigContentTitle(title);
            bigPictureStyle.setSummaryText(msg);
            bigPictureStyle.bigPicture(largeImage);
            mBuilder.setStyle(bigPictureStyle);
        } else {
            Notification.BigTextStyle bigTextStyle = new Notification.BigTextStyle();
            bigTextStyle.setBigContentTitle(title);
            bigTextStyle.bigText(msg);
            mBuilder.setStyle(bigTextStyle);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mBuilder.setColor(context.getResources().getColor(com.dornerio.tbapp.analytics.R.color.testbook_blue));
            mBuilder.setSmallIcon(com.dornerio.tbapp.analytics.R.drawable.ic_notification);
        }
        // On Android O and later the channel is built from the given info and registered before
        // notify, with vibration mirroring the preference; a null channel leaves the builder
        // without a channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && channel != null) {

            mBuilder.setChannelId(String.valueOf(channel.getId()));
            NotificationChannel notificationChannel = new NotificationChannel(String.valueOf(channel.getId()), channel.getName(), channel.getImportance());
            notificationChannel.setDescription(channel.getDescription());
            if (AppPreferences.isVibrationEnabled()) {
                notificationChannel.enableVibration(true);
                notificationChannel.setVibrationPattern(new long[]{0, 300});
            } else {
                notificationChannel.enableVibration(false);
                notificationChannel.setVibrationPattern(new long[]{0});
            }
            mgr.createNotificationChannel(notificationChannel);
        }
        // Posting again with the same notificationId replaces the earlier notification.
        mgr.notify(notificationId, mBuilder.build());
    }

    public static ArrayList<String> toList(Set<String> setOfItems) {
        // Copies the set in its iteration order; toSet does the reverse.
        ArrayList<String> list = new ArrayList<>();
        for (String item : setOfItems) {
            list.add(item);
        }
        return list;
    }

    /**
     * Show term dialog
     *
     * @param context
     */
    public static void showTermsDialog(final Context context) {
        final Dialog dialog =new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(com.dornerio.tbapp.R.layout.dialog_terms_and_conditions);
        dialog.show();
    }

    public static Bitmap downloadBitmap(String partialUrl) {

        try {
            URL url = new URL(partialUrl);
            // This is a blocking HTTP fetch, wrapped for Firebase Performance monitoring, so it
            // must run off the main thread.
            HttpURLConnection connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            try {
                connection.setDoInput(true);
                connection.connect();
                // Try-with-resources closes the stream and finally always disconnects. Any
                // IOException returns null, and BitmapFactory also returns null when the bytes are
                // not an image.
                try (InputStream input = connection.getInputStream()) {
                    Bitmap myBitmap = BitmapFactory.decodeStream(input);
                    return myBitmap;
                }
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void showToast(Context context, String text) {
        // A null context or empty text is ignored; the application context keeps the toast from
        // holding on to an activity.
        if (context == null || TextUtils.isEmpty(text)) return;

        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_LONG).show();
    }

    public static String joinWithComma(String[] strings) {
        if (strings == null || strings.length == 0) return "";

        StringBuilder sb = new StringBuilder("");
        int i;
        // Every element except the last gets a trailing comma, and i is left at the last index, so
        // {"a","b","c"} gives "a,b,c" and a single element comes back alone.
        for (i = 0; i < (strings.length - 1); i++) {
            sb.append(strings[i]);
            sb.append(",");
        }
        sb.append(strings[i]);
        return sb.toString();
    }

    public static void showShortToast(Context context, String text) {
        if (context == null || TextUtils.isEmpty(text)) return;
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static String toCodes(Collection<String> selectedExams) {
        // Each id is looked up in subjectNames and joined with commas in the collection's
        // iteration order, then the final comma is cut, so two ids mapping to X and Y give "X,Y";
        // null or empty input gives an empty string.
        String codes = "";
        if (selectedExams != null && selectedExams.size() > 0) {
            for (String id : selectedExams) {
                String code = CourseCatalog.ExamData2.subjectNames.get(id);
                codes += (code + ",");
            }
        }
        if (codes.length() == 0) return "";
        return codes.substring(0, codes.length() - 1); //trims the last comma
    }

    /**
     * Show noticeDialog
     *
     * @param context
     */
    public static void showNoticeDialog(final Context context) {
        // The stored count drives the dialog: zero shows nothing, a positive count shows a
        // dismissible notice, and a negative count marks a required update. decrementUpTimes is
        // called every time the dialog is shown.
        if (AppPreferences.getUpdatePendingTimes() == 0) return;
        boolean isUpdatePending = false;
        if (AppPreferences.getUpdatePendingTimes() < 0) {
            isUpdatePending = true;
        }
        AppPreferences.decrementUpTimes();
        String msg = AppPreferences.getUpMessage();
        final Dialog dialog=new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_alert);
        ((TextView) dialog.findViewById(com.dornerio.tbapp.feedback.R.id.text_view_primary)).setText(msg);
        dialog.findViewById(com.dornerio.tbapp.base_course.R.id.button_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(com.dornerio.tbapp.R.id.button_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Yes opens the store but leaves the dialog open.
                openPlayStore(context);
            }
        });

        // For a required update the No button is hidden and back or outside taps cannot cancel, so
        // the store is the only way onward.
        if (isUpdatePending) {
            dialog.findViewById(com.dornerio.tbapp.base_course.R.id.button_no).setVisibility(View.GONE);
            dialog.setCancelable(false);
        }
        dialog.show();

    }

    public static String getScreenName(Fragment fragment) {
        // Maps the current tab fragment to a screen label; null and any unlisted fragment fall
        // back to "Home".
        if (fragment instanceof DashboardFragment) {
            return "Home";
        } else if (fragment instanceof ExploreTestSeriesFragment) {
            return "Tests";
        } else if (fragment instanceof RedeemFragment) {
            return "ECards";
        } else if (fragment instanceof ReferralsFragment) {
            return "Invite Friends";
        } else if (fragment instanceof SettingsFragment) {
            return "Settings";
        } else if (fragment instanceof BlogTabsFragment) {
            return "Blog";
        } else if (fragment instanceof PracticeTabsFragment) {
            return "Practice";
        } else if (fragment instanceof VaultFragment) {
            return "Saved";
        } else if (fragment instanceof TransactionsFragment) {
            return "Transactions";
        } else if (fragment instanceof PassesFragment) {
            return "Pass";
        }
        return "Home";
    }

    /**
     * Open chapter and track Analytics
     *
     * @param context
     * @param chapter
     */
    public static void openChapterPractice(Context context, Chapter chapter, String screenName) {
        // A null chapter does nothing. The chapter travels as an intent extra, so its type must be
        // serializable or parcelable.
        if (chapter == null) return;
        Intent intent = new Intent(context, PracticeActivity.class);
        intent.putExtra("chapter", chapter);
        Analytics.trackEvent(new ClickEvent("Practice", "Practice Tab", "Chapter Opened ", chapter.chapterName), context);
        context.startActivity(intent);
        // overridePendingTransition only takes effect right after startActivity, and it is applied
        // only for the home screen, cast to BaseActivity, or the chapter list.
        if (context instanceof HomeScreenView) {
            ((BaseActivity) context).overridePendingTransition(com.dornerio.tbapp.resource_module.R.anim.slide_in_right, com.dornerio.tbapp.resource_module.R.anim.slide_out_left);
        } else if (context instanceof ChaptersListActivity) {
            ((ChaptersListActivity) context).overridePendingTransition(com.dornerio.tbapp.resource_module.R.anim.slide_in_right, com.dornerio.tbapp.resource_module.R.anim.slide_out_left);
        }
    }

    public static String reverseLookup(String data) {
        // Scans subjectNames for the first value that equals data ignoring case and returns its
        // key. With duplicate names the map's iteration order decides which key wins, and null is
        // returned when nothing matches.
        for (Map.Entry<String, String> entry : CourseCatalog.ExamData2.subjectNames.entrySet()) {
            String key = entry.getKey();
            if (entry.getValue().equalsIgnoreCase(data)) {
                return key;
            }
        }
        return null;
    }

    public static void updateProfileLanguage(final Context context) {
        ProfileApi profileApi = new ProfileApi();
        HashMap<String, String> languageParams = new HashMap<>();
        // Only the language field is sent, read from LegacyModule.listener, with
        // LoadingInterface.DUMMY as the loading handler.
        languageParams.put(ProfileApi.TBLANG_KEY, LegacyModule.listener.getLanguage());
        profileApi.updateProfile(context, languageParams, LoadingInterface.DUMMY);
    }

    /**
     * Joins exam names with commas
     *
     * @param exams
     * @return
     */
    public static String joinExamNames(TestSpecificExam[] exams) {
        String examNames = "";

        // Names are joined with commas and no spaces, "A,B" for two exams; a null or empty array
        // gives an empty string.
        if (exams != null && exams.length > 0) {
            for (int i = 0; i < exams.length; i++) {
                if (i > 0) {
                    examNames += "," + exams[i].name;
                } else {
                    examNames += exams[i].name;
                }
            }
        }
        return examNames;
    }

    public static String formatIsoDate(long time) {
        // Takes milliseconds since the epoch.
        return Common.formatIsoWithOffset(new Date(time));
    }

    public static Uri getImageUri(Context inContext) {
        File imagesFolder = new File(inContext.getCacheDir(), "images");
        File file = new File(imagesFolder, "image.png");

        // FileProvider needs a provider declared with the authority application id plus
        // ".provider" that covers the cache images folder, or getUriForFile throws. The URI is
        // built even if the file does not exist yet.
        Uri bmpUri = FileProvider.getUriForFile(inContext, LegacyModule.applicationId + ".provider", file);
        return bmpUri;
    }

    public enum ENUM_HELP_ID {
        STATUS, PRACTICE, LEVELS, COINS, ANNOUNCEMENTS, ANALYTICS, REVISION, ALL_TESTS, BLOG, SAVED, TBPASS, COURSES
        , SUPPORT
    }

    /**
     * format the date
     *
     * @param date
     * @return formatted ISO date
     */
    public static String formatIsoWithOffset(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
        // The Z pattern gives an offset such as +0530, and the regex puts a colon between the last
        // two digit pairs to give +05:30; Locale.US keeps the digits ASCII whatever the device
        // language.
        return sdf.format(date).replaceAll("(\\d\\d)(\\d\\d)$", "$1:$2");
    }

    /**
     * @param endDate
     * @return days since now untill endDate
     */
    public static int daysUntil(Date endDate) {
        // A null end date counts as zero days. Past dates give zero or less: 36 hours ago
        // truncates to -1, plus 1 gives 0.
        if (endDate == null) {
            return 0;
        }
        Date startDate = new Date();
        long diff = (endDate.getTime() - startDate.getTime());
        // Whole days are rounded down and one is added; for example, a date just under 2 days
        // ahead gives 1 + 1 = 2.
        long diffDays = diff / (24 * 60 * 60 * 1000);

        return (int) (diffDays + 1);
    }


    /**
     * @param code
     * @return decoded string for html tags
     */
    public static String decodeHtml(String code) {
        // Repairs mis-read UTF-8 the way decodeUtf8 does, then Html.fromHtml drops tags and
        // resolves entities, so "&amp;" becomes "&"; null or empty input gives an empty string.
        String val = "";
        if (code != null && !code.isEmpty()) {
            try {
                val = new String(code.getBytes("ISO-8859-1"), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        Spanned spanned = Html.fromHtml(val);
        return spanned.toString();
    }

    public static void hideKeyboard(EditText editText, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the field's window token, so the field must be attached to a window.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * @param context
     * @param packagename
     * @return true if package installed and false otherwise
     */
    public static boolean isPackageInstalled(Context context, String packagename) {
        PackageManager pm = context.getPackageManager();
        boolean installed = false;
        try {
            // getPackageInfo throws NameNotFoundException for an absent package, and that
            // exception is what marks it as not installed.
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    /**
     * @return true if user is loggedin and false otherwise
     */
    public static boolean isUserLoggedIn() {
        // Returns whatever AppPreferences.isFacebookSdkInitialized reports; no user id is checked
        // here.
        return AppPreferences.isFacebookSdkInitialized();
    }

    /**
     * @return - true if language is selected and false otherwise
     */
    public static boolean isLanguageSelected() {
        // True only when a non-empty user id is stored and no re-login is pending;
        // requireLanguageSelection uses this check.
        return !(AppPreferences.getUserId() == null || AppPreferences.getUserId().isEmpty() || AppPreferences.isRelogin());
    }

    public static boolean isSupportedCategory(String subjectId) {
        if (subjectId == null) return false;
        // True for any non-null id that is not in activeSubjectIds; null is always false.
        return !CourseCatalog.ExamData2.activeSubjectIds.contains(subjectId);
    }

    public static String normalizeLanguage(String code) {
        // Anything other than "Hindi", in any case, maps to "English"; a null code throws.
        if (code.equalsIgnoreCase("Hindi")) {
            return "Hindi";
        }
        return "English";
    }

    /**
     * Vibrates once for 200 ms.
     */
    public static void vibrate(Context context) {
        ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(200L);
    }

    /**
     * Formats a duration given in nanoseconds as minutes and zero-padded seconds
     */
    public static String formatDuration(Long nanos) {
        TimeUnit unit = TimeUnit.NANOSECONDS;
        long minutes = unit.toMinutes(nanos);
        // Seconds are what remains after whole minutes: 125 seconds in nanoseconds gives 2 minutes
        // and 5, printed as 2:05. Minutes are not capped, so 75 minutes prints as 75:00.
        long seconds = unit.toSeconds(nanos) - 60L * minutes;
        if (seconds < 10L) {
            return minutes + ":0" + seconds;
        }
        return minutes + ":" + seconds;
    }

    /**
     * Prefixes a 10 digit phone number with the country code
     */
    public static String addCountryCode(String number) {
        if (TextUtils.isEmpty(number)) return "";
        // Only a number of exactly ten characters gets the prefix: 1234567890 becomes
        // 911234567890, while any other length comes back unchanged.
        if (number.length() != 10) return number;
        return "91" + number;
    }

    /**
     * Keeps the last 10 digits of a phone number
     */
    public static String stripCountryCode(String number) {
        if (TextUtils.isEmpty(number)) return "";
        // Keeps the last ten characters, so 911234567890 becomes 1234567890; a non-empty number
        // shorter than ten characters makes substring throw.
        return number.substring(number.length() - 10, number.length());
    }

    public static Map<String, String> parseQueryParams(String query) {
        String[] pairs = query.split("&");
        Map<String, String> params = new HashMap<>();
        for (String pair : pairs) {
            // Each pair is split on = and the text between the first and second = is kept, so
            // "a=1&b=2" gives {a=1, b=2}. A later duplicate key overwrites the earlier one, a pair
            // with no value makes the [1] index throw, and values are not URL-decoded.
            params.put(pair.split("=")[0], pair.split("=")[1]);
        }
        return params;
    }

    public static String formatDate(Date date, String pattern) {
        // The pattern is applied in the device's default locale, so month and day names follow the
        // device language.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /** The name other callers use for formatDate. */
    public static String formatDateWithPattern(Date date, String pattern) {
        return formatDate(date, pattern);
    }

    public static String formatEpochSeconds(long seconds) {
        // Seconds are multiplied by 1000 into milliseconds for Date, then shown as day, short
        // month and year.
        return new SimpleDateFormat("dd MMM, yyyy", Locale.getDefault()).format(new Date(seconds * 1000L));
    }

    public static String buildReferralMessage(String referralCode) {
        // The code replaces the {referral_code_caps} placeholder in the remote-config share text
        // as given; it is not uppercased here.
        return RemoteConfigManager.getInstance().getShareYourReferralCodeText().replace("{referral_code_caps}", referralCode);
    }

    /**
     * Difference between two dates without whole days, as hours and minutes
     */
    public static String formatTimeDifference(Date start, Date end) {
        // The remainder after whole days of 86,400,000 ms is split into hours and leftover
        // minutes, both truncated: a gap of 26 hours 30 minutes leaves 9,000,000 ms, printed as "2
        // hr 30 min".
        double diff = (double) (end.getTime() - start.getTime()) % 8.64E07F;
        double hour = 3.6E06F;
        return (int) (diff / hour) + " hr " + (int) (diff % hour / 60000.0F) + " min";
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    public static Set<String> toSet(ArrayList<String> list) {
        // Duplicates in the list collapse into one entry, and order is not kept.
        Set<String> set = new HashSet<>();
        for (String item : list) {
            set.add(item);
        }
        return set;
    }

    /**
     * Percentage of value over the sum of first and second
     */
    public static int getPercentage(int value, int first, int second) {
        // The division is done in double and truncated, so value 3 over 4 + 6 gives 30. When first
        // + second is zero the result comes from casting NaN or infinity to int: 0 for 0/0,
        // Integer.MAX_VALUE for a positive value.
        return (int) (value / ((double) first + second) * 100.0);
    }

    /**
     * Shares a view as a watermarked image in stages: the constructor lays out the view,
     * onPreExecute draws it into a bitmap on the main thread and shows a loading dialog,
     * doInBackground adds the faint logo and calls shareImage, and onPostExecute shows any error
     * and closes the dialog.
     */
    private static class ShareImageTask extends AsyncTask<Void, Void, String> {
        int height;
        View view;
        private Context context;
        private String message;
        private Bitmap completeBitmap;
        private Canvas tempCanvas;
        private int width;
        LoadingDialog loadingDialog;

        ShareImageTask(View v, String message) {
            this.message = message;
            v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
            v.setDrawingCacheEnabled(true);
            v.buildDrawingCache();
            // The natural size is kept here so onPreExecute can allocate a bitmap to match.
            this.width = v.getMeasuredWidth();
            this.height = v.getMeasuredHeight();
            this.view = v;
        }

        private void drawLogo() {
            Drawable logo = context.getResources().getDrawable(com.dornerio.tbapp.resource_module.R.drawable.logo_full);
            logo.setAlpha(20);
            // The logo is scaled to the canvas width with its aspect ratio kept, centred
            // vertically and drawn at alpha 20 of 255: on a 1000 by 2000 canvas, a 500 by 100 logo
            // becomes 1000 by 200, placed from 900 to 1100.
            int logoHeight = (int) (((float) tempCanvas.getWidth()) / logo.getIntrinsicWidth() * logo.getIntrinsicHeight());
            int top = (tempCanvas.getHeight() - logoHeight) / 2;
            logo.setBounds(0, top, tempCanvas.getWidth(), logoHeight + top);
            logo.draw(tempCanvas);
        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            drawLogo();
            // shareImage casts the context to Activity, so the context set on the task must be
            // one; the result is empty on success and an error message otherwise.
            return Common.shareImage(context, completeBitmap, message, context.getString(com.dornerio.tbapp.resource_module.R.string.ask_a_friend));
        }

        @Override
        protected void onPostExecute(String s) {
            // A non-empty result is an error from the share chain; the context is cleared
            // afterwards so the finished task no longer holds the activity.
            if (!TextUtils.isEmpty(s)) {
                showToast(context, s);
            }
            loadingDialog.endLoading();
            this.context = null;
        }

        public void setContext(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            completeBitmap = Bitmap.createBitmap(width,
                    height, Bitmap.Config.ARGB_8888);
            tempCanvas = new Canvas(completeBitmap);
            // The view's context is cast to BaseActivity for the loading dialog, so the view must
            // belong to one.
            loadingDialog = new LoadingDialog((BaseActivity) view.getContext());
            loadingDialog.setMessage(context.getString(com.dornerio.tbapp.resource_module.R.string.sharing_image));
            loadingDialog.show();
            // The view is drawn on the main thread first, so doInBackground paints the logo over
            // it.
            view.draw(tempCanvas);
        }
    }

    /** The name the blog and news lists use for formatEpochSeconds (their dates are in seconds). */
    public static String formatTimestamp(long seconds) {
        return formatEpochSeconds(seconds);
    }

    /** The name other callers use for stripCountryCode. */
    public static String lastTenDigits(String number) {
        return stripCountryCode(number);
    }

    /** A short toast, as the course and practice screens name it. */
    public static void showMessage(Context context, String text) {
        showShortToast(context, text);
    }

    /** A long toast, as the course page names it. */
    public static void showLongToast(Context context, String text) {
        showToast(context, text);
    }

    /** Whether the server time parses, as the course screens call it. */
    public static boolean isValidServerDate(String serverTime) {
        return com.dornerio.tbapp.libs.AppUtils.isValidServerDate(serverTime);
    }

    /**
     * Opens the report dialog on a question for a comment: the chosen issue types and the text go
     * out as a report on the question, and the callback gets them as "types" and "value".
     */
    public static void openCommentsDialog(Activity activity, String questionId, boolean commentsAllowed, String token,
                                          core.ResultCallback<HashMap<String, ?>, Boolean> callback,
                                          String language, String source, String tag) {
        // Arguments go in by position: source serves as testId and as the subject id, language as
        // the section id and tag as the question data key. printOn is false, so commentsAllowed
        // alone decides which extra options show, and the lambda returns callback.getData() as the
        // Boolean result.
        buildFlagIncorrectDialog(activity, questionId, commentsAllowed, source, false, value -> {
            callback.onResult(value);
            return callback.getData();
        }, language, source, tag);
    }

    /** The share of attempted tests in a series' free and paid tests, in percent (AppUtils.percentage). */
    public static int percentage(int attempted, int freeCount, int paidCount) {
        return com.dornerio.tbapp.libs.AppUtils.percentage(attempted, freeCount, paidCount);
    }
    /**
     * The course id whose display name (CourseCatalog.ExamData2.subjectNames) is the given name (ignoring case), or
     * null when no course has that name.
     */
    public static String getReverseMappedCourseId(String courseName) {
        return reverseLookup(courseName);
    }
}
