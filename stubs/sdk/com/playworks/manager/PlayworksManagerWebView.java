/*
 * Stand-in for the maker's web view manager, which no registry serves: it shows the url in a real
 * WebView over the activity that it is handed.
 */
package com.playworks.manager;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class PlayworksManagerWebView
{
	private static final String TAG = "PlayworksManagerWebView";
	private static PlayworksManagerWebView s_instance = null;

	private Activity m_activity = null;

	public static PlayworksManagerWebView GetInstance()
	{
		if( s_instance == null )
		{
			s_instance = new PlayworksManagerWebView();
		}
		return s_instance;
	}

	public void SetActivity( Activity activity )
	{
		m_activity = activity;
	}

	public void OpenWebView( String url )
	{
		Log.i( TAG, "OpenWebView " + url );
		WebView webView = new WebView( m_activity );
		webView.setWebViewClient( new WebViewClient() );
		webView.loadUrl( url );
		m_activity.addContentView( webView, new ViewGroup.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT ) );
	}
}
