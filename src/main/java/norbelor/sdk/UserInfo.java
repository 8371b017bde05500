package norbelor.sdk;

/**
 * The player's info, held by the native side: each getter is answered by the engine.
 */
public class UserInfo
{
	static private UserInfo m_Instance = null;

	public static UserInfo GetInstance()
	{
		if ( m_Instance == null )
		{
			m_Instance = new UserInfo();
		}

		return m_Instance;
	}

	// native function
	public native String GetUserEnterName();
	public native String GetCharName();
	public native String GetLevel();
	public native String GetServerIdEx();
	public native String GetExp();
	public native String GetVip();
	public native String GetCash();
	public native void SetServerId( String serverid );
}
