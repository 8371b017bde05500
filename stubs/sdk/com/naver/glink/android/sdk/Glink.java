/* Stand-in for Naver's cafe SDK (Glink), which no registry here serves: it logs what it is given. */
package com.naver.glink.android.sdk;

import android.app.Activity;
import android.util.Log;

public class Glink
{
	private static final String TAG = "Glink";

	public static void init( Activity activity, String clientId, String clientSecret, int cafeId )
	{
		Log.i( TAG, "init " + clientId + " " + clientSecret + " " + cafeId );
	}

	public static void startHome( Activity activity )
	{
		Log.i( TAG, "startHome" );
	}
}
