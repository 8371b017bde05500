/*
 * Stand-in for Google Play services' Task (play-services-tasks, not served here): a finished
 * result or failure; a listener added to it runs on the main looper.
 */
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Task<TResult>
{
	private final TResult m_result;
	private final Exception m_exception;

	public Task( TResult result, Exception exception )
	{
		m_result = result;
		m_exception = exception;
	}

	public boolean isSuccessful()
	{
		return m_exception == null;
	}

	public Exception getException()
	{
		return m_exception;
	}

	public <X extends Throwable> TResult getResult( Class<X> exceptionType ) throws X
	{
		if( m_exception == null )
		{
			return m_result;
		}
		if( exceptionType.isInstance( m_exception ) )
		{
			throw exceptionType.cast( m_exception );
		}
		throw new IllegalStateException( m_exception );
	}

	public Task<TResult> addOnCompleteListener( Activity activity, final OnCompleteListener<TResult> listener )
	{
		new Handler( Looper.getMainLooper() ).post( () -> listener.onComplete( this ) );
		return this;
	}
}
