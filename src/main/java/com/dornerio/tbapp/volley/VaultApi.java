/*
 * Syncs a student's vault of saved blog posts and reported questions with the server, mirrors
 * blog-post changes into a local BookmarkStore and announces results on the default EventBus.
 * Fetches use method code 0 and writes use 1 (Volley's GET and POST values); each builds a V2 URL
 * under /students/{id}/vault and tags the request with that path. saveVaultBlogPosts routes saved
 * posts to updateVaultBlogPosts, which sends them as a JSON body, and unsaved ones to
 * deleteVaultBlogPosts, whose failure records the ids locally as deleted. The lazily created
 * blogPostStore field is shared by the callbacks of one instance.
 */
package com.dornerio.tbapp.volley;

import android.content.Context;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.dornerio.tbapp.models.events.EventBlogQuestions;
import com.dornerio.tbapp.models.events.EventReportedQuestions;
import com.dornerio.tbapp.models.events.EventSyncBlogPosts;
import com.dornerio.tbapp.models.events.reported_questions.EventReportedQuestionsList;
import com.dornerio.tbapp.models.misc.BlogPost;
import com.dornerio.tbapp.models.misc.BlogPostMetaData;

import java.util.ArrayList;
import java.util.HashMap;

import app.goalstate.BookmarkStore;
import app.network.RequestManager;
import de.greenrobot.event.EventBus;

public class VaultApi extends BaseApi {

    /**
     * Only the two reported-question fetches read this flag; the no-argument constructor leaves it
     * true.
     */
    private boolean showErrors = true;

    public VaultApi(boolean showErrors) {
        this.showErrors = showErrors;
    }

    /**
     * Created on first use inside a response or error callback and reused afterwards, built from
     * the Context of whichever request first needed it.
     */
    private BookmarkStore blogPostStore;

    public VaultApi() {

    }

    /**
     * availablePids and deletedPids go into the query as-is, and skip and limit as decimal
     * strings, e.g. skip 20 and limit 10 give skip=20 and limit=10.
     */
    public void syncVaultBlogPosts(final Context context, String availablePids, String deletedPids, final String studentId, final int skip, final int limit, final boolean popUpError) {

        final String urlPart = "/students/" + studentId + "/vault";
        HashMap<String, String> getParams = new HashMap<>();
        getParams.put("type", "blogPost");
        getParams.put("availablePids", availablePids);
        getParams.put("deletedPids", deletedPids);
        getParams.put("skip", skip + "");
        getParams.put("limit", limit + "");

        String url = buildV2Url(urlPart, getParams);

        GsonRequest<EventSyncBlogPosts> gsonRequest = new GsonRequest<>(0, url, EventSyncBlogPosts.class,
                new Response.Listener<EventSyncBlogPosts>() {
                    @Override
                    public void onResponse(final EventSyncBlogPosts response) {
                        // When the response, its success flag or its data is missing, nothing
                        // happens, not even an event.
                        if (response != null && response.success && response.data != null) {
                            if (blogPostStore == null) {
                                blogPostStore = new BookmarkStore(context);
                            }
                            // Locally recorded deletions are cleared on every successful sync,
                            // before the server's lists are applied.
                            blogPostStore.clearDeletedPosts();
                            if (response.data.vaultBlogPosts != null && response.data.vaultBlogPosts.length > 0) {

                                for (BlogPost blogPost : response.data.vaultBlogPosts) {
                                    blogPost.synced = true;
                                    // Each post is marked synced and handed to a new BlogApi to
                                    // fetch its full content; those fetches run on their own and
                                    // are not awaited here.
                                    new BlogApi().fetchCompleteContent(context, blogPost, studentId, false, false);
                                }
                            }
                            if (response.data.deletedPids != null && response.data.deletedPids.length > 0) {
                                for (String pid : response.data.deletedPids) {
                                    // Ids the server reports as deleted are removed from the local
                                    // store one by one.
                                    blogPostStore.removePost(pid);
                                }
                            }


                            // The sync event is posted only when popUpError is false; with true, a
                            // successful sync posts no event.
                            if (!popUpError) {
                                EventBus.getDefault().post(response);
                            }

                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Errors are only logged with the path as tag; no event is posted, so
                        // subscribers waiting on a sync hear nothing.
                        Log.d(urlPart, "onErrorResponse: ");
                    }
                });

        gsonRequest.setRetryPolicy(requestQueue);
        RequestManager.instance.addToRequestQueue(gsonRequest, urlPart);
    }


    public void fetchReportedQuestions(final Context context, final String studentId, final int skip, final int limit) {

        final String urlPart = "/students/" + studentId + "/vault";

        HashMap<String, String> getParams = new HashMap<>();
        getParams.put("type", "reportedQuestion");
        getParams.put("skip", skip + "");
        getParams.put("limit", limit + "");

        String url = buildV2Url(urlPart, getParams);

        GsonRequest<EventReportedQuestions> gsonRequest = new GsonRequest<>(0, url, EventReportedQuestions.class,
                new Response.Listener<EventReportedQuestions>() {
                    @Override
                    public void onResponse(final EventReportedQuestions response) {
                        // The parsed response is posted without checking its success flag, so
                        // subscribers must inspect it.
                        EventBus.getDefault().post(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // With showErrors false, a failure produces no message and no event.
                        if (showErrors) {
                            buildErrorMessage(context, urlPart, error, true, false);
                        }
                    }
                });

        gsonRequest.setRetryPolicy(requestQueue);
        RequestManager.instance.addToRequestQueue(gsonRequest, urlPart);
    }


    public void fetchReportedQuestionIds(final Context context, final String studentId) {

        // Same vault with the /qids sub-path and no paging parameters.
        final String urlPart = "/students/" + studentId + "/vault/qids";

        HashMap<String, String> getParams = new HashMap<>();
        getParams.put("type", "reportedQuestion");

        String url = buildV2Url(urlPart, getParams);

        GsonRequest<EventReportedQuestionsList> gsonRequest = new GsonRequest<>(0, url, EventReportedQuestionsList.class,
                new Response.Listener<EventReportedQuestionsList>() {
                    @Override
                    public void onResponse(final EventReportedQuestionsList response) {
                        EventBus.getDefault().post(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (showErrors) {
                            buildErrorMessage(context, urlPart, error, true, false);
                        }
                    }
                });

        gsonRequest.setRetryPolicy(requestQueue);
        RequestManager.instance.addToRequestQueue(gsonRequest, urlPart);
    }


    /**
     * pids is the comma-joined id list sent as a query parameter of a POST; deletedIds holds the
     * same ids one by one for local bookkeeping.
     */
    public void deleteVaultBlogPosts(final Context context, String studentId, final String pids, final String[] deletedIds) {

        HashMap<String, String> getParams = new HashMap<>();
        getParams.put("type", "blogPost");
        getParams.put("pids", pids);

        final String urlPart = "/students/" + studentId + "/vault/delete";

        String url = buildV2Url(urlPart, getParams);

        GsonRequest<EventBlogQuestions> gsonRequest = new GsonRequest<>(1, url, EventBlogQuestions.class,
                new Response.Listener<EventBlogQuestions>() {
                    @Override
                    public void onResponse(final EventBlogQuestions response) {
                        EventBus.getDefault().post(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        buildErrorMessage(context, urlPart, error, true, false);
                        // On failure the ids are stored as deleted posts in the local store, so
                        // the unsave is kept locally; the next successful syncVaultBlogPosts
                        // clears that record.
                        if (blogPostStore == null) {
                            blogPostStore = new BookmarkStore(context);
                        }
                        blogPostStore.addDeletedPosts(deletedIds);
                    }
                });

        gsonRequest.setRetryPolicy(requestQueue);
        RequestManager.instance.addToRequestQueue(gsonRequest, urlPart);
    }

    /**
     * blogPosts and blogPostMetaDataArray must line up by index, and blogPosts must be at least as
     * long, because the success loop walks the metadata length and indexes both arrays.
     */
    public void updateVaultBlogPosts(final Context context, String studentId, final BlogPostMetaData[] blogPostMetaDataArray, final BlogPost[] blogPosts, final boolean silent) {

        final String urlPart = "/students/" + studentId + "/vault/multiple";
        HashMap<String, String> getParams = new HashMap<>();
        getParams.put("type", "blogPost");

        String url = buildV2Url(urlPart, getParams);

        // Gson turns the metadata array into a JSON array that is sent as the POST body.
        GsonBodyRequest<EventBlogQuestions> gsonRequest = new GsonBodyRequest<>(1, url, EventBlogQuestions.class, new Gson().toJson(blogPostMetaDataArray, BlogPostMetaData[].class),
                new Response.Listener<EventBlogQuestions>() {
                    @Override
                    public void onResponse(final EventBlogQuestions response) {
                        // A response whose success flag is false posts nothing, unlike the error
                        // listener, which posts an empty event.
                        if (response.success) {
                            if (blogPostStore == null) {
                                blogPostStore = new BookmarkStore(context);
                            }
                            for (int i = 0; i < blogPostMetaDataArray.length; i++) {
                                blogPosts[i].synced = true;
                                blogPostStore.updatePostIfStored(blogPosts[i]);
                                // Each updated post id is posted on its own as a String event
                                // before the overall response.
                                EventBus.getDefault().post(blogPostMetaDataArray[i].id);
                            }

                            EventBus.getDefault().post(response);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        buildErrorMessage(context, urlPart, error, true, false);
                        // An empty EventBlogQuestions tells subscribers the request failed.
                        EventBus.getDefault().post(new EventBlogQuestions());
                    }
                });

        gsonRequest.setRetryPolicy(requestQueue);
        RequestManager.instance.addToRequestQueue(gsonRequest, urlPart);
    }


    /**
     * Same endpoint as updateVaultBlogPosts, but the metadata is built here from the list, and on
     * success each post is saved locally if it is not already stored.
     */
    public void uploadVaultBlogPosts(final Context context, String studentId, final ArrayList<BlogPost> blogPosts) {

        final String urlPart = "/students/" + studentId + "/vault/multiple";
        HashMap<String, String> getParams = new HashMap<>();
        getParams.put("type", "blogPost");

        BlogPostMetaData[] blogPostMetaDataArray = new BlogPostMetaData[blogPosts.size()];
        for (int i = 0; i <blogPosts.size(); i++) {
            blogPostMetaDataArray[i] = new BlogPostMetaData(blogPosts.get(i), true);
        }

        String url = buildV2Url(urlPart, getParams);

        GsonBodyRequest<EventBlogQuestions> gsonRequest = new GsonBodyRequest<>(1, url, EventBlogQuestions.class, new Gson().toJson(blogPostMetaDataArray, BlogPostMetaData[].class),
                new Response.Listener<EventBlogQuestions>() {
                    @Override
                    public void onResponse(final EventBlogQuestions response) {
                        if (response.success) {
                            // A fresh store local to this callback, separate from the
                            // blogPostStore field.
                            BookmarkStore blogPostStore = new BookmarkStore(context);
                            for (int i = 0; i < blogPosts.size(); i++) {
                                blogPosts.get(i).synced = true;
                                // When replacePost returns false, savePost runs instead, so each
                                // post ends up stored either way.
                                if (!blogPostStore.replacePost(blogPosts.get(i))) blogPostStore.savePost(blogPosts.get(i));
                            }
                            EventBus.getDefault().post(response);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        buildErrorMessage(context, urlPart, error, true, false);
                        EventBus.getDefault().post(new EventBlogQuestions());
                    }
                });

        gsonRequest.setRetryPolicy(requestQueue);
        RequestManager.instance.addToRequestQueue(gsonRequest, urlPart);
    }

    // Saved posts are sent to the vault; unsaved ones are deleted from it by id.
    public void saveVaultBlogPosts(Context mainActivity, String studentId, BlogPost[] blogPosts, boolean saveState, boolean showError) {
        // With saveState true every post is sent as saved metadata; with false all of them are
        // deleted by id.
        if (saveState) {
            BlogPostMetaData[] blogPostMetaDataArray = new BlogPostMetaData[blogPosts.length];
            for (int i = 0; i < blogPosts.length; i++) {
                blogPostMetaDataArray[i] = new BlogPostMetaData(blogPosts[i], true);
            }
            updateVaultBlogPosts(mainActivity, studentId, blogPostMetaDataArray, blogPosts, showError);
        } else {
            final String[] deletedIds = new String[blogPosts.length];
            String pids = "";
            for (int i = 0; i < blogPosts.length; i++) {
                // Commas go only between ids, never before the first: ids "a", "b", "c" give
                // "a,b,c".
                pids = pids + ((i == 0) ? "" : ",") + blogPosts[i].id;
                deletedIds[i] = blogPosts[i].id;
            }
            deleteVaultBlogPosts(mainActivity, studentId, pids, deletedIds);
        }
    }

}
