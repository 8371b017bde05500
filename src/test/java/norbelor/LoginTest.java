/*
 * Tests the Google and Facebook sign-ins from end to end. The engine starts a login by token name,
 * and the test checks which sign-in screen Arcane started. It then hands that screen a result
 * through Robolectric, which passes it through Arcane.onActivityResult to the login helpers and on
 * to the engine. The cases cover success, cancel, failure, an empty user ID, auto login and both
 * logouts, checked through the engine calls and the LoginManager log.
 */
package norbelor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import norbelor.engine.Engine;
import norbelor.sdk.FacebookLogin;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;

import org.junit.Test;

import java.util.List;

/** The sign-in screens' results reach the engine through Arcane. */
public class LoginTest extends ArcaneTest
{
	// Plays the sign-in screen that the login started, answering it with resultCode and data.
	private void answerLogin( String token, String action, int resultCode, Intent data )
	{
		Engine.send( "SendMsgTokenLogin", token );
		// The screen must be the next activity started for a result, and its action shows which
		// SDK's sign-in was opened.
		Intent screen = shadowOf( arcane ).getNextStartedActivityForResult().intent;
		assertEquals( action, screen.getAction() );
		// receiveResult calls the activity's onActivityResult with the request code that the
		// screen was started with.
		shadowOf( arcane ).receiveResult( screen, resultCode, data );
		Engine.idle();
	}

	private void googleLogin( Intent data )
	{
		// A null intent is sent as a cancel with RESULT_CANCELED; any other intent is sent with
		// RESULT_OK.
		answerLogin( "GOOGLE_ARCANEMOBILETK", GoogleSignIn.ACTION_SIGN_IN, data == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, data );
	}

	private void facebookLogin( int resultCode, String userId )
	{
		// The user ID travels as an extra on the result; a null ID is still put as an extra.
		answerLogin( "FACEBOOK_ARCANEMOBILETK", LoginManager.ACTION_LOGIN, resultCode, new Intent().putExtra( LoginManager.EXTRA_USER_ID, userId ) );
	}

	@Test
	public void googleLoginReportsTheAccount()
	{
		googleLogin( new Intent().putExtra( GoogleSignIn.EXTRA_ID, "g-1001" ).putExtra( GoogleSignIn.EXTRA_ID_TOKEN, "token" ) );
		assertEquals( List.of( "OnLogin(g-1001)" ), Engine.calls() );
	}

	@Test
	public void cancelledGoogleLoginFails()
	{
		googleLogin( null );
		assertEquals( List.of( "OnFailLogin()" ), Engine.calls() );
	}

	@Test
	public void loginWithAnEmptyUserIdFails()
	{
		googleLogin( new Intent().putExtra( GoogleSignIn.EXTRA_ID, "" ).putExtra( GoogleSignIn.EXTRA_ID_TOKEN, "token" ) );
		// An empty Google ID and an empty Facebook ID each give OnFailLogin, and the auto login
		// that follows finds no user and adds no call.
		facebookLogin( Activity.RESULT_OK, "" );
		Engine.send( "SendMsgAutoLogin" );
		assertEquals( List.of( "OnFailLogin()", "OnFailLogin()" ), Engine.calls() );
	}

	@Test
	public void facebookLoginReportsTheUser()
	{
		facebookLogin( Activity.RESULT_OK, "fb-77" );
		assertEquals( List.of( "OnLogin(fb-77)" ), Engine.calls() );
	}

	@Test
	public void cancelledOrFailedFacebookLoginFails()
	{
		facebookLogin( Activity.RESULT_CANCELED, null );
		// RESULT_OK without a user ID is expected to fail just like a cancel.
		facebookLogin( Activity.RESULT_OK, null );
		assertEquals( List.of( "OnFailLogin()", "OnFailLogin()" ), Engine.calls() );
	}

	@Test
	public void autoLoginFindsOnlyASignedInUser()
	{
		Engine.send( "SendMsgAutoLogin" );
		// With no one signed in, auto login makes no engine call.
		assertEquals( List.of(), Engine.calls() );
		facebookLogin( Activity.RESULT_OK, "fb-77" );
		Engine.send( "SendMsgAutoLogin" );
		assertEquals( List.of( "OnLogin(fb-77)", "OnLogin(fb-77)" ), Engine.calls() );
	}

	@Test
	public void logoutLogsOutOfFacebookUnlessSignedInWithGoogle()
	{
		googleLogin( new Intent().putExtra( GoogleSignIn.EXTRA_ID, "g-1001" ).putExtra( GoogleSignIn.EXTRA_ID_TOKEN, "token" ) );
		Engine.send( "SendMsgLogout" );
		// With Google signed in, logout reports OnLogout(true) but leaves Facebook alone, so
		// LoginManager logs nothing.
		assertEquals( List.of(), logs( "LoginManager" ) );

		facebookLogin( Activity.RESULT_OK, "fb-77" );
		Engine.send( "SendMsgLogout" );
		// After the Facebook logout the stored ID is empty, and the auto login that follows adds
		// no call.
		assertEquals( "", FacebookLogin.GetInstance().GetUserID() );
		Engine.send( "SendMsgAutoLogin" );
		assertEquals( List.of( "OnLogin(g-1001)", "OnLogout(true)", "OnLogin(fb-77)", "OnLogout(true)" ), Engine.calls() );
		// The logout's logOut is expected as the second LoginManager entry.
		assertEquals( "logOut", logs( "LoginManager" ).get( 1 ) );
	}

	@Test
	public void facebookLogoutForgetsTheUser()
	{
		facebookLogin( Activity.RESULT_OK, "fb-77" );
		Engine.send( "SendFacebookLogout" );
		assertEquals( "", FacebookLogin.GetInstance().GetUserID() );
		// SendFacebookLogout clears the ID without any engine call, unlike SendMsgLogout.
		assertEquals( List.of( "OnLogin(fb-77)" ), Engine.calls() );
	}
}
