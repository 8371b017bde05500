/*
 * Runs the game as an Android activity and hands itself to the engine bridge and to each SDK
 * helper when it is created. onCreate records the instance that GetInstance returns, gives the
 * activity to the helpers, then connects Tapjoy; once the connect succeeds, every name in
 * PLACEMENTS is requested. Later lifecycle events go on to the login helpers: onStart reaches
 * Google sign-in, and each activity result reaches both Google and Facebook. The storage
 * permission check tells the engine only when the permission is held, either at once or after the
 * user grants the request.
 */
package norbelor.playworks;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import norbelor.playworks.tapjoy.TapJoyPlacement;
import norbelor.playworks.tapjoy.TapJoyTracking;
import norbelor.sdk.FacebookLogin;
import norbelor.sdk.GoogleLogin;
import norbelor.sdk.JniHandler;
import norbelor.sdk.SDKProcessManager;

import com.playworks.manager.PlayworksManagerWebView;
import com.tapjoy.TJConnectListener;
import com.tapjoy.Tapjoy;

import java.util.Hashtable;

/**
 * The game's activity: joins the engine's bridge (JniHandler, SDKProcessManager) to the SDKs.
 */
public class Arcane extends Activity
{
	private static final String TAG = "Arcane";
	private static final String TAPJOY_SDK_KEY = "YOUR_TAPJOY_SDK_KEY";
	/**
	 * Request code for the storage permission request; onRequestPermissionsResult ignores results
	 * that carry any other code.
	 */
	private static final int RC_PERMISSION = 100;

	/**
	 * Every placement name that SDKProcessManager's Open* methods queue; each is requested once
	 * Tapjoy is connected, so it is ready to be shown.
	 */
	private static final String[] PLACEMENTS = { "Game Main1", "Game Main2", "Game Main3",
		"Event Banner1", "Event Banner2", "Event Banner3", "Game World", "Game World2", "Game World3" };

	/**
	 * Only onCreate sets this, so GetInstance gives null before the first onCreate and the most
	 * recently created activity after it.
	 */
	private static Arcane s_instance = null;

	public static Arcane GetInstance()
	{
		return s_instance;
	}

	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		s_instance = this;

		// Every helper gets the activity before Tapjoy.connect, so TapJoyPlacement already holds
		// it when onConnectSuccess requests the placements.
		SDKProcessManager.GetInstance().SetActivity( this );
		new JniHandler( this ).Handler();
		TapJoyPlacement.getInstance().setActivity( this );
		TapJoyTracking.getInstance().setActivity( this );
		GoogleLogin.GetInstance().Init( this );
		PlayworksManagerWebView.GetInstance().SetActivity( this );

		// An empty option table is passed. On success the placements are requested in array order;
		// on failure only an error is logged and no placement is requested.
		Tapjoy.connect( getApplicationContext(), TAPJOY_SDK_KEY, new Hashtable<String, Object>(), new TJConnectListener()
		{
			@Override
			public void onConnectSuccess()
			{
				for( String name : PLACEMENTS )
				{
					TapJoyPlacement.getInstance().requestPlacementEx( name );
				}
			}

			@Override
			public void onConnectFailure()
			{
				Log.e( TAG, "Tapjoy connect failed" );
			}
		});
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		GoogleLogin.GetInstance().onStart();
	}

	@Override
	protected void onActivityResult( int requestCode, int resultCode, Intent data )
	{
		super.onActivityResult( requestCode, resultCode, data );
		// Each result goes to both login helpers in turn, whatever its requestCode.
		GoogleLogin.GetInstance().onActivityResult( requestCode, resultCode, data );
		FacebookLogin.GetInstance().onActivityResult( requestCode, resultCode, data );
	}

	// Reports to the engine once the storage permission is granted, asking for it first if needed.
	public void CheckPermission()
	{
		if( checkSelfPermission( Manifest.permission.WRITE_EXTERNAL_STORAGE ) == PackageManager.PERMISSION_GRANTED )
		{
			SDKProcessManager.GetInstance().OnCheckPermissionSuccess();
		}
		else
		{
			// The request is answered later; the engine is told only if onRequestPermissionsResult
			// then sees a grant.
			requestPermissions( new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, RC_PERMISSION );
		}
	}

	@Override
	public void onRequestPermissionsResult( int requestCode, String[] permissions, int[] grantResults )
	{
		// Only the first result is checked because one permission is requested. A denial, an empty
		// result array or another request code gives the engine no callback.
		if( requestCode == RC_PERMISSION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED )
		{
			SDKProcessManager.GetInstance().OnCheckPermissionSuccess();
		}
	}
}
