package norbelor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import norbelor.engine.Engine;
import norbelor.server.IpCheckServer;

import com.playworks_sdk.R;

import org.junit.Test;

import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** The IP check asks the server that the setting names. */
public class IpCheckTest extends ArcaneTest
{
	private void checkWith( Set<String> allowed ) throws Exception
	{
		URL url = new URL( arcane.getString( R.string.ip_check_url ) );
		try( IpCheckServer server = new IpCheckServer( url, "2026.12", Map.of( "127.0.0.1", "KR" ), allowed ) )
		{
			Engine.send( "SendCheckAllowIP" );
			// The check runs on a background thread, so the test waits for the first engine call
			// while the server is still open.
			Engine.waitFor( () -> !Engine.calls().isEmpty() );
		}
		assertEquals( List.of( "OnIpConutryCode(KR, 2026.12)" ), Engine.calls() );
	}

	@Test
	public void allowedCountryIsReported() throws Exception
	{
		checkWith( Set.of( "KR", "JP" ) );
		assertNull( dialog() );
	}

	@Test
	public void countryNotAllowedOpensTheBlockPopup() throws Exception
	{
		checkWith( Set.of( "JP" ) );
		assertEquals( "Notice", title( dialog() ) );
	}

	@Test
	public void noServerReachesNothing() throws Exception
	{
		// With no server listening, the request fails; exactly one ArcaneHttpPost warning and no
		// engine call are expected.
		Engine.send( "SendCheckAllowIP" );
		Engine.waitFor( () -> !logs( "ArcaneHttpPost" ).isEmpty() );
		assertEquals( 1, logs( "ArcaneHttpPost" ).size() );
		assertEquals( List.of(), Engine.calls() );
	}
}
