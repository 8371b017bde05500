/* Stand-in for the game's native engine: SDKProcessManager's natives that Java calls (see Engine). */
package norbelor.engine;

import norbelor.sdk.SDKProcessManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Replaces SDKProcessManager's natives: each On call is only recorded through Engine.record with
 * its arguments in order, and each getter returns what Engine.answer set for its name, or null if
 * nothing was set.
 */
@Implements( SDKProcessManager.class )
public class ShadowSDKProcessManager
{
	@Implementation
	protected void OnLogin( String userid )
	{
		Engine.record( "OnLogin", userid );
	}

	@Implementation
	protected void OnLogout( boolean isLogout )
	{
		Engine.record( "OnLogout", isLogout );
	}

	@Implementation
	protected void OnFailLogin()
	{
		Engine.record( "OnFailLogin" );
	}

	@Implementation
	protected void OnPingTestResult( String name )
	{
		Engine.record( "OnPingTestResult", name );
	}

	@Implementation
	protected void OnPingTestResultPushClear()
	{
		Engine.record( "OnPingTestResultPushClear" );
	}

	@Implementation
	protected void OnPingTestResultPushValue( String name, float max, float min, float avg, float mdev, int sid )
	{
		Engine.record( "OnPingTestResultPushValue", name, max, min, avg, mdev, sid );
	}

	@Implementation
	protected void OnPingTestResultPushComplete()
	{
		Engine.record( "OnPingTestResultPushComplete" );
	}

	@Implementation
	protected void OnPushDisabled( boolean disable )
	{
		Engine.record( "OnPushDisabled", disable );
	}

	@Implementation
	protected void OnBillingResult( String result, String signature, String purchaseData )
	{
		Engine.record( "OnBillingResult", result, signature, purchaseData );
	}

	@Implementation
	protected void OnBillingCheck( String signature, String purchaseData )
	{
		Engine.record( "OnBillingCheck", signature, purchaseData );
	}

	@Implementation
	protected void OnCheckPermission()
	{
		Engine.record( "OnCheckPermission" );
	}

	@Implementation
	protected void OnIpConutryCode( String countryCode, String db_version )
	{
		Engine.record( "OnIpConutryCode", countryCode, db_version );
	}

	@Implementation
	protected static String GetProductId()
	{
		return Engine.answered( "GetProductId" );
	}

	@Implementation
	protected static String GetOrderId()
	{
		return Engine.answered( "GetOrderId" );
	}

	@Implementation
	protected String GetServerId()
	{
		return Engine.answered( "GetServerId" );
	}

	@Implementation
	protected String GetCoupon()
	{
		return Engine.answered( "GetCoupon" );
	}
}
