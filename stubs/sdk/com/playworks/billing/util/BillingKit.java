/* Stand-in for the maker's billing kit, which no registry serves: only its listener is used. */
package com.playworks.billing.util;

public class BillingKit
{
	public interface BillingKitListener
	{
		void onFinished( String sResponse );
	}
}
