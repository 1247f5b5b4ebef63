// Stand-in for Firebase Authentication (a sign-in service these machines can't reach): signs in at once and gives a
// stable uid per account (derived from the e-mail; one uid per process for an anonymous sign-in).
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class FirebaseAuth {

    private static final FirebaseAuth instance = new FirebaseAuth();
    private static final String anonymousUid = uid(UUID.randomUUID().toString());
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return instance;
    }

    private static String uid(String account) {
        return UUID.nameUUIDFromBytes(account.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "").substring(0, 28);
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        return signIn(new FirebaseUser(uid(email.trim().toLowerCase())));
    }

    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        return signInWithEmailAndPassword(email, password);
    }

    public Task<AuthResult> signInAnonymously() {
        return signIn(new FirebaseUser(anonymousUid));
    }

    private Task<AuthResult> signIn(FirebaseUser user) {
        currentUser = user;
        return Tasks.forResult(() -> user);
    }

    public void signOut() {
        currentUser = null;
    }
}
