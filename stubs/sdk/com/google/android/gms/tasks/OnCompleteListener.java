/* Stand-in for Google Play services' task listener (play-services-tasks, not served here). */
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult>
{
	void onComplete( Task<TResult> task );
}
