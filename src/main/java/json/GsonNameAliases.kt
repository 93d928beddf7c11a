// Names under which the models import Gson's @SerializedName (com.google.gson.annotations):
// @JsonName("key") / @JsonKey("key") on a model field names its JSON key.
package json

typealias JsonName = com.google.gson.annotations.SerializedName
typealias JsonKey = com.google.gson.annotations.SerializedName
