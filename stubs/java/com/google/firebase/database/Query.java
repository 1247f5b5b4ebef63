// Stand-in for Firebase Realtime Database's query (see FirebaseDatabase): a path, an optional child ordering with an
// endAt bound, and its listeners.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Query {

    final FirebaseDatabase db;
    final String path;
    private final String orderBy;
    private final boolean bounded;
    private final Object endValue;
    private final String endKey;

    Query(FirebaseDatabase db, String path, String orderBy, boolean bounded, Object endValue, String endKey) {
        this.db = db;
        this.path = path;
        this.orderBy = orderBy;
        this.bounded = bounded;
        this.endValue = endValue;
        this.endKey = endKey;
    }

    public Query orderByChild(String child) {
        return new Query(db, path, child, false, null, null);
    }

    public Query endAt(String value, String key) {
        return new Query(db, path, orderBy, true, value, key);
    }

    public DatabaseReference getRef() {
        return new DatabaseReference(db, path);
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        db.once(this, listener);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        db.add(this, listener);
        return listener;
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        db.add(this, listener);
        return listener;
    }

    public void removeEventListener(ChildEventListener listener) {
        // The query is ignored, so the listener is dropped from every query and path it was added
        // to. Firebase removes it only from this query.
        db.remove(listener);
    }

    @SuppressWarnings("unchecked")
    Object data() {
        Object value = db.read(path);
        if (orderBy == null || !(value instanceof Map)) {
            return value;
        }
        List<Map.Entry<String, Object>> children = new ArrayList<>(((Map<String, Object>) value).entrySet());
        children.sort((a, b) -> {
            int c = compare(ordered(a.getValue()), ordered(b.getValue()));
            return c != 0 ? c : a.getKey().compareTo(b.getKey());
        });
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> child : children) {
            int c = compare(ordered(child.getValue()), endValue);
            if (!bounded || c < 0 || (c == 0 && (endKey == null || child.getKey().compareTo(endKey) <= 0))) {
                out.put(child.getKey(), child.getValue());
            }
        }
        return out.isEmpty() ? null : out;
    }

    private Object ordered(Object child) {
        return FirebaseDatabase.at(child, orderBy);
    }

    private static int rank(Object v) {
        return v == null ? 0 : Boolean.FALSE.equals(v) ? 1 : Boolean.TRUE.equals(v) ? 2
                : v instanceof Number ? 3 : v instanceof String ? 4 : 5;
    }

    private static int compare(Object a, Object b) {
        int c = Integer.compare(rank(a), rank(b));
        if (c != 0) {
            return c;
        }
        if (a instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        return a instanceof String ? ((String) a).compareTo((String) b) : 0;
    }
}
