/*
 * Moves calls from native code onto one Android Handler, whose handleMessage passes message codes
 * to SDKProcessManager, TapJoyTracking, TapJoyPlacement, PingSpeedManager, Glink and other
 * singletons. Handler() must run first, on a thread with a Looper, because it creates the static
 * handler that every static sender posts to; a sender called before that dereferences null. Each
 * sender either stores its argument in a static field and posts a bare code, or attaches the value
 * to the message. The handler is an inner object of the JniHandler instance, so the static senders
 * reach the stored Activity only through it.
 */
package norbelor.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.ContextThemeWrapper;

import norbelor.playworks.manager.PingSpeedManager;
import norbelor.playworks.tapjoy.TapJoyPlacement;
import norbelor.playworks.tapjoy.TapJoyTracking;

import com.naver.glink.android.sdk.Glink;

/**
 * Bridge between the native side and the Android SDK managers. Each sender posts a message code.
 * Senders that the native side may call several times before the handler runs (codes 22-31, 41,
 * 44, 46, 53, 60, 61 and 106) carry their value in the message, so each message keeps its own.
 * The others store it in a static field that the handler reads back on the handler's thread, so a
 * second call with the same code before the first is handled overwrites it.
 */
public class JniHandler
{
	private static final String TAG = "JniHandler";

	/**
	 * Set by SendMsgTokenLogin and read by case 16 when that message is handled, then passed to
	 * SDKProcessManager.Login.
	 */
	private static String loginToken = "";

	private static String mProductId = "";

	/**
	 * Written by SendOpenWebview and read by case 42; it stays the empty string until the first
	 * call.
	 */
	private static String mWebViewUrl = "";
	
	private static String mPlacement = "";
	
	private static String mProductID = "";

	/**
	 * Null until Handler() runs. It is static so the private static senders can post without an
	 * instance. Calling Handler() again replaces it: later sends go to the newest handler, while
	 * messages already queued on the old one are still handled there.
	 */
	private static Handler handler = null;

	private static String categoty = "";
	private static String eventname = "";
	private static String parameter1 = "";
	private static String parameter2 = "";
	private static String valuename1 = "";
	private static String value1 = "";
	private static String valuename2 = "";
	private static String value2= "";
	private static String valuename3 = "";
	private static String value3 = "";
	/**
	 * helpshiftinfo, adjustevent and adjustrevenue are read by cases 48, 49 and 55 at handle time,
	 * so each of those cases uses whatever its sender stored last.
	 */
	private static String helpshiftinfo = "";
	private static String adjustevent = "";
	private static String adjustrevenue = "";
	
	private static String pingUrl = "";
	private static String serverIndex = "";
	
	/**
	 * Client id and secret, with m_cafeId, are written together by SendCafeInit and read by case
	 * 64.
	 */
	private static String m_clientId = "";
	private static String m_clientSecret = "";
	
	/**
	 * Browser URL written by SendChromeStart and read by case 107.
	 */
	private static String m_weppageURL = "";
	
	private static int m_Level = 0;
	private static int m_cafeId = 0;
	
	/**
	 * Server id for case 21; it is 0 if SendMsgHealthCheckServer has never been called.
	 */
	private static int healthCheckServerServerId = 0;
	
	/**
	 * Activity used as the dialog context and intent source in case 62, for Glink in cases 64 and
	 * 65, and to launch the browser in case 107.
	 */
	private Activity m_mainActivity = null;

	public JniHandler(Activity arg){
		m_mainActivity = arg;
	}
	
	private void Log(String arg)
	{
	}

	// Dispatches the message codes posted by the native side to the SDK managers.
	public void Handler()
	{
		// The no-argument Handler constructor binds to the Looper of the calling thread, so every
		// handleMessage below runs on the thread that called Handler(). Posts from other threads
		// are queued and handled one at a time in the order they were sent.
		handler = new Handler()
		{
			@Override
			public void handleMessage(Message msg)
			{
				switch (msg.what)
				{
				case 1:
					SDKProcessManager.GetInstance().AutoLogin();
					break;
				case 16:
					SDKProcessManager.GetInstance().Login(loginToken);
					break;
				case 2:
					SDKProcessManager.GetInstance().LogOut();
					break;
				case 3:
					SDKProcessManager.GetInstance().UnRegister();
					break;
				case 5:
				{
					// Player details are read from UserInfo when the message is handled, not when
					// SendMsgUserInfo was called, so they reflect the values current at that
					// moment. The server id from GetServerIdEx is also written back with
					// SetServerId before being passed on.
					String userid = UserInfo.GetInstance().GetUserEnterName();
					String name = UserInfo.GetInstance().GetCharName();
					String level = UserInfo.GetInstance().GetLevel();
					String serverid = UserInfo.GetInstance().GetServerIdEx();
					UserInfo.GetInstance().SetServerId(serverid);
					String exp = UserInfo.GetInstance().GetExp();
					String vip = UserInfo.GetInstance().GetVip();
					String haveCash = UserInfo.GetInstance().GetCash();
					
					SDKProcessManager.GetInstance().SetPlayerInfo(userid, name, serverid, level, exp, vip, haveCash);
				}
					break;
				case 6:
					SDKProcessManager.GetInstance().OpenEventPage();
					break;
				case 7:
					SDKProcessManager.GetInstance().OpenHomePage();
					break;
				case 8:
					SDKProcessManager.GetInstance().OpenHelpCenter();
					break;
				case 9:
					SDKProcessManager.GetInstance().SendGcmID();
					break;
				case 10:
					// The coupon is fetched from the manager itself at handle time; SendMsgCoupon
					// carries no value.
					SDKProcessManager.GetInstance().RegisterCoupon(SDKProcessManager.GetInstance().GetCoupon());
					break;
				case 12:
					Log("case Consts.TAG_AGREEMENT:");
					SDKProcessManager.GetInstance().OpenAgreement();
					break;
				case 13:
					SDKProcessManager.GetInstance().NoneAgree();
					break;
				case 14:
					SDKProcessManager.GetInstance().Charge();
					break;
				case 15:
					Log.e("BackButton2", "Bac kButton2");
					break;
				case 17:
					SDKProcessManager.GetInstance().OpenRule();
					break;
				case 18:
					SDKProcessManager.GetInstance().OpenPrivacy();
					break;
				case 19:
					SDKProcessManager.GetInstance().OpenEvent();
					break;
				case 20:
					SDKProcessManager.GetInstance().OpenPrivacyAgree();
					break;
				case 21:
					SDKProcessManager.GetInstance().GetHealthCheckServer(healthCheckServerServerId);
					break;
				// Cases 22-33 build one tracking event field by field. Posting order is kept, so a
				// sequence of 32 (clear), then 22-31, then 33 (send) reaches the tracker in that
				// order, with the values posted for that event.
				case 22:
					TapJoyTracking.getInstance().setCategoty((String) msg.obj);
					break;
				case 23:
					TapJoyTracking.getInstance().setEventname((String) msg.obj);
					break;
				case 24:
					TapJoyTracking.getInstance().setParameter1((String) msg.obj);
					break;
				case 25:
					TapJoyTracking.getInstance().setParameter2((String) msg.obj);
					break;
				case 26:
					TapJoyTracking.getInstance().setValuename1((String) msg.obj);
					break;
				case 27:
					TapJoyTracking.getInstance().setValue1((String) msg.obj);
					break;
				case 28:
					TapJoyTracking.getInstance().setValuename2((String) msg.obj);
					break;
				case 29:
					TapJoyTracking.getInstance().setValue2((String) msg.obj);
					break;
				case 30:
					TapJoyTracking.getInstance().setValuename3((String) msg.obj);
					break;
				case 31:
					TapJoyTracking.getInstance().setValue3((String) msg.obj);
					break;
				case 32:
					TapJoyTracking.getInstance().clear();
					break;
				case 33:
					TapJoyTracking.getInstance().SendTracking();
					break;
				case 41:
					// Uses the product id carried in msg.obj, so several consume requests queued
					// back to back each keep their own id.
					SDKProcessManager.GetInstance().CosumePuchase((String) msg.obj);
					break;
				case 42:
				{
					// Opens whatever URL mWebViewUrl holds when this case runs.
					SDKProcessManager.GetInstance().OpenWebView(mWebViewUrl);
				}
				break;
				case 100:
					SDKProcessManager.GetInstance().CheckPermission();
					break;
				case 101:
					SDKProcessManager.GetInstance().CheckPurchase();
				break;
				case 44:
					TapJoyPlacement.getInstance().showPlacement((String) msg.obj);
				break;
				case 45:
					TapJoyPlacement.getInstance().clearPlacement();
				break;
				case 46:
					TapJoyPlacement.getInstance().pushPlacement((String) msg.obj);
				break;
				case 47:
					TapJoyPlacement.getInstance().requestPlacements();
				break;
				case 48:
					SDKProcessManager.GetInstance().HelpshiftInfo(helpshiftinfo);
				break;
				case 49:
					SDKProcessManager.GetInstance().AdjustEvent(adjustevent);
				break;
				case 50:
					// Each code 50 creates and starts a new ArcaneHttpPost, so repeated posts
					// start separate tasks.
					new ArcaneHttpPost().execute();
				break;
				case 51:
					SDKProcessManager.GetInstance().OnOpenBlockPopup();
				break;
				case 52:
					SDKProcessManager.GetInstance().GetProduct();
				break;
				case 53:
					SDKProcessManager.GetInstance().PushProduct((String) msg.obj);
				break;
				case 54:
					SDKProcessManager.GetInstance().CleanProduct();
				break;
				case 55:
					SDKProcessManager.GetInstance().AdjustRevenue(adjustrevenue);
				break;
				case 56:
					PingSpeedManager.GetInstance().clearList();
				break;
				case 57:
					PingSpeedManager.GetInstance().pushUrl();
				break;
				case 58:
					PingSpeedManager.GetInstance().excuteTask();
				break;
				case 60:
					// 60 and 61 use the value posted with each message, so a burst of URLs is
					// not collapsed into the last one. A null msg.obj throws
					// NullPointerException.
					PingSpeedManager.GetInstance().setUrl(msg.obj.toString());
				break;
				case 61:
					// parseInt runs on the posted string. For example, "3" becomes server index 3,
					// while a non-numeric string throws NumberFormatException on the handler
					// thread.
					PingSpeedManager.GetInstance().setServerIndex(Integer.parseInt(msg.obj.toString()));
				break;
				case 63:
					SDKProcessManager.GetInstance().OpenGameWorldPlacement();
				break;
				case 62:
				{	
					// Builds a light-themed update dialog on the main activity. With
					// setCancelable(false) below, back presses and outside taps do not close it,
					// so the user must choose one of the two buttons, and both end the process.
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
						new ContextThemeWrapper(m_mainActivity, android.R.style.Theme_DeviceDefault_Light));
		
						// set title
					alertDialogBuilder.setTitle("앱 업데이트 알림");
		
					// set dialog message
					alertDialogBuilder
						.setMessage("-아케인M의 새로운 버전이 출시되었습니다. 게임을 플레이하기 위해서는 업데이트가 필요합니다. 확인 버튼을 클릭할 시 마켓으로 이동합니다.-")
						.setPositiveButton("확인",new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,int id) {
								// The store page is opened with an ACTION_VIEW intent before
								// System.exit(0) ends the process.
								Intent goMarket = new Intent(Intent.ACTION_VIEW);
				
				            	goMarket.setData(Uri.parse("market://details?id=com.example.game"));
				
				            	m_mainActivity.startActivity(goMarket);
				
								System.exit(0);
							}
						  })
						.setNegativeButton("종료",new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialogInterface, int i) {
			                	// Exits without opening anything.
			                	System.exit(0);
							}
						});
	
						// create alert dialog
						alertDialogBuilder.setCancelable(false);
	
						AlertDialog alertDialog = alertDialogBuilder.create();
	
						// show it
						alertDialog.show();
					}
					break;
					case 64:
					{
						// Uses the client id, secret and cafe id that SendCafeInit stored before
						// posting. Codes 64 and 65 are handled in posting order, so calling
						// SendCafeInit before SendCafeStart makes init run before startHome.
						Glink.init(m_mainActivity, m_clientId, m_clientSecret, m_cafeId);
					}
					break;
					case 65:
					{
						Glink.startHome(m_mainActivity);
					}
					break;
					case 102:
					{
						SDKProcessManager.GetInstance().SetTabjoyPushDisabled();
					}
					break;
					case 103:
					{
						SDKProcessManager.GetInstance().GetTabJoyPushDisable();
					}
					break;
					case 105:
					{
						Adbrix.GetInstance().characterCreatedEvent();
					}
					break;
					case 106:
					{
						// The level travels in arg1, an int field of the message, so each queued
						// level keeps its own value without an attached object.
						Adbrix.GetInstance().levelAchievedEvent(msg.arg1);
					}
					break;
					case 107:
					{
						// Uri.parse does not validate the string. If no installed app can handle
						// the resulting VIEW intent, startActivity throws
						// ActivityNotFoundException on the handler thread.
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(m_weppageURL));
					
						m_mainActivity.startActivity(intent);
					}
					break;
					case 104:
					{
						FacebookLogin.GetInstance().FacebookLogout();
					}
					break;
					
				// Codes with no case above are ignored.
				default:
					break;
				}
			}

		};
	}

	/**
	 * Stores the token for case 16 before posting, so the field already holds it when the handler
	 * runs.
	 */
	private static void SendMsgTokenLogin(String arg)
	{
		Log.e("JniHandler", "private static void SendMsgLogin()");

		loginToken = arg;

		Message msg = new Message();
		msg.what = 16;
		handler.sendMessage(msg);
	}

	/**
	 * The id is attached to the message, and case 41 consumes the id carried by this message.
	 */
	private static void SendCosumePuchase(String arg){
		mProductId = arg;
		Message msg = new Message();
		msg.what = 41;
		msg.obj = arg;
		handler.sendMessage(msg);
	}
	
	/**
	 * Only the URL field is set and code 42 posted. Case 42 reads the field when it runs, so it
	 * opens the value stored last.
	 */
	private static void SendOpenWebview(String arg){
		mWebViewUrl = arg;
		Message msg = new Message();
		msg.what = 42;
		handler.sendMessage(msg);
	}
	 
	private static void SendHelpshiftInfo(String arg)
	{
		Log.d("SendHelpshiftInfo", "SendHelpshiftInfo : " + arg);

		helpshiftinfo = arg;

		Message msg = new Message();
		msg.what = 48;
		handler.sendMessage(msg);
	}
	
	private static void SendAdjustEvent(String arg)
	{
		adjustevent = arg;

		Message msg = new Message();
		msg.what = 49;
		handler.sendMessage(msg);
	}
	
	private static void SendAdjustRevenue(String arg)
	{
		adjustrevenue = arg;

		Message msg = new Message();
		msg.what = 55;
		handler.sendMessage(msg);
	}
	
	/**
	 * Case 44 shows the placement named in this message's obj.
	 */
	private static void SendPlacement(String arg)
	{
		mPlacement = arg;

		Message msg = new Message();
		msg.what = 44;
		msg.obj = arg;
		handler.sendMessage(msg);
	}
	
	private static void SendCleanPlacement()
	{
		Message msg = new Message();
		msg.what = 45;
		handler.sendMessage(msg);
	}
	
	/**
	 * Posting 45, then one 46 per name, then 47 makes the handler clear the placement list, push
	 * each name in posting order and then request placements, because messages run in the order
	 * sent.
	 */
	private static void SendPushPlacement(String arg)
	{
		mPlacement = arg;
		
		Message msg = new Message();
		msg.what = 46;
		msg.obj = arg;
		handler.sendMessage(msg);
	}
	
	private static void SendCompPlacement()
	{
		Message msg = new Message();
		msg.what = 47;
		handler.sendMessage(msg);
	}
	
	private static void SendMsgAutoLogin()
	{
		Message msg = new Message();
		msg.what = 1;
		handler.sendMessage(msg);
	}

	private static void SendMsgLogout()
	{
		Message msg = new Message();
		msg.what = 2;
		handler.sendMessage(msg);
	}

	private static void SendMsgUnregister()
	{
		Message msg = new Message();
		msg.what = 3;
		handler.sendMessage(msg);
	}

	private static void SendMsgHomePage()
	{
		Message msg = new Message();
		msg.what = 7;
		handler.sendMessage(msg);
	}

	private static void SendMsgHelpCenter()
	{
		Message msg = new Message();
		msg.what = 8;
		handler.sendMessage(msg);
	}

	private static void SendMsgEventPage()
	{
		Message msg = new Message();
		msg.what = 6;
		handler.sendMessage(msg);
	}

	private static void SendMsgCoupon()
	{
		Message msg = new Message();
		msg.what = 10;
		handler.sendMessage(msg);
	}

	private static void SendMsgGcmId()
	{
		Message msg = new Message();
		msg.what = 9;
		handler.sendMessage(msg);
	}

	private static void SendMsgUserInfo()
	{
		Message msg = new Message();
		msg.what = 5;
		handler.sendMessage(msg);
	}

	private static void SendMsgAgreement()
	{
		Message msg = new Message();
		msg.what = 12;
		handler.sendMessage(msg);
	}

	private static void SendMsgNoneAgreement()
	{
		Message msg = new Message();
		msg.what = 13;
		handler.sendMessage(msg);
	}

	private static void SendMsgCharge()
	{
		Message msg = new Message();
		msg.what = 14;
		handler.sendMessage(msg);
	}

	private static void SendMsgBackButtonClick()
	{
		Log.e("BackButton1", "BackButton1");
		Message msg = new Message();
		msg.what = 15;
		handler.sendMessage(msg);
	}

	private static void SendMsgServerList()
	{
		Message msg = new Message();
		msg.what = 4;
		handler.sendMessage(msg);
	}

	private static void SendMsgRule()
	{
		Message msg = new Message();
		msg.what = 17;
		handler.sendMessage(msg);
	}

	private static void SendMsgPrivacy()
	{
		Message msg = new Message();
		msg.what = 18;
		handler.sendMessage(msg);
	}

	private static void SendMsgEvent()
	{
		Message msg = new Message();
		msg.what = 19;
		handler.sendMessage(msg);
	}
	
	private static void SendMsgGameWorld(){
		Message msg = new Message();
		msg.what = 63;
		handler.sendMessage(msg);
	}

	private static void SendMsgNonePrivacy()
	{
		Message msg = new Message();
		msg.what = 20;
		handler.sendMessage(msg);
	}
	
	/**
	 * The id goes into a static field that case 21 reads when it runs.
	 */
	private static void SendMsgHealthCheckServer(int id) {
		healthCheckServerServerId = id;
		
		Message msg = new Message();
		msg.what = 21;
		handler.sendMessage(msg);
	}
	
	private static void SendMsgOnResume() {
		Message msg = new Message();
		msg.what = 39;
		handler.sendMessage(msg);
	}

	private static void SendMsgOnPause() {
		Message msg = new Message();
		msg.what = 40;
		handler.sendMessage(msg);
	}

	private static void SetClear()
	{
		Message msg = new Message();
		msg.what = 32;
		handler.sendMessage(msg);
	}

	private static void SetSendTracking()
	{
		Message msg = new Message();
		msg.what = 33;
		handler.sendMessage(msg);
	}


	private static void SetCategoty(String arg)
	{
		categoty = arg;
		Log.e("setCategoty1", "setCategoty1 : " + categoty);
		Message msg = new Message();
		msg.what = 22;
		msg.obj = arg;
		handler.sendMessage(msg);
	}

	private static void SetEventname(String arg)
	{
		eventname = arg;

		Message msg = new Message();
		msg.what = 23;
		msg.obj = arg;
		handler.sendMessage(msg);
	}

	private static void SetParameter1(String arg)
	{
		parameter1 = arg;

		Message msg = new Message();
		msg.what = 24;
		msg.obj = arg;
		handler.sendMessage(msg);
	}

	private static void SetParameter2(String arg)
	{
		parameter2 = arg;

		Message msg = new Message();
		msg.what = 25;
		msg.obj = arg;
		handler.sendMessage(msg);
	}

	private static void SetValuename1(String arg)
	{
		valuename1 = arg;

		Message msg = new Message();
		msg.what = 26;
		msg.obj = arg;
		handler.sendMessage(msg);
	}

	private static void SetValue1(String arg)
	{
		value1 = arg;

		Message msg = new Message();
		msg.what = 27;
		msg.obj = arg;
		handler.sendMessage(msg);
	}

	private static void SetValuename2(String arg)
	{
		valuename2 = arg;

		Message msg = new Message();
		msg.what = 28;
		msg.obj = arg;
		handler.sendMessage(msg);
	}

	private static void SetValue2(String arg)
	{
		value2 = arg;

		Message msg = new Message();
		msg.what = 29;
		msg.obj = arg;
		handler.sendMessage(msg);
	}

	private static void SetValuename3(String arg)
	{
		valuename3 = arg;

		Message msg = new Message();
		msg.what = 30;
		msg.obj = arg;
		handler.sendMessage(msg);
	}

	private static void SetValue3(String arg)
	{
		value3 = arg;

		Message msg = new Message();
		msg.what = 31;
		msg.obj = arg;
		handler.sendMessage(msg);
	}
	
	private static void SendCheckAllowIP() {
		Message msg = new Message();
		msg.what = 50;
		handler.sendMessage(msg);
	}
	
	private static void SendAllowIpBlockPopup() {
		Message msg = new Message();
		msg.what = 51;
		handler.sendMessage(msg);
	}
	
	private static void GetProduct() {
		Message msg = new Message();
		msg.what = 52;
		handler.sendMessage(msg);
	}
	
	private static void CleanProduct() {
		Message msg = new Message();
		msg.what = 54;
		handler.sendMessage(msg);
	}
	
	/**
	 * Posting 54, then one 53 per product id, then 52 makes the handler clean the product list,
	 * push each id in order and then call GetProduct. Each id rides in its own message.
	 */
	private static void PushProduct(String arg) {
		mProductID = arg;
		Message msg = new Message();
		msg.what = 53;
		msg.obj = arg;
		handler.sendMessage(msg);
	}
	
	private static void SendCleanPingData() {
		Message msg = new Message();
		msg.what = 56;
		handler.sendMessage(msg);
	}
	
	private static void SendPushPingData() {
		Message msg = new Message();
		msg.what = 57;
		handler.sendMessage(msg);
	}
	
	/**
	 * Case 60 sets the URL on PingSpeedManager from this message's obj. Case 57 calls pushUrl with
	 * no argument, so it pushes whatever setUrl and setServerIndex last set when 57 runs.
	 */
	private static void SendPushPingDataIpAdress(String arg) {
		pingUrl = arg;
		Message msg = new Message();
		msg.what = 60;
		msg.obj = arg;
		handler.sendMessage(msg);
	}
	
	/**
	 * The index arrives as a string and is parsed to an int only in case 61, on the handler
	 * thread.
	 */
	private static void SendPushPingDataServerIndex(String arg) {
		serverIndex = arg;
		Message msg = new Message();
		msg.what = 61;
		msg.obj = arg;
		handler.sendMessage(msg);
	}
	
	private static void SendCompPingData() {
		Message msg = new Message();
		msg.what = 58;
		handler.sendMessage(msg);
	}
	
	private static void SendVersionChange() {
		Message msg = new Message();
		msg.what = 62;
		handler.sendMessage(msg);
	}
	
	private static void CheckPermission() {
		Message msg = new Message();
		msg.what = 100;
		handler.sendMessage(msg);
	}
	
	private static void CheckPurchase() {
		Message msg = new Message();
		msg.what = 101;
		handler.sendMessage(msg);
	}
	
	/**
	 * Public, unlike most senders. The three credentials are static fields read by case 64, so a
	 * second call before the first is handled makes both inits use the second set.
	 */
	public static void SendCafeInit(String clientId, String clientSecret, int cafeId) {
		m_clientId = clientId;
		m_clientSecret = clientSecret;
		m_cafeId = cafeId;
		Message msg = new Message();
		msg.what = 64;
		handler.sendMessage(msg);
	}
	
	public static void SendCafeStart() {
		Message msg = new Message();
		msg.what = 65;
		handler.sendMessage(msg);
	}
	
	private static void SendSetPushDisabled(){
		Message msg = new Message();
		msg.what = 102;
		handler.sendMessage(msg);
	}
	
	private static void SendGetPushDisabled(){
		Message msg = new Message();
		msg.what = 103;
		handler.sendMessage(msg);
	}
	
	private static void SendFacebookLogout(){
		Message msg = new Message();
		msg.what = 104;
		handler.sendMessage(msg);
	}
	
	private static void SendAdbrixCraeteChar(){
		Message msg = new Message();
		msg.what = 105;
		handler.sendMessage(msg);
	}
	
	/**
	 * The level is stored in m_Level and also sent in arg1; case 106 reads arg1.
	 */
	private static void SendAdbrixLevel(int arg){
		Message msg = new Message();
		m_Level = arg;
		msg.what = 106;
		msg.arg1 = arg;
		handler.sendMessage(msg);
	}
	
	/**
	 * Stores the URL in m_weppageURL for case 107, which parses and opens it when handled.
	 */
	private static void SendChromeStart(String arg) {
		Log.d("Android", "ddddd");
		Message msg = new Message();
		m_weppageURL = arg;
		msg.what = 107;
		handler.sendMessage(msg);
	}
}
