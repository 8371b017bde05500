/* Stand-in for Google sign-in's account (play-services-auth, not served here). */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount
{
	private final String m_id;
	private final String m_idToken;

	GoogleSignInAccount( String id, String idToken )
	{
		m_id = id;
		m_idToken = idToken;
	}

	public String getId()
	{
		return m_id;
	}

	public String getIdToken()
	{
		return m_idToken;
	}
}
