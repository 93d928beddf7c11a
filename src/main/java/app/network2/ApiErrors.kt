package app.network2

import android.util.Log
import app.error.ApiErrorException

object ApiErrors {

        private const val TAG = "ApiErrors"

        /**
         * The function never returns normally; every call throws ApiErrorException.
         */
        fun throwError(methodType: String, url: String){
            throw ApiErrorException(methodType, url)
        }

        /** Records a call that failed without throwing (GsonRequest, when a response can't be read). */
        fun logError(methodType: String, url: String) {
            Log.e(TAG, ApiErrorException(methodType, url).message ?: url)
        }
}
