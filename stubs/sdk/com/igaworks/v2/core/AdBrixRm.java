/*
 * Stand-in for the AdBrix SDK (AdBrixRm), which no registry here serves: the purchase and game
 * events log what they are given.
 */
package com.igaworks.v2.core;

import android.util.Log;

import java.util.ArrayList;

/**
 * The chainable setters only fill fields that toString and the log read, and Common.purchase and
 * Game's events only write to the log, unlike the AdBrix SDK, which reports such events to its
 * service.
 */
public class AdBrixRm
{
	private static final String TAG = "AdBrixRm";

	public enum Currency { KR_KRW }

	public enum CommercePaymentMethod { MobilePayment }

	public static class CommerceCategoriesModel
	{
		private String m_category = "";

		public CommerceCategoriesModel setCategory( String category )
		{
			m_category = category;
			return this;
		}

		@Override
		public String toString()
		{
			return m_category;
		}
	}

	public static class CommerceProductModel
	{
		private String m_id = "";
		private String m_name = "";
		private double m_price;
		private int m_quantity;
		private double m_discount;
		private Currency m_currency;
		private CommerceCategoriesModel m_category;

		public CommerceProductModel setProductID( String id )
		{
			m_id = id;
			return this;
		}

		public CommerceProductModel setProductName( String name )
		{
			m_name = name;
			return this;
		}

		public CommerceProductModel setPrice( double price )
		{
			m_price = price;
			return this;
		}

		public CommerceProductModel setQuantity( int quantity )
		{
			m_quantity = quantity;
			return this;
		}

		public CommerceProductModel setDiscount( double discount )
		{
			m_discount = discount;
			return this;
		}

		public CommerceProductModel setCurrency( Currency currency )
		{
			m_currency = currency;
			return this;
		}

		public CommerceProductModel setCategory( CommerceCategoriesModel category )
		{
			m_category = category;
			return this;
		}

		@Override
		public String toString()
		{
			return m_id + " " + m_name + " " + m_price + " x" + m_quantity + " -" + m_discount + " " + m_currency + " " + m_category;
		}
	}

	public static class Common
	{
		public static void purchase( String orderId, ArrayList<CommerceProductModel> products, double delivery,
			double tax, double discount, CommercePaymentMethod method )
		{
			Log.i( TAG, "purchase " + orderId + " " + products + " " + delivery + " " + tax + " " + discount + " " + method );
		}
	}

	public static class GameProperties
	{
		public static class CharacterCreated
		{
		}

		public static class LevelAchieved
		{
			private int m_level;

			public LevelAchieved setLevel( int level )
			{
				m_level = level;
				return this;
			}
		}
	}

	public static class Game
	{
		public static void characterCreated( GameProperties.CharacterCreated properties )
		{
			Log.i( TAG, "characterCreated" );
		}

		public static void levelAchieved( GameProperties.LevelAchieved properties )
		{
			Log.i( TAG, "levelAchieved " + properties.m_level );
		}
	}
}
