/* Stand-in for the game's native engine: UserInfo's natives (see Engine). */
package norbelor.engine;

import norbelor.sdk.UserInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Each UserInfo getter returns what Engine.answer set for its name, or null if unset, and
 * SetServerId is only recorded.
 */
@Implements( UserInfo.class )
public class ShadowUserInfo
{
	@Implementation
	protected String GetUserEnterName()
	{
		return Engine.answered( "GetUserEnterName" );
	}

	@Implementation
	protected String GetCharName()
	{
		return Engine.answered( "GetCharName" );
	}

	@Implementation
	protected String GetLevel()
	{
		return Engine.answered( "GetLevel" );
	}

	@Implementation
	protected String GetServerIdEx()
	{
		return Engine.answered( "GetServerIdEx" );
	}

	@Implementation
	protected String GetExp()
	{
		return Engine.answered( "GetExp" );
	}

	@Implementation
	protected String GetVip()
	{
		return Engine.answered( "GetVip" );
	}

	@Implementation
	protected String GetCash()
	{
		return Engine.answered( "GetCash" );
	}

	@Implementation
	protected void SetServerId( String serverid )
	{
		Engine.record( "SetServerId", serverid );
	}
}
