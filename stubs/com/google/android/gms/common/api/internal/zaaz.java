/* Stand-in for Play Services internals (common API). */
package com.google.android.gms.common.api.internal;

/**
 * A client that waits for Play services to finish updating; d resumes it. Its sign-in state o is
 * cleared by the client tasks.
 */
public class zaaz {
    public final SignIn o = new SignIn();
    private final Runnable resume;

    public zaaz(Runnable resume) {
        this.resume = resume;
    }

    public static void d(zaaz client) {
        client.resume.run();
    }

    /** The account the client is signed in with, or null. */
    public static final class SignIn {
        public volatile Object account;

        public void zaa(Object newAccount) {
            this.account = newAccount;
        }
    }
}
