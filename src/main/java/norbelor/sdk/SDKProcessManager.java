/*
 * Bridges the game's native code and Android-side services. The native side calls the public
 * methods here to log in, buy, consume and check purchases, redeem coupons, show offer placements
 * and open pages, and results go back through the native callbacks declared near the end. Shared
 * state lives in static fields: the activity, the login provider in m_Certification, the support
 * info string and the continent id, so every instance sees the same values. Login must run first
 * to record the provider; the success callback or AutoLogin then reads that provider's user id and
 * reports it through OnLogin or OnFailLogin. Billing listeners parse their JSON responses with
 * Gson and forward signature and purchase data to native code.
 */
package norbelor.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.widget.Toast;

import norbelor.playworks.Arcane;
import norbelor.playworks.tapjoy.TapJoyPlacement;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mobblo.sdk.arcane.mobblokit.service.UseCouponCommand;
import com.playworks.billing.util.BillingKit;
import com.playworks.manager.PlayworksManagerBilling;
import com.playworks.manager.PlayworksManagerWebView;
import com.playworks_sdk.R;
import com.tapjoy.Tapjoy;

public class SDKProcessManager 
{
	/**
	 * Used only by the Log.d call in CosumePuchase.
	 */
	private static final String TAG = "SDKProcess";
	/**
	 * Set by SetActivity, or from Arcane in RegisterCoupon while still null. It is the context for
	 * dialogs, toasts, Facebook login and the browser intent.
	 */
	private static Activity m_mainActivity = null;
	/**
	 * Holds the last string passed to HelpshiftInfo; GetHelpshiftInfo returns it unchanged.
	 */
	private static String m_HelpshiftInfo = "";
	/**
	 * "google" or "facebook" once Login has matched a type, empty before that. LoginProcess and
	 * LogOut both treat every value other than "google", the empty string included, as Facebook.
	 */
	private static String m_Certification = "";
	/**
	 * Nothing in this class assigns it, so every coupon request sends continent 0.
	 */
	private static int m_continentId = 0;
	
	/**
	 * Created on the first GetInstance call. The public constructor still allows other instances,
	 * and those share the same static fields.
	 */
	static private SDKProcessManager m_Instance = null;
	
	// Logging is disabled.
	private void Log(String s)
	{
	}
	
	/**
	 * The field is static, so the activity set through any instance is used by all of them.
	 */
	public void SetActivity( Activity activity )
    {
		m_mainActivity = activity;
    }
	
	/**
	 * Builds the instance on the first call and returns that same object on every later call.
	 */
	public static SDKProcessManager GetInstance() 
	{
        if ( m_Instance == null ) 
        {
            m_Instance = new SDKProcessManager();
        }
        
        return m_Instance;
	}
	
	public SDKProcessManager()
	{
	}
	
	// set player info
	public void SetPlayerInfo( String userid, String name, String serverid, String level, String exp, String vip, String gold )
	{
	}
	
	// 오퍼월 Application event.
	public void OpenEventPage()
	{
		Log( "open event page" );

		// The queue is cleared, filled with three placement names, then shown. OpenEvent and
		// OpenGameWorldPlacement follow the same clear, push, show order with other names.
		TapJoyPlacement.getInstance().clearPlacement();
		TapJoyPlacement.getInstance().pushPlacement( "Game Main1" );
		TapJoyPlacement.getInstance().pushPlacement( "Game Main2" );
		TapJoyPlacement.getInstance().pushPlacement( "Game Main3" );
		TapJoyPlacement.getInstance().showPlacements();
	}
	
	// 오퍼월 popUp Event.
	public void OpenEvent()
	{
		Log( "open event " );
		
		TapJoyPlacement.getInstance().clearPlacement();
		TapJoyPlacement.getInstance().pushPlacement( "Event Banner1" );
		TapJoyPlacement.getInstance().pushPlacement( "Event Banner2" );
		TapJoyPlacement.getInstance().pushPlacement( "Event Banner3" );
		TapJoyPlacement.getInstance().showPlacements();		
	}
	
	public void OpenGameWorldPlacement()
	{
		TapJoyPlacement.getInstance().clearPlacement();
		TapJoyPlacement.getInstance().pushPlacement( "Game World" );
		TapJoyPlacement.getInstance().pushPlacement( "Game World2" );
		TapJoyPlacement.getInstance().pushPlacement( "Game World3" );
		TapJoyPlacement.getInstance().showPlacements();
	}
	
	// Opens the support page in the browser and exits the app.
	public void OpenHelpShiftWeb()
	{
		// Builds a VIEW intent for a fixed support URL. The intent is started from the stored
		// activity, and then System.exit(0) ends the process, so no app code runs after this call.
		Intent i = new Intent( Intent.ACTION_VIEW );
		i.setData( Uri.parse("https://helpdesk.example/a/game-app/?s=technical-stuff&f=ip-issue-my-ip-address-is-not-recognized-i-can-t-play") );
		
		// m_mainActivity must be set here. In this class the only caller is the Contact Us button
		// of the block popup.
		m_mainActivity.startActivity(i);
		
		System.exit(0);
	}
	
	// homepage
	public void OpenHomePage()
	{
		Log( "open homnepage" );
	}
	
	// help center
	public void OpenHelpCenter()
	{
		Log( "open help center" );
	}
	
	public void RegisterCoupon( String code )
	{
		if( m_mainActivity == null )
		{
			m_mainActivity = Arcane.GetInstance();
		}
		
		UseCouponCommand command = new UseCouponCommand();
		command.setCouponId( code );
		command.setContinentId( m_continentId );
		// The native server id is parsed as an int, so an empty or non-numeric id throws
		// NumberFormatException before the command runs.
		command.setServerId( Integer.parseInt( GetServerId() ) );
		command.run();
	}
	
	// 결제
	public void Charge()
	{
		// Product, server and order ids come from the native getters. The listener runs when
		// billing answers with a JSON string.
		PlayworksManagerBilling.GetInstance().Purchase( GetProductId(), GetServerId(), GetOrderId(), new BillingKit.BillingKitListener() 
		{
			@Override
			public void onFinished( final String sResponse )
			{
				mPurchaseResult = sResponse;
				Gson gson = new Gson();
                // Expects an object with "result", "signature" and "purchaseData". If "result" is
                // missing, elResult is null and the getAsString call throws.
                JsonObject result = gson.fromJson( sResponse, JsonObject.class );
                
                JsonElement elResult = result.get( "result" );
                JsonElement elSignature = result.get( "signature" );
                JsonElement elPurchaseData = result.get( "purchaseData" );
                
                String strResult = elResult.getAsString();
                
                // matches("1") is a whole-string regex match, so only exactly "1" counts as
                // success. Any other value, such as "0", ends without a native callback.
                if( strResult.matches( "1") )
                {
                	// Records the purchase event with order and product ids read again from native
                	// code. Result, signature and purchase data then go to OnBillingResult.
                	Adbrix.GetInstance().purchaseEvent( GetOrderId(), GetProductId() );
                	
                	String strSignature = elSignature.getAsString();
                	String strPurchaseData = elPurchaseData.getAsString();
                	
                	OnBillingResult( strResult, strSignature, strPurchaseData );
                }
			}
		});
	}
	
	public void SendTracking( String url )
	{
	}
	
	public void OnSDKResume()
	{
		if( m_mainActivity != null )
		{
		}
	}
	
	public void OnSDKPause()
	{
		if( m_mainActivity != null )
		{
		}
	}
	
	/**
	 * A manual sign-in goes through LoginProcess with isAuto false, so a missing user id reports
	 * OnFailLogin.
	 */
	public void onSuccessMobbloLogin() 
	{
		LoginProcess( false );
    }

    /**
     * Failure and cancel both end in the same native OnFailLogin.
     */
    public void OnFailMobbloLogin()
    {
    	OnFailLogin();
    }
    
	public void OnCancelMobbloLogin()
	{
		OnFailLogin();
	}
	
	/**
	 * Picks the provider from m_Certification: "google" reads GoogleLogin and anything else reads
	 * FacebookLogin. If the provider's instance is null, userid stays "" and OnLogin is still
	 * called with the empty string.
	 */
	private void LoginProcess( final boolean isAuto )
	{
		String userid = "";

		if( m_Certification.compareTo( "google" ) == 0)
		{
			if( GoogleLogin.GetInstance() != null )
			{
				if( GoogleLogin.GetInstance().GetUserID() == null || GoogleLogin.GetInstance().GetUserID().isEmpty() )
				{
					// An empty or null id ends the attempt: a login fails, an auto login finds no
					// account and reports nothing.
					if( !isAuto )
					{
						OnFailLogin();
					}
					return;
				}
				else
				{
					userid = GoogleLogin.GetInstance().GetUserID();
				}
			}
		}
		else
		{
			if( FacebookLogin.GetInstance() != null )
			{
				if( FacebookLogin.GetInstance().GetUserID() == null || FacebookLogin.GetInstance().GetUserID().isEmpty() )
				{
					if( !isAuto )
					{
						OnFailLogin();
					}
					return;
				}
				else
				{
					userid = FacebookLogin.GetInstance().GetUserID();
				}
			}
		}

		// Example: certification "facebook" with Facebook id "123" reaches this line and calls
		// OnLogin("123").
		OnLogin(userid);
	}
	
	/**
	 * Expects {"purchases":[{"signature":…,"purchaseData":…},…]} and calls OnBillingCheck once per
	 * entry in array order. An empty array makes no calls.
	 */
	public void CheckPurchase() 
	{
		PlayworksManagerBilling.GetInstance().GetAllPurchase( new BillingKit.BillingKitListener()
		{
			@Override
			public void onFinished( final String sResponse )
			{
				Gson gson = new Gson();
	            JsonObject result = gson.fromJson( sResponse, JsonObject.class );
	             
	            JsonElement elResult = result.get( "purchases" );

	            JsonArray aPurchase = elResult.getAsJsonArray();
	            
	            for( JsonElement el : aPurchase )
	            {
	            	if(el != null)
	            	{
	            		JsonObject detail = el.getAsJsonObject();
	            		
	            		JsonElement elSignature = detail.get( "signature" );
	            		JsonElement elPurchaseData = detail.get( "purchaseData" );
	            		
	            		String strSignature = elSignature.getAsString();
	                	String strPurchaseData = elPurchaseData.getAsString();
	                	
	                	OnBillingCheck( strSignature, strPurchaseData );
	            	}
	            }
			}
		});
	}
	
	/**
	 * Only the "productId" of the JSON object reaches Consume. For example,
	 * {"productId":"gem_100"} consumes "gem_100"; a missing key makes elResult null and
	 * getAsString throws.
	 */
	public void CosumePuchase( String product )
	{		
		Gson gson = new Gson();
        JsonObject result = gson.fromJson( product, JsonObject.class );
         
        JsonElement elResult = result.get( "productId" );
        String strResult = elResult.getAsString();
		
		// This calls android.util.Log directly, not the empty private Log method, so this line
		// does write to the log.
		Log.d( TAG, "CosumePuchase r  " + strResult );

		PlayworksManagerBilling.GetInstance().Consume( strResult );
	}
	
	
	public void OpenWebView( String url )
	{
		PlayworksManagerWebView.GetInstance().OpenWebView( url );
	}
	
	/**
	 * Only stores the string; the native side can read it back through GetHelpshiftInfo.
	 */
	public void HelpshiftInfo( String info )
	{
		m_HelpshiftInfo = info;
	}
	
	public void AdjustEvent( String name )
	{

	}
	
	public void AdjustRevenue( String revenue )
	{

	}
	
	/**
	 * Without an activity no toast is shown.
	 */
	private void Toast( final String s )
	{
		if( m_mainActivity != null )
        {
        	Toast.makeText( m_mainActivity, s, Toast.LENGTH_SHORT ).show();
        }
	}
	
	// google / facebook login
	public void Login( String type )
	{
		// type is compared with equals, so a null type throws. An unknown string does nothing and
		// leaves m_Certification as it was. The provider is recorded here, before any success
		// callback reaches LoginProcess.
		if( type.equals( "GOOGLE_ARCANEMOBILETK" ) )
		{
			GoogleLogin.GetInstance().signIn();
			m_Certification = "google";
		}
		else if( type.equals( "FACEBOOK_ARCANEMOBILETK" ) )
		{
			FacebookLogin.GetInstance().FacebookLogin(m_mainActivity);
			m_Certification = "facebook";
		}
	}
	
	/**
	 * Uses the provider recorded by the last Login. When that provider has no user id, it returns
	 * without calling OnFailLogin.
	 */
	public void AutoLogin()
	{
		LoginProcess( true );
	}
	
	public static void alert(final Activity activity, final String message) 
	{
		// Nothing is shown without an activity. A null message is shown as "null".
		if( activity != null )
        {
           new AlertDialog.Builder( activity )
                    .setTitle( R.string.app_name )
                    .setMessage( "" + message )
                    .setPositiveButton( android.R.string.ok, null )
                    .create()
                    .show();
        }
    }

	public void LogOut()
	{
		// Every certification except "google", including the empty string, logs out of Facebook;
		// "google" signs out of Google. OnLogout runs in every case.
		if( m_Certification.compareTo( "google" ) != 0)
		{
			FacebookLogin.GetInstance().FacebookLogout();
		}
		else
		{
			GoogleLogin.GetInstance().signOut();
		}
		
		OnLogout( true );
	}
	
	public void UnRegister()
	{
	}
	
	public void GetHealthCheckServer( int idx )
	{
	}
	
	public void SendGcmID()
	{
	}
	
	// agreement 약관
	public void OpenAgreement()
	{
		Log( "open agreement" );
	}
	
	// rule 규칙
	public void OpenRule()
	{
		Log( "open agreement" );
	}
	
	// privacy 개인정보 정책
	public void OpenPrivacy()
	{
		Log( "open agreement" );
	}
	
	// none agree kakao login
	public void NoneAgree()
	{
		Log( "none agree kakao login" );
	}
	
	// none privacy agree login
	public void OpenPrivacyAgree()
	{
		Log( "none privacy agree login" );
	}

	/**
	 * Written with each raw billing response in Charge's listener.
	 */
	private String mPurchaseResult = "";
	
	// native function
	public native void OnLogin( String userid );
    /**
     * A native method needs its implementation registered from a loaded library; calling it before
     * that throws UnsatisfiedLinkError. OnLogout gets true from every LogOut.
     */
    public native void OnLogout( boolean isLogout );
    
    public native void OnUnRegister( boolean unregister );
    
    public native void OnHealthCheckServerComplete();
    public native void OnHealthCheckServerFail( String reason );
    public native void OnServerInfo( String sName, String sServerHost, String sServerPort, int nTheme, String sType, String sStatus, int localid );
    public native void OnServerInfoClear();
    public native void OnServerInfoComplete();
    public native void OnServerInfoFail();
    
    public native void OnPingTestResult( String name );
    public native void OnPingTestResultPushClear();
	public native void OnPingTestResultPushValue( String name, float max, float min, float avg, float mdev, int sid );
	public native void OnPingTestResultPushComplete();
	public native void OnPushDisabled( boolean disable );	
	
    public native void OnBillingResult( String result, String signature, String purchaseData );
    public native void OnBillingCheck( String signature, String purchaseData );
    
    public native void OnHelpshiftInfo();
    public native void OnAutoLogin( boolean auto, String data );
    
    public native void OnFailLogin();
    
    public native void OnApkUpdate();
    public static native void OnExitGame();
	
    /**
     * Charge reads GetProductId and GetOrderId twice: once to start the purchase and again inside
     * its listener for the purchase event.
     */
    public static native String GetProductId();
    public static native String GetOrderId();
    /**
     * Returned as a string; RegisterCoupon parses it to an int, while Charge passes it on as is.
     */
    public native String GetServerId();
    public native String GetCoupon();
    public static native int GetBuyCoin();
    public static native long GetUserId();
    
    public native void OnCheckPermission();
    public native void OnIpConutryCode( String countryCode, String db_version );
    public native void OnIpConutryCodeAccount( String countryCode, String db_version );
    
    public void OnCheckAllowIp( boolean allow_ip )
    {
    	// Opens the block popup only when the address is not allowed.
    	if( !allow_ip )
    	{
    		OnOpenBlockPopup();
    	}
    }
    
    /**
     * Only the country and database version reach native code from this method.
     */
    public void OnResultIpConutryCode( String sCountry, String db_version, boolean allow_ip )
    {
    	OnIpConutryCode( sCountry, db_version );
    }
    
    public void OnOpenBlockPopup()
    {		
    	// The themed wrapper gives the dialog the light device-default theme; m_mainActivity must
    	// be set before this runs.
    	ContextThemeWrapper ctw = new ContextThemeWrapper( m_mainActivity, android.R.style.Theme_DeviceDefault_Light );
		
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ctw);
 
		// set title
		alertDialogBuilder.setTitle("Notice");
 
		// set dialog message
		alertDialogBuilder
			.setMessage("Oops, we couldn't recognize your IP... Contact us if the app is live in your country.")
			.setPositiveButton( "Contact Us", new DialogInterface.OnClickListener() 
			{
				// The dialog's only button opens the support page, which then ends the process.
				public void onClick(DialogInterface dialog,int id) 
				{
					OpenHelpShiftWeb();
				}
			  });
 
			// create alert dialog
			AlertDialog alertDialog = alertDialogBuilder.create();
 
			// show it
			alertDialog.show();
	    }
    
    /**
     * Product list calls pass straight to the billing manager, and this class keeps no product
     * state.
     */
    public void PushProduct( String product )
    {
    	PlayworksManagerBilling.GetInstance().PushProducts( product );
    }
    
    public void GetProduct()
    {
    	PlayworksManagerBilling.GetInstance().GetProducts();
    }
    
    public void CleanProduct()
    {
    	PlayworksManagerBilling.GetInstance().CleanProducts();
    }
    
	/**
	 * Each ping method forwards its arguments unchanged to the matching native method.
	 */
	public void OnPingResult( String name )
	{
		OnPingTestResult( name );
	}
	
	public void OnPingResultPushClear()
	{
		OnPingTestResultPushClear();
	}
	
	public void OnPingResultPushValue( String name, float max, float min, float avg, float mdev, int sid )
	{
		OnPingTestResultPushValue( name, max, min, avg, mdev, sid );
	}
	
	public void OnPingResultPushComplete()
	{
		OnPingTestResultPushComplete();
	}
	
	public void CheckPermission()
	{
		// The check runs in Arcane; success comes back through OnCheckPermissionSuccess to the
		// native OnCheckPermission.
		Arcane.GetInstance().CheckPermission();
	}
	
	public void OnCheckPermissionSuccess()
	{
		OnCheckPermission();
	}
	
	public void SetTabjoyPushDisabled()
	{
		// Flips the current setting on each call: if push is enabled (disabled false), the call
		// sets disabled to true, and the next call sets it back.
		Tapjoy.setPushNotificationDisabled( !Tapjoy.isPushNotificationDisabled() );
	}
	
	public void GetTabJoyPushDisable()
	{
		// Reports the negation. If notifications are enabled, isPushNotificationDisabled is false,
		// so OnPushDisabled receives true.
		OnPushDisabled( !Tapjoy.isPushNotificationDisabled() );
	}
	
	public String GetHelpshiftInfo()
	{
		return m_HelpshiftInfo;
	}
	
	public String GetCertification()
	{
		// Returns "google" or "facebook", or "" before any Login has matched a type.
		return m_Certification;
	}
}
