/*
 * Stand-in for the Tapjoy SDK's placement (Tapjoy is not served here): a request makes the content
 * available and ready; showing it posts show, then dismiss (the player closes it), after which it
 * is no longer ready. Callbacks are posted on the main looper.
 */
package com.tapjoy;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class TJPlacement
{
	private static final String TAG = "TJPlacement";

	private final Handler m_main = new Handler( Looper.getMainLooper() );
	private final String m_name;
	private final TJPlacementListener m_listener;
	private boolean m_available = false;
	private boolean m_ready = false;

	public TJPlacement( Context context, String name, TJPlacementListener listener )
	{
		m_name = name;
		m_listener = listener;
	}

	public String getName()
	{
		return m_name;
	}

	public boolean isContentAvailable()
	{
		return m_available;
	}

	public boolean isContentReady()
	{
		return m_ready;
	}

	public void requestContent()
	{
		Log.i( TAG, "requestContent " + m_name );
		m_main.post( () -> {
			m_available = true;
			m_listener.onRequestSuccess( this );
			m_ready = true;
			m_listener.onContentReady( this );
		} );
	}

	public void showContent()
	{
		Log.i( TAG, "showContent " + m_name );
		m_available = false;
		m_ready = false;
		m_main.post( () -> m_listener.onContentShow( this ) );
		m_main.post( () -> m_listener.onContentDismiss( this ) );
	}
}
