// Stand-in for Firebase Realtime Database, a server these machines can't reach: one in-memory tree shared by the
// process. Values are kept as the real one keeps them (String, Boolean, Long, Double, and maps of children in key
// order); listeners are answered on the main thread whenever the data under them changes.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class FirebaseDatabase {

    private static final FirebaseDatabase instance = new FirebaseDatabase();
    static final Gson gson = new Gson();
    private static final Object NONE = new Object();

    private final TreeMap<String, Object> root = new TreeMap<>();
    private final List<Registration> registrations = new ArrayList<>();

    public static FirebaseDatabase getInstance() {
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    static class Registration {
        final Query query;
        final Object listener;
        Object last;

        Registration(Query query, Object listener) {
            this.query = query;
            this.listener = listener;
        }
    }

    static String[] split(String path) {
        return path.isEmpty() ? new String[0] : path.split("/");
    }

    /** The node at a slash-separated path below node; null where the path leaves the data. */
    static Object at(Object node, String path) {
        for (String part : split(path)) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(part) : null;
        }
        return node;
    }

    synchronized Object read(String path) {
        return copy(at(root, path));
    }

    @SuppressWarnings("unchecked")
    void write(String path, Object value) {
        synchronized (this) {
            Object data = toData(value);
            String[] parts = split(path);
            if (parts.length == 0) {
                root.clear();
                // A value that is not a map, written at the root, leaves the root empty in this
                // stub, whereas Firebase stores that value at the root.
                if (data instanceof Map) {
                    root.putAll((Map<String, Object>) data);
                }
            } else {
                List<TreeMap<String, Object>> chain = new ArrayList<>();
                TreeMap<String, Object> node = root;
                for (int i = 0; i < parts.length - 1; i++) {
                    chain.add(node);
                    Object next = node.get(parts[i]);
                    if (!(next instanceof TreeMap)) {
                        next = new TreeMap<String, Object>();
                        node.put(parts[i], next);
                    }
                    node = (TreeMap<String, Object>) next;
                }
                chain.add(node);
                if (data == null) {
                    node.remove(parts[parts.length - 1]);
                } else {
                    node.put(parts[parts.length - 1], data);
                }
                for (int i = chain.size() - 1; i > 0 && chain.get(i).isEmpty(); i--) {
                    chain.get(i - 1).remove(parts[i - 1]);
                }
            }
        }
        changed(path);
    }

    void add(Query query, Object listener) {
        Registration registration = new Registration(query, listener);
        synchronized (this) {
            registrations.add(registration);
        }
        deliver(registration, query.data());
    }

    synchronized void remove(Object listener) {
        registrations.removeIf(r -> r.listener == listener);
    }

    void once(Query query, ValueEventListener listener) {
        DataSnapshot snapshot = new DataSnapshot(query.getRef(), query.data());
        post(() -> listener.onDataChange(snapshot));
    }

    private void changed(String path) {
        List<Registration> affected = new ArrayList<>();
        synchronized (this) {
            for (Registration r : registrations) {
                String listenedPath = r.query.path;
                if (listenedPath.isEmpty() || path.isEmpty() || (path + "/").startsWith(listenedPath + "/") || (listenedPath + "/").startsWith(path + "/")) {
                    affected.add(r);
                }
            }
        }
        for (Registration r : affected) {
            deliver(r, r.query.data());
        }
    }

    @SuppressWarnings("unchecked")
    private void deliver(Registration r, Object now) {
        Object before = r.last;
        if (before != null && Objects.equals(before, now == null ? NONE : now)) {
            return;
        }
        r.last = now == null ? NONE : now;
        if (r.listener instanceof ValueEventListener) {
            DataSnapshot snapshot = new DataSnapshot(r.query.getRef(), now);
            post(() -> ((ValueEventListener) r.listener).onDataChange(snapshot));
            return;
        }
        // Only added, changed and removed events are posted. A child whose place in the query's
        // order shifts gets no onChildMoved, which Firebase would send.
        ChildEventListener listener = (ChildEventListener) r.listener;
        Map<String, Object> old = before instanceof Map ? (Map<String, Object>) before : new TreeMap<>();
        Map<String, Object> cur = now instanceof Map ? (Map<String, Object>) now : new TreeMap<>();
        for (Map.Entry<String, Object> e : old.entrySet()) {
            if (!cur.containsKey(e.getKey())) {
                DataSnapshot snapshot = new DataSnapshot(r.query.getRef().child(e.getKey()), e.getValue());
                post(() -> listener.onChildRemoved(snapshot));
            }
        }
        String previous = null;
        for (Map.Entry<String, Object> e : cur.entrySet()) {
            DataSnapshot snapshot = new DataSnapshot(r.query.getRef().child(e.getKey()), e.getValue());
            String after = previous;
            if (!old.containsKey(e.getKey())) {
                post(() -> listener.onChildAdded(snapshot, after));
            } else if (!Objects.equals(old.get(e.getKey()), e.getValue())) {
                post(() -> listener.onChildChanged(snapshot, after));
            }
            previous = e.getKey();
        }
    }

    private static void post(Runnable event) {
        new Handler(Looper.getMainLooper()).post(event);
    }

    @SuppressWarnings("unchecked")
    static Object copy(Object node) {
        if (!(node instanceof Map)) {
            return node;
        }
        TreeMap<String, Object> out = new TreeMap<>();
        for (Map.Entry<String, Object> e : ((Map<String, Object>) node).entrySet()) {
            out.put(e.getKey(), copy(e.getValue()));
        }
        return out;
    }

    static Object toData(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Number) {
            double d = ((Number) value).doubleValue();
            if (value instanceof Float || value instanceof Double) {
                return d == Math.rint(d) && !Double.isInfinite(d) ? (Object) (long) d : (Object) d;
            }
            return ((Number) value).longValue();
        }
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        TreeMap<String, Object> out = new TreeMap<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                Object child = toData(e.getValue());
                if (child != null) {
                    out.put(String.valueOf(e.getKey()), child);
                }
            }
        } else if (value instanceof Collection) {
            int i = 0;
            for (Object item : (Collection<?>) value) {
                Object child = toData(item);
                if (child != null) {
                    out.put(String.valueOf(i), child);
                }
                i++;
            }
        } else if (value instanceof JsonElement) {
            JsonElement json = (JsonElement) value;
            if (json.isJsonNull()) {
                return null;
            }
            if (json.isJsonPrimitive()) {
                return json.getAsJsonPrimitive().isNumber() ? toData(json.getAsDouble())
                        : json.getAsJsonPrimitive().isBoolean() ? (Object) json.getAsBoolean() : json.getAsString();
            }
            if (json.isJsonArray()) {
                List<JsonElement> items = new ArrayList<>();
                json.getAsJsonArray().forEach(items::add);
                return toData(items);
            }
            for (Map.Entry<String, JsonElement> e : ((JsonObject) json).entrySet()) {
                Object child = toData(e.getValue());
                if (child != null) {
                    out.put(e.getKey(), child);
                }
            }
        } else {
            // Any other object is serialised by Gson from its fields. Firebase instead reads
            // public fields and getters and honours @PropertyName and @Exclude.
            return toData(gson.toJsonTree(value));
        }
        return out.isEmpty() ? null : out;
    }
}
