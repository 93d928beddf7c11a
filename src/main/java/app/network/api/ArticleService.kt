/*
 * Retrofit calls for blog content, each against a URL the caller supplies: one POST that returns
 * parsed blog questions, and three GETs that return a raw ResponseBody the caller must parse
 * itself. The GETs page by skip and limit strings and filter by category, ttid or targetId.
 */
package app.network.api

import com.dornerio.tbapp.models.events.EventBlogQuestions
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface ArticleService {

	@POST
	fun postBlogQuestions(@Url url: String, @Query("type") type: String, @Query("pid") pId:String): Single<EventBlogQuestions>

	@GET
	fun getArticlesByCategory(@Url url:String, @Query("category") category:String, @Query("skip") skip:String, @Query("limit") limit:String, @Query("type") tag:String): Single<ResponseBody>

	@GET
	fun getArticlesByTtid(@Url url:String, @Query("ttid") ttid:String, @Query("skip") skip:String, @Query("limit") limit:String, @Query("type") tag:String): Single<ResponseBody>

	/**
	 * Retrofit leaves a null targetId or exclude out of the query string.
	 */
	@GET
	fun getArticleByTargetId(@Url url:String, @Query("targetId") targetId: String?, @Query("skip") skip:String, @Query("limit") limit:String, @Query("type") tag:String, @Query("exclude") exclude: String? = null): Single<ResponseBody>
}
