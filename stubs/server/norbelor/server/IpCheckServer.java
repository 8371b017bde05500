/*
 * Stand-in for the game's IP-check server, which is not rebuilt here: a small HTTP server on
 * loopback. It answers the country it finds for the caller's address in the table it was started
 * with, that table's version, and whether that country is in its allowed list.
 */
package norbelor.server;

import android.util.Log;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;

public class IpCheckServer implements AutoCloseable
{
	private static final String TAG = "IpCheckServer";

	private final HttpServer m_server;

	// Serves url's path on its port; countries maps a caller's address to its country code.
	public IpCheckServer( URL url, String version, Map<String, String> countries, Set<String> allowed ) throws IOException
	{
		m_server = HttpServer.create( new InetSocketAddress( InetAddress.getLoopbackAddress(), url.getPort() ), 0 );
		m_server.createContext( url.getPath(), exchange -> {
			String caller = exchange.getRemoteAddress().getAddress().getHostAddress();
			String country = countries.getOrDefault( caller, "" );
			JsonObject answer = new JsonObject();
			answer.addProperty( "country", country );
			answer.addProperty( "db_version", version );
			answer.addProperty( "allow_ip", allowed.contains( country ) );
			Log.i( TAG, exchange.getRequestMethod() + " from " + caller + " -> " + answer );

			byte[] body = answer.toString().getBytes( StandardCharsets.UTF_8 );
			exchange.getResponseHeaders().set( "Content-Type", "application/json" );
			exchange.sendResponseHeaders( 200, body.length );
			try( OutputStream out = exchange.getResponseBody() )
			{
				out.write( body );
			}
		} );
		m_server.start();
	}

	@Override
	public void close()
	{
		m_server.stop( 0 );
	}
}
