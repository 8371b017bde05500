/*
 * Stand-in for the maker's billing manager, which no registry serves. Its store answers unpaid:
 * a purchase answers {"result":"0"}, nothing is owned and the store has no product details. Only
 * a test sets it paid or gives the store a product.
 */
package com.playworks.manager;

import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.playworks.billing.util.BillingKit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PlayworksManagerBilling
{
	private static final String TAG = "PlayworksManagerBilling";
	private static PlayworksManagerBilling s_instance = null;

	private boolean m_paid = false;
	// productId -> { name, price } as the store gives them.
	private final Map<String, String[]> m_store = new HashMap<String, String[]>();
	// productId -> { signature, purchaseData } of each purchase still owned.
	private final Map<String, JsonObject> m_owned = new LinkedHashMap<String, JsonObject>();
	private final List<String> m_productIds = new ArrayList<String>();
	private final List<String[]> m_products = new ArrayList<String[]>();
	private String m_buying = "";

	public static PlayworksManagerBilling GetInstance()
	{
		if( s_instance == null )
		{
			s_instance = new PlayworksManagerBilling();
		}
		return s_instance;
	}

	public void Purchase( String productId, String serverId, String orderId, BillingKit.BillingKitListener listener )
	{
		Log.i( TAG, "Purchase " + productId + " " + serverId + " " + orderId );
		m_buying = productId;
		if( !m_paid )
		{
			listener.onFinished( "{\"result\":\"0\"}" );
			return;
		}

		JsonObject data = new JsonObject();
		data.addProperty( "productId", productId );
		data.addProperty( "orderId", orderId );
		JsonObject purchase = new JsonObject();
		purchase.addProperty( "signature", Integer.toHexString( data.toString().hashCode() ) );
		purchase.addProperty( "purchaseData", data.toString() );
		m_owned.put( productId, purchase );

		JsonObject response = purchase.deepCopy();
		response.addProperty( "result", "1" );
		listener.onFinished( response.toString() );
	}

	public void GetAllPurchase( BillingKit.BillingKitListener listener )
	{
		JsonArray purchases = new JsonArray();
		for( JsonObject purchase : m_owned.values() )
		{
			purchases.add( purchase );
		}
		JsonObject response = new JsonObject();
		response.add( "purchases", purchases );
		listener.onFinished( response.toString() );
	}

	public void Consume( String productId )
	{
		Log.i( TAG, "Consume " + productId );
		m_owned.remove( productId );
	}

	public void PushProducts( String productId )
	{
		m_productIds.add( productId );
	}

	public void CleanProducts()
	{
		m_productIds.clear();
		m_products.clear();
	}

	// Loads the store's details of the listed products.
	public void GetProducts()
	{
		m_products.clear();
		for( String productId : m_productIds )
		{
			if( m_store.containsKey( productId ) )
			{
				m_products.add( m_store.get( productId ) );
			}
		}
		Log.i( TAG, "GetProducts " + m_productIds + " " + m_products.size() + " found" );
	}

	public String GetProductName()
	{
		return m_store.containsKey( m_buying ) ? m_store.get( m_buying )[0] : "";
	}

	public String GetPrice()
	{
		return m_store.containsKey( m_buying ) ? m_store.get( m_buying )[1] : "";
	}
}
