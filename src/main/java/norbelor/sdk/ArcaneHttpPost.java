/*
 * Posts an empty body to the URL in the ip_check_url string and reads the JSON answer on a
 * background thread. doInBackground logs one warning and gives null on any I/O or parse failure;
 * onPostExecute then returns at once, so the engine hears nothing. On an answer, the country,
 * db_version and allow_ip fields reach the engine in one call, and allow_ip alone follows in a
 * second call.
 */
package norbelor.sdk;

import android.os.AsyncTask;
import android.util.Log;

import norbelor.playworks.Arcane;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.playworks_sdk.R;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Asks the IP-check server which country the player connects from, and whether it is allowed.
 */
public class ArcaneHttpPost extends AsyncTask<Void, Void, JsonObject>
{
	private static final String TAG = "ArcaneHttpPost";
	private static final int TIMEOUT_MS = 5000;

	/**
	 * This is read when the task is built, so Arcane must have been created before then.
	 */
	private final String m_url = Arcane.GetInstance().getString( R.string.ip_check_url );

	@Override
	protected JsonObject doInBackground( Void... params )
	{
		HttpURLConnection connection = null;
		try
		{
			connection = (HttpURLConnection) new URL( m_url ).openConnection();
			connection.setConnectTimeout( TIMEOUT_MS );
			connection.setReadTimeout( TIMEOUT_MS );
			connection.setRequestMethod( "POST" );
			connection.setDoOutput( true );
			// Closing the output stream right away sends the POST with an empty body before the
			// response is read.
			connection.getOutputStream().close();

			try( Reader in = new InputStreamReader( connection.getInputStream(), "UTF-8" ) )
			{
				return new Gson().fromJson( in, JsonObject.class );
			}
		}
		catch( IOException | JsonParseException e )
		{
			Log.w( TAG, "no answer from the IP-check server " + m_url, e );
			return null;
		}
		finally
		{
			if( connection != null )
			{
				connection.disconnect();
			}
		}
	}

	@Override
	protected void onPostExecute( JsonObject answer )
	{
		if( answer == null )
		{
			return;
		}

		boolean allowed = answer.get( "allow_ip" ).getAsBoolean();
		SDKProcessManager.GetInstance().OnResultIpConutryCode( answer.get( "country" ).getAsString(), answer.get( "db_version" ).getAsString(), allowed );
		SDKProcessManager.GetInstance().OnCheckAllowIp( allowed );
	}
}
