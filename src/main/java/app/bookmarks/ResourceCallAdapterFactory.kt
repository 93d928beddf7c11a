/*
 * Lets Retrofit interfaces declare return types of the form LiveData<ApiResponse<T>>. Return types
 * other than LiveData get null, which lets Retrofit try its other factories. Wrong inner types
 * throw instead. For example, LiveData<ApiResponse<DictionaryData>> yields an adapter whose body
 * type is DictionaryData.
 */
package app.bookmarks

import androidx.lifecycle.LiveData
import com.dornerio.tbapp.network.ApiResponse
import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class ResourceCallAdapterFactory: CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if(getRawType(returnType) != LiveData::class.java) {
            return null
        }
        // Takes the LiveData's type argument, for example ApiResponse<DictionaryData>.
        val observableType =  getParameterUpperBound(0, returnType as ParameterizedType)
        val rawObservableType = getRawType(observableType)
        if(rawObservableType != ApiResponse::class.java) {
            throw IllegalArgumentException("type must be a resource")
        }
        // A raw ApiResponse has no body type to extract, so it is rejected.
        if(observableType !is ParameterizedType) {
            throw IllegalArgumentException("resource must be parameterized")
        }
        val bodyType = getParameterUpperBound(0, observableType)
        return ResourceCallAdapter<Any>(bodyType)
    }
}
