/*
 * Collects the servers that the engine describes one at a time, then times them on a background
 * thread. The engine sets a host with setUrl and an index with setServerIndex, pushUrl adds that
 * pair to the list, and clearList empties it. excuteTask copies the list into a PingTask, so
 * pushes or clears made afterwards do not change a run that has already started. The task probes
 * each host and keeps those that answered at least once. On the main thread it reports them in
 * push order, then names the host with the lowest average.
 */
package norbelor.playworks.manager;

import android.os.AsyncTask;
import android.util.Log;

import norbelor.sdk.SDKProcessManager;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * Times the servers that the engine pushes, off the main thread, and reports them to the engine.
 */
public class PingSpeedManager
{
	private static final String TAG = "PingSpeedManager";
	private static final int PROBES = 4;
	private static final int TIMEOUT_MS = 1000;

	private static PingSpeedManager s_instance = null;

	/**
	 * The pending pair that pushUrl copies. It stays set after a push, so pushing again without
	 * new values adds the same server a second time.
	 */
	private String m_url = "";
	private int m_serverIndex = 0;
	private final List<Ping> m_servers = new ArrayList<Ping>();

	public static PingSpeedManager GetInstance()
	{
		if( s_instance == null )
		{
			s_instance = new PingSpeedManager();
		}

		return s_instance;
	}

	public void clearList()
	{
		m_servers.clear();
	}

	public void setUrl( String url )
	{
		m_url = url;
	}

	public void setServerIndex( int index )
	{
		m_serverIndex = index;
	}

	public void pushUrl()
	{
		m_servers.add( new Ping( m_url, m_serverIndex ) );
	}

	public void excuteTask()
	{
		new PingTask( new ArrayList<Ping>( m_servers ) ).execute();
	}

	private static class Ping
	{
		final String host;
		final int index;
		/**
		 * Timings in milliseconds, filled in by PingTask.time; mdev is the standard deviation of
		 * the probes that answered.
		 */
		float max, min, avg, mdev;

		Ping( String host, int index )
		{
			this.host = host;
			this.index = index;
		}
	}

	private static class PingTask extends AsyncTask<Void, Void, List<Ping>>
	{
		private final List<Ping> m_servers;

		PingTask( List<Ping> servers )
		{
			m_servers = servers;
		}

		@Override
		protected List<Ping> doInBackground( Void... params )
		{
			List<Ping> answered = new ArrayList<Ping>();
			for( Ping server : m_servers )
			{
				// A fresh Ping is timed rather than the queued one, so the queued entries never
				// hold results.
				Ping ping = new Ping( server.host, server.index );
				if( time( ping ) )
				{
					answered.add( ping );
				}
			}
			return answered;
		}

		// Probes the host a few times; false when it does not resolve or never answers.
		private boolean time( Ping ping )
		{
			int count = 0;
			double sum = 0, squares = 0;
			// min starts at Float.MAX_VALUE so the first answer replaces it; max starts at 0, the
			// default for a float field.
			ping.min = Float.MAX_VALUE;
			try
			{
				InetAddress address = InetAddress.getByName( ping.host );
				// A probe that times out is skipped and does not fail the host. For example, 3 of
				// 4 probes answering at 10, 12 and 14 ms give count 3, min 10 and max 14.
				for( int i = 0; i < PROBES; i++ )
				{
					long start = System.nanoTime();
					if( address.isReachable( TIMEOUT_MS ) )
					{
						float ms = ( System.nanoTime() - start ) / 1e6f;
						count++;
						sum += ms;
						squares += ms * ms;
						ping.max = Math.max( ping.max, ms );
						ping.min = Math.min( ping.min, ms );
					}
				}
			}
			catch( IOException e )
			{
				// A host that does not resolve, or an I/O error partway through the loop, ends the
				// probing. Probes that already answered still count.
				Log.w( TAG, "ping " + ping.host + " failed", e );
			}

			if( count == 0 )
			{
				return false;
			}

			double avg = sum / count;
			ping.avg = (float) avg;
			// Population deviation from the running sums: for 10, 12 and 14 ms, squares/count is
			// 146.67 and avg squared is 144, so mdev is sqrt(2.67), about 1.63. Math.max keeps
			// rounding from going below zero.
			ping.mdev = (float) Math.sqrt( Math.max( 0, squares / count - avg * avg ) );
			return true;
		}

		@Override
		protected void onPostExecute( List<Ping> answered )
		{
			SDKProcessManager sdk = SDKProcessManager.GetInstance();
			Ping best = null;

			// Clear, one value per answering host, then complete are sent even when no host
			// answered. OnPingResult follows only when one did, and the strict less-than lets the
			// first pushed host win a tie.
			sdk.OnPingResultPushClear();
			for( Ping ping : answered )
			{
				sdk.OnPingResultPushValue( ping.host, ping.max, ping.min, ping.avg, ping.mdev, ping.index );
				if( best == null || ping.avg < best.avg )
				{
					best = ping;
				}
			}
			sdk.OnPingResultPushComplete();

			if( best != null )
			{
				sdk.OnPingResult( best.host );
			}
		}
	}
}
