package app.network2

import app.error.ApiErrorException

class ApiErrors {

    companion object{
        /**
         * The function never returns normally; every call throws ApiErrorException.
         */
        fun throwError(methodType: String, url: String){
            throw ApiErrorException(methodType, url)
        }
    }
}
