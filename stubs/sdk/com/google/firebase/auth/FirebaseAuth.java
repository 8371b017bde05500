/*
 * Stand-in for Firebase Auth (not served here): a credential that carries an ID token signs in,
 * and its user becomes the current user.
 */
package com.google.firebase.auth;

import android.util.Log;

import com.google.android.gms.tasks.Task;

public class FirebaseAuth
{
	private static FirebaseAuth s_instance = null;

	private FirebaseUser m_currentUser = null;

	public static FirebaseAuth getInstance()
	{
		if( s_instance == null )
		{
			s_instance = new FirebaseAuth();
		}
		return s_instance;
	}

	public Task<AuthResult> signInWithCredential( AuthCredential credential )
	{
		Log.i( "FirebaseAuth", "signInWithCredential " + credential.idToken );
		if( credential.idToken == null || credential.idToken.isEmpty() )
		{
			return new Task<AuthResult>( null, new IllegalArgumentException( "no ID token" ) );
		}
		m_currentUser = new FirebaseUser();
		return new Task<AuthResult>( new AuthResult(), null );
	}

	public void signOut()
	{
		Log.i( "FirebaseAuth", "signOut" );
		m_currentUser = null;
	}

	public FirebaseUser getCurrentUser()
	{
		return m_currentUser;
	}
}
