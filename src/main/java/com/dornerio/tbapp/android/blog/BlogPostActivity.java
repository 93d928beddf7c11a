/*
 * Shows one blog article in a WebView, reached from in-app lists or from a browser link, and lets
 * the user follow its category, save it offline and share it. Each launch goes through onNewIntent
 * into readIntent, which reads either the named extras that startWithExtras writes or a viewed
 * link in handleBrowserUrl, and then calls setupWebView. Extras-based launches call loadBlogPost
 * at once. Browser launches wait for the first post in EventGsonBlogPosts and load from
 * onEventMainThread. loadBlogPost builds the post from the bookmark store, a database row or the
 * extras, then fills the page, toolbar, follow button and bottom bar, which share the post, saved
 * and following fields.
 */
package com.dornerio.tbapp.android.blog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.dornerio.tbapp.LegacyModule;
import com.dornerio.tbapp.R;
import com.dornerio.tbapp.analytics.Analytics;
import com.dornerio.tbapp.analytics.analytics_events.BlogArticleOpenedEvent;
import com.dornerio.tbapp.analytics.analytics_events.ClickEvent;
import com.dornerio.tbapp.analytics.analytics_events.EventParam;
import com.dornerio.tbapp.android.blogCategoryArticles.BlogCategoryArticlesActivity;
import com.dornerio.tbapp.android.router.RouterActivity;
import com.dornerio.tbapp.android.savedArticles.SavedArticlesActivity;
import com.dornerio.tbapp.base.ui.activities.BaseActivity;
import com.dornerio.tbapp.base_question.ObservableWebView;
import com.dornerio.tbapp.customviews.BottomBarController;
import com.dornerio.tbapp.database.AppDatabase;
import com.dornerio.tbapp.general.Common;
import com.dornerio.tbapp.models.events.EventGsonBlogEventData;
import com.dornerio.tbapp.models.events.EventGsonBlogPosts;
import com.dornerio.tbapp.models.events.vault.EventSavedSavedItem;
import com.dornerio.tbapp.models.misc.BlogPost;
import com.dornerio.tbapp.models.misc.LoadingInterface;
import com.dornerio.tbapp.models.params.BlogPostActivityParams;
import com.dornerio.tbapp.network.NetworkUtils;
import com.dornerio.tbapp.repo.repositories.SavedArticlesRepository;
import com.dornerio.tbapp.volley.BlogApi;
import com.dornerio.tbapp.volley.VaultApi;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

import app.goalstate.AppPreferences;
import app.goalstate.BookmarkStore;
import app.pass.notice.SessionPrefs;
import navigation.SiteUrls;
import app.course.CourseCatalog;
import app.valtara.DeepLinkUris;
import app.browser.ChromeTabHelper;
import app.image.PdfDownloadState;
import app.image.ThemeUtils;
import tracking.RecentBlogTracker;

import kotlin.Triple;

import de.greenrobot.event.EventBus;
import app.eventbus.ErrorEvent;

/**
 * The EventBus handlers are registered only between onStart and onStop, so events posted outside
 * that span are not delivered here.
 */
public class BlogPostActivity extends BaseActivity {

    /**
     * Identity and display fields of the current article, taken from the intent extras or
     * overwritten from the first fetched post.
     */
    private String blogId, ttid, blogTitle, blogCategory, categoryName, slug,blogContent;
    BlogPost post;
    ImageView savedIcon;
    Uri blogUri;
    /**
     * Set by handleBrowserUrl. While true, setupWebView leaves loading to the EventGsonBlogPosts
     * handler, and the blog-id fallbacks in readBlogExtras and loadBlogPost are skipped.
     */
    private boolean fromBrowser = false;
    /**
     * Kept so that later steps (handleBrowserUrl's fallback, onLoginRequired) can read the launch
     * data string after readIntent returns.
     */
    private Intent launchIntent = null;

    Button followButton;

    TextView titleView;

    /**
     * True when the article's ttid is among the followed categories. onFollowClicked flips it
     * after each add or remove.
     */
    boolean following = false;
    ProgressBar progressBar;
    ObservableWebView webView;
    int wordCount;
    long blogDate;
    /**
     * Set to the event URL built from blogId, then replaced by each finished page's URL in
     * onPageFinished.
     */
    String currentUrl = "";

    SwipeRefreshLayout refreshLayout;

    BlogApi blogLoader;

    public LinearLayout shareButton;
    public LinearLayout saveButton;
    TextView savedLabel;
    public LinearLayout bottomTabs;
    public BottomBarController bottomBarController;

    /**
     * Parsed from the "previous_activity" string extra and 0 when it is absent. The value 4 marks
     * the post as saved in loadBlogPost and lets onDestroy post a refresh event.
     */
    int previousActivity;

    /**
     * HTML shown from the bookmark store when offline. It is set only in that branch of
     * loadBlogPost.
     */
    String cachedContent;
    /**
     * Screen-level saved flag from followStore.containsPost. The save button removes the post only
     * when both this and post.saved are true.
     */
    boolean saved = false;
    VaultApi blogSaver;
    BookmarkStore followStore;

    /**
     * Unpacks the params object into the positional form, so every launch shares the same extra
     * keys.
     */
    public static void start(Context context, BlogPostActivityParams blogPostActivityParams) {
        startWithExtras(context, blogPostActivityParams.getId(), blogPostActivityParams.getTitle(), blogPostActivityParams.getCategoryId(), blogPostActivityParams.getContent(), blogPostActivityParams.getWordCount(), blogPostActivityParams.getDate(), blogPostActivityParams.getPreviousActivity(), blogPostActivityParams.getTtId(), blogPostActivityParams.getCategoryName(), blogPostActivityParams.getSlug());
    }

    /**
     * The caller must pass an Activity, because the context is cast for the slide transition.
     * wordCount and date must be numeric strings, because Integer.parseInt and Long.parseLong
     * throw NumberFormatException otherwise, null included.
     */
    public static void startWithExtras(Context context, String blogId, String blogTitle, String blogCategory, String blogContent, String wordCount, String date, String previousActivity, String ttid, String categoryName, String slug) {
        Intent intent = new Intent(context, BlogPostActivity.class);
        intent.putExtra("blogId", blogId);
        intent.putExtra("blogTitle", blogTitle);
        intent.putExtra("blogCategory", blogCategory);
        intent.putExtra("blogContent", blogContent);
        // Stored as int and long so that readBlogExtras can read them with getIntExtra and
        // getLongExtra under the same keys.
        intent.putExtra("blogWordCount", Integer.parseInt(wordCount));
        intent.putExtra("blogDate", Long.parseLong(date));
        intent.putExtra("previous_activity", previousActivity);
        intent.putExtra("ttid", ttid);
        intent.putExtra("categoryName", categoryName);
        intent.putExtra("slug", slug);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(com.dornerio.tbapp.resource_module.R.anim.slide_in_right, com.dornerio.tbapp.resource_module.R.anim.slide_out_left);
    }

    /**
     * The layout is set before onNewIntent, because readIntent and setupWebView look up views by
     * id straight away.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blog_post);
        onNewIntent(getIntent());
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView = null;
        }
        // Undoes the download receiver that the PDF downloader registered for this activity.
        PdfDownloadState.PdfDownloader.unregisterDownloadReceiver(this);
        // A post that was removed and not saved again leaves savedChanged true. In that case the
        // saved-items screen gets a refresh event as this one closes.
        if (previousActivity == 4 && savedChanged) {
            EventBus.getDefault().post(new EventSavedSavedItem.OnBackPageRefresh("blogPost"));
        }
        super.onDestroy();
    }

    /**
     * Errors posted on the bus are only reported to Crashlytics, and the screen does not change.
     */
    public void onEvent(ErrorEvent event) {
        FirebaseCrashlytics.getInstance().recordException(event.throwable);
    }

    /**
     * A successful response logs the article-opened event with the post's metadata. The generic
     * click event is logged whether or not the call succeeded.
     */
    public void onEventMainThread(EventGsonBlogEventData event) {
        if (event.success) {
            Analytics.trackEvent(new BlogArticleOpenedEvent(Analytics.EventName.EVENT_OPEN_BLOG, event.data.postTitle, event.data.postCategory, event.data.postDate, event.data.postTags, event.data.postCategoryID, event.data.target, event.data.targetId, event.data.pagePath), this);
        }
        Analytics.trackEvent(new ClickEvent("Blog", categoryName, "Article Opened", ""), this);
    }

    /**
     * Runs on the main thread (greenrobot's MainThread naming) and copies the first returned post
     * into the activity's fields. An empty data array changes nothing.
     */
    public void onEventMainThread(EventGsonBlogPosts posts) {
        if (posts.success) {

            if (posts.data.length > 0) {

                post = posts.data[0];
                blogId = post.id;
                blogTitle = post.title;
                wordCount = post.word_count;
                blogContent=post.content;
                blogDate = post.date;
                ttid = post.ttid;
                slug = post.slug;
                // categoryName is looked up by ttid in CourseCatalog.categoryNames, so it is null
                // when the ttid has no entry. The title fallback below covers that case.
                categoryName = CourseCatalog.categoryNames.get(ttid);
                post.categoryName = categoryName;
                // The event URL is rebuilt from the fetched id, so later loads use the resolved
                // post rather than the launch link.
                currentUrl = blogLoader.buildBlogEventUrl(blogId);

                RecentBlogTracker blogTracker = new RecentBlogTracker(this);
                blogTracker.track(post);

                // Browser launches deferred loadBlogPost in setupWebView until the fields above
                // were filled.
                if (fromBrowser) {
                    loadBlogPost();
                }

                //show the category name, or else the blog title, in the toolbar
                if (titleView != null) {
                    if (categoryName != null)
                        titleView.setText(Common.decodeHtml(categoryName));
                    else
                        titleView.setText(Common.decodeHtml(blogTitle));
                }
                // Requests the article event data, which is answered in
                // onEventMainThread(EventGsonBlogEventData).
                blogLoader.fetchBlogEvent(this, blogId);
            }

        } else {
            // A failed post fetch shows the server message and leaves the screen as it was.
            Common.showError(this, posts.message);
        }
    }

    /**
     * Creates the BlogApi and finds views before anything uses them. Called again for each new
     * intent, so every launch gets a fresh loader and fresh listeners.
     */
    private void readIntent(Intent intent) {
        followButton = findViewById(R.id.followBtn);
        refreshLayout = findViewById(R.id.pull_to_refresh);
        blogLoader = new BlogApi();
        launchIntent = intent;
        if (intent != null) {

            // Only intents that carry both blogId and categoryName count as in-app launches. Any
            // other ACTION_VIEW intent with data is treated as a browser link.
            if (intent.getExtras() != null && intent.getExtras().containsKey("blogId") && intent.getExtras().containsKey("categoryName")) {
                readBlogExtras(intent);
            }else if (Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getDataString() != null) {
                handleBrowserUrl(intent.getDataString());
            }

        }

        // Runs for every intent, including ones that match neither branch, so the WebView and its
        // clients always exist afterwards.
        setupWebView();
    }

    private void readBlogExtras(Intent intent) {
        // The previous screen arrives as a string and is parsed to int. A non-numeric value throws
        // NumberFormatException here.
        String prev_activity = intent.getStringExtra("previous_activity");
        if (prev_activity != null)
            previousActivity = Integer.parseInt(prev_activity);
        blogId = intent.getStringExtra("blogId");
        ttid = intent.getStringExtra("ttid");
        blogTitle = intent.getStringExtra("blogTitle");
        blogCategory = intent.getStringExtra("blogCategory");
        categoryName = intent.getStringExtra("categoryName");
        slug = intent.getStringExtra("slug");
        blogContent = intent.getStringExtra("blogContent");
        // Missing numeric extras default to 0.
        wordCount = intent.getIntExtra("blogWordCount", 0);
        blogDate = intent.getLongExtra("blogDate", 0);
        // With no blogId, the id is taken from the intent data or the stored deep link. A non-blog
        // link finishes the activity and stops here.
        if (TextUtils.isEmpty(blogId)&&!fromBrowser) {
            blogUri = intent.getData();
            if (blogUri == null) {
                blogUri = Uri.parse(AppPreferences.getBlogDeepLinkUrl());
            }
            // Checked before the slug is read, so a non-blog link never reaches fetchPostById.
            if (!DeepLinkUris.isBlogLink(blogUri.toString())) {
                this.finish();
                return;
            }
            this.blogId = DeepLinkUris.getBlogSlug(blogUri);
            // Clears the stored deep link once it is used, so a later launch does not reuse it.
            AppPreferences.setDeepLinkUrl("");
            blogLoader.fetchPostById(this, blogId, LoadingInterface.DUMMY);
        }
        // Runs for each extras launch, after the deep-link fallback has filled blogId.
        blogLoader.fetchBlogEvent(this, blogId);
    }

    //change follow button to show as following
    private void showFollowingState() {
        followButton.setText(getString(com.dornerio.tbapp.resource_module.R.string.following));
        followButton.setTextColor(ContextCompat.getColor(this, com.dornerio.tbapp.resource_module.R.color.white));
        followButton.setBackgroundResource(com.dornerio.tbapp.resource_module.R.drawable.selector_bg_button_secondary);
    }

    //change follow button to show as follow button
    private void showFollowState() {
        followButton.setText(getString(com.dornerio.tbapp.resource_module.R.string.follow));
        followButton.setTextColor(ContextCompat.getColor(this, com.dornerio.tbapp.resource_module.R.color.gray_600));
        followButton.setBackgroundResource(com.dornerio.tbapp.resource_module.R.drawable.bg_white_border_button);
    }

    /**
     * Routes a viewed link by its path segments. Blog-home, category and bookmarks paths open
     * other screens and finish this one, and any other link is fetched as a post.
     */
    private void handleBrowserUrl(String url){
        // Both flags are set: the inherited isFromBrowser and this class's fromBrowser, which the
        // rest of this class reads.
        isFromBrowser = Boolean.TRUE;
        fromBrowser = true;
        if(url != null){
            List<String> segments = Uri.parse(url).getPathSegments();
            // A path too short for the checks below falls through to the post fetch.
            if (segments.size() == 1 && segments.get(0).equals("blog")) {
                LegacyModule.INSTANCE.emitAction(new Triple<Object, Object, LegacyModule.ACTIONS>(this, "", LegacyModule.ACTIONS.START_DASHBOARD_ACTIVITY_FOR_BLOG));
                this.finish();
            } else if(segments.size() > 2 && segments.get(1).equals("category")){
                String segment = segments.get(segments.size() - 1);
                boolean isFollowing = false;
                String categoryTtId = "";
                BookmarkStore store = new BookmarkStore(this);
                // Finds the ttid whose lowercased category name equals the URL segment. The
                // segment itself is compared as given, and the first match wins.
                for (Map.Entry<String, String> category : CourseCatalog.categoryNames.entrySet()) {
                    if (category.getValue().toLowerCase().equals(segment)) {
                        categoryTtId = category.getKey();
                        break;
                    }
                }

                // The follow check runs only when a ttid was found. An unknown category opens with
                // an empty ttid and isFollowing false.
                if (!TextUtils.isEmpty(categoryTtId)) {
                    for (String follows: store.getFollowingCategoriesArray()) {
                        if (follows.toLowerCase().equals(categoryTtId)) {
                            isFollowing = true;
                        }
                    }
                }
                // The category screen gets the segment in upper case as its title.
                BlogCategoryArticlesActivity.Companion.launchWithDetails(this, segment.toUpperCase(), categoryTtId, isFollowing,true);
                this.finish();
            } else if (segments.size() > 1 && segments.get(1).equals("bookmarks")) {
                SavedArticlesActivity.Companion.start(this,true);
                this.finish();
            }

            // Fetches by the launch data string, not by the url argument. The result comes back to
            // onEventMainThread(EventGsonBlogPosts).
            blogLoader.fetchPostByUrl(this, launchIntent.getDataString(), LoadingInterface.DUMMY);

        } else{

            // With no url, the same intent-data then stored-deep-link fallback as readBlogExtras
            // is used.
            blogUri = launchIntent.getData();
            if (blogUri == null) {
                blogUri = Uri.parse(AppPreferences.getBlogDeepLinkUrl());
            }
            if (!DeepLinkUris.isBlogLink(blogUri.toString())) {
                this.finish();
            }
            this.blogId = DeepLinkUris.getBlogSlug(blogUri);
            AppPreferences.setDeepLinkUrl("");
            blogLoader.fetchPostById(this, blogId, LoadingInterface.DUMMY);
        }
    }

    /**
     * Draws the button for the current following value first, then attaches the toggle handler.
     */
    private void setupFollowButton() {
        if (following) {
            showFollowingState();
        } else {
            showFollowState();
        }
        followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onFollowClicked();
            }
        });
    }

    private void setupWebView() {
        // The vault API and bookmark store are created here because loadBlogPost and the save
        // button use them. Both must exist before loadBlogPost runs.
        blogSaver = new VaultApi(false);
        followStore = new BookmarkStore(this);
        webView = findViewById(R.id.blog_web_view);

        progressBar = findViewById(R.id.progress_bar_blog);
        // A maximum of 100 matches the 0 to 100 scale of WebChromeClient progress.
        progressBar.setMax(100);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                // The bar is shown again on the first progress of each new load, because it is
                // hidden at 100.
                if (progressBar.getVisibility() == View.GONE) {
                    progressBar.setVisibility(ProgressBar.VISIBLE);
                }
                progressBar.setProgress(newProgress);

                // The pull-to-refresh spinner stays on for the whole load and stops only at 100 or
                // in onPageFinished.
                refreshLayout.setRefreshing(true);
                if (newProgress == 100) {

                    refreshLayout.setRefreshing(false);
                    progressBar.setVisibility(View.GONE);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        // shouldOverrideUrlLoading returning true means the app handled the link. Returning false
        // lets the WebView load it.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Records the last finished page. Pages loaded from HTML data also pass through
                // here.
                currentUrl = url;
                if (refreshLayout.isRefreshing()) refreshLayout.setRefreshing(false);
            }

            // Sends links to the PDF downloader, another app, a custom tab or this WebView, based
            // on the URL. Any exception is reported with the blog id and returns true.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i("webview_click", "Webview URL Clicked: " + url);
                try {
                    // Any URL containing ".pdf" counts as a PDF.
                    if (url.contains(".pdf")) {
                        PackageManager packageManager = getPackageManager();
                        PdfDownloadState.PdfDownloader downloader = PdfDownloadState.PdfDownloader;
                        // Reads the enabled state of the downloads package, because all three
                        // disabled states below would make a download fail.
                        int status = packageManager.getApplicationEnabledSetting(downloader.getDownloadsPackage());
                        if ((status == PackageManager.COMPONENT_ENABLED_STATE_DISABLED) || (status == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER) || (status == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED)) {
                            downloader.showDownloadManagerDisabledDialog(BlogPostActivity.this);
                        } else {
                            // Kept in a field as well as passed to the dispatcher, which runs
                            // downloadPdf after the permission check.
                            pdfUrl = url;
                            if (!TextUtils.isEmpty(url)) {
                                // The file name is the last path segment plus ".pdf". For example,
                                // "a/b/guide.pdf" gives "guide.pdf".
                                String fileName = extractFileName(url) + ".pdf";
                                BlogPostActivityPermissionsDispatcher.downloadPdfWithPermissionCheck(BlogPostActivity.this, pdfUrl, fileName);
                            } else {
                                Common.showError(view.getContext(), "File not available!");
                            }
                        }
                        // The WebView is still allowed to load the PDF URL after the download is
                        // started.
                        return false;
                    } else if (Uri.parse(url) != null && Uri.parse(url).getHost() != null && Uri.parse(url).getHost().equals("applinks.example")) {
                        // Links on this host are handed to the system as ACTION_VIEW, and the
                        // method falls through to return true.
                        Intent bi = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        view.getContext().startActivity(bi);
                    } else {
                        // For http and https, isExternalHost decides the route. A false result
                        // opens the link in a custom tab, and a true result lets the WebView load
                        // it.
                        if (url.startsWith("http:") || url.startsWith("https:")) {
                            if (!SiteUrls.factory.isExternalHost(url)) {
                                openExternalUrl(url);
                                return true;
                            }
                            return false;
                        } else if (DeepLinkUris.isSupportedDeepLink(url)&&DeepLinkUris.isBlogLink(url)) {
                                // A blog deep link is rebuilt as the event URL from its last path
                                // segment and loaded in place, so it stays inside this screen.
                                String lastPathSegment = DeepLinkUris.getLastPathSegment(url);
                                String localUrl = blogLoader.buildBlogEventUrl(lastPathSegment);
                                webView.loadUrl(localUrl);
                                return true;
                        }
                        // Any other scheme goes to the system. An app not found for it throws, and
                        // the catch below reports that.
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        view.getContext().startActivity(i);
                    }
                }  catch (Exception e) {
                    // The report carries the blog id and the URL so the failing link can be
                    // traced.
                    String errorMessage = "blog_id: " + blogId + " blog_url: " + url;
                    FirebaseCrashlytics.getInstance().recordException(new Exception(errorMessage, e));
                }
                // Host-matched and other-scheme links, and any exception, all end here as handled.
                return true;
            }
        });

        // Pull-to-refresh reloads the current page, not the original post URL.
        refreshLayout.setOnRefreshListener(this::reloadWebView);
        webView.getSettings().setJavaScriptEnabled(true);
        // Browser launches have no post fields yet. The EventGsonBlogPosts handler calls
        // loadBlogPost for them.
        if (!fromBrowser) {
            loadBlogPost();
        }
    }

    private void reloadWebView() {
        webView.reload();
    }

    /**
     * The argument is the saved state passed by loadBlogPost. It picks the saved or unsaved look
     * of the save button, and logged-out users always see the unsaved look.
     */
    private void setupBottomBar(boolean isfollowing) {
        shareButton = findViewById(R.id.button_share);
        saveButton = findViewById(R.id.button_save_offline);
        savedIcon = saveButton.findViewById(R.id.save_offline_iv);
        savedLabel = saveButton.findViewById(R.id.save_offline_tv);

        // The controller links the bottom tabs to the WebView's scrolling through attachTo.
        bottomBarController = new BottomBarController(bottomTabs, findViewById(R.id.shadow_view));
        shareButton.setOnClickListener(buttonClickListener);
        saveButton.setOnClickListener(buttonClickListener);

        bottomBarController.setEnabled(true);
        bottomBarController.attachTo(webView);

        if (isfollowing && Common.isUserLoggedIn()) {
            showSavedState(this);
        } else
            showUnsavedState(this);
        // Overrides any saved look for logged-out users, so the save button never looks saved
        // without a login.
        if (!Common.isUserLoggedIn())
            showUnsavedState(this);
    }

    /**
     * Writes the ttid to the stored followed categories and redraws the button. The following
     * field is flipped by the caller.
     */
    private void addFollow(String ttid) {
        BookmarkStore followStore = new BookmarkStore(this);
        followStore.addFollowingCategory(ttid);
        showFollowingState();
    }

    /**
     * Compares the ttid with each stored category and ignores empty values. A match sets the
     * following field, and with no match the field keeps its current value, which is returned.
     */
    private boolean isFollowing(String ttid) {
        BookmarkStore followStore = new BookmarkStore(this);
        String[] followedCategories = followStore.getFollowingCategoriesArray();

        for (String category : followedCategories) {
            if (!TextUtils.isEmpty(ttid) && !TextUtils.isEmpty(category)) {
                if (ttid.equals(category)) {
                    following = true;
                }
            }
        }
        return following;
    }

    /**
     * Back in the toolbar behaves like the system back key, WebView history included.
     */
    private void onToolbarBackClicked(View view) {
        onBackPressed();
    }

    /**
     * Last PDF link chosen in the WebView.
     */
    String pdfUrl;

    /**
     * Forwards the permission results so the dispatcher can act on the pending download request.
     */
    @SuppressLint("NeedOnRequestPermissionsResult")
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        BlogPostActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Shows the downloader's permission-denied dialog.
     */
    public void openSettings() {
        PdfDownloadState.PdfDownloader.showPermissionDeniedDialog(this);
    }

    /**
     * Shows the downloader's storage-permission notice.
     */
    public void openNotifications() {
        PdfDownloadState.PdfDownloader.showStoragePermissionDenied(this);
    }

    /**
     * Called after the permission check passes. It downloads with the downloader's PDF MIME type.
     */
    public void downloadPdf(String downloadUrl, String fileName) {

        PdfDownloadState.PdfDownloader downloader = PdfDownloadState.PdfDownloader;
        downloader.downloadPdf(downloadUrl, fileName, this, downloader.getPdfMimeType());
    }

    // Shows the stored content when offline, otherwise downloads it again
    private void loadCachedOrFetchedContent() {
        // The stored HTML is shown only when offline and non-empty. Any network connection
        // triggers a fresh download through FetchContentTask.
        if (post.completeContent == null || TextUtils.isEmpty(post.completeContent) || NetworkUtils.isNetworkAvailable(this)) {

            new BlogPostActivity.FetchContentTask().execute();

        } else {

            webView.loadDataWithBaseURL(null, post.completeContent, "text/html", "utf-8", null);
        }
    }

    /**
     * Flips following only after a logged-in add or remove succeeds in redrawing. Logged-out users
     * are sent to login and the state stays unchanged.
     */
    private void onFollowClicked() {
        if (Common.isUserLoggedIn()) {
            if (following) {
                unfollowCategory(ttid);
                // The toast starts with post.categoryName, so it reads correctly only after
                // loadBlogPost has set it.
                Common.showShortToast(this, post.categoryName + getString(com.dornerio.tbapp.resource_module.R.string.unfollowed));
            } else {
                addFollow(ttid);
                Common.showShortToast(this, post.categoryName + getString(com.dornerio.tbapp.resource_module.R.string.followed));
            }
            following = !following;
        } else {
            // A logged-out user gets a hint before onLoginRequired.
            Common.showToast(this, getString(com.dornerio.tbapp.resource_module.R.string.login_to_follow_categories));
            onLoginRequired();
        }
    }

    /**
     * One listener serves both bottom-bar buttons and tells them apart by view id.
     */
    private View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.button_share) {
                // The share link is built from the decoded slug and the post id, with campaign
                // query parameters added.
                String blogUrl = "https://learnsite.example/blog/"+ Common.decodeHtml(post.slug)+"?id="+post.id+"&utm_source=MobileApp&utm_campaign=ArticleSharing&utm_medium=SocialShare&utm_content="+post.id;
                String shareHeader = getString(com.dornerio.tbapp.resource_module.R.string.testbook_square);
                // The message is the header string, the decoded title, the read-here string and
                // the link, joined in that order.
                String message = new StringBuilder(shareHeader).append(Common.decodeHtml(post.title)).append(getString(com.dornerio.tbapp.resource_module.R.string.read_here)).append(blogUrl).toString();
                Common.shareText(BlogPostActivity.this, getString(com.dornerio.tbapp.resource_module.R.string.share), message);
            } else if (id == R.id.button_save_offline) {
                if (Common.isUserLoggedIn()) {
                    // Posts with an empty title cannot be saved or removed, and the tap is
                    // ignored.
                    if(!TextUtils.isEmpty(post.title)){
                        // Removal needs both flags set. Otherwise the tap saves, so a mismatch
                        // between them always leads to saving.
                        if (post.saved && saved) {
                            // Removal clears the bookmark store, the Room repository and the vault
                            // copy, with false marking the vault call as unsave.
                            followStore.removePost(blogId);
                            SavedArticlesRepository.InstanceProvider.getInstance().deleteArticle(post);
                            blogSaver.saveVaultBlogPosts(view.getContext(), AppPreferences.getUserId(), new BlogPost[]{post}, false, false);
                            post.saved = false;
                            Common.showShortToast(view.getContext(), view.getContext().getResources().getString(com.dornerio.tbapp.resource_module.R.string.article_removed));
                            showUnsavedState(view.getContext());
                            // Recorded so that onDestroy can tell the saved-items screen to
                            // refresh.
                            savedChanged = true;
                        } else {
                            // post.saved is set before the repository and vault calls so they
                            // store the post as saved.
                            post.saved = true;
                            SavedArticlesRepository.InstanceProvider.getInstance().saveArticle(post);
                            // Requests the full HTML so the saved copy can be read offline.
                            blogLoader.fetchCompleteContent(view.getContext(), post, AppPreferences.getUserId(), true, false);
                            blogSaver.saveVaultBlogPosts(view.getContext(), AppPreferences.getUserId(), new BlogPost[]{post}, true, false);
                            Common.showShortToast(view.getContext(), view.getContext().getResources().getString(com.dornerio.tbapp.resource_module.R.string.article_saved));
                            showSavedState(view.getContext());
                            // Saving again after a removal clears the pending refresh.
                            savedChanged = false;
                        }
                    }
                } else {
                    Common.showToast(BlogPostActivity.this, getString(com.dornerio.tbapp.resource_module.R.string.login_to_save_articles));
                    onLoginRequired();
                }
                // Kept in step with post.saved; the check above needs both to agree.
                saved = post.saved;
            }
        }
    };

    /**
     * Bookmark outline icon and "save offline" label.
     */
    private void showUnsavedState(Context context) {
        savedIcon.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_blog_bookmark);
        savedLabel.setText(getResources().getString(com.dornerio.tbapp.resource_module.R.string.save_offline));
        savedLabel.setTextColor(ContextCompat.getColor(context, com.dornerio.tbapp.resource_module.R.color.bottom_bar_text));
    }

    /**
     * Filled bookmark icon and "saved offline" label in the accent colour.
     */
    private void showSavedState(Context context) {
        savedIcon.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_blog_bookmarked);
        savedLabel.setText(getResources().getString(com.dornerio.tbapp.resource_module.R.string.saved_offline));
        savedLabel.setTextColor(ContextCompat.getColor(context, com.dornerio.tbapp.analytics.R.color.testbook_blue));
    }

    /**
     * True only after a removal that has not been followed by a save again.
     */
    private boolean savedChanged = false;

    /**
     * Row read from the database for posts that are not in the bookmark store. It stays null when
     * there is no row.
     */
    BlogPost savedPost = null;

    /**
     * Chooses the article source in order: bookmark store, database row, then a post built from
     * the extras. It then sets up the toolbar, follow state and bottom bar from the result.
     */
    private void loadBlogPost() {
        // Looked up by blogId, so it must run after blogId has been set from the extras, a deep
        // link or the fetched post.
        saved = followStore.containsPost(blogId);
        if (saved) {
            // Stored posts lack the screen's category name and slug, so these are copied over from
            // the current fields.
            post = followStore.getPost(blogId, true);
            post.saved = true;
            post.categoryName = categoryName;
            post.slug = slug;
            // Same rule as loadCachedOrFetchedContent: stored HTML is used only offline and when
            // it is non-empty.
            if (post.completeContent == null || TextUtils.isEmpty(post.completeContent) || NetworkUtils.isNetworkAvailable(this)) {

                new FetchContentTask().execute();

            } else {

                // The offline branch loads the stored HTML directly with a null base URL.
                cachedContent = post.completeContent;
                currentUrl = cachedContent;
                webView.loadDataWithBaseURL(null, cachedContent, "text/html", "utf-8", null);
            }
        } else {
            // Read on the io scheduler (Room refuses the main thread); the screen waits for the row.
            savedPost = io.reactivex.Maybe.fromCallable(() -> AppDatabase.Companion.getDatabase().getEmojiDao().getBlogPost(blogId))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingGet();
            currentUrl = blogLoader.buildBlogEventUrl(blogId);
            // Maybe.fromCallable completes empty when the DAO returns null, so blockingGet gives
            // null and the else branch builds the post.
            if (savedPost != null) {
                post = savedPost;
                post.categoryName = categoryName;
                post.slug = slug;
                // Posts opened with previousActivity 4 start in the saved state whichever branch
                // built them.
                if (previousActivity == 4){
                    saved = true;
                    post.saved = true;
                }
                // The database copy may have stored HTML, so the same offline-or-fetch rule
                // applies to it.
                loadCachedOrFetchedContent();

            } else {
                // With neither a bookmark nor a row, the post is built from the intent fields, and
                // the page loads from the event URL.
                post = new BlogPost();
                post.id = blogId;
                post.title = blogTitle;
                post.setCategoryId(blogCategory);
                post.word_count = wordCount;
                post.content = blogContent;
                post.date = blogDate;
                post.ttid = ttid;
                post.categoryName = categoryName;
                post.slug = slug;
                if (previousActivity == 4){
                    saved = true;
                    post.saved = true;
                }
                webView.loadUrl(currentUrl);

            }

        }
        // Records the article in the recent list for each source.
        RecentBlogTracker tracker = new RecentBlogTracker(this);
        tracker.track(post);
        // The toolbar is set up after post exists, because its title reads post.categoryName.
        setupToolbar();
        // Must run before setupFollowButton, which draws from following.
        following = isFollowing(ttid);
        bottomTabs = findViewById(R.id.bottom_tabs);
        // An article that still has no id outside a browser launch falls back to the link route.
        // Its follow button and bottom bar are hidden.
        if(TextUtils.isEmpty(blogId)&&!fromBrowser){
            handleBrowserUrl(launchIntent.getDataString());
            followButton.setVisibility(View.GONE);
            bottomTabs.setVisibility(View.GONE);
        } else{
            // The saved flag decides the save button's starting look.
            setupBottomBar(saved);
            setupFollowButton();
        }
        // Following needs both a category name and a ttid, so the button is hidden when either is
        // empty.
        if(TextUtils.isEmpty(categoryName)||TextUtils.isEmpty(ttid))
            followButton.setVisibility(View.GONE);
    }

    /**
     * Builds the toolbar from the already-loaded post and sets it as the action bar.
     */
    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        ImageView navigationIcon = toolbar.findViewById(R.id.toolbar_navigation_iv);
        navigationIcon.setOnClickListener(v -> onToolbarBackClicked(v));

        titleView = toolbar.findViewById(R.id.toolbar_title_tv);

        // The category name is shown only when both the post and the screen have one. Otherwise
        // the blog title is shown, if there is one.
        if ((!TextUtils.isEmpty(post.categoryName)) && (!TextUtils.isEmpty(categoryName))) {
            titleView.setText(post.categoryName);
        } else {
            if (blogTitle != null)
                titleView.setText(blogTitle);
        }
        setSupportActionBar(toolbar);

        // Theme value 1 gets a fixed colour, and any other value gets white.
        if (AppPreferences.getTheme() == 1)
            toolbar.setBackgroundColor(Color.parseColor("#25282C"));
        else
            toolbar.setBackgroundColor(Color.WHITE);
        navigationIcon.setImageDrawable(ContextCompat.getDrawable(this, com.dornerio.tbapp.resource_module.R.drawable.ic_grey_back));
        // Same view as titleView, looked up again to set its text colour from the theme attribute.
        TextView titleText = toolbar.findViewById(R.id.toolbar_title_tv);
        titleText.setTextColor(ThemeUtils.getThemeColor(this, com.dornerio.tbapp.resource_module.R.attr.color_textTabSelected));
    }

    /**
     * Downloads the article HTML off the main thread and then loads it into the WebView. It shares
     * the activity's post and refreshLayout.
     */
    private class FetchContentTask extends AsyncTask {
        /**
         * Kept as fields so the finally block can disconnect and close them on success and on
         * failure.
         */
        HttpURLConnection connection;
        BufferedReader reader;

        @Override
        protected Object doInBackground(Object[] objects) {
            // Uses the same event URL that the WebView loads, built from post.id.
            String baseUrl = blogLoader.buildBlogEventUrl(post.id);
            try {
                URL searchURL = new URL(baseUrl);
                // The connection is wrapped with Firebase Performance so the request is measured.
                connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(searchURL.openConnection());
                connection.setRequestMethod("GET");


                connection.connect();

                InputStream inputStream = connection.getInputStream();
                StringBuffer stringBuffer = new StringBuffer();
                // The method returns early before reading when the stream is null.
                if (inputStream == null)
                    return null;
                // Reads the body line by line with the platform default charset.
                reader = new BufferedReader(new InputStreamReader(inputStream));
                String line;
                // readLine drops line endings, so each line gets "\n" back.
                while ((line = reader.readLine()) != null) {
                    stringBuffer.append(line + "\n");
                }

                // An empty body leaves post.completeContent unchanged.
                if (stringBuffer.length() == 0)
                    return null;
                // Written from the background thread. The main thread reads it in onPostExecute.
                post.completeContent = stringBuffer.toString();
            } catch (IOException exception) {
                // A network failure leaves completeContent as it was, and onPostExecute still
                // runs.
                Log.e("Placeholder", "Error ", exception);
                return null;
            } finally {
                // The finally block runs on every path, the early returns included.
                if (connection != null)
                    connection.disconnect();
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException exception) {
                        Log.e("Placeholder", "Error closing stream", exception);
                    }
                }
            }
            // The result is always null, because the HTML goes into post.completeContent.
            return null;
        }

        /**
         * The spinner runs during the download and is stopped in onPostExecute.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            refreshLayout.setRefreshing(true);
        }

        /**
         * Runs on the main thread after doInBackground, whether or not the download succeeded.
         */
        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            refreshLayout.setRefreshing(false);
            // Skipped when the WebView has been cleared in onDestroy.
            if (webView != null && followStore != null) {
                webView.loadDataWithBaseURL(null, post.completeContent, "text/html", "utf-8", null);

                // Refreshes the bookmark store copy with the new HTML when the post is stored
                // there.
                followStore.updatePostIfStored(post);
            }
        }
    }

    // Returns the last path segment of the url without the ".pdf" extension
    public String extractFileName(String url) {
        // Every ".pdf" in the URL is removed, not only the ending.
        url = url.replace(".pdf", "");
        int i;
        String output = "";
        // Each '/' resets the collected name, so only the text after the last slash remains. For
        // example, "a/b/guide" gives "guide", and a trailing slash gives "".
        for (i = 0; i < url.length(); i++) {
            if (url.charAt(i) == '/')
                output = "";
            else {
                char key = url.charAt(i);
                output = output + key;
            }
        }
        return output;
    }

    /**
     * Steps back through WebView history first. On the last page, it opens the router when this is
     * the only activity in the task and closes the screen otherwise.
     */
    @Override
    public void onBackPressed() {
        // A browser launch with no history left clears it before leaving.
        if(fromBrowser&&!webView.canGoBack())
            webView.clearHistory();
        if (webView.canGoBack()) {
            webView.goBack();
        } else if (isTaskRoot()) {
            // When this activity is the task root, leaving would end the task, so the router
            // screen is opened in its place.
            Intent intent = new Intent(BlogPostActivity.this, RouterActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // setFlags replaces the flags, so the intent carries only FLAG_ACTIVITY_CLEAR_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            overridePendingTransition(com.dornerio.tbapp.resource_module.R.anim.slide_in_left, com.dornerio.tbapp.resource_module.R.anim.slide_out_right);
            finish();
        } else {
            // The slide-out transition mirrors the slide-in that startWithExtras uses.
            super.onBackPressed();
            overridePendingTransition(com.dornerio.tbapp.resource_module.R.anim.slide_in_left, com.dornerio.tbapp.resource_module.R.anim.slide_out_right);
            finish();
        }

    }


    /**
     * Opens the URL through ChromeTabHelper, outside this WebView.
     */
    private void openExternalUrl(String url) {
        ChromeTabHelper.Companion.openUrl(this, url);
    }

    /**
     * Removes the ttid from the stored followed categories and redraws the button. The caller
     * flips following.
     */
    private void unfollowCategory(String ttid) {
        BookmarkStore followStore = new BookmarkStore(this);
        followStore.removeFollowingCategory(ttid);
        showFollowState();
    }

    /**
     * singleTop-style relaunches and onCreate both come through here, so every intent gets the
     * same setup.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent, which onStart reads for analytics, pointing at the newest
        // intent.
        setIntent(intent);
        readIntent(intent);
    }

    /**
     * Before the login flow starts, clears the WebView history and the bookmark store.
     */
    private void onLoginRequired() {
        webView.clearHistory();
        followStore.clear();
        // The launch data string is passed to selectLanguage. For in-app launches it may be null.
        SessionPrefs.SessionPrefsHelper.selectLanguage(launchIntent.getDataString(), this);
    }

    /**
     * The screen name includes the blog title extra when there is one.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (getIntent() != null && getIntent().getStringExtra("blogTitle") != null)
            Analytics.trackScreenChange(new EventParam("BlogArticle - " + getIntent().getStringExtra("blogTitle")), this);
        else
            Analytics.trackScreenChange(new EventParam("BlogArticle"), this);
        // Registered here and unregistered in onStop, so the bus handlers run only while the
        // screen is visible.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Ends the analytics service session when the screen stops.
        Analytics.stopSession(Analytics.ServicesName.WEB_ENGAGE, this);
        EventBus.getDefault().unregister(this);
    }

    /** The form the blog lists call: the post's fields one by one, as startWithExtras takes them. */
    public static void start(Context context, String blogId, String blogTitle, String blogCategory, String blogContent, String wordCount, String date, String previousActivity, String ttid, String categoryName, String slug) {
        // Passes every argument through unchanged, so the same number-format and Activity rules
        // apply.
        startWithExtras(context, blogId, blogTitle, blogCategory, blogContent, wordCount, date, previousActivity, ttid, categoryName, slug);
    }
}
