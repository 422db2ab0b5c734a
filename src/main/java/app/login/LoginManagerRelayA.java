/*
 * Holds a LoginManager2 reference as a ManagerListener; the constructor only stores the given
 * manager.
 */
package app.login;

import app.sdk.callback.ManagerListener;

public class LoginManagerRelayA implements ManagerListener {

    public final LoginManager2 manager;

    public LoginManagerRelayA(LoginManager2 manager) {
        this.manager = manager;
    }
}
