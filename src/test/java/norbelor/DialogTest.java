/*
 * Tests the alert dialogs that engine messages open: their titles and button labels, the activity
 * each button starts, and that pressing a button ends the app with status 0. press clicks a button
 * through exitStatus, so the expected System.exit comes back as a returned status instead of
 * ending the run.
 */
package norbelor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import norbelor.engine.Engine;
import norbelor.sdk.SDKProcessManager;

import org.junit.Test;

/** The dialogs the engine opens. */
public class DialogTest extends ArcaneTest
{
	private static String button( AlertDialog dialog, int which )
	{
		return dialog.getButton( which ).getText().toString();
	}

	private static int press( AlertDialog dialog, int which )
	{
		// The click and the work it queues both run inside exitStatus, which fails the test if
		// neither one calls System.exit.
		return exitStatus( () -> {
			dialog.getButton( which ).performClick();
			Engine.idle();
		} );
	}

	@Test
	public void versionChangeOffersTheMarketThenExits()
	{
		Engine.send( "SendVersionChange" );
		AlertDialog dialog = dialog();
		assertEquals( "앱 업데이트 알림", title( dialog ) );
		assertEquals( "확인", button( dialog, DialogInterface.BUTTON_POSITIVE ) );
		assertEquals( "종료", button( dialog, DialogInterface.BUTTON_NEGATIVE ) );
		// The positive button starts an ACTION_VIEW intent for a market: link, then exits.
		assertEquals( 0, press( dialog, DialogInterface.BUTTON_POSITIVE ) );
		Intent market = shadowOf( arcane ).getNextStartedActivity();
		assertEquals( Intent.ACTION_VIEW, market.getAction() );
		assertEquals( "market", market.getData().getScheme() );

		// A new dialog is opened for the negative button, which exits without starting any
		// activity.
		Engine.send( "SendVersionChange" );
		assertEquals( 0, press( dialog(), DialogInterface.BUTTON_NEGATIVE ) );
		assertNull( shadowOf( arcane ).getNextStartedActivity() );
	}

	@Test
	public void blockPopupLeadsToTheHelpPageThenExits()
	{
		Engine.send( "SendAllowIpBlockPopup" );
		AlertDialog dialog = dialog();
		assertEquals( "Notice", title( dialog ) );
		assertEquals( "Contact Us", button( dialog, DialogInterface.BUTTON_POSITIVE ) );
		// Contact Us opens an https page, then exits with status 0.
		assertEquals( 0, press( dialog, DialogInterface.BUTTON_POSITIVE ) );
		Intent help = shadowOf( arcane ).getNextStartedActivity();
		assertEquals( Intent.ACTION_VIEW, help.getAction() );
		assertEquals( "https", help.getData().getScheme() );
	}

	@Test
	public void alertIsTitledWithTheAppName()
	{
		SDKProcessManager.alert( arcane, "Server maintenance" );
		AlertDialog dialog = dialog();
		// alert is called directly, not through an engine message, and its title comes from the
		// app_name string resource.
		assertEquals( arcane.getString( com.playworks_sdk.R.string.app_name ), title( dialog ) );
		assertEquals( "Server maintenance", shadowOf( dialog ).getMessage().toString() );
	}
}
