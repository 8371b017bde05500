/*
 * Wraps the Facebook login manager as a lazily created singleton that remembers the logged-in
 * user's ID. The constructor registers one callback with a CallbackManager. That callback fires
 * only when the host activity passes its results through onActivityResult. A success stores the
 * user ID and tells the engine; a cancel or an error also tells the engine but leaves the ID as it
 * was. FacebookLogout clears the ID, so GetUserID gives an empty string whenever no login has
 * succeeded since the last logout.
 */
package norbelor.sdk;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;

public class FacebookLogin
{
    private static FacebookLogin s_instance;
    String TAG = "FACEBOOKLOGIN";

    /**
     * Results handed to onActivityResult go to this manager, which dispatches them to the callback
     * registered in the constructor.
     */
    private final CallbackManager m_callbackManager = CallbackManager.Factory.create();

    private String m_sUserid = "";

    public String GetUserID()
    {
        return m_sUserid;
    }

    public static FacebookLogin GetInstance()
    {
        if(s_instance == null)
            s_instance = new FacebookLogin();

        return s_instance;
    }

    private FacebookLogin()
    {
        // The registration happens once, when the singleton is first built.
        LoginManager.getInstance().registerCallback(m_callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                // The ID is stored before the engine is told, so GetUserID already gives it while
                // the engine handles the success.
                m_sUserid = result.getAccessToken().getUserId();
                SDKProcessManager.GetInstance().onSuccessMobbloLogin();
            }

            @Override
            public void onCancel() {
                SDKProcessManager.GetInstance().OnCancelMobbloLogin();
            }

            @Override
            public void onError(FacebookException error) {
                Log.w(TAG, "Facebook login failed", error);
                SDKProcessManager.GetInstance().OnFailMobbloLogin();
            }
        });
    }

    /**
     * Starts the Facebook login; the host activity must forward its result to onActivityResult.
     */
    public void FacebookLogin(Activity activity)
    {
        // Only the public_profile read permission is requested.
        LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("public_profile"));
    }

    public void FacebookLogout()
    {
        LoginManager.getInstance().logOut();
        m_sUserid = "";
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        m_callbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
