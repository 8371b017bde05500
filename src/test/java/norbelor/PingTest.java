/*
 * Drives PingSpeedManager through engine messages: a clear, three host-and-index pushes, then the
 * run. The test waits for the completion call because the timing happens on a background thread.
 * The host that cannot resolve must be left out. Five calls are expected: clear, two values in
 * push order, complete and the fastest host.
 */
package norbelor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import norbelor.engine.Engine;

import org.junit.Test;

import java.util.List;

/** The pushed servers are timed and reported in push order. */
public class PingTest extends ArcaneTest
{
	private static void push( String host, String index )
	{
		Engine.send( "SendPushPingDataIpAdress", host );
		Engine.send( "SendPushPingDataServerIndex", index );
		Engine.send( "SendPushPingData" );
	}

	@Test
	public void answeringServersAreReportedWithTheFastest() throws Exception
	{
		Engine.send( "SendCleanPingData" );
		push( "127.0.0.1", "1" );
		push( "[::zz]", "2" );   // an address that cannot resolve, without a name lookup
		push( "127.0.0.2", "3" );
		Engine.send( "SendCompPingData" );
		Engine.waitFor( () -> Engine.calls().contains( "OnPingTestResultPushComplete()" ) );

		List<String> calls = Engine.calls();
		assertEquals( 5, calls.size() );
		assertEquals( "OnPingTestResultPushClear()", calls.get( 0 ) );
		String[] first = value( calls.get( 1 ), "127.0.0.1", "1" );
		String[] second = value( calls.get( 2 ), "127.0.0.2", "3" );
		assertEquals( "OnPingTestResultPushComplete()", calls.get( 3 ) );
		// The fastest host is worked out from the reported averages in argument 3, matching
		// onPostExecute's strict less-than, so on a tie the first pushed host wins.
		String fastest = Float.parseFloat( second[3] ) < Float.parseFloat( first[3] ) ? "127.0.0.2" : "127.0.0.1";
		assertEquals( "OnPingTestResult(" + fastest + ")", calls.get( 4 ) );
	}

	// Checks a pushed value's host, index and max >= avg >= min; gives its arguments.
	private static String[] value( String call, String host, String index )
	{
		String prefix = "OnPingTestResultPushValue(";
		assertTrue( call, call.startsWith( prefix ) );
		// The arguments are split on ", " into host, max, min, avg, mdev and index.
		String[] args = call.substring( prefix.length(), call.length() - 1 ).split( ", " );
		assertEquals( host, args[0] );
		assertEquals( index, args[5] );
		float max = Float.parseFloat( args[1] ), min = Float.parseFloat( args[2] ), avg = Float.parseFloat( args[3] );
		// Only the order of min, avg and max is checked, since the times vary from run to run.
		assertTrue( call, min <= avg && avg <= max && min >= 0 );
		return args;
	}
}
