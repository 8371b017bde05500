/*
 * Stand-in for the game's native engine (C++ in the shipped game), which is not rebuilt here. It
 * plays the engine's calls into Java: JniHandler's static senders by name, as JNI does, then runs
 * the main looper. Its shadows answer the natives that Java calls, from values a run gives it, and
 * record every such call in order with its arguments.
 */
package norbelor.engine;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Log;

import norbelor.sdk.JniHandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

public final class Engine
{
	private static final String TAG = "Engine";
	private static final List<String> s_calls = new ArrayList<String>();
	private static final Map<String, String> s_answers = new HashMap<String, String>();

	// Forgets the calls and the answers of an earlier run.
	public static void reset()
	{
		s_calls.clear();
		s_answers.clear();
	}

	// What the native getter (GetCoupon, GetServerId, GetLevel, ...) answers from now on.
	public static void answer( String getter, String value )
	{
		s_answers.put( getter, value );
	}

	// The natives that Java called, in order, as "Name(arg, arg)".
	public static List<String> calls()
	{
		return new ArrayList<String>( s_calls );
	}

	static void record( String name, Object... args )
	{
		String call = name + "(" + String.join( ", ", Arrays.stream( args ).map( String::valueOf ).toArray( String[]::new ) ) + ")";
		Log.i( TAG, call );
		s_calls.add( call );
	}

	static String answered( String getter )
	{
		record( getter );
		return s_answers.get( getter );
	}

	// Calls JniHandler's static sender of that name, as the native side does through JNI, then
	// runs the main looper.
	public static void send( String sender, Object... args )
	{
		post( sender, args );
		idle();
	}

	// Calls the sender only, as the native side does when it calls several before the looper runs.
	public static void post( String sender, Object... args )
	{
		for( Method method : JniHandler.class.getDeclaredMethods() )
		{
			if( method.getName().equals( sender ) && method.getParameterCount() == args.length )
			{
				method.setAccessible( true );
				try
				{
					method.invoke( null, args );
				}
				catch( IllegalAccessException | InvocationTargetException e )
				{
					throw new IllegalStateException( sender, e );
				}
				return;
			}
		}
		throw new IllegalArgumentException( "no sender " + sender );
	}

	public static void idle()
	{
		shadowOf( Looper.getMainLooper() ).idle();
	}

	// Runs the main looper until done holds, for work that finishes off the main thread.
	public static void waitFor( BooleanSupplier done ) throws InterruptedException
	{
		for( int i = 0; i < 500 && !done.getAsBoolean(); i++ )
		{
			Thread.sleep( 20 );
			idle();
		}
	}
}
