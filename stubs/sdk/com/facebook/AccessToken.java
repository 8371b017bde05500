/* Stand-in for the Facebook SDK's access token (not served here). */
package com.facebook;

public class AccessToken
{
	private final String m_userId;

	public AccessToken( String userId )
	{
		m_userId = userId;
	}

	public String getUserId()
	{
		return m_userId;
	}
}
