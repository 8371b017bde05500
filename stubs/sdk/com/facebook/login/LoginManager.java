/*
 * Stand-in for the Facebook SDK's login manager (not served here). Login starts the login screen
 * for a result; the result intent that the run delivers carries the user id as EXTRA_USER_ID
 * (success), comes back cancelled (cancel), or holds no id (error).
 */
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.Collection;

public class LoginManager
{
	public static final String ACTION_LOGIN = "com.facebook.LOGIN";
	public static final String EXTRA_USER_ID = "com.facebook.USER_ID";
	public static final int REQUEST_CODE = 7001;

	private static final String TAG = "LoginManager";
	private static LoginManager s_instance = null;

	public static LoginManager getInstance()
	{
		if( s_instance == null )
		{
			s_instance = new LoginManager();
		}
		return s_instance;
	}

	public void registerCallback( CallbackManager callbackManager, final FacebookCallback<LoginResult> callback )
	{
		callbackManager.register( REQUEST_CODE, ( resultCode, data ) -> {
			String userId = data == null ? null : data.getStringExtra( EXTRA_USER_ID );
			Log.i( TAG, "login result " + resultCode + " " + userId );
			if( resultCode == Activity.RESULT_CANCELED )
			{
				callback.onCancel();
			}
			else if( userId == null )
			{
				callback.onError( new FacebookException( "no user id in the login result" ) );
			}
			else
			{
				callback.onSuccess( new LoginResult( new AccessToken( userId ) ) );
			}
		} );
	}

	public void logInWithReadPermissions( Activity activity, Collection<String> permissions )
	{
		activity.startActivityForResult( new Intent( ACTION_LOGIN ).putExtra( "permissions", permissions.toString() ), REQUEST_CODE );
	}

	public void logOut()
	{
		Log.i( TAG, "logOut" );
	}
}
