// Stand-in for Firebase Realtime Database's snapshot (see FirebaseDatabase): a copy of the data at a path; getValue(Class)
// maps it onto a model class through Gson.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    private final DatabaseReference ref;
    final Object data;

    DataSnapshot(DatabaseReference ref, Object data) {
        this.ref = ref;
        this.data = data;
    }

    public String getKey() {
        return ref.getKey();
    }

    public DatabaseReference getRef() {
        return ref;
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(Class<T> valueType) {
        Object value = plain(data);
        if (value == null || valueType.isInstance(value)) {
            return (T) value;
        }
        // Gson fills fields directly by their Java names and needs no no-argument constructor.
        // Firebase's own mapper goes through public fields or setters, honours @PropertyName, and
        // throws when such a constructor is missing.
        return FirebaseDatabase.gson.fromJson(FirebaseDatabase.gson.toJsonTree(data), valueType);
    }

    public DataSnapshot child(String path) {
        return new DataSnapshot(ref == null ? null : ref.child(path), FirebaseDatabase.at(data, path.replaceAll("^/+|/+$", "")));
    }

    public boolean hasChild(String path) {
        return child(path).data != null;
    }

    public long getChildrenCount() {
        return data instanceof Map ? ((Map<?, ?>) data).size() : 0;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (data instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) data).entrySet()) {
                children.add(new DataSnapshot(ref.child((String) e.getKey()), e.getValue()));
            }
        }
        return children;
    }

    private static Object plain(Object node) {
        if (!(node instanceof Map)) {
            return node;
        }
        Map<String, Object> out = new HashMap<>();
        for (Map.Entry<?, ?> e : ((Map<?, ?>) node).entrySet()) {
            out.put((String) e.getKey(), plain(e.getValue()));
        }
        return out;
    }
}
