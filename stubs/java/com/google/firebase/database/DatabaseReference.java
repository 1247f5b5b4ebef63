// Stand-in for Firebase Realtime Database's reference (see FirebaseDatabase): a path in the shared in-memory tree.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;

public class DatabaseReference extends Query {

    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static long lastPushTime;
    private static long pushCounter = new SecureRandom().nextLong() >>> 8;

    DatabaseReference(FirebaseDatabase db, String path) {
        super(db, path, null, false, null, null);
    }

    public DatabaseReference child(String pathString) {
        String child = pathString.replaceAll("^/+|/+$", "");
        return new DatabaseReference(db, path.isEmpty() ? child : path + "/" + child);
    }

    public DatabaseReference push() {
        return child(nextPushId());
    }

    public String getKey() {
        return path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
    }

    @Override
    public DatabaseReference getRef() {
        return this;
    }

    /**
     * The write happens synchronously, and the returned task has already completed. In Firebase,
     * the task completes only once the server has acknowledged the write.
     */
    public Task<Void> setValue(Object value) {
        db.write(path, value);
        return Tasks.forResult(null);
    }

    public Task<Void> removeValue() {
        return setValue(null);
    }

    private static synchronized String nextPushId() {
        long now = Math.max(System.currentTimeMillis(), lastPushTime);
        lastPushTime = now;
        long counter = ++pushCounter;
        char[] id = new char[20];
        for (int i = 7; i >= 0; i--, now >>>= 6) {
            id[i] = PUSH_CHARS.charAt((int) (now & 63));
        }
        for (int i = 19; i >= 8; i--, counter >>>= 6) {
            id[i] = PUSH_CHARS.charAt((int) (counter & 63));
        }
        return new String(id);
    }
}
