/*
 * Holds a JSON projection selecting sid, juspayCustId, and juspay's client auth token with its
 * expiry.
 */
package app.schema

/**
 * Session Schema Holder
 */
class SessionSchemaHolder {

    companion object {
        val json: String
            get() = """{"sid":1,"juspayCustId":1,"juspay":{"client_auth_token_expiry":1,"client_auth_token":1}}"""
    }
}
