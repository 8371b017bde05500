/* Stand-in for the Tapjoy SDK's action request (Tapjoy is not served here). */
package com.tapjoy;

public interface TJActionRequest
{
	String getRequestId();

	String getToken();

	void completed();
}
