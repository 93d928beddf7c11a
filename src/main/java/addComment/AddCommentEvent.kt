/*
 * Holds a string key and a nullable value as an event, with the key also readable as label and the
 * value as both data and payload, copied in init. Equality, hash and toString use only key and
 * data.
 */
package addComment

class AddCommentEvent(private val key: String, private var data: Any?) {
    private var label: String
    private var payload: Any?

    init {
        payload = data
        label = key
    }

    fun getData(): Any? {
        return data
    }

    fun getLabel(): String {
        return label
    }

    fun getPayload(): Any? {
        return payload
    }

    companion object Factory

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AddCommentEvent) return false

        if (key != other.key) return false
        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        // A null data contributes 0, so two events with the same key and null data hash alike.
        result = 31 * result + (data?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AddCommentEvent(key=$key, data=$data)"
    }
}
