/* Stand-in for the Tapjoy SDK's logger (Tapjoy is not served here): writes to android.util.Log. */
package com.tapjoy;

import android.util.Log;

public class TapjoyLog
{
	public static void i( String tag, String message )
	{
		Log.i( tag, message );
	}
}
