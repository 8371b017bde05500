/*
 * Stand-in for Google sign-in (play-services-auth, not served here). The sign-in screen is an
 * activity started for a result; the result intent that the run delivers carries the account's
 * id and ID token as EXTRA_ID and EXTRA_ID_TOKEN, or holds none when the sign-in was cancelled.
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public class GoogleSignIn
{
	public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.SIGN_IN";
	public static final String EXTRA_ID = "com.google.android.gms.auth.ID";
	public static final String EXTRA_ID_TOKEN = "com.google.android.gms.auth.ID_TOKEN";

	private static final int CANCELED = 12501;

	public static GoogleSignInClient getClient( Activity activity, GoogleSignInOptions options )
	{
		return new GoogleSignInClient();
	}

	public static Task<GoogleSignInAccount> getSignedInAccountFromIntent( Intent data )
	{
		if( data == null || data.getStringExtra( EXTRA_ID ) == null )
		{
			Log.i( "GoogleSignIn", "no account in the result" );
			return new Task<GoogleSignInAccount>( null, new ApiException( CANCELED ) );
		}
		GoogleSignInAccount account = new GoogleSignInAccount( data.getStringExtra( EXTRA_ID ), data.getStringExtra( EXTRA_ID_TOKEN ) );
		return new Task<GoogleSignInAccount>( account, null );
	}
}
