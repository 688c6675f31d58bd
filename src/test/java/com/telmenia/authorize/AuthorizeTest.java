/*
 * Drives the sign-in state through JNI calls and Authorize's callbacks on a freshly started app,
 * checking the waiting, logging-in and success flags that each step leaves. StartedApp clears the
 * Authorize singleton before each test, so each test begins from a new sign-in state.
 */
package com.telmenia.authorize;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.telmenia.app.StartedApp;
import com.telmenia.utils.JNI;

import org.junit.Test;

public class AuthorizeTest extends StartedApp {

    @Test
    public void loginWithTypeWaitsAndRulesOutTheAutoLogin() {
        // An explicit login request before any scene leaves the login waiting, not running; the
        // first scene then declines the auto login and clears the wait.
        JNI.app_authorizeLoginWithType(2);
        assertTrue(JNI.app_isWaitAuthorizeLogin());
        assertFalse(JNI.app_isAuthorizeLogining());
        assertFalse(JNI.app_authorizeDidEnterScene(4));
        assertFalse(JNI.app_isWaitAuthorizeLogin());
    }

    @Test
    public void onlyTheFirstSceneStartsTheAutoLogin() {
        // Without init success, the first scene only marks the login as waiting; a second scene
        // returns false and clears the wait.
        assertTrue(JNI.app_authorizeDidEnterScene(4));
        assertTrue(JNI.app_isWaitAuthorizeLogin());
        assertFalse(JNI.app_isAuthorizeLogining());
        assertFalse(JNI.app_authorizeDidEnterScene(4));
        assertFalse(JNI.app_isWaitAuthorizeLogin());

        // After a successful init the auto login runs at once.
        Authorize.setInstance(null);
        Authorize.getInstance().authorizeFinished(200, "");
        assertTrue(JNI.app_authorizeDidEnterScene(4));
        assertTrue(JNI.app_isAuthorizeLogining());
        // The success flag stays false while this login is still in progress.
        assertFalse(JNI.app_isAuthorizeLoginSuccess());
    }

    @Test
    public void finishSwitchAndExitSetTheLoginState() {
        JNI.app_authorizeLoginWithType(4);
        // Code 200 completes both the init and the pending type-4 login.
        Authorize.getInstance().authorizeFinished(200, "");
        assertTrue(JNI.app_isAuthorizeInitSuccess());
        assertTrue(JNI.app_isAuthorizeLoginSuccess());
        assertFalse(JNI.app_isWaitAuthorizeLogin());
        // A failed retry keeps the earlier success.
        Authorize.getInstance().authorizeFinished(500, "timeout");
        assertTrue(JNI.app_isAuthorizeLoginSuccess());

        // Exit clears the login but keeps the init.
        Authorize.getInstance().authorizeExit(200, "");
        assertFalse(JNI.app_isAuthorizeLoginSuccess());
        assertTrue(JNI.app_isAuthorizeInitSuccess());

        // A failed account switch leaves the user logged out; a successful one logs in without a
        // logging-in phase.
        Authorize.getInstance().authorizeSwitchAccountFinished(500, "");
        assertFalse(JNI.app_isAuthorizeLoginSuccess());
        Authorize.getInstance().authorizeSwitchAccountFinished(200, "");
        assertTrue(JNI.app_isAuthorizeLoginSuccess());
        assertFalse(JNI.app_isAuthorizeLogining());
    }
}
