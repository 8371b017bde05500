/*
 * Each test sends one engine message and checks its effect through recorded engine calls, captured
 * SDK logs or started activities. The start test checks that the Tapjoy connect in onCreate
 * succeeded and that the placements were requested in the order of PLACEMENTS.
 */
package norbelor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import norbelor.engine.Engine;
import norbelor.playworks.Arcane;
import norbelor.sdk.SDKProcessManager;

import com.tapjoy.Tapjoy;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

/**
 * The start, and the senders for the player's info, tracking, Tapjoy's push flag, the coupon, the
 * browser, the permission, Helpshift, the cafe and AdBrix.
 */
public class StartAndSendersTest extends ArcaneTest
{
	@Test
	public void startConnectsTapjoyAndRequestsEveryQueuedPlacement()
	{
		assertSame( arcane, Arcane.GetInstance() );
		// The connect log carries the key passed in Arcane, and the requests show that
		// onConnectSuccess ran for all nine names in array order.
		assertEquals( List.of( "connect YOUR_TAPJOY_SDK_KEY" ), logs( "Tapjoy" ) );
		assertEquals( List.of( "requestContent Game Main1", "requestContent Game Main2", "requestContent Game Main3",
			"requestContent Event Banner1", "requestContent Event Banner2", "requestContent Event Banner3",
			"requestContent Game World", "requestContent Game World2", "requestContent Game World3" ), logs( "TJPlacement" ) );
	}

	@Test
	public void userInfoReadsThePlayerAndHandsTheServerIdBack()
	{
		Engine.answer( "GetServerIdEx", "7" );
		Engine.send( "SendMsgUserInfo" );
		// The server ID read from the engine is handed straight back through SetServerId before
		// the remaining fields are read.
		assertEquals( List.of( "GetUserEnterName()", "GetCharName()", "GetLevel()", "GetServerIdEx()", "SetServerId(7)",
			"GetExp()", "GetVip()", "GetCash()" ), Engine.calls() );
	}

	@Test
	public void trackingSendsEachEventWithTheFieldsSetSinceItsClear()
	{
		Engine.post( "SetCategoty", "old" );
		// SetClear drops the earlier category, so old never appears in a tracked event.
		Engine.post( "SetClear" );
		Engine.post( "SetCategoty", "shop" );
		Engine.post( "SetEventname", "buy" );
		Engine.post( "SetParameter1", "p1" );
		Engine.post( "SetParameter2", "p2" );
		Engine.post( "SetValuename1", "n1" );
		Engine.post( "SetValue1", "1200" );
		Engine.post( "SetValuename3", "n3" );
		Engine.post( "SetValue3", "3" );
		Engine.post( "SetSendTracking" );
		Engine.post( "SetClear" );
		Engine.post( "SetCategoty", "level" );
		Engine.post( "SetValue1", "x" );
		Engine.send( "SetSendTracking" );
		// Fields are joined with |, and values appear as name=value. Value 2 was never set, so the
		// first event has =0 in the middle. After the second clear, SetValue1 with x gives =0, so
		// a value that is not a number is expected to read as 0, and its name stays empty.
		assertEquals( List.of( "connect YOUR_TAPJOY_SDK_KEY", "trackEvent shop|buy|p1|p2|n1=1200|=0|n3=3",
			"trackEvent level||||=0|=0|=0" ), logs( "Tapjoy" ) );
	}

	@Test
	public void pushFlagTogglesAndIsReportedInverted()
	{
		// The test starts from whatever the flag is, so it holds either way. The reported value is
		// the original, which is the inverse of the toggled state.
		boolean disabled = Tapjoy.isPushNotificationDisabled();
		Engine.send( "SendSetPushDisabled" );
		assertEquals( !disabled, Tapjoy.isPushNotificationDisabled() );
		Engine.send( "SendGetPushDisabled" );
		assertEquals( List.of( "OnPushDisabled(" + disabled + ")" ), Engine.calls() );
	}

	@Test
	public void couponRunsWithTheEnginesCouponAndServer()
	{
		Engine.answer( "GetCoupon", "SPRING-24" );
		Engine.answer( "GetServerId", "12" );
		Engine.send( "SendMsgCoupon" );
		assertEquals( List.of( "GetCoupon()", "GetServerId()" ), Engine.calls() );
		// The logged run carries the coupon and the server ID that the engine answered.
		assertEquals( List.of( "run SPRING-24 0 12" ), logs( "UseCouponCommand" ) );
	}

	@Test
	public void chromeStartOpensTheUrl()
	{
		Engine.send( "SendChromeStart", "https://example.com/notice" );
		Intent intent = shadowOf( arcane ).getNextStartedActivity();
		assertEquals( Intent.ACTION_VIEW, intent.getAction() );
		// The URL arrives unchanged as the data of an ACTION_VIEW intent.
		assertEquals( Uri.parse( "https://example.com/notice" ), intent.getData() );
	}

	@Test
	public void permissionAlreadyGrantedIsReportedAtOnce()
	{
		// Granting through the shadow application makes checkSelfPermission pass, so
		// CheckPermission reports without making a request.
		shadowOf( arcane.getApplication() ).grantPermissions( Manifest.permission.WRITE_EXTERNAL_STORAGE );
		Engine.send( "CheckPermission" );
		assertEquals( List.of( "OnCheckPermission()" ), Engine.calls() );
	}

	@Test
	public void permissionIsAskedForAndReportedOnlyOnceGranted()
	{
		Engine.send( "CheckPermission" );
		ShadowActivity.PermissionsRequest request = shadowOf( arcane ).getLastRequestedPermission();
		assertEquals( List.of( Manifest.permission.WRITE_EXTERNAL_STORAGE ), List.of( request.requestedPermissions ) );

		// A denial gives no call; only the later grant reports, and only once.
		arcane.onRequestPermissionsResult( request.requestCode, request.requestedPermissions, new int[] { PackageManager.PERMISSION_DENIED } );
		assertEquals( List.of(), Engine.calls() );
		arcane.onRequestPermissionsResult( request.requestCode, request.requestedPermissions, new int[] { PackageManager.PERMISSION_GRANTED } );
		assertEquals( List.of( "OnCheckPermission()" ), Engine.calls() );
	}

	@Test
	public void helpshiftInfoIsKept()
	{
		Engine.send( "SendHelpshiftInfo", "player=7;server=2" );
		// The info string is kept as given and read back through GetHelpshiftInfo.
		assertEquals( "player=7;server=2", SDKProcessManager.GetInstance().GetHelpshiftInfo() );
	}

	@Test
	public void cafeIsInitialisedThenStarted()
	{
		Engine.send( "SendCafeInit", "client", "secret", 31 );
		Engine.send( "SendCafeStart" );
		// init is logged with the three values as they were passed, then startHome.
		assertEquals( List.of( "init client secret 31", "startHome" ), logs( "Glink" ) );
	}

	@Test
	public void adbrixGetsCharacterAndLevelEvents()
	{
		Engine.send( "SendAdbrixCraeteChar" );
		Engine.send( "SendAdbrixLevel", 12 );
		// AdBrix gets a characterCreated event, then levelAchieved with the level that was passed.
		assertEquals( List.of( "characterCreated", "levelAchieved 12" ), logs( "AdBrixRm" ) );
	}
}
