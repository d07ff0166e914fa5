/*
 * Stand-in for Facebook's LoginManager (a sign-in service, not rebuilt here): nobody is ever
 * signed in through it, so logging out has nothing to clear.
 */
package com.facebook.login;

public class LoginManager {

    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void logOut() {
    }
}
