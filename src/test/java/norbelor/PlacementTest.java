/*
 * Checks which Tapjoy placements are shown, and in what order, by reading the showContent lines
 * from the TJPlacement log. Each of the three offerwall messages is expected to show its three
 * queued placements. A placement can also be shown by name, or a queue can be cleared, pushed and
 * then shown.
 */
package norbelor;

import static org.junit.Assert.assertEquals;

import norbelor.engine.Engine;

import org.junit.Test;

import java.util.List;
import java.util.stream.Collectors;

/** Tapjoy placements shown one after another. */
public class PlacementTest extends ArcaneTest
{
	private static List<String> shown()
	{
		// The requestContent lines from start-up are filtered out, leaving only the shows.
		return logs( "TJPlacement" ).stream().filter( line -> line.startsWith( "showContent " ) )
			.map( line -> line.substring( "showContent ".length() ) ).collect( Collectors.toList() );
	}

	@Test
	public void offerwallsShowTheirQueueOneAfterEachDismiss()
	{
		Engine.send( "SendMsgEventPage" );
		Engine.send( "SendMsgEvent" );
		Engine.send( "SendMsgGameWorld" );
		assertEquals( List.of( "Game Main1", "Game Main2", "Game Main3", "Event Banner1", "Event Banner2", "Event Banner3",
			"Game World", "Game World2", "Game World3" ), shown() );
	}

	@Test
	public void placementsByNameAndPushedQueueAreShown()
	{
		Engine.send( "SendPlacement", "Game World2" );
		Engine.post( "SendCleanPlacement" );
		Engine.post( "SendPushPlacement", "Game Main2" );
		Engine.post( "SendPushPlacement", "Event Banner1" );
		Engine.send( "SendCompPlacement" );
		assertEquals( List.of( "Game World2", "Game Main2", "Event Banner1" ), shown() );
	}
}
