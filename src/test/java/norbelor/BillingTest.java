/*
 * Tests the purchase flow and the web view through engine messages. Before each test the engine is
 * set to answer the product, server and order queries for one order of gem100. storePays then
 * makes billing report a paid purchase by writing its private m_paid flag and adding the product
 * to its m_store map. The tests check what the engine is asked and told, and what is logged for
 * AdBrix and for billing.
 */
package norbelor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;

import norbelor.engine.Engine;

import com.playworks.manager.PlayworksManagerBilling;

import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

/** Billing and the web view on the maker's SDK's stand-in. */
public class BillingTest extends ArcaneTest
{
	/**
	 * The purchase JSON that billing is expected to report; its productId and orderId match the
	 * answers set in answerTheOrder.
	 */
	private static final String PURCHASE_DATA = "{\"productId\":\"gem100\",\"orderId\":\"o-1\"}";

	@Before
	public void answerTheOrder()
	{
		Engine.answer( "GetProductId", "gem100" );
		Engine.answer( "GetServerId", "3" );
		Engine.answer( "GetOrderId", "o-1" );
	}

	// Test-only: makes the billing stand-in's store pay, and gives it the product's details.
	@SuppressWarnings( "unchecked" )
	private static void storePays() throws Exception
	{
		PlayworksManagerBilling billing = PlayworksManagerBilling.GetInstance();
		setField( billing, PlayworksManagerBilling.class, "m_paid", true );
		// m_store is read as a map from product ID to title and price. gem100 gets the title and
		// price that the tracked purchase log expects.
		Field store = PlayworksManagerBilling.class.getDeclaredField( "m_store" );
		store.setAccessible( true );
		( (Map<String, String[]>) store.get( billing ) ).put( "gem100", new String[] { "Gems 100", "₩1,200" } );
	}

	private static String signature()
	{
		// The expected signature is the hex form of PURCHASE_DATA's String hashCode, which is what
		// the billing result is asserted to carry.
		return Integer.toHexString( PURCHASE_DATA.hashCode() );
	}

	@Test
	public void unpaidChargeReachesNothing()
	{
		Engine.send( "SendMsgCharge" );
		// While unpaid, the charge only queries the order's three fields in this order, and
		// nothing is tracked.
		assertEquals( List.of( "GetProductId()", "GetServerId()", "GetOrderId()" ), Engine.calls() );
		assertEquals( List.of(), logs( "AdBrixRm" ) );
	}

	@Test
	public void paidChargeIsTrackedAndReported() throws Exception
	{
		storePays();
		Engine.send( "SendMsgCharge" );
		// The tracked purchase shows the price string ₩1,200 as 1200.0 with quantity 1. The last
		// engine call is the result with code 1, the signature and the data.
		assertEquals( List.of( "purchase o-1 [gem100 Gems 100 1200.0 x1 -0.0 KR_KRW CashPurchase] 0.0 0.0 0.0 MobilePayment" ), logs( "AdBrixRm" ) );
		List<String> calls = Engine.calls();
		assertEquals( "OnBillingResult(1, " + signature() + ", " + PURCHASE_DATA + ")", calls.get( calls.size() - 1 ) );
	}

	@Test
	public void ownedPurchaseIsCheckedUntilConsumed() throws Exception
	{
		storePays();
		Engine.send( "SendMsgCharge" );
		// Resetting here lets the next assertion see only the check's calls.
		Engine.reset();
		Engine.send( "CheckPurchase" );
		assertEquals( List.of( "OnBillingCheck(" + signature() + ", " + PURCHASE_DATA + ")" ), Engine.calls() );

		Engine.send( "SendCosumePuchase", PURCHASE_DATA );
		Engine.send( "CheckPurchase" );
		// After the consume, CheckPurchase adds nothing, so the one call left is the earlier
		// OnBillingCheck.
		assertEquals( 1, Engine.calls().size() );
	}

	@Test
	public void productsArePushedLoadedAndCleaned()
	{
		Engine.post( "PushProduct", "gem100" );
		Engine.post( "PushProduct", "gem500" );
		Engine.send( "GetProduct" );
		Engine.send( "CleanProduct" );
		Engine.send( "GetProduct" );
		// Both loads report zero found, and the second shows that CleanProduct emptied the pushed
		// list.
		assertEquals( List.of( "GetProducts [gem100, gem500] 0 found", "GetProducts [] 0 found" ), logs( "PlayworksManagerBilling" ) );
	}

	@Test
	public void webViewShowsTheUrlOverTheGame()
	{
		Engine.send( "SendOpenWebview", "https://example.com/event" );
		ViewGroup content = arcane.findViewById( android.R.id.content );
		// The web view is expected as the last child added to the activity's content view.
		WebView webView = (WebView) content.getChildAt( content.getChildCount() - 1 );
		assertEquals( "https://example.com/event", shadowOf( webView ).getLastLoadedUrl() );
	}
}
