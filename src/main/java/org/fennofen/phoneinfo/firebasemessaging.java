/*
 * An Android service that receives push messages through a Firebase messaging wrapper, turns each
 * one into a notification, and keeps a list of received tips joined by a separator in an internal
 * file. A nested receiver forwards broadcasts into the service. onCreate builds the shared
 * process-level BA once, and the lifecycle callbacks raise named events that BA dispatches to the
 * underscore-prefixed static subs below. service_create initializes the wrapper with the event
 * prefix "xfcm", so arriving messages reach _xfcm_messagearrived. That sub builds the
 * notification, updates the tips file or hands the tip to the atips activity, and then stops the
 * service.
 */
package org.fennofen.phoneinfo;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

public class firebasemessaging extends Service {

    /**
     * Starts the service for each broadcast, carrying the original intent under the
     * b4a_internal_intent extra; a null intent starts the service with no extra.
     */
    public static class firebasemessaging_BR extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            BA.LogInfo("** Receiver (firebasemessaging) OnReceive **");
            Intent in = new Intent(context, firebasemessaging.class);
            if (intent != null)
                in.putExtra("b4a_internal_intent", intent);
            ServiceHelper.StarterHelper.startServiceFromReceiver(context, in, false, BA.class);
        }
    }

	/**
	 * Set in onCreate and cleared in onDestroy; the static subs reach the instance fields such as
	 * _atips and _statemanager through it.
	 */
	static firebasemessaging mostCurrent;
	/**
	 * Static, so it outlives a single service instance and is created only once per process.
	 */
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return firebasemessaging.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // The guard keeps process globals, the sub table and ServiceHelper setup to one run per
        // process, even when the service is recreated.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "", "org.fennofen.phoneinfo.firebasemessaging");
		    if (BA.isShellModeRuntimeCheck(processBA)) {			
			    processBA.raiseEvent2(null, true, "SHELL", false);		}
            try {
                // Runs main.initializeProcessGlobals by reflection; any failure is rethrown
                // unchecked, so creation stops instead of continuing with uninitialized globals.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Builds the name-to-method table that raiseEvent and the service_start lookup in
            // handleStart depend on.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        if (BA.isShellModeRuntimeCheck(processBA)) {   	
            processBA.raiseEvent2(null, true, "CREATE", true, "org.fennofen.phoneinfo.firebasemessaging", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);		}
        // service_create is raised here only when startFromServiceCreate returns true; otherwise
        // onStartCommand raises it later, just before service_start.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, true)) {
		    processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (firebasemessaging) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
        
    }
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// When StarterHelper does not accept the start runnable, a waiting runnable raises
    	// service_create and then service_start, in that order. START_NOT_STICKY keeps the system
    	// from restarting the service after it is killed.
    	if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
	        ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
                public void run() {
            		processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (firebasemessaging) Create **");
                    processBA.raiseEvent(null, "service_create");
                    handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
                }
            });
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		return Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        
    }
    /**
     * Does nothing if no service_start sub is registered; the intent is wrapped only when the sub
     * declares a parameter.
     */
    private void handleStart(Intent intent) {
    	BA.LogInfo("** Service (firebasemessaging) Start **");
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		if (startEvent.getParameterTypes().length > 0) {
                anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
             		processBA.raiseEvent(null, "service_start", iw);
            } else {
            	processBA.raiseEvent(null, "service_start");
            }
        }
    }
    
	/**
	 * service_destroy is raised while processBA.service and mostCurrent are still set, so the sub
	 * can use them; both are cleared only afterwards.
	 */
	@Override
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (firebasemessaging) Destroy **");
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}
    @Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Every notification uses id 111, so a later notification replaces the one still shown.
 */
public static int _notif_fcm = 0;
public static String _topic_tipntrick = "";
public static String _topic_promotion = "";
public static anywheresoftware.b4a.objects.FirebaseNotificationsService.FirebaseMessageWrapper _firebasemessage = null;
public static String _tips_file = "";
public static String _phan_cach = "";
public static String _setting_key = "";
public org.fennofen.phoneinfo.main _main = null;
public org.fennofen.phoneinfo.aanalyze _aanalyze = null;
public org.fennofen.phoneinfo.acode _acode = null;
public org.fennofen.phoneinfo.afirmware _afirmware = null;
public org.fennofen.phoneinfo.alookup _alookup = null;
public org.fennofen.phoneinfo.aother _aother = null;
public org.fennofen.phoneinfo.asamdetail _asamdetail = null;
public org.fennofen.phoneinfo.asensors _asensors = null;
public org.fennofen.phoneinfo.asettings _asettings = null;
public org.fennofen.phoneinfo.atips _atips = null;
public org.fennofen.phoneinfo.aotainfo _aotainfo = null;
public org.fennofen.phoneinfo.mcode _mcode = null;
public org.fennofen.phoneinfo.statemanager _statemanager = null;
public org.fennofen.phoneinfo.httputils2service _httputils2service = null;
/**
 * The topic names, tips file name, separator and setting key all come from BA.__b calls.
 */
public static String  _process_globals() throws Exception{
_notif_fcm = 111;
_topic_tipntrick = BA.__b (new byte[] {},896294);
_topic_promotion = BA.__b (new byte[] {},818360);
_firebasemessage = new anywheresoftware.b4a.objects.FirebaseNotificationsService.FirebaseMessageWrapper();
_tips_file = BA.__b (new byte[] {},794233);
_phan_cach = BA.__b (new byte[] {},682121);
_setting_key = BA.__b (new byte[] {},363973);
return "";
}
/**
 * The "xfcm" prefix routes the wrapper's events to the _xfcm_ subs, such as _xfcm_messagearrived.
 */
public static String  _service_create() throws Exception{
_firebasemessage.Initialize(processBA,"xfcm");
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
// Short-circuit evaluation calls HandleIntent only for an initialized starting intent.
if (_startingintent.IsInitialized() && _firebasemessage.HandleIntent(_startingintent.getObject())) { }
return "";
}
public static String  _subscribetotopics(String _topic) throws Exception{
_firebasemessage.SubscribeToTopic(_topic);
return "";
}
public static String  _unsubscribefromtopic(String _topic) throws Exception{
_firebasemessage.UnsubscribeFromTopic(_topic);
return "";
}
/**
 * The notification's title, body, subtitle and ticker are read from the message's data map, not
 * from a notification payload.
 */
public static String  _xfcm_messagearrived(anywheresoftware.b4a.objects.FirebaseNotificationsService.RemoteMessageWrapper _message) throws Exception{
barxdroid.NotificationBuilder.NotificationBuilder _notificationbuilder = null;
barxdroid.NotificationBuilder.NotificationBigTextStyle _ibt = null;
String _mess = "";
String _topic = "";
String _storedtips = "";
String _strtip = "";
boolean _isnewtip = false;
anywheresoftware.b4a.phone.Phone _phone1 = null;
anywheresoftware.b4j.object.JavaObject _ctx = null;
anywheresoftware.b4j.object.JavaObject _channel = null;
anywheresoftware.b4j.object.JavaObject _manager = null;
String _importance = "";
anywheresoftware.b4j.object.JavaObject _builder = null;
anywheresoftware.b4a.keywords.Common.LogImpl("","Message data: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_message.GetData().getObject()),0);
_notificationbuilder = new barxdroid.NotificationBuilder.NotificationBuilder();
_notificationbuilder.Initialize(processBA);
_notificationbuilder.setSmallIcon("icon");
_notificationbuilder.setDefaultLight(anywheresoftware.b4a.keywords.Common.True);
_notificationbuilder.setDefaultVibrate(anywheresoftware.b4a.keywords.Common.False);
_notificationbuilder.setAutoCancel(anywheresoftware.b4a.keywords.Common.True);
_notificationbuilder.setOnGoingEvent(anywheresoftware.b4a.keywords.Common.False);
_notificationbuilder.setOnlyAlertOnce(anywheresoftware.b4a.keywords.Common.True);
_notificationbuilder.setShowTime(anywheresoftware.b4a.keywords.Common.False);
// Tapping the notification opens atips, with main as the parent activity for back navigation.
_notificationbuilder.setActivity(processBA,mostCurrent._atips.getObject());
_notificationbuilder.setParentActivity(processBA,mostCurrent._main.getObject());
_notificationbuilder.setContentTitle(BA.ObjectToString(_message.GetData().Get("title")));
_notificationbuilder.setContentText(BA.ObjectToString(_message.GetData().Get("body")));
_ibt = new barxdroid.NotificationBuilder.NotificationBigTextStyle();
_ibt.Initialize(processBA);
_ibt.setBigContentTitle(BA.ObjectToString(_message.GetData().Get("title")));
_ibt.setBigText(BA.ObjectToString(_message.GetData().Get("body")));
// Summary text is set only when the subtitle is non-empty.
if (anywheresoftware.b4a.keywords.Common.Not((_message.GetData().Get("subtitle").equals(""))==anywheresoftware.b4a.keywords.Common.True)) { 
_ibt.setSummaryText(BA.ObjectToString(_message.GetData().Get("subtitle")));
 };
_notificationbuilder.SetStyle((android.app.Notification.Style)(_ibt.getObject()));
// The ticker, like the subtitle, is applied only when non-empty.
if (anywheresoftware.b4a.keywords.Common.Not((_message.GetData().Get("ticker").equals(""))==anywheresoftware.b4a.keywords.Common.True)) { 
_notificationbuilder.setTicker(BA.ObjectToString(_message.GetData().Get("ticker")));
 };
_mess = BA.ObjectToString(_message.GetData().Get("body"));
_topic = BA.ObjectToString(_message.GetData().Get("topic"));
// The tips file is touched only while atips is paused; when atips is running, the body is passed
// straight to its addtip sub.
if (anywheresoftware.b4a.keywords.Common.IsPaused(processBA,mostCurrent._atips.getObject())) { 
_storedtips = "";
_strtip = "";
_isnewtip = false;
// With S as the separator, stored "A S B S C" and message B: case 1 replaces "S B S" with "S",
// leaving "A S C", and the result is "B S A S C".
if ((anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_tips_file))) { 
_storedtips = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_tips_file);
// Remove an existing copy of the tip so it is moved to the front; only a new tip triggers a notification
switch (BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.True,_storedtips.startsWith(_mess+_phan_cach),_storedtips.contains(_phan_cach+_mess+_phan_cach),_storedtips.endsWith(_phan_cach+_mess))) {
// switchObjectToInt returns the index of the first condition that equals True, so the start,
// middle and end checks are tried in that order; -1 falls to default. A stored string equal to the
// message alone, with no separator, matches none of them and counts as new.
case 0: {
// Drops the leading message and its separator.
_storedtips = _storedtips.substring(_mess.length()+_phan_cach.length());
_isnewtip = anywheresoftware.b4a.keywords.Common.False;
 break; }
case 1: {
_storedtips = _storedtips.replace(_phan_cach+_mess+_phan_cach,_phan_cach);
_isnewtip = anywheresoftware.b4a.keywords.Common.False;
 break; }
case 2: {
// Drops the trailing separator and message.
_storedtips = _storedtips.substring(0,_storedtips.length()-_mess.length()-_phan_cach.length());
_isnewtip = anywheresoftware.b4a.keywords.Common.False;
 break; }
default: {
_isnewtip = anywheresoftware.b4a.keywords.Common.True;
 break; }
}
;
// The current tip always goes to the front, whether it was new or moved.
_strtip = _mess+_phan_cach+_storedtips;
 }else {
// No file yet: the tip counts as new and is followed by the atips default tip.
_isnewtip = anywheresoftware.b4a.keywords.Common.True;
_strtip = _mess+_phan_cach+mostCurrent._atips._default_tip;
 };
// The file is rewritten on every message handled here, even when the tip was already stored.
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_tips_file,_strtip);
// Only promotion messages play the default sound.
if ((_topic).equals(_topic_promotion)) { 
_notificationbuilder.setDefaultSound(anywheresoftware.b4a.keywords.Common.True);
 }else {
_notificationbuilder.setDefaultSound(anywheresoftware.b4a.keywords.Common.False);
 };
_phone1 = new anywheresoftware.b4a.phone.Phone();
// Android 8+ requires a notification channel
if (_phone1.getSdkVersion()>=android.os.Build.VERSION_CODES.O) { 
_ctx = new anywheresoftware.b4j.object.JavaObject();
_channel = new anywheresoftware.b4j.object.JavaObject();
_manager = new anywheresoftware.b4j.object.JavaObject();
_builder = new anywheresoftware.b4j.object.JavaObject();
_builder.setObject(_notificationbuilder.getObject());
_importance = "";
// The importance name is resolved as a static field of NotificationManager through GetField.
if ((_topic).equals(_topic_promotion)) { 
_importance = "IMPORTANCE_DEFAULT";
 }else {
_importance = "IMPORTANCE_LOW";
 };
_ctx.InitializeContext(processBA);
_manager.InitializeStatic("android.app.NotificationManager");
// Both topics share the channel id "TIPSNTRICKS"; once a channel exists, Android keeps its first
// importance, so later calls with a different importance do not change it.
_channel.InitializeNewInstance("android.app.NotificationChannel",new Object[]{("TIPSNTRICKS"),("Tips and Tricks"),_manager.GetField(_importance)});
_manager.setObject(_ctx.RunMethod("getSystemService",new Object[]{"notification"}));
_manager.RunMethod("createNotificationChannel",new Object[]{_channel.getObject()});
// Called through reflection on the underlying builder object, which carries the channel id into
// the notification Notify builds.
_builder.RunMethod("setChannelId",new Object[]{"TIPSNTRICKS"});
 };
// Promotions notify when the tip is new; tips-and-tricks messages also require the stored setting
// to be "0", which is the default when nothing is stored. Any other topic shows no notification,
// although the tips file is still updated.
switch (BA.switchObjectToInt(_topic,_topic_promotion,_topic_tipntrick)) {
case 0: {
if (_isnewtip) { 
_notificationbuilder.Notify(processBA,_notif_fcm);
 };
 break; }
case 1: {
if ((mostCurrent._statemanager._getsetting(processBA,_setting_key,"0")).equals("0")) { 
if (_isnewtip) { 
_notificationbuilder.Notify(processBA,_notif_fcm);
 };
 };
 break; }
}
;
 }else {
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,mostCurrent._atips.getObject(),"addtip",_mess);
 };
// Stops the service after every message, whichever branch handled it.
anywheresoftware.b4a.keywords.Common.StopService(processBA,"");
return "";
}
}
