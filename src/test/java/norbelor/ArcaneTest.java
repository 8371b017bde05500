/*
 * Base for the Robolectric tests. Before each test it resets engine state and the SDK singletons
 * through reflection, then builds and sets up a new Arcane, so Arcane.onCreate runs again every
 * time. Subclasses use the helpers to read Robolectric's captured logs and the latest alert
 * dialog. They use exitStatus to run code that calls System.exit without ending the test JVM.
 */
package norbelor;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import norbelor.engine.Engine;
import norbelor.playworks.Arcane;
import norbelor.sdk.FacebookLogin;
import norbelor.sdk.GoogleLogin;
import norbelor.sdk.SDKProcessManager;

import com.playworks.manager.PlayworksManagerBilling;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.security.Permission;
import java.util.List;
import java.util.stream.Collectors;

/** Launches Arcane as Android does, with the engine stand-in reset, before each test. */
@RunWith( RobolectricTestRunner.class )
public abstract class ArcaneTest
{
	protected Arcane arcane;

	@Before
	public void launchArcane() throws Exception
	{
		// Robolectric keeps static state between tests: start each test from a fresh game.
		Engine.reset();
		// With these static fields nulled, the next GetInstance builds a new object, so no login
		// or billing state carries over from an earlier test.
		setField( null, GoogleLogin.class, "s_instance", null );
		setField( null, FacebookLogin.class, "s_instance", null );
		setField( null, PlayworksManagerBilling.class, "s_instance", null );
		setField( null, SDKProcessManager.class, "m_Certification", "" );
		// setup drives the activity through create, start, postCreate, resume and visible, so both
		// onCreate and onStart run.
		arcane = Robolectric.buildActivity( Arcane.class ).setup().get();
		Engine.idle();
	}

	/**
	 * target is null for static fields; setAccessible lets private fields be written.
	 */
	protected static void setField( Object target, Class<?> type, String name, Object value ) throws Exception
	{
		Field field = type.getDeclaredField( name );
		field.setAccessible( true );
		field.set( target, value );
	}

	protected static List<String> logs( String tag )
	{
		// Keeps only each entry's message, in the order it was logged.
		return ShadowLog.getLogsForTag( tag ).stream().map( log -> log.msg ).collect( Collectors.toList() );
	}

	protected static AlertDialog dialog()
	{
		// Gives the most recently shown alert, or null if none was shown.
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	protected static String title( AlertDialog dialog )
	{
		return shadowOf( dialog ).getTitle().toString();
	}

	/** Runs action, which must end in System.exit, and gives the exit status. */
	protected static int exitStatus( Runnable action )
	{
		SecurityManager previous = System.getSecurityManager();
		// checkPermission is overridden to allow everything, so installing this manager does not
		// block the test's other work. checkExit turns System.exit into an ExitCalled exception
		// that carries the status.
		System.setSecurityManager( new SecurityManager()
		{
			@Override
			public void checkPermission( Permission permission )
			{
			}

			@Override
			public void checkExit( int status )
			{
				throw new ExitCalled( status );
			}
		} );
		try
		{
			action.run();
		}
		catch( RuntimeException e )
		{
			// ExitCalled may arrive as the cause of another exception, so the cause chain is
			// walked. Any other exception is rethrown unchanged.
			for( Throwable cause = e; cause != null; cause = cause.getCause() )
			{
				if( cause instanceof ExitCalled )
				{
					return ( (ExitCalled) cause ).status;
				}
			}
			throw e;
		}
		finally
		{
			// The previous manager is restored on every path, including the return from inside the
			// catch.
			System.setSecurityManager( previous );
		}
		// Reached only when the action returned without throwing.
		throw new AssertionError( "System.exit was not called" );
	}

	private static class ExitCalled extends SecurityException
	{
		final int status;

		ExitCalled( int status )
		{
			this.status = status;
		}
	}
}
