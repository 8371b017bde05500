/* Stand-in for the coupon service's command, which no registry here serves: run logs the coupon. */
package com.mobblo.sdk.arcane.mobblokit.service;

import android.util.Log;

public class UseCouponCommand
{
	private static final String TAG = "UseCouponCommand";

	private String m_couponId = "";
	private int m_continentId;
	private int m_serverId;

	public void setCouponId( String couponId )
	{
		m_couponId = couponId;
	}

	public void setContinentId( int continentId )
	{
		m_continentId = continentId;
	}

	public void setServerId( int serverId )
	{
		m_serverId = serverId;
	}

	public void run()
	{
		Log.i( TAG, "run " + m_couponId + " " + m_continentId + " " + m_serverId );
	}
}
