/*
 * Chooses between production and staging Firebase Realtime Database endpoints from one
 * compile-time environment constant. isProd is computed once when the companion is initialised.
 * Every getter branches on it and returns a URL string, a FirebaseDatabase instance, or the root
 * reference of a poll database.
 */
package app.pass.notice

import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase

class FirebaseUrls() {
    companion object FirebaseUrlProvider {
        // Environment this build targets
        private const val ENVIRONMENT = "prod"

        /**
         * Four environment names map to the production endpoints. With ENVIRONMENT set to "prod"
         * this is true, and any name outside the list selects staging.
         */
        private val isProd = 
                ENVIRONMENT == "prod" ||
                ENVIRONMENT == "beta" ||
                ENVIRONMENT == "preprod" ||
                ENVIRONMENT == "nature"

        fun getDatabaseUrl(): String {
            return if (isProd) {
                "https://main-db.example/"
            } else {
                "https://staging-db.example/"
            }
        }

        fun getDatabaseReference(): FirebaseDatabase {
            return if (isProd) {
                FirebaseDatabase.getInstance("https://main-db.example/")
            } else {
                FirebaseDatabase.getInstance("https://staging-db.example/")
            }
        }

        /**
         * In production, polls live in their own database; in staging they share the root
         * reference of the single staging database.
         */
        fun getPollDatabaseReference(): DatabaseReference {
            return if (isProd) {
                FirebaseDatabase.getInstance("https://live-poll-db.example/").getReference()
            } else {
                FirebaseDatabase.getInstance("https://staging-db.example/").getReference()
            }
        }
    }
}
