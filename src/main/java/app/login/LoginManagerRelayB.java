/*
 * Keeps a LoginManager2 reference as a ManagerCallback; the constructor only stores the manager.
 */
package app.login;

import app.sdk.callback.ManagerCallback;

public class LoginManagerRelayB implements ManagerCallback {
    public final LoginManager2 manager;

    public LoginManagerRelayB(LoginManager2 manager) {
        this.manager = manager;
    }
}
