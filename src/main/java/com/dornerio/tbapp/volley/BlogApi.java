/*
 * Fetches blog post lists, single posts and blog event data from a separate blog endpoint and
 * delivers the results on the EventBus. Each fetch builds its query parameters and turns them into
 * a URL through the overridden buildLocalizedUrl. It may call startLoading and endLoading on a
 * LoadingInterface, then queues a GsonRequest through RequestManager, tagged with the endpoint
 * path. On failure, the post fetches post an EventGsonBlogPosts(false, message) built with logout
 * on and display off, so subscribers decide how to show it. fetchCompleteContent downloads a
 * post's full text as a string and either keeps it as a bookmark or passes it to VaultApi.
 */
package com.dornerio.tbapp.volley;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.VolleyError;
import com.dornerio.tbapp.models.events.EventGsonBlogEventData;
import com.dornerio.tbapp.models.events.EventGsonBlogPosts;
import com.dornerio.tbapp.models.misc.BlogPost;
import com.dornerio.tbapp.models.misc.LoadingInterface;
import com.dornerio.tbapp.network.NetworkUtils;
import com.dornerio.tbapp.resource_module.R;
import app.goalstate.BookmarkStore;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

import app.network.RequestManager;

public class BlogApi extends BaseApi {

    /**
     * Only subscribers registered for EventGsonBlogEventData receive this.
     */
    private static void postBlogEvent(EventGsonBlogEventData event) {
        EventBus.getDefault().post(event);
    }

    /**
     * A failure is only logged under a fixed tag; nothing is posted, so blog event subscribers get
     * no failure signal. Because logout is true, an auth failure still ends the session.
     */
    private void logBlogError(Context context, String tag, VolleyError error) {
        String msg = buildErrorMessage(context, tag, error, true, false);
        Log.e("EventGsonBlogEventData", msg);
    }

    /**
     * Replaces the base behaviour for every URL built on this class, including buildUrl. It uses a
     * fixed blog host, adds no language parameter, and encodes with NetworkUtils.encodeParams.
     * Null or empty params leave a trailing "?".
     */
    @Override
    protected String buildLocalizedUrl(String path, HashMap<String, String> params) {

        String url = "https://blog.example/blog" + path + "?";

        if (params != null && params.size() > 0) {
            url += NetworkUtils.encodeParams(params);
        }

        return url;
    }

    /**
     * Used by fetchPostsByTestTypes. The caller's map is used as the query as given.
     */
    private void fetchPosts(final Context context, HashMap<String, String> params, final LoadingInterface loadingInterface) {

        final String urlPath = getBlogEndpoint();
        String url = buildLocalizedUrl(urlPath, params);

        if (loadingInterface != null) {
            loadingInterface.startLoading(context.getString(R.string.loading));
        }

        GsonRequest<EventGsonBlogPosts> request = new GsonRequest<>(Request.Method.GET,
                url,
                EventGsonBlogPosts.class,
                new Response.Listener<EventGsonBlogPosts>() {
                    @Override
                    public void onResponse(EventGsonBlogPosts event) {
                        // Every startLoading above is matched by an endLoading in both the success
                        // and error listeners.
                        if (loadingInterface != null) {
                            loadingInterface.endLoading();
                        }

                        // Results from this path get page 1, while fetchPostsPage sets 0; that
                        // field is the only difference between the events the two paths post. A
                        // null event is not tagged but is still passed to post.
                        if (event != null) {
                            event.page = 1;
                        }

                        EventBus.getDefault().post(event);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (loadingInterface != null) {
                            loadingInterface.endLoading();
                        }
                        // The endpoint path serves as the log tag; logout=true means an auth
                        // failure clears the session before the message is returned.
                        String errMsg = buildErrorMessage(context, urlPath, error, true, false);
                        EventBus.getDefault().post(new EventGsonBlogPosts(false, errMsg));
                    }
                });

        // Uses the shared base policy: 15 s, one retry.
        request.setRetryPolicy(retryPolicy);
        RequestManager.INSTANCE.addRequest(request, urlPath);
    }

    /**
     * Plain offset paging: skip=20 with limit=10 asks for posts 21 to 30. Type "2" selects blog
     * posts.
     */
    public void fetchPostsPage(final Context context, int skip, int limit, final LoadingInterface loadingInterface) {

        HashMap<String, String> params = new HashMap<>();
        params.put("type", "2"); // Blog
        params.put("skip", skip + "");
        params.put("limit", limit + "");

        final String urlPath = getBlogEndpoint();
        String url = buildLocalizedUrl(urlPath, params);

        if (loadingInterface != null) {
            loadingInterface.startLoading(context.getString(R.string.loading));
        }

        GsonRequest<EventGsonBlogPosts> request = new GsonRequest<>(Request.Method.GET,
                url,
                EventGsonBlogPosts.class,
                new Response.Listener<EventGsonBlogPosts>() {
                    @Override
                    public void onResponse(EventGsonBlogPosts event) {
                        if (loadingInterface != null) {
                            loadingInterface.endLoading();
                        }

                        // Unlike fetchPosts, a null result is dropped without posting anything.
                        if (event == null) {
                            return;
                        }

                        event.page = 0;

                        EventBus.getDefault().post(event);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (loadingInterface != null) {
                            loadingInterface.endLoading();
                        }
                        String errMsg = buildErrorMessage(context, urlPath, error, true, false);
                        EventBus.getDefault().post(new EventGsonBlogPosts(false, errMsg));
                    }
                });

        // Longer than the shared policy: a 40000 ms initial timeout, with Volley's default retry
        // count and backoff.
        request.setRetryPolicy(new DefaultRetryPolicy(40000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestManager.INSTANCE.addRequest(request, urlPath);
    }

    /**
     * No loading UI. Success goes to postBlogEvent; failure is only logged through logBlogError.
     */
    public void fetchBlogEvent(final Context context, String eventId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "3"); // Blog Event
        params.put("id", eventId); // Blog Event id
        params.put("ga_attr", "1");

        final String urlPath = getBlogEndpoint();
        String url = buildLocalizedUrl(urlPath, params);
        GsonRequest<EventGsonBlogEventData> request = new GsonRequest<>(Request.Method.GET,
                url,
                EventGsonBlogEventData.class,
                event -> postBlogEvent(event),
                error -> logBlogError(context, urlPath, error));

        request.setRetryPolicy(retryPolicy);
        RequestManager.INSTANCE.addRequest(request, urlPath);
    }

    /**
     * Posts whatever Gson produced, without a null check or page tag. fetchPostById and
     * fetchPostByUrl both funnel through here.
     */
    public void fetchPostsWithParams(final Context context, HashMap<String, String> params, final LoadingInterface loadingInterface) {

        final String urlPath = getBlogEndpoint();
        String url = buildLocalizedUrl(urlPath, params);

        if (loadingInterface != null) {
            loadingInterface.startLoading(context.getString(R.string.loading));
        }

        GsonRequest<EventGsonBlogPosts> request = new GsonRequest<>(Request.Method.GET,
                url,
                EventGsonBlogPosts.class,
                new Response.Listener<EventGsonBlogPosts>() {
                    @Override
                    public void onResponse(EventGsonBlogPosts event) {
                        if (loadingInterface != null) {
                            loadingInterface.endLoading();
                        }
                        EventBus.getDefault().post(event);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (loadingInterface != null) {
                            loadingInterface.endLoading();
                        }
                        String errMsg = buildErrorMessage(context, urlPath, error, true, false);
                        EventBus.getDefault().post(new EventGsonBlogPosts(false, errMsg));
                    }
                });

        request.setRetryPolicy(retryPolicy);
        RequestManager.INSTANCE.addRequest(request, urlPath);
    }

    /**
     * The single post arrives as an EventGsonBlogPosts on the bus, not as a return value.
     */
    public void fetchPostById(final Context context, String id, final LoadingInterface loadingInterface) {

        HashMap<String, String> params = new HashMap<>();
        params.put("type", "2"); // Blog
        params.put("post_id", id);
        fetchPostsWithParams(context, params, loadingInterface);
    }

    /**
     * The post URL is sent as the "post_url" query value, encoded by NetworkUtils.encodeParams.
     */
    public void fetchPostByUrl(final Context context, String url, final LoadingInterface loadingInterface) {

        HashMap<String, String> params = new HashMap<>();
        params.put("type", "2"); // Blog
        params.put("post_url", url);
        fetchPostsWithParams(context, params, loadingInterface);
    }

    /**
     * Builds the same type-3 query as fetchBlogEvent, minus "ga_attr"; fetchCompleteContent also
     * calls it with a post id.
     */
    public String buildBlogEventUrl(String eventId) {

        HashMap<String, String> params = new HashMap<>();
        params.put("type", "3"); // Blog event
        params.put("id", eventId); // Blog Event id
        return buildLocalizedUrl(getBlogEndpoint(), params);
    }

    /**
     * Fetch posts by test type ids
     *
     * @param context     Context for loading text and errors.
     * @param testTypeIds Test type ids for which to get posts
     */
    public void fetchPostsByTestTypes(final Context context, String[] testTypeIds, int skip, int limit, final LoadingInterface loadingInterface) {

        HashMap<String, String> params = new HashMap<>();

        // With no ids, the method returns before any loading UI or request starts, so no event is
        // posted.
        if (testTypeIds == null || testTypeIds.length == 0) {
            return;
        }

        // Joins with a leading comma and then strips it: {"4","7"} becomes ",4,7" and then "4,7".
        String testTypes = "";
        for (String testTypeId : testTypeIds) {
            testTypes = testTypes + "," + testTypeId;
        }
        testTypes = testTypes.substring(1);

        params.put("type", "2"); // Blog
        params.put("ttid", testTypes); // Test Type
        params.put("skip", skip + "");
        params.put("limit", limit + "");

        fetchPosts(context, params, loadingInterface);
    }

    /**
     * One path serves as both the URL path and the RequestManager tag for every request in this
     * class.
     */
    private String getBlogEndpoint() {
        return "/mobile_blog_api.php";
    }

    /**
     * The tag and error-log name is the endpoint path with post.id appended directly, with no
     * separator. The actual request URL comes from buildBlogEventUrl(post.id).
     */
    public void fetchCompleteContent(Context context, final BlogPost post, final String cardId, final boolean addToCards, final boolean addToServer) {
        final String url = getBlogEndpoint() + post.id;
        String requestUrl = buildBlogEventUrl(post.id);
        // A plain Volley StringRequest (GET), so it does not carry the client and Authorization
        // headers that GsonRequest adds.
        StringRequest req = new StringRequest(
                requestUrl,
                response -> {
                    BookmarkStore store = new BookmarkStore(context);
                    // Past 200 saved ids, the first id in stored order that already has complete
                    // content is removed; at most one is removed per call, and none if no id has
                    // content. This happens before the new post is saved.
                    String[] bookmarkIds = store.getSavedPosts();
                    // Above 200 stored posts, drop the first offline one
                    if (bookmarkIds.length > 200) {
                        //find if any article is offline
                        for (int i = 0; i < bookmarkIds.length; i++) {
                            String idToCheck = bookmarkIds[i];
                            if (store.hasCompleteContent(idToCheck)) {
                                //delete this post
                                store.removePost(idToCheck);
                                break;
                            }
                        }
                    }

                    // Set before the branches so that both the bookmark store and the vault
                    // receive the full text.
                    post.completeContent = response;

                    // Three outcomes: neither flag set saves the bookmark and posts post.id;
                    // addToCards hands the post to VaultApi; addToServer alone sets the content
                    // but saves and posts nothing.
                    if (!addToServer && !addToCards) {
                        //Save for offline reading
                        store.savePost(post);
                        // The event is the id String itself, so only String subscribers are
                        // notified.
                        EventBus.getDefault().post(post.id);
                    }

                    if (addToCards) {
                        VaultApi vaultApi = new VaultApi();
                        vaultApi.saveVaultBlogPosts(context, cardId, new BlogPost[]{post}, true, addToServer);
                    }
                },
                error -> getErrorMessage(context, url, error, true));

        // Failures go through getErrorMessage, which shows the message and, on an auth failure,
        // logs the user out.
        req.setRetryPolicy(retryPolicy);
        RequestManager.INSTANCE.addRequest(req, url);
    }
}
