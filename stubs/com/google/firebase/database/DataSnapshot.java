// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database): a copy of the
// value at one location of the in-memory database.
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private static final Gson GSON = new Gson();

    private final DatabaseReference ref;
    private final JsonElement value;

    DataSnapshot(DatabaseReference ref, JsonElement value) {
        this.ref = ref;
        this.value = value == null || value.isJsonNull() ? null : value;
    }

    JsonElement json() {
        return value;
    }

    public String getKey() {
        return ref.getKey();
    }

    public DatabaseReference getRef() {
        return ref;
    }

    public boolean exists() {
        return value != null;
    }

    /** The value as the database hands it out: Map, List, Long, Double, String, Boolean or null. */
    public Object getValue() {
        return plain(value);
    }

    /**
     * Maps through Gson by field name, so getters, setters and Firebase annotations such as
     * PropertyName and Exclude are ignored, unlike the SDK's own mapper.
     */
    public <T> T getValue(Class<T> valueType) {
        if (value == null) {
            return null;
        }
        return GSON.fromJson(value, valueType);
    }

    /**
     * Always null in this stub, whereas the SDK returns the priority set at the location, if any.
     */
    public Object getPriority() {
        return null;
    }

    public DataSnapshot child(String path) {
        DatabaseReference childRef = ref.child(path);
        JsonElement node = value;
        for (String key : FirebaseDatabase.Path.parse(path)) {
            node = childOf(node, key);
        }
        return new DataSnapshot(childRef, node);
    }

    public boolean hasChild(String path) {
        return child(path).exists();
    }

    public boolean hasChildren() {
        return getChildrenCount() > 0;
    }

    public long getChildrenCount() {
        if (value != null && value.isJsonObject()) {
            return value.getAsJsonObject().size();
        }
        if (value != null && value.isJsonArray()) {
            return value.getAsJsonArray().size();
        }
        return 0;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value != null && value.isJsonObject()) {
            JsonObject object = value.getAsJsonObject();
            for (String key : Query.sortedKeys(object)) {
                children.add(new DataSnapshot(ref.child(key), object.get(key)));
            }
        } else if (value != null && value.isJsonArray()) {
            JsonArray array = value.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                children.add(new DataSnapshot(ref.child(String.valueOf(i)), array.get(i)));
            }
        }
        return children;
    }

    private static JsonElement childOf(JsonElement node, String key) {
        if (node == null) {
            return null;
        }
        if (node.isJsonObject()) {
            return node.getAsJsonObject().get(key);
        }
        if (node.isJsonArray()) {
            try {
                int index = Integer.parseInt(key);
                JsonArray array = node.getAsJsonArray();
                return index >= 0 && index < array.size() ? array.get(index) : null;
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    private static Object plain(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        if (element.isJsonObject()) {
            Map<String, Object> map = new HashMap<>();
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                map.put(entry.getKey(), plain(entry.getValue()));
            }
            return map;
        }
        if (element.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement item : element.getAsJsonArray()) {
                list.add(plain(item));
            }
            return list;
        }
        JsonPrimitive primitive = element.getAsJsonPrimitive();
        if (primitive.isBoolean()) {
            return primitive.getAsBoolean();
        }
        if (primitive.isNumber()) {
            double number = primitive.getAsDouble();
            if (number == Math.rint(number) && !Double.isInfinite(number) && Math.abs(number) < 9.0E18) {
                return (long) number;
            }
            return number;
        }
        return primitive.getAsString();
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + getKey() + ", value = " + getValue() + " }";
    }
}
