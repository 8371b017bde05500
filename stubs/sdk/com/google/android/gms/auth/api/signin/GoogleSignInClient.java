/* Stand-in for Google sign-in's client (play-services-auth, not served here); see GoogleSignIn. */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.tasks.Task;

public class GoogleSignInClient
{
	public Intent getSignInIntent()
	{
		return new Intent( GoogleSignIn.ACTION_SIGN_IN );
	}

	public Task<Void> signOut()
	{
		return new Task<Void>( null, null );
	}
}
