// Minified name of Retrofit's GsonConverterFactory (retrofit2.converter.gson) joined to the real library.
package hi0

import retrofit2.converter.gson.GsonConverterFactory

object a_2 {
    @JvmStatic fun f(): GsonConverterFactory = GsonConverterFactory.create()
}
