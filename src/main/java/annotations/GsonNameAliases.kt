// Name under which the models import Gson's @SerializedName (com.google.gson.annotations):
// @field:JsonField("key") on a model field names its JSON key.
package annotations

typealias JsonField = com.google.gson.annotations.SerializedName
