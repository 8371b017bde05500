/*
 * Stand-in for the Tapjoy SDK, which no registry here serves: connect answers success, the push
 * flag is kept, and trackEvent logs what it is given.
 */
package com.tapjoy;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Hashtable;

public class Tapjoy
{
	private static final String TAG = "Tapjoy";
	private static boolean s_pushDisabled = false;

	public static void connect( Context context, String sdkKey, Hashtable<String, ?> flags, final TJConnectListener listener )
	{
		Log.i( TAG, "connect " + sdkKey );
		new Handler( Looper.getMainLooper() ).post( listener::onConnectSuccess );
	}

	public static boolean isPushNotificationDisabled()
	{
		return s_pushDisabled;
	}

	public static void setPushNotificationDisabled( boolean disabled )
	{
		Log.i( TAG, "setPushNotificationDisabled " + disabled );
		s_pushDisabled = disabled;
	}

	public static void trackEvent( String category, String name, String parameter1, String parameter2,
		String value1Name, long value1, String value2Name, long value2, String value3Name, long value3 )
	{
		Log.i( TAG, "trackEvent " + String.join( "|", category, name, parameter1, parameter2,
			value1Name + "=" + value1, value2Name + "=" + value2, value3Name + "=" + value3 ) );
	}
}
