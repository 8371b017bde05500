/*
 * Collects the parts of one Tapjoy custom event in static fields through separate setters and
 * sends them in one Tapjoy.trackEvent call. Values stay set after sending, so clear must be called
 * between events; otherwise the next send reuses the old ones.
 */
package norbelor.playworks.tapjoy;

import android.util.Log;

import norbelor.playworks.Arcane;

import com.tapjoy.Tapjoy;

public class TapJoyTracking
{
	/**
	 * Stored by setActivity and read nowhere else here.
	 */
	private static Arcane mainActivity = null;
    private static TapJoyTracking instance = null;
    private static String categoty = "";
	private static String eventname = "";
	private static String parameter1 = "";
	private static String parameter2 = "";
	private static String valuename1 = "";
	private static String value1 = "";
	private static String valuename2 = "";
	private static String value2 = "";
	private static String valuename3 = "";
	private static String value3 = "";

    /**
     * Tag for Log
     */
    public static final String TAG = "TapJoyTracking";

    public static TapJoyTracking getInstance()
    {
        if (instance == null) instance = new TapJoyTracking();
        return instance;
    }

    public void setActivity(Arcane activity)
    {
    	mainActivity = activity;
    }
    
    /**
     * Resets every field to the empty string so the next event starts from blank names and zero
     * values.
     */
    public void clear()
    {
    	Log.e( TAG, "TapJoyTracking clear" );
    	categoty = "";
    	eventname = "";
    	parameter1 = "";
    	parameter2 = "";
    	valuename1 = "";
    	value1 = "";
    	valuename2 = "";
    	value2 = "";
    	valuename3 = "";
    	value3 = "";
    }

    public void setCategoty( String _s )
    {
    	categoty = _s;
    }
    
    public void setEventname( String _s )
    {
    	eventname = _s;
    }
    
    public void setParameter1( String _s )
    {
    	parameter1 = _s;
    }
    
    public void setParameter2( String _s )
    {
    	parameter2 = _s;
    }
    
    public void setValuename1( String _s )
    {
    	valuename1 = _s;
    }
    
    public void setValue1( String _s )
    {
    	value1 = _s;
    }
    
    public void setValuename2( String _s )
    {
    	valuename2 = _s;
    }
    
    public void setValue2( String _s )
    {
    	value2 = _s;
    }
    
    public void setValuename3( String _s )
    {
    	valuename3 = _s;
    }
    
    public void setValue3( String _s )
    {
    	value3 = _s;
    }
    
    /**
     * Sends the fields as they are now. Any field not set since the last clear is sent as an empty
     * string, and a value that is not a whole number as 0.
     */
    public void SendTracking()
    {
    	Tapjoy.trackEvent( categoty, eventname, parameter1, parameter2, valuename1, toValue( value1 ), valuename2, toValue( value2 ), valuename3, toValue( value3 ) );
    }

    /**
     * Parses a value such as "42" as 42, while "1.5", " 5", "" or null make Long.parseLong throw
     * NumberFormatException, which is turned into 0.
     */
    private static long toValue( String _s )
    {
    	try
    	{
    		return Long.parseLong( _s );
    	}
    	catch ( NumberFormatException e )
    	{
    		return 0;
    	}
    }
}
