/*
 * Stores blog data in the private "Blog" preferences file: each post as Gson JSON under its own id
 * as the key, plus JSON string arrays of saved, deleted and followed ids and two boolean flags.
 * List methods read, change and write back: they parse the stored array, edit it as an ArrayList,
 * serialise it again and commit. A post counts as stored only when its id exists as a key, so
 * containsPost, isBookmarked, savePost and replacePost all hinge on that key. The followed list
 * serves both blogs and categories.
 */
package app.goalstate;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.dornerio.tbapp.models.misc.BlogPost;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Persistent shared preferences data store for blog data - stored posts,
 * saved, deleted and followed ids and blog flags
 *
 */
public class BookmarkStore {

	/**
	 * Every method uses this one file, where post ids sit beside the fixed key names.
	 */
	SharedPreferences prefs;

	public BookmarkStore(Context context) {
		prefs = context.getSharedPreferences("Blog", Context.MODE_PRIVATE);
	}

	/**
	 * Wipes every key, posts and flags alike; isAutoFollow then falls back to its default of true.
	 */
	public void clear() {
		SharedPreferences.Editor edits = prefs.edit();
		edits.clear();
		edits.commit();
	}

	public boolean isAutoFollow() {
		return prefs.getBoolean("auto_follow", true);
	}

	public boolean setAutoFollow(boolean flag) {
		SharedPreferences.Editor edits = prefs.edit();
		edits.putBoolean("auto_follow", flag);
		return edits.commit();
	}

	public String getSavedPostsJson() {
		return prefs.getString("saved_blog_posts", "[]");
	}

	public String[] getSavedPosts() {
		String json = getSavedPostsJson();
		return new Gson().fromJson(
				json, String[].class);
	}

	public String getDeletedPostsJson() {
		return prefs.getString("deleted_blog_posts", "[]");
	}

	public String[] getDeletedPostIds() {
		String json = getDeletedPostsJson();
		return new Gson().fromJson(json,
				String[].class);
	}

	/**
	 * Overwrites a post only when it is already stored and returns false otherwise, unlike
	 * updatePostIfStored, which returns true when there is nothing to update.
	 */
	public boolean replacePost(BlogPost post) {
		if (containsPost(post.id)) {
			String json = new Gson().toJson(post);
			SharedPreferences.Editor edits = prefs.edit();
			edits.putString(post.id, json);
			return edits.commit();
		}
		return false;
	}

	public BlogPost getPost(String postId, boolean includeContent) {
		String json = prefs.getString(postId, null);
		if (json == null)
			return null;
		else {
			JsonReader lr = new JsonReader(
					new StringReader(json));
			BlogPost post = new Gson().fromJson(lr,
					BlogPost.class);
			// Nulls the content on this parsed copy only; the stored JSON keeps it.
			if (!includeContent) {
				post.completeContent = null;
			}
			return post;
		}
	}

	public boolean updatePostIfStored(BlogPost post) {
		String existingJson = prefs.getString(post.id, null);
		if (existingJson != null) {
			SharedPreferences.Editor edits = prefs.edit();
			String json = new Gson().toJson(post, BlogPost.class);
			edits.putString(post.id, json);
			return edits.commit();
		}
		// A post that isn't stored counts as success, and nothing is written.
		return true;
	}

	public boolean setSavedPostsJson(String json) {
		SharedPreferences.Editor edits = prefs.edit();
		edits.putString("saved_blog_posts", json);
		return edits.commit();
	}

	/**
	 * Appends without a duplicate check, so two calls list the id twice; savePost calls it only
	 * for a post not yet stored.
	 */
	public boolean addSavedPost(String postId) {
		String[] posts = getSavedPosts();
		if (posts == null) {
			posts = new String[] {};
		}
		ArrayList<String> postIds = new ArrayList<String>(
				Arrays.asList(posts));
		postIds.add(postId);
		return setSavedPostsJson(new Gson().toJson(postIds));
	}

	/**
	 * Saves a post by id: the id joins the saved list, as addSavedPost does.
	 */
	public boolean add(String postId) {
		return addSavedPost(postId);
	}

	public boolean unsavePost(String postId) {
		ArrayList<String> postIds = new ArrayList<String>(
				Arrays.asList(getSavedPosts()));
		// ArrayList.remove drops only the first matching id.
		postIds.remove(postId);
		return setSavedPostsJson(new Gson().toJson(postIds));
	}

	public boolean containsPost(String postId) {
		return prefs.contains(postId);
	}

	public boolean removePost(String postId) {
		// Takes the id off the saved list first, then deletes the post's own key; the value
		// returned is the result of the second commit only.
		unsavePost(postId);
		SharedPreferences.Editor edits = prefs.edit();
		edits.remove(postId);
		return edits.commit();
	}

	/**
	 * Returns true in both cases: when the post's key already exists, leaving the saved list as it
	 * is, and after adding the id to the saved list and writing the post JSON.
	 */
	public boolean savePost(BlogPost post) {
		if (containsPost(post.id)) {
			return true;
		} else {
			addSavedPost(post.id);
			String postJson = new Gson().toJson(post);
			SharedPreferences.Editor edits = prefs.edit();
			edits.putString(post.id, postJson);
			edits.commit();
			return true;
		}
	}

	/**
	 * Rereads the full post, drops its content and writes it back, so the post stays stored but
	 * hasCompleteContent turns false; returns false when no post is stored under the id.
	 */
	public boolean stripCompleteContent(String postId) {
		BlogPost post = getPost(postId, true);
		if (post == null) {
			return false;
		} else {
			post.completeContent = null;
			return updatePostIfStored(post);
		}
	}

	/**
	 * Merges ids into the deleted list and skips any already there or repeated in the input; e.g.
	 * stored ["a"] plus {"a","b","b"} gives ["a","b"].
	 */
	public boolean addDeletedPosts(String[] ids) {
		String existingJson = getDeletedPostsJson();
		Gson gs = new Gson();
		String[] existingIds = gs.fromJson(existingJson,
				String[].class);
		ArrayList<String> ids1;
		if (existingIds == null) {
			ids1 = new ArrayList<String>();
		} else {
			ids1 = new ArrayList<String>(Arrays.asList(existingIds));
		}
		for (int i = 0; i < ids.length; ++i) {
			if (!ids1.contains(ids[i])) {
				ids1.add(ids[i]);
			}
		}
		SharedPreferences.Editor edits = prefs.edit();
		edits.putString("deleted_blog_posts", gs.toJson(ids1));
		return edits.commit();
	}

	public boolean clearDeletedPosts() {
		SharedPreferences.Editor edits = prefs.edit();
		// Stores an empty string rather than "[]"; Gson parses that to null, so getDeletedPostIds
		// then returns null, while addDeletedPosts starts again from an empty list.
		edits.putString("deleted_blog_posts", "");
		return edits.commit();
	}

	public String getFollowingJson() {
		return prefs.getString("blog_following", "[]");
	}

	public String[] getFollowingBlogs() {
		String json = getFollowingJson();
		return new Gson().fromJson(json, String[].class);
	}

	public boolean setFollowingJson(String json) {
		SharedPreferences.Editor edits = prefs.edit();
		edits.putString("blog_following", json);
		return edits.commit();
	}

	public boolean followBlog(String blogId) {
		String[] following = getFollowingBlogs();
		if (following == null) {
			following = new String[] {};
		}
		ArrayList<String> blogIds = new ArrayList<String>(Arrays.asList(following));
		// Skips a null or empty id and one already followed, but still writes the list back.
		if (!TextUtils.isEmpty(blogId) && !blogIds.contains(blogId)) {
			blogIds.add(blogId);
		}
		return setFollowingJson(new Gson().toJson(blogIds));
	}

	public boolean unfollowBlog(String blogId) {
		String[] following = getFollowingBlogs();
		ArrayList<String> blogIds = new ArrayList<String>(Arrays.asList(following));
		if (blogIds.contains(blogId)) {
			blogIds.remove(blogId);
		}
		return setFollowingJson(new Gson().toJson(blogIds));
	}

	/** The followed categories (test type ids): the followed list the For you tab fetches posts for. */
	public String[] getFollowingCategoriesArray() {
		String[] following = getFollowingBlogs();
		// Turns a null parse into an empty array, so callers always get an array.
		return following == null ? new String[] {} : following;
	}

	/**
	 * Categories share the followed list and its key with blogs.
	 */
	public boolean addFollowingCategory(String categoryId) {
		return followBlog(categoryId);
	}

	public boolean removeFollowingCategory(String categoryId) {
		return unfollowBlog(categoryId);
	}

	public boolean hasCompleteContent(String postId) {
		String json = prefs.getString(postId, null);
		if (json == null) {
			return false;
		} else {
			JsonReader lr = new JsonReader(
					new StringReader(json));
			BlogPost post = new Gson()
					.fromJson(lr,
							BlogPost.class);
			String content = post.completeContent;
			if (content == null || TextUtils.isEmpty(content)) {
				return false;
			} else {
				return true;
			}
		}
	}

	public boolean isBlogSyncEnabled() {
		return prefs.getBoolean("blog_sync_flag", false);
	}

	public boolean setBlogSyncEnabled(boolean flag) {
		SharedPreferences.Editor edits = prefs.edit();
		edits.putBoolean("blog_sync_flag", flag);
		return edits.commit();
	}

	/** Whether the post is stored here (saved), as the blog lists ask it. */
	public boolean isBookmarked(String postId) {
		// True when the post's own key exists, which savePost writes, and not merely when the id
		// is on the saved list.
		return containsPost(postId);
	}
}
