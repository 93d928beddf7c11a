package app.schema

/**
 * A schema holder's projection JSON as the API calls send it in "__projection"; callers read it as
 * getProjection(), getSchema() or schema(), all the same JSON.
 */
class SchemaProjection(private val json: String) {

    fun getProjection(): String = json

    fun getSchema(): String = json

    fun schema(): String = json
}
