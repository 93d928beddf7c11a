// Minified name of Retrofit's RxJava2CallAdapterFactory (retrofit2.adapter.rxjava2) joined to the real library.
package gi0

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

object h_2 {
    @JvmStatic fun d(): RxJava2CallAdapterFactory = RxJava2CallAdapterFactory.create()
}
