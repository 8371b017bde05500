/*
 * Wraps Tapjoy placements for one activity and plays them as a queue. Names are queued with
 * pushPlacement, placements are created and fetched by requestPlacements or by requestPlacement
 * and requestPlacementEx, and the listeners show the next queued placement each time content is
 * dismissed. All state except the placement field is static and shared, and setActivity must run
 * first because it creates the vectors. requestPlacements keeps its placements in placementVector
 * by queue position. requestPlacement and requestPlacementEx add to placementsAllVector, which the
 * name-based show and pop methods search, and placementIndex is the shared cursor into the name
 * queue for both flows.
 */
package norbelor.playworks.tapjoy;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import norbelor.playworks.Arcane;

import com.tapjoy.TJActionRequest;
import com.tapjoy.TJError;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.TapjoyLog;

import java.util.Iterator;
import java.util.Vector;

public class TapJoyPlacement
{
    /**
     * Context for every TJPlacement, Intent and AlertDialog built here, set only by setActivity;
     * each listener reads it when its callback fires, not when the placement was created.
     */
    private static Arcane mainActivity = null;
    private static TapJoyPlacement instance = null;
    /**
     * Most recent placement made by requestPlacement or requestPlacementEx, replaced on every call
     * including the re-requests after a dismiss; requestContent() and showPlacement() use it and
     * fail with a null pointer if neither method has run.
     */
    private TJPlacement placement;
    /**
     * Ordered queue of placement names; placementIndex points at the one currently showing, and
     * duplicates are kept.
     */
    private static Vector<String>placementNameVector;
    /**
     * Filled by requestPlacements in the same order as placementNameVector, so queue position N in
     * one is position N in the other only if no names were pushed after requestPlacements ran.
     */
    private static Vector<TJPlacement>placementVector;
    /**
     * Every placement made by requestPlacement and requestPlacementEx, re-requests included, so
     * one name can appear several times; clearPlacement leaves it alone and only popPlacement
     * removes entries.
     */
    private static Vector<TJPlacement>placementsAllVector;

    /**
     * Tag for Log
     */
    public static final String TAG = "TapJoyPlacement";

    /**
     * Position for Vector
     */
    private static int placementIndex = 0;

    /**
     * Lazily creates the single shared object; because the fields are static, the state is the
     * same no matter which instance is used.
     */
    public static TapJoyPlacement getInstance()
    {
        if (instance == null) instance = new TapJoyPlacement();
        return instance;
    }

    /**
     * Calling this again replaces all three vectors, dropping every queued name and placement and
     * resetting the cursor to the start.
     */
    public void setActivity(Arcane activity)
    {
        TapJoyPlacement.mainActivity = activity;
        placementIndex = 0;
        placementNameVector = new Vector<String>();
        placementVector = new Vector<TJPlacement>();
        placementsAllVector = new Vector<TJPlacement>();

    }

    /**
     * Resets the queue and the placements from requestPlacements; placementsAllVector keeps its
     * entries, so the name-based show methods still find them.
     */
    public void clearPlacement()
    {
    	 placementIndex = 0;
    	 placementNameVector.removeAllElements();
    	 placementVector.removeAllElements();
    }

    /**
     * Only records the name; nothing is fetched until requestPlacements or requestPlacementEx
     * runs, and the push order is the order showPlacements and the dismiss handlers play them in.
     */
    public void pushPlacement(String name)
    {
    	placementNameVector.addElement(name);
    }

    /**
     * Creates a placement whose listener only logs and re-fetches itself after each dismiss,
     * without advancing the queue; the new placement becomes the placement field and is appended
     * to placementsAllVector.
     */
    public void requestPlacement(String name)
    {
    	TJPlacement newPlacement = new TJPlacement(mainActivity, name, new TJPlacementListener()
        {

            @Override
            public void onRequestSuccess(TJPlacement placement)
            {
                TapjoyLog.i(TAG, "onRequestSuccess for placement " + placement.getName());
                if (!placement.isContentAvailable())
                {
                    TapjoyLog.i(TAG, "No content available for placement " + placement.getName());
                }
            }

            @Override
            public void onRequestFailure(TJPlacement placement, TJError error)
            {
                TapjoyLog.i(TAG, "onRequestFailure for placement " + placement.getName() + " -- error: " + error.message);
            }

            @Override
            public void onContentReady(TJPlacement placement)
            {
                TapjoyLog.i(TAG, "onContentReady for placement " + placement.getName());

                if (placement.isContentAvailable() && placement.isContentReady())
                {
                }
            }


            @Override
            public void onContentShow(TJPlacement placement)
            {
                TapjoyLog.i(TAG, "onContentShow for placement " + placement.getName());
            }


            @Override
            public void onContentDismiss(TJPlacement placement)
            {
                TapjoyLog.i(TAG, "onContentDismiss for placement " + placement.getName());
                //after dismiss update the content for given placement
                requestPlacement(placement.getName());

            }

            // Brings the main activity to the front, shows the request details in a dialog, then
            // marks the request completed.
            @Override
            public void onPurchaseRequest(final TJPlacement placement, final TJActionRequest request, final String productId)
            {
                Intent intent = new Intent(mainActivity.getApplicationContext(), mainActivity.getClass());
                // CLEAR_TOP closes any activities above an existing instance of this activity, and
                // SINGLE_TOP makes that instance receive the intent instead of a new one being
                // created.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mainActivity.startActivity(intent);
                String alertTitle = "Got on purchase request";
                String alertMessage = "onPurchaseRequest -- product id: " + productId + ", token: " + request.getToken() + ", request id: " + request.getRequestId();
                AlertDialog alertDialog = new AlertDialog.Builder(mainActivity).setTitle(alertTitle).setMessage(alertMessage).setPositiveButton("Okay", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton)
                    {
                        dialog.dismiss();
                    }
                }).create();
                alertDialog.show();
                // The request is marked completed as soon as the dialog is shown, not when the
                // user presses the button.
                request.completed();
            }

            @Override
            public void onRewardRequest(final TJPlacement placement, final TJActionRequest request, final String itemId, int quantity)
            {
                Intent intent = new Intent(mainActivity.getApplicationContext(), mainActivity.getClass());
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mainActivity.startActivity(intent);
                String alertTitle = "Got on reward request";
                String alertMessage = "onRewardRequest -- item id: " + itemId + ", quantity: " + quantity + ", token: " + request.getToken() + ", request id: " + request.getRequestId();
                AlertDialog alertDialog = new AlertDialog.Builder(mainActivity).setTitle(alertTitle).setMessage(alertMessage).setPositiveButton("Okay", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton)
                    {
                        dialog.dismiss();
                    }
                }).create();
                alertDialog.show();
                request.completed();
            }

			@Override
			public void onClick(TJPlacement clickedPlacement) {
			}
        });

        // Set before requestContent so requestContent() and showPlacement() already refer to this
        // placement while its fetch is still running.
        placement = newPlacement;
        // Request TJ content
        newPlacement.requestContent();
        placementsAllVector.addElement(newPlacement);
    }
    /**
     * Creates a placement like requestPlacement, but its dismiss handler also advances the shared
     * queue and shows the next queued name from placementsAllVector. It is meant to be called once
     * per pushed name and started with showPlacements.
     */
    public void requestPlacementEx(final String name)
    {

    	TJPlacement newPlacement = new TJPlacement(mainActivity, name, new TJPlacementListener()
        {

            @Override
            public void onRequestSuccess(TJPlacement placement)
            {
                TapjoyLog.i(TAG, "onRequestSuccess for placement " + placement.getName());
                if (!placement.isContentAvailable())
                {
                    TapjoyLog.i(TAG, "No content available for placement " + placement.getName());
                }
            }

            @Override
            public void onRequestFailure(TJPlacement placement, TJError error)
            {
                TapjoyLog.i(TAG, "onRequestFailure for placement " + placement.getName() + " -- error: " + error.message);
            }

            @Override
            public void onContentReady(TJPlacement placement)
            {
                TapjoyLog.i(TAG, "onContentReady for placement " + placement.getName());

                if (placement.isContentAvailable() && placement.isContentReady())
                {
                }
            }


            @Override
            public void onContentShow(TJPlacement placement)
            {
                TapjoyLog.i(TAG, "onContentShow for placement " + placement.getName());
            }


            @Override
            public void onContentDismiss(TJPlacement plmt)
            {
                TapjoyLog.i(TAG, "onContentDismiss for placement " + plmt.getName());
                //after dismiss update the content for given placement
                TapjoyLog.i(TAG, "onContentDismiss for placement " + plmt.getName());

                 // With queue [a, b]: the first dismiss moves the cursor from 0 to 1 and shows b,
                 // and the second moves it to 2, which equals the size, so nothing more is shown.
                 placementIndex++;

                 // Make sure we are still don't overflow
                 if (placementIndex < placementNameVector.size())
                 {
                	 // Every ready entry whose name matches is shown, so duplicates left by
                	 // earlier re-requests can each call showContent.
                	 for ( TJPlacement p : placementsAllVector )
                     {

                         TapjoyLog.i( TAG, "showPlacement vec " + p.getName() );
                         // String.matches treats the queued name as a regular expression that must
                         // match the whole placement name, so "level.1" would also match
                         // "level_1".
                         if (p.getName().matches(placementNameVector.get(placementIndex) ))
                         {
                             TapjoyLog.i( TAG, "showPlacement same  " + p.getName() );
                             if (p.isContentAvailable())
                             {
                                 if (p.isContentReady())
                                 {
                                     TapjoyLog.i( TAG, "showPlacement show  " + p.getName() );
                                     p.showContent();
                                 } else TapjoyLog.i(TAG, "Direct play video not ready to show");
                             } else TapjoyLog.i(TAG, "No direct play video to show");

                         }
                     }
                 }

                 // Re-fetches the dismissed placement under the same name whether or not the queue
                 // moved on, adding a new entry to placementsAllVector so it can be shown again
                 // later.
                 requestPlacementEx(plmt.getName());
            }

            @Override
            public void onPurchaseRequest(final TJPlacement placement, final TJActionRequest request, final String productId)
            {
                Intent intent = new Intent(mainActivity.getApplicationContext(), mainActivity.getClass());
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mainActivity.startActivity(intent);
                String alertTitle = "Got on purchase request";
                String alertMessage = "onPurchaseRequest -- product id: " + productId + ", token: " + request.getToken() + ", request id: " + request.getRequestId();
                AlertDialog alertDialog = new AlertDialog.Builder(mainActivity).setTitle(alertTitle).setMessage(alertMessage).setPositiveButton("Okay", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton)
                    {
                        dialog.dismiss();
                    }
                }).create();
                alertDialog.show();
                request.completed();
            }

            @Override
            public void onRewardRequest(final TJPlacement placement, final TJActionRequest request, final String itemId, int quantity)
            {
                Intent intent = new Intent(mainActivity.getApplicationContext(), mainActivity.getClass());
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mainActivity.startActivity(intent);
                String alertTitle = "Got on reward request";
                String alertMessage = "onRewardRequest -- item id: " + itemId + ", quantity: " + quantity + ", token: " + request.getToken() + ", request id: " + request.getRequestId();
                AlertDialog alertDialog = new AlertDialog.Builder(mainActivity).setTitle(alertTitle).setMessage(alertMessage).setPositiveButton("Okay", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton)
                    {
                        dialog.dismiss();
                    }
                }).create();
                alertDialog.show();
                request.completed();
            }

			@Override
			public void onClick(TJPlacement clickedPlacement) {
			}
        });

        placement = newPlacement;
        // Request TJ content
        newPlacement.requestContent();
        placementsAllVector.addElement(newPlacement);
    }


    /**
     * Creates and fetches one placement per queued name. The first one is shown as soon as any
     * placement reports ready, and each dismiss shows the next by position in placementVector.
     */
    public void requestPlacements()
    {
        for ( String s : placementNameVector )
        {

		    // Tapjoy Placement request
		    TJPlacement newPlacement = new TJPlacement(mainActivity, s, new TJPlacementListener()
		        {

		            @Override
		            public void onRequestSuccess(TJPlacement placement)
		            {
		                TapjoyLog.i(TAG, "onRequestSuccess for placement " + placement.getName());
		                if (!placement.isContentAvailable())
		                {
		                    TapjoyLog.i(TAG, "No content available for placement " + placement.getName());
		                }
		            }

		            @Override
		            public void onRequestFailure(TJPlacement placement, TJError error)
		            {
		                TapjoyLog.i(TAG, "onRequestFailure for placement " + placement.getName() + " -- error: " + error.message);
		            }

		            @Override
		            public void onContentReady(TJPlacement placement)
		            {
		                TapjoyLog.i(TAG, "onContentReady for placement " + placement.getName());

		                // Any placement becoming ready runs this check, but it shows only
		                // placementVector's first entry, and only while the cursor is still 0;
		                // once the first is dismissed, later ready events show nothing here.
		                if (placementIndex == 0 && placementVector.get(0).isContentAvailable() && placementVector.get(0).isContentReady())
		                {
		                    placementVector.get(0).showContent();
		                }
		            }


		            @Override
		            public void onContentShow(TJPlacement placement)
		            {
		                TapjoyLog.i(TAG, "onContentShow for placement " + placement.getName());
		            }


		            @Override
		            public void onContentDismiss(TJPlacement placement)
		            {
		                TapjoyLog.i(TAG, "onContentDismiss for placement " + placement.getName());
		                // A queued placement that is not yet ready when its turn comes is skipped
		                // with no retry, because the cursor has already moved past it.
		                placementIndex++;
		                // Make sure we are still don't overflow
		                if (placementIndex < placementNameVector.size())
		                {
		                    if (placementVector.get(placementIndex).isContentAvailable() && placementVector.get(placementIndex).isContentReady())
		                    {
		                        placementVector.get(placementIndex).showContent();
		                    }
		                }
		            }

		            @Override
		            public void onPurchaseRequest(final TJPlacement placement, final TJActionRequest request, final String productId)
		            {
		                Intent intent = new Intent(mainActivity.getApplicationContext(), mainActivity.getClass());
		                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		                mainActivity.startActivity(intent);
		                String alertTitle = "Got on purchase request";
		                String alertMessage = "onPurchaseRequest -- product id: " + productId + ", token: " + request.getToken() + ", request id: " + request.getRequestId();
		                AlertDialog alertDialog = new AlertDialog.Builder(mainActivity).setTitle(alertTitle).setMessage(alertMessage).setPositiveButton("Okay", new DialogInterface.OnClickListener()
		                {
		                    @Override
		                    public void onClick(DialogInterface dialog, int whichButton)
		                    {
		                        dialog.dismiss();
		                    }
		                }).create();
		                alertDialog.show();
		                request.completed();
		            }

		            @Override
		            public void onRewardRequest(final TJPlacement placement, final TJActionRequest request, final String itemId, int quantity)
		            {
		                Intent intent = new Intent(mainActivity.getApplicationContext(), mainActivity.getClass());
		                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		                mainActivity.startActivity(intent);
		                String alertTitle = "Got on reward request";
		                String alertMessage = "onRewardRequest -- item id: " + itemId + ", quantity: " + quantity + ", token: " + request.getToken() + ", request id: " + request.getRequestId();
		                AlertDialog alertDialog = new AlertDialog.Builder(mainActivity).setTitle(alertTitle).setMessage(alertMessage).setPositiveButton("Okay", new DialogInterface.OnClickListener()
		                {
		                    @Override
		                    public void onClick(DialogInterface dialog, int whichButton)
		                    {
		                        dialog.dismiss();
		                    }
		                }).create();
		                alertDialog.show();
		                request.completed();
		            }

					@Override
					public void onClick(TJPlacement clickedPlacement) {
					}
		        });
		
		    // Added before its fetch starts, so its queue position matches its name's position at
		    // the time of the call.
		    placementVector.addElement(newPlacement);
		    // Request TJ content
		    newPlacement.requestContent();
        }
    }


    /**
     * Acts on the single placement field, the placement last made by requestPlacement or
     * requestPlacementEx, not on any of the vectors.
     */
    public void requestContent()
    {
        TapjoyLog.i(TAG, "Requesting placement content");
        // Request TJ content
        placement.requestContent();
    }

    /**
     * Starts playback for the requestPlacementEx flow by showing every ready placement matching
     * the first queued name. It does nothing once the cursor has moved, and at least one name must
     * be pushed, since get(0) on an empty queue throws.
     */
    public void showPlacements()
    {
        if (placementIndex == 0)
        {
             for ( TJPlacement p : placementsAllVector )
             {

                 TapjoyLog.i( TAG, "showPlacement vec " + p.getName() );
                 if ( p.getName().matches( placementNameVector.get(placementIndex) ) )
                 {
                     TapjoyLog.i( TAG, "showPlacement same  " + p.getName() );
                     if (p.isContentAvailable())
                     {
                         if (p.isContentReady())
                         {
                             TapjoyLog.i( TAG, "showPlacement show  " + p.getName() );
                             p.showContent();
                         } else TapjoyLog.i(TAG, "Direct play video not ready to show");
                     } else TapjoyLog.i(TAG, "No direct play video to show");

                 }
             }
        }
    }

    /**
     * Shows every ready entry in placementsAllVector whose name matches the given pattern, leaving
     * the queue cursor unchanged.
     */
    public void showPlacement(final String name)
    {
        TapjoyLog.i(TAG, "showPlacement" + name);
        for ( TJPlacement p : placementsAllVector )
        {

            TapjoyLog.i( TAG, "showPlacement vec " + p.getName() );
            // The argument is a regular expression over the whole name, so a pattern such as ".*"
            // shows every ready placement.
            if ( p.getName().matches(name) )
            {
                TapjoyLog.i( TAG, "showPlacement same  " + p.getName() );
                {
                    if (p.isContentAvailable())
                    {
                        if (p.isContentReady())
                        {
                            TapjoyLog.i( TAG, "showPlacement show  " + p.getName() );
                            p.showContent();
                        } else TapjoyLog.i(TAG, "Direct play video not ready to show");
                    } else TapjoyLog.i(TAG, "No direct play video to show");

                }
            }
        }
    }

    /**
     * Drops every entry in placementsAllVector matching the pattern, duplicates from re-requests
     * included; placementVector and the name queue keep their entries.
     */
    public void popPlacement(final String name)
    {
        TapjoyLog.i(TAG, "popPlacement" + name);
        // Remove through the iterator so the loop survives the removal
        Iterator<TJPlacement> it = placementsAllVector.iterator();
        while ( it.hasNext() )
        {
            TJPlacement p = it.next();

            TapjoyLog.i( TAG, "popPlacement vec " + p.getName() );
            if ( p.getName().matches(name) )
            {
                it.remove();
            }
        }
    }

    /**
     * Shows only the placement field, that is the last one made by requestPlacement or
     * requestPlacementEx, and logs instead when its content is missing or still loading.
     */
    public void showPlacement()
    {
    	{
	        if (placement.isContentAvailable())
	         {
	             if (placement.isContentReady())
	             {
	                 placement.showContent();
	             }  else TapjoyLog.i(TAG, "Direct play video not ready to show");
	         } else TapjoyLog.i(TAG, "No direct play video to show");
    	}

    }
    
}
