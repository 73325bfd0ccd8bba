/*
 * Runs a screen where the user enters a serial number and an IMEI and taps Analyze to see decoded
 * details in a list. Android callbacks pass through processBA to static underscore handlers, which
 * reach the live instance through mostCurrent. Creation waits until the root layout has a size,
 * then _globals builds the wrappers and _activity_create and _initializeviews place the toolbar,
 * ads and form. The IMEI is split into its parts and checked with a Luhn digit, and the serial is
 * decoded from fixed character positions. An optional web lookup later replaces a placeholder in
 * the last list item, and My IMEI reads the device id by reflection once phone-state permission is
 * granted.
 */
package org.fennofen.phoneinfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4j.object.JavaObject;

import de.amberhome.locale.AHLocale;
import de.amberhome.objects.appcompat.ACActionBar;
import de.amberhome.objects.appcompat.ACCheckBoxWrapper;
import de.amberhome.objects.appcompat.ACEditTextWrapper;
import de.amberhome.objects.appcompat.ACFlatButtonWrapper;
import de.amberhome.objects.appcompat.ACToolbarDarkWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Implements B4AActivity so lifecycle, key, menu and permission callbacks can be forwarded to
 * processBA under lowercase names that match the static underscore methods below, such as
 * activity_create, btnanalyze_click and jobdone.
 */
public class aanalyze extends AppCompatActivity implements B4AActivity{
	/**
	 * The instance the static handlers act on. It is set in onCreate and onResume and cleared in
	 * onPause, so a handler that runs while the activity is paused sees null.
	 */
	public static aanalyze mostCurrent;
	/**
	 * Reset to false in onCreate and set once WaitForLayout sees a nonzero width. This stops a
	 * second pending WaitForLayout from running afterFirstLayout again.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as its first-time flag and then cleared, so only the first
	 * creation in the process sees true.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Set in onPause when the activity is paused but not finishing. A later onCreate finishes that
     * instance if it is still alive and is not the new one, and onDestroy clears the reference.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Copied into the S/N field by the My S/N button; _process_globals resets it to empty.
     */
    public static String mySerialNumber = "";
    /**
     * Settings key for the fetch checkbox. It is assigned in _globals, which runs before
     * _initializeviews reads the setting.
     */
    public static String fetchKey = "";
    // TelephonyManager methods tried, in order, to read the device id
    private static String[] methodNames = {"getDeviceId", "getImei", "getDeviceIdDs", "getDeviceIdGemini",
            "getSimSerialNumberGemini"};
    public Common __c = null;
    /**
     * These wrappers stay null until _globals constructs them; _activity_create and
     * _initializeviews then initialize and place them.
     */
    public ACToolbarDarkWrapper _toolbar = null;
    public ACActionBar _actionbar = null;
    public LabelWrapper _snlabel = null;
    public ACEditTextWrapper _sninput = null;
    public ACFlatButtonWrapper _btnmysn = null;
    public LabelWrapper _imeilabel = null;
    public ACEditTextWrapper _imeiinput = null;
    public ACFlatButtonWrapper _btnmyimei = null;
    public ACCheckBoxWrapper _chkfetch = null;
    public ACFlatButtonWrapper _btnclear = null;
    public ACFlatButtonWrapper _btnanalyze = null;
    /**
     * Holds one item per analysis. The IMEI item is added after the S/N item, so
     * ResumableSub_JobDone finds it as the last item.
     */
    public customlistview _resultlist = null;
    public RuntimePermissions _permissions = null;
    /**
     * Bound to the context in _activity_create and later used to call getDeviceIMEI by name.
     */
    public JavaObject _phoneinfoobject = null;
    public AdViewWrapper _adbanner = null;
    public AdViewWrapper.InterstitialAdWrapper _adinterstitial = null;
    public main _main = null;
    public acode _acode = null;
    public afirmware _afirmware = null;
    public alookup _alookup = null;
    public aother _aother = null;
    public asamdetail _asamdetail = null;
    public asensors _asensors = null;
    public asettings _asettings = null;
    public firebasemessaging _firebasemessaging = null;
    public atips _atips = null;
    public aotainfo _aotainfo = null;
    public mcode _mcode = null;
    public statemanager _statemanager = null;
    public httputils2service _httputils2service = null;

/**
 * Lets other code pass this activity's class, for example as the event target given to the HTTP
 * job and the list view.
 */
public static Class<?> getObject() {
		return aanalyze.class;
	}
	/**
	 * These cache whether the key handlers exist, so subExists is asked once per instance; null
	 * means not yet looked up.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	/**
	 * A hook that returns true consumes the key first. When an activity_keypress handler exists,
	 * Back on API 18+ is consumed at once and handled on a later message through HandleKeyDelayed.
	 * Other keys are handled inline and fall through to the default when the handler returns
	 * false.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null) {
			onKeySubExist = processBA.subExists("activity_keypress");
		}
		if (onKeySubExist) {
			if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Carries the key code for the posted Back case; runDirectly is also called inline for other
	 * keys.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		@Override
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A null or true result from activity_keypress consumes the key. A false result for Back
		 * finishes the activity, so a handler returning false lets Back close the screen; any
		 * other key with false is passed on.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
    /**
     * Follows the same rule as onKeyDown without the delay: a null or true result from
     * activity_keyup consumes the key.
     */
    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			return true;
		if (onKeyUpSubExist == null) {
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		}
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// setIntent makes getIntent return the newest intent when this instance is reused.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Only the current, fully created instance reports a pause; an older instance paused after a
     * newer one took over returns early. The pause event receives isFinishing as its user-closed
     * flag, which _activity_pause uses to decide on the interstitial.
     */
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		Msgbox.dismiss(true);
        BA.LogInfo("** Activity (aanalyze) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;

        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
	/**
	 * On the first creation afterFirstLayout raises the resume itself. Otherwise the resume is
	 * posted, so it runs after this callback returns.
	 */
	@Override
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the activity weakly. If another instance, or none, is current when the message runs,
     * the resume is dropped and never reaches a stale instance.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		@Override
		public void run() {
            
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (aanalyze) Resume **");
		    if (mostCurrent != null && mostCurrent == activity.get())
			    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
    protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
		// Results go to processBA first and then to the hook, which receives only the two codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Runs the per-instance _globals, which constructs fresh view wrappers; it is called on every
	 * creation.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * A grant code of 0 is PackageManager.PERMISSION_GRANTED, and any other code is reported as
     * denied. One activity_permissionresult event is raised per permission, and
     * _activity_permissionresult matches it by name.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            if (grantResults[i] == 0)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

@Override
public void addMenuItem(B4AMenuItem item) {
	// Items are collected before the menu is built; onCreateOptionsMenu reads this list.
	if (menuItems == null)
		menuItems = new ArrayList<B4AMenuItem>();
	menuItems.add(item);
}
@Override
 public boolean onCreateOptionsMenu(Menu menu) {
	super.onCreateOptionsMenu(menu);
	// Enables the home button by reflection only when a home-click handler exists; a reflection
	// failure is logged and skipped.
	try {
        if (processBA.subExists("activity_actionbarhomeclick")) {
	        Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
	        	getClass().getMethod("getActionBar").invoke(this), true);
        }
	} catch (Exception e) {
		e.printStackTrace();
	}
    if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
        return true;
	// Returning false when no items were added keeps the options menu from showing.
	if (menuItems == null)
		return false;
	for (B4AMenuItem bmi : menuItems) {
		MenuItem mi = menu.add(bmi.title);
		if (bmi.drawable != null)
			mi.setIcon(bmi.drawable);
		if (Build.VERSION.SDK_INT >= 11) {
			try {
                if (bmi.addToBar) {
			        // Value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so bar items appear as actions
			        // when space allows.
			        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                }
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// The event name is lowercased so a click raises the handler <name>_click.
		mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
	}
	return true;
}   
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
    // android.R.id.home is the toolbar's up arrow; a tap on it raises activity_actionbarhomeclick
    // and is consumed.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 @Override
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 @Override
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // Forwarded only when a handler exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
 private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
    private final String eventName;
    public B4AMenuItemsClickListener(String eventName) {
    	this.eventName = eventName;
    }
	@Override
	public boolean onMenuItemClick(MenuItem item) {
		processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
		return true;
	}
}

/**
 * Runs the work for _jobdone as a state machine. Each case sets the next state and breaks back
 * into the loop until a case returns. A job with another name skips parsing but still reaches
 * state 10, where the placeholder is replaced with the empty _sbuf.
 */
public static class ResumableSub_JobDone extends BA.ResumableSub {
public ResumableSub_JobDone(org.fennofen.phoneinfo.aanalyze parent,httpjob _hjob) {
this.parent = parent;
this._hjob = _hjob;
}
org.fennofen.phoneinfo.aanalyze parent;
httpjob _hjob;
/**
 * Working strings, reset in state 0: the page text, the replacement text and the two parsed
 * fields.
 */
String _stmp = "";
String _sbuf = "";
String _smodel = "";
String _sbrand = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_stmp = "";
_sbuf = "";
_smodel = "";
_sbrand = "";
if (true) break;

case 1:
this.state = 10;
// Jobs other than imeiinfo jump straight to state 10.
if ((_hjob._jobname).equals("imeiinfo")) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 9;
// On success the page is parsed in state 6; on failure the error message becomes the replacement
// text in state 8.
if (_hjob._success) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 9;
_stmp = _hjob._getstring();
_smodel = aanalyze._extractfield(_stmp,"Model:");
_sbrand = aanalyze._extractfield(_stmp,"Brand:");
// Example: brand X and model Y give two bullet lines, "• Brand: X" and "• Model: Y", with
// translated labels.
_sbuf = "\u2022 "+main._translator.GetText("Brand: ")+_sbrand+"\n\u2022 "+main._translator.GetText("Model: ")+_smodel;
 if (true) break;

case 8:
this.state = 9;
_sbuf = "Error: "+_hjob._errormessage;
 if (true) break;

case 9:
this.state = 10;
 if (true) break;

case 10:
this.state = 13;
// An empty list, such as after Clear was tapped while the download ran, leaves nothing to update.
if (mostCurrent._resultlist._getsize()>0) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
// replace the placeholder of the last result item with the fetched data
_stmp = BA.ObjectToString(mostCurrent._resultlist._getcustomitem(mostCurrent._resultlist._getsize()-1));
_stmp = _stmp.replace(main._translator.GetText("Retrieving..."),_sbuf);
// Removing the item and adding it again at the end keeps the updated IMEI item last, with the new
// text in both text arguments as _btnanalyze_click passes them.
mostCurrent._resultlist._removecustomitem(mostCurrent._resultlist._getsize()-1);
mostCurrent._resultlist._additem(main._translator.GetText("IMEI Analyzer:"),_stmp,(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(Common.Null),_stmp);
 if (true) break;

case 13:
this.state = -1;
// The job is released before a 1 ms Sleep. Setting state 14 after the Sleep call and returning
// makes the next resume continue at case 14, which stops the HTTP service.
_hjob._release();
Common.Sleep(mostCurrent.activityBA,this,1);
this.state = 14;
return;
case 14:
this.state = -1;
Common.StopService(processBA,httputils2service.getObject());
 if (true) break;
            }
        }

    }
}
    /**
     * Invokes main.initializeProcessGlobals by reflection, built from the package name. Any
     * failure becomes a RuntimeException, so a missing or throwing method aborts creation.
     */
    public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }

/**
 * Polls every 5 ms until the root layout has a nonzero width. It then pins the layout params to
 * the measured size and runs afterFirstLayout once.
 */
static class WaitForLayout implements Runnable {
    @Override
    public void run() {
        if (afterFirstLayout)
            return;
        if (mostCurrent == null)
            return;
        
        if (mostCurrent.layout.getWidth() == 0) {
            BA.handler.postDelayed(this, 5);
            return;
        }
        mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
        mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
        afterFirstLayout = true;
        mostCurrent.afterFirstLayout();
    }
}
/**
 * activityBA and _activity must exist before activity_create, because its views are added to
 * _activity. If this instance stops being current during activity_create, it skips the resume.
 */
private void afterFirstLayout() {
    if (this != mostCurrent)
        return;
    activityBA = new BA(this, layout, processBA, "org.fennofen.phoneinfo", "org.fennofen.phoneinfo.aanalyze");
    processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
    // Resets the view id counter, so each creation numbers its views from 0 again.
    ViewWrapper.lastId = 0;
    _activity = new ActivityWrapper(activityBA, "activity");
    Msgbox.isDismissing = false;
    // In shell mode SHELL is raised only on the first creation, and CREATE on every creation,
    // before _activity is reinitialized.
    if (BA.isShellModeRuntimeCheck(processBA)) {
		if (isFirst)
			processBA.raiseEvent2(null, true, "SHELL", false);
		processBA.raiseEvent2(null, true, "CREATE", true, "org.fennofen.phoneinfo.aanalyze", processBA, activityBA, _activity, Common.Density, mostCurrent);
		_activity.reinitializeForShell(activityBA, "activity");
    }
    // Process globals run first, then the per-instance globals, then activity_create. The wrappers
    // made by _globals must exist before activity_create initializes them.
    initializeProcessGlobals();		
    initializeGlobals();
    
    BA.LogInfo("** Activity (aanalyze) Create, isFirst = " + isFirst + " **");
    processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
    isFirst = false;
    if (this != mostCurrent)
		return;
    processBA.setActivityPaused(false);
    BA.LogInfo("** Activity (aanalyze) Resume **");
    processBA.raiseEvent(null, "activity_resume");
    // Rebuilds the options menu so items added during activity_create appear.
    if (Build.VERSION.SDK_INT >= 11) {
		try {
            Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
}
/**
 * The first instance in the process creates processBA and sets the device scale; later instances
 * finish a previous paused instance still held in previousOne. The content starts as an empty
 * BALayout, and the real creation waits until it has been laid out.
 */
@Override
public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mostCurrent = this; 
    if (processBA == null) {
		processBA = new BA(this.getApplicationContext(), null, null, "org.fennofen.phoneinfo", "org.fennofen.phoneinfo.aanalyze");
        processBA.loadHtSubs(this.getClass());
        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
        BALayout.setDeviceScale(deviceScale);
    }
    else if (previousOne != null) {
		Activity p = previousOne.get();
		if (p != null && p != this) {
            BA.LogInfo("Killing previous instance (aanalyze).");
			p.finish();
		}
    }        
    processBA.setActivityPaused(true);
    processBA.runHook("oncreate", this, null);
        
// Stays null until afterFirstLayout installs the new activityBA.
processBA.sharedProcessBA.activityBA = null;
layout = new BALayout(this);
setContentView(layout);
afterFirstLayout = false;
WaitForLayout wl = new WaitForLayout();
// The layout wait is posted here only when startFromActivity returns true; wl is also handed to
// that call.
if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, true))
    BA.handler.postDelayed(wl, 5);

}
/**
 * Builds the toolbar at the top and the banner at the bottom, and loads both ads through mcode
 * with the consent manager. main._adheight must be set here before _initializeviews uses it to put
 * the buttons above the banner.
 */
public static String _activity_create(boolean _firsttime) throws Exception{
mostCurrent._toolbar.Initialize(mostCurrent.activityBA,"xToolbar");
mostCurrent._activity.AddView((View)(mostCurrent._toolbar.getObject()),Common.DipToCurrent(0),Common.DipToCurrent(0),mostCurrent._activity.getWidth(),main._toolbarheight);
mostCurrent._toolbar.SetAsActionBar(mostCurrent.activityBA);
mostCurrent._toolbar.setTitle(BA.ObjectToCharSequence(main._nav_sn_imei));
mostCurrent._actionbar.Initialize(mostCurrent.activityBA);
mostCurrent._actionbar.setShowUpIndicator(true);
mostCurrent._toolbar.InitMenuListener();
mostCurrent._phoneinfoobject.InitializeContext(processBA);
mostCurrent._adbanner.Initialize2(mostCurrent.activityBA,"Ad","ca-app-pub-0000000000000000/0000000000",AdViewWrapper.SIZE_SMART_BANNER);
// banner height depends on the screen height in dip
float _heightdip = (float) ((double) Common.GetDeviceLayoutValues(mostCurrent.activityBA).Height/Common.GetDeviceLayoutValues(mostCurrent.activityBA).Scale);
// Example: a 1920 px tall screen at scale 3 is 640 dip, so the middle branch gives 50 dip; 400 dip
// or less gives 32, and above 720 gives 90.
if (_heightdip<=400.0F) { 
main._adheight = Common.DipToCurrent(32);
 }else if(_heightdip>400.0F && _heightdip<=720.0F) { 
main._adheight = Common.DipToCurrent(50);
 }else {
main._adheight = Common.DipToCurrent(90);
 };
// The banner spans the full width and sits flush with the bottom, with its top at 100% of the
// height minus _adheight.
mostCurrent._activity.AddView((View)(mostCurrent._adbanner.getObject()),Common.DipToCurrent(0),Common.PerYToCurrent(100.0F,mostCurrent.activityBA)-main._adheight,Common.PerXToCurrent(100.0F,mostCurrent.activityBA),main._adheight);
mostCurrent._adbanner.BringToFront();
mcode._loadadwithconsent(mostCurrent.activityBA,mostCurrent._adbanner.getObject(),main._consentmanager,true);
mostCurrent._adinterstitial.Initialize(mostCurrent.activityBA,"Adi","ca-app-pub-0000000000000000/1111111111");
mcode._loadadwithconsent(mostCurrent.activityBA,mostCurrent._adinterstitial.getObject(),main._consentmanager,true);
_initializeviews();
return "";
}
public static String _activity_pause(boolean _userclosed) throws Exception{
// The banner is paused on every pause and resumed in _activity_resume.
mostCurrent._adbanner.Pause();
// A loaded interstitial is shown when the user closes the activity, not on other pauses.
if (_userclosed && mostCurrent._adinterstitial.getReady()) { 
mostCurrent._adinterstitial.Show();
 };
return "";
}
public static String _activity_permissionresult(String _permission,boolean _result) throws Exception{
// Only READ_PHONE_STATE is handled; any other permission falls to the default case.
switch (BA.switchObjectToInt(_permission,"android.permission.READ_PHONE_STATE")) {
case 0: {
String _imei = "";
// On grant, getDeviceIMEI(0) runs through the JavaObject. When the permission is denied the field
// is set to empty.
if (_result) { 
_imei = BA.ObjectToString(mostCurrent._phoneinfoobject.RunMethod("getDeviceIMEI",new Object[]{0}));
 }
// A null id can arrive as the text "null", so both forms become empty.
if (_imei== null || _imei.equals("null")) { 
_imei = "";
 }
mostCurrent._imeiinput.setText(_imei);
break;
}
default:
break;
}
return "";
}
public static String _activity_resume() throws Exception{
mostCurrent._adbanner.Resume();
return "";
}
public static String  _adi_adclosed() throws Exception{
// After an interstitial closes a new one is loaded, so the next user close has one ready.
mcode._loadadwithconsent(mostCurrent.activityBA,mostCurrent._adinterstitial.getObject(),main._consentmanager,true);
return "";
}
/**
 * Clears the list and adds an S/N item when that field is not blank, then handles the IMEI. The
 * IMEI passes only with 14 or 15 characters that IsNumber accepts. A blank IMEI adds nothing, and
 * any other rejected input adds an error item.
 */
public static String  _btnanalyze_click() throws Exception{
mostCurrent._resultlist._clearlist();
String _stmp = mostCurrent._sninput.getText().trim();
if ((_stmp).equals("") == false) { 
mostCurrent._resultlist._additem(main._translator.GetText("S/N Analyzer:"),_extractserialnumber(_stmp),(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(Common.Null),"");
 }
String _imei = mostCurrent._imeiinput.getText().trim();
if ((_imei.length()!=14 && _imei.length()!=15) || !Common.IsNumber(_imei)) { 
if ((_imei).equals("") == false) { 
String _title = main._translator.GetText("IMEI Analyzer:");
String _invalid = main._translator.GetText("Invalid IMEI number.");
mostCurrent._resultlist._additem(_title,_invalid+"\n\n"+main._translator.GetText("The IMEI should be 14 or 15 digits in length."),(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(Common.Null),"");
 }
 }else {
// Splits the first 14 digits. Example: 123456789012345 gives TAC 123456, body 12, type 3456,
// assembly 78 and serial 901234.
String _tac = _imei.substring(0,6);
String _rbi = _imei.substring(0,2);
String _emt = _imei.substring(2,6);
String _fac = _imei.substring(6,8);
String _sn = _imei.substring(8,14);
String _cd = _computeimeicheckdigit(_imei);
String _lcd;
String _info;
// A 14-digit entry gets the computed digit appended, and that full IMEI is shown and looked up. A
// 15-digit entry is compared with the computed digit. Example: 123456789012345 computes 7, not 5,
// so it is reported invalid and 123456789012347 is looked up.
if (_imei.length()==14) { 
_lcd = "("+main._translator.GetText("missing")+")";
_imei = _imei+_cd;
_info = main._translator.GetText("Full IMEI: ")+_imei;
 }else {
_lcd = _imei.substring(14,15);
if (_cd.equals(_lcd)) { 
_info = ""+main._translator.GetText("The Check Digit is correct.\nThe IMEI looks valid.");
 }else {
String _invalid = main._translator.GetText("Invalid IMEI number.");
_info = _invalid+"\n"+main._translator.GetText("The Check Digit is not correct.");
_imei = _imei.substring(0,14)+_cd;
 }
 }
String _result = _info+"\n\n";
_result = _result+"\u2022 Type Allocation Code: "+_tac+"\n";
_result = _result+"\u2022 Reporting Body Identifier: "+_rbi+"\n";
_result = _result+"\u2022 Mobile Equipment Type: "+_emt+"\n";
_result = _result+"\u2022 Final Assembly Code: "+_fac+"\n";
_result = _result+"\u2022 Serial Number: "+_sn+"\n";
_result = _result+"\u2022 Check Digit: "+_lcd+"\n";
_result = _result+"\u2022 Luhn Check Digit: "+_cd;
// ResumableSub_JobDone searches for this same translated placeholder in the last list item, so the
// text and the item order must stay in step with it.
if (mostCurrent._chkfetch.getChecked()) { 
httpjob _hjob = new httpjob();
String _source = main._translator.GetText("Data from www.imei.info:");
_result = _result+"\n\n"+_source+"\n"+main._translator.GetText("Retrieving...");
_hjob._initialize(processBA,"imeiinfo",getObject());
_hjob._download("https://www.imei.info/?imei="+_imei);
 }
mostCurrent._resultlist._additem(main._translator.GetText("IMEI Analyzer:"),_result,(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(Common.Null),_result);
 }
return "";
}
public static String  _btnclear_click() throws Exception{
mostCurrent._sninput.setText("");
mostCurrent._imeiinput.setText("");
// An empty list also makes a pending JobDone skip its update.
mostCurrent._resultlist._clearlist();
return "";
}
public static String  _btnmyid_click() throws Exception{
// Wired as btnMyID in _initializeviews; the id is read in _activity_permissionresult once the
// result arrives.
mostCurrent._permissions.CheckAndRequest(processBA,"android.permission.READ_PHONE_STATE");
return "";
}
public static String _btnmysn_click() throws Exception{
mostCurrent._sninput.setText(mySerialNumber);
return "";
}
public static String  _chkfetch_checkedchange(boolean _checked) throws Exception{
String _sval = _checked ? "1" : "0";
// Saves "1" or "0" at once, so _initializeviews can restore the checkbox on the next creation.
statemanager._setsetting(mostCurrent.activityBA,fetchKey,_sval);
statemanager._savesettings(mostCurrent.activityBA);
return "";
}
// Returns the text following the given label in the "Information about your phone" section of the page
public static String  _extractfield(String _html,String _label) throws Exception{
// Finds the marker, then the label after it, then the first </span> after the label. It returns
// the trimmed text from that tag's end up to the next </p>. Each search needs a positive index, so
// a miss or an empty result gives the translated N/A.
String _value = "";
int _start = _html.indexOf("Information about your phone",0);
if (_start>0) { 
_start++;
int _labelpos = _html.indexOf(_label,_start);
if (_labelpos>0) { 
_labelpos++;
int _spanend = _html.indexOf("</span>",_labelpos);
if (_spanend>0) { 
int _paraend = _html.indexOf("</p>",_spanend+1);
if (_paraend>0) { 
// Example: for "Model:</span> ABC </p>" the substring starts just past </span> and ends before
// </p>, giving ABC.
_value = _html.substring("</span>".length()+_spanend,_paraend).trim();
 }
 }
 }
 }
if ((_value).equals("")) { 
_value = main._translator.GetText("N/A");
 }
return _value;
}
public static String  _globals() throws Exception{
// Constructs fresh, uninitialized wrappers on each creation.
mostCurrent._toolbar = new ACToolbarDarkWrapper();
mostCurrent._actionbar = new ACActionBar();
mostCurrent._snlabel = new LabelWrapper();
mostCurrent._sninput = new ACEditTextWrapper();
mostCurrent._btnmysn = new ACFlatButtonWrapper();
mostCurrent._imeilabel = new LabelWrapper();
mostCurrent._imeiinput = new ACEditTextWrapper();
mostCurrent._btnmyimei = new ACFlatButtonWrapper();
mostCurrent._chkfetch = new ACCheckBoxWrapper();
mostCurrent._btnclear = new ACFlatButtonWrapper();
mostCurrent._btnanalyze = new ACFlatButtonWrapper();
mostCurrent._resultlist = new customlistview();
fetchKey = "Fetch";
mostCurrent._permissions = new RuntimePermissions();
mostCurrent._phoneinfoobject = new JavaObject();
mostCurrent._adbanner = new AdViewWrapper();
mostCurrent._adinterstitial = new AdViewWrapper.InterstitialAdWrapper();
return "";
}
public static void _jobdone(httpjob _hjob) throws Exception{
// Starts the state machine at state 0 with no parent, so it reaches the screen only through
// mostCurrent.
ResumableSub_JobDone rsub = new ResumableSub_JobDone(null,_hjob);
rsub.resume(processBA, null);
}
// Luhn check digit over the first 14 digits of the IMEI
public static String  _computeimeicheckdigit(String _imei) throws Exception{
String _checkdigit = "";
if ((_imei.length()==14 || _imei.length()==15) && Common.IsNumber(_imei)) { 
// Worked example for 12345678901234: the digits at even positions sum to 29. The odd-position
// digits 2,4,6,8,0,2,4 double to 4,8,12,16,0,4,8, where 12 becomes 3 and 16 becomes 7, giving 34.
// The total of 63 yields a check digit of 7.
int _sum = 0;
for (int _pos = 0; _pos <= 13; _pos++) {
int _digit = (int) Double.parseDouble(_imei.substring(_pos,_pos+1));
if (_pos % 2 == 1) { 
_digit *= 2;
if (_digit>9) { 
// For a doubled digit of 10 to 18, digit % 10 + 1 equals the sum of its two digits; for example,
// 14 becomes 5.
_digit = _digit % 10 + 1;
 }
 }
_sum = _digit+_sum;
 }
// Rounds the sum up to the next multiple of 10 and takes the gap, so a sum ending in 0 gives 0.
// Input that is not 14 or 15 numeric characters returns empty.
_checkdigit = BA.NumberToString(_sum % 10 == 0 ? 0 : ((int) (_sum / 10.0) + 1) * 10 - _sum);
 }
return _checkdigit;
}
public static String _process_globals() throws Exception{
mySerialNumber = "";
return "";
}
// Decodes origin and manufacturing date from a Samsung serial number
// (4th character = year, 5th character = month)
public static String  _extractserialnumber(String _serialnumber) throws Exception{
// The serial is valid only when its length is 10 or 11, the first character is R or C, the 4th is
// a listed year letter and the 5th is 1–9 or A–C. The checks only ever set _errorflag, so any one
// failure is enough. Example: RF8M9 followed by five more characters gives 2019 from M and month
// 9.
int _month = 0;
String _year = "";
boolean _errorflag;
if (_serialnumber.length()>=10 && _serialnumber.length()<=11) { 
_errorflag = Common.Not(_serialnumber.charAt(0)==BA.ObjectToChar("R") || _serialnumber.charAt(0)==BA.ObjectToChar("C"));
// The switch index is the letter's position in this list. Letters not listed, namely O, U and V,
// and all digits make the serial invalid.
switch (BA.switchObjectToInt(_serialnumber.charAt(3),BA.ObjectToChar("A"),BA.ObjectToChar("B"),BA.ObjectToChar("C"),BA.ObjectToChar("D"),BA.ObjectToChar("E"),BA.ObjectToChar("F"),BA.ObjectToChar("G"),BA.ObjectToChar("H"),BA.ObjectToChar("I"),BA.ObjectToChar("J"),BA.ObjectToChar("K"),BA.ObjectToChar("L"),BA.ObjectToChar("M"),BA.ObjectToChar("N"),BA.ObjectToChar("P"),BA.ObjectToChar("Q"),BA.ObjectToChar("R"),BA.ObjectToChar("S"),BA.ObjectToChar("T"),BA.ObjectToChar("W"),BA.ObjectToChar("X"),BA.ObjectToChar("Y"),BA.ObjectToChar("Z"))) {
case 0:
_year = "2006";
 break;
case 1:
_year = "2011";
 break;
case 2:
_year = "2012";
 break;
case 3:
_year = "2013";
 break;
case 4:
_year = "2000";
 break;
case 5:
_year = "2014";
 break;
case 6:
_year = "2015";
 break;
case 7:
_year = "2016";
 break;
case 8:
_year = "2017";
 break;
case 9:
_year = "2017";
 break;
case 10:
_year = "2018";
 break;
case 11:
_year = "2019";
 break;
case 12:
_year = "2019";
 break;
case 13:
_year = "2000";
 break;
case 14:
_year = "2007";
 break;
case 15:
_year = "2008";
 break;
case 16:
_year = "2001";
 break;
case 17:
_year = "2009";
 break;
case 18:
_year = "2002";
 break;
case 19:
_year = "2003";
 break;
case 20:
_year = "2004";
 break;
case 21:
_year = "2005";
 break;
case 22:
_year = "2010";
 break;
default:
_errorflag = true;
 break;
}
// Months 1 to 9 are the digits, and A, B and C stand for 10, 11 and 12.
switch (BA.switchObjectToInt(_serialnumber.charAt(4),BA.ObjectToChar("1"),BA.ObjectToChar("2"),BA.ObjectToChar("3"),BA.ObjectToChar("4"),BA.ObjectToChar("5"),BA.ObjectToChar("6"),BA.ObjectToChar("7"),BA.ObjectToChar("8"),BA.ObjectToChar("9"),BA.ObjectToChar("A"),BA.ObjectToChar("B"),BA.ObjectToChar("C"))) {
case 0:
_month = 1;
 break;
case 1:
_month = 2;
 break;
case 2:
_month = 3;
 break;
case 3:
_month = 4;
 break;
case 4:
_month = 5;
 break;
case 5:
_month = 6;
 break;
case 6:
_month = 7;
 break;
case 7:
_month = 8;
 break;
case 8:
_month = 9;
 break;
case 9:
_month = 10;
 break;
case 10:
_month = 11;
 break;
case 11:
_month = 12;
 break;
default:
_errorflag = true;
 break;
}
 }else {
_errorflag = true;
 }
String _date;
if (!_errorflag) { 
// Month names follow main._langcode, or the device default when it is empty. An empty name falls
// back to the month number.
AHLocale _fmt = new AHLocale();
if ((main._langcode).equals("")) { 
_fmt.Initialize();
 }else {
_fmt.Initialize2(main._langcode);
 }
String _monthname;
if (!_fmt.getMonths()[_month-1].equals("")) { 
_monthname = _fmt.getMonths()[_month-1];
 }else {
_monthname = BA.NumberToString(_month);
 }
String _countrylabel = main._translator.GetText("Country of Origin:");
// The country is looked up by mcode from the whole serial.
String _countryname = mcode._getcountryfromserial(mostCurrent.activityBA,_serialnumber);
_date = "\u2022 "+_countrylabel+" "+_countryname+"\n\u2022 "+main._translator.GetText("Manufacturing Date:")+" "+_monthname+" "+_year;
 }else {
String _invalid = main._translator.GetText("Invalid serial number.");
String _location = main._translator.GetText("Samsung S/N is located on the back of the phone, behind the battery.");
_date = _invalid+"\n\n"+_location+"\n\n"+main._translator.GetText("If the number contains a 0, enter the numeral 0.");
 }
return _date;
}
/**
 * Needs the toolbar height and main._adheight to be set already. Rows stack down from the toolbar,
 * Clear and Analyze sit above the banner, and the list fills the gap between them. The views given
 * event names here reach the matching lowercase handlers; the labels and inputs get none.
 */
public static String  _initializeviews() throws Exception{
mostCurrent._snlabel.Initialize(mostCurrent.activityBA,"");
mostCurrent._sninput.Initialize(mostCurrent.activityBA,"");
mostCurrent._btnmysn.Initialize(mostCurrent.activityBA,"btnMySN");
mostCurrent._imeilabel.Initialize(mostCurrent.activityBA,"");
mostCurrent._imeiinput.Initialize(mostCurrent.activityBA,"");
mostCurrent._btnmyimei.Initialize(mostCurrent.activityBA,"btnMyID");
mostCurrent._chkfetch.Initialize(mostCurrent.activityBA,"chkFetch");
mostCurrent._btnclear.Initialize(mostCurrent.activityBA,"btnClear");
mostCurrent._btnanalyze.Initialize(mostCurrent.activityBA,"btnAnalyze");
mostCurrent._resultlist._initialize(mostCurrent.activityBA,getObject(),"");
mostCurrent._snlabel.setTextSize(16.0F);
mostCurrent._sninput.setTextSize(16.0F);
mostCurrent._btnmysn.setTextSize(16.0F);
mostCurrent._imeilabel.setTextSize(16.0F);
mostCurrent._imeiinput.setTextSize(16.0F);
mostCurrent._btnmyimei.setTextSize(16.0F);
mostCurrent._chkfetch.setTextSize(16.0F);
mostCurrent._btnclear.setTextSize(16.0F);
mostCurrent._btnanalyze.setTextSize(16.0F);
mostCurrent._resultlist._pressedcolor = Colors.Transparent;
mostCurrent._resultlist._dividercolor = Colors.Transparent;
mostCurrent._resultlist._titletextsize = 17.0F;
mostCurrent._resultlist._titletypeface.setObject(TypefaceWrapper.DEFAULT_BOLD);
mostCurrent._resultlist._bodytextsize = 16.0F;
mostCurrent._resultlist._bodytypeface.setObject(TypefaceWrapper.DEFAULT);
mostCurrent._snlabel.setGravity(Bit.Or(Gravity.BOTTOM,Gravity.LEFT));
mostCurrent._sninput.setGravity(Bit.Or(Gravity.BOTTOM,Gravity.LEFT));
mostCurrent._imeilabel.setGravity(Bit.Or(Gravity.BOTTOM,Gravity.LEFT));
mostCurrent._imeiinput.setGravity(Bit.Or(Gravity.BOTTOM,Gravity.LEFT));
mostCurrent._chkfetch.setGravity(Bit.Or(Gravity.CENTER,Gravity.LEFT));
// text input with all characters capitalized
mostCurrent._sninput.setInputType(Bit.Or(InputType.TYPE_CLASS_TEXT,InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS));
// numbers only
mostCurrent._imeiinput.setInputType(InputType.TYPE_CLASS_NUMBER);
mostCurrent._snlabel.setText(BA.ObjectToCharSequence(main._translator.GetText("Enter Samsung serial number:")));
mostCurrent._sninput.setHint("RS9CAGASE8Z");
mostCurrent._btnmysn.setText(main._translator.GetText("My S/N"));
mostCurrent._imeilabel.setText(BA.ObjectToCharSequence(main._translator.GetText("Enter IMEI number (14-15 digits):")));
mostCurrent._imeiinput.setHint("123456789012345");
mostCurrent._btnmyimei.setText(main._translator.GetText("My IMEI"));
mostCurrent._chkfetch.setText(main._translator.GetText("Also fetch data from www.imei.info"));
mostCurrent._btnclear.setText(main._translator.GetText("Clear"));
mostCurrent._btnanalyze.setText(main._translator.GetText("Analyze"));
mostCurrent._sninput.setSingleLine(true);
mostCurrent._imeiinput.setSingleLine(true);
mostCurrent._sninput.setWrap(false);
mostCurrent._imeiinput.setWrap(false);
mostCurrent._sninput.setForceDoneButton(true);
mostCurrent._imeiinput.setForceDoneButton(true);
// The dark theme applies only when the stored flag is exactly "1"; otherwise only the list text
// colors are set.
if ((main._darkthemeflag).equals("1")) { 
mostCurrent._activity.setColor(mcode._parse_color(mostCurrent.activityBA,"404040"));
mostCurrent._snlabel.setTextColor(Colors.LightGray);
mostCurrent._sninput.setTextColor(Colors.White);
mostCurrent._sninput.setHintColor(Colors.Gray);
mostCurrent._btnmysn.setTextColor(Colors.White);
mostCurrent._imeilabel.setTextColor(Colors.LightGray);
mostCurrent._imeiinput.setTextColor(Colors.White);
mostCurrent._imeiinput.setHintColor(Colors.Gray);
mostCurrent._btnmyimei.setTextColor(Colors.White);
mostCurrent._chkfetch.setTextColor(Colors.White);
mostCurrent._btnclear.setTextColor(Colors.White);
mostCurrent._btnanalyze.setTextColor(Colors.White);
mostCurrent._resultlist._setbackgroundcolor("212121");
mostCurrent._resultlist._titletextcolor = mcode._parse_color(mostCurrent.activityBA,"4DB6AC");
mostCurrent._resultlist._bodytextcolor = Colors.LightGray;
 }else {
mostCurrent._resultlist._titletextcolor = mcode._parse_color(mostCurrent.activityBA,"00695C");
mostCurrent._resultlist._bodytextcolor = mcode._parse_color(mostCurrent.activityBA,"707070");
 };
mostCurrent._activity.AddView((View)(mostCurrent._snlabel.getObject()),main._smallpadding+Common.DipToCurrent(4),main._toolbarheight,mostCurrent._activity.getWidth()-main._smallpadding-Common.DipToCurrent(4),Common.DipToCurrent(30));
// Each input is narrower than the row by 150 dip plus padding, so the 150 dip button beside it
// fits at the right edge.
mostCurrent._activity.AddView((View)(mostCurrent._sninput.getObject()),main._smallpadding,mostCurrent._snlabel.getTop()+mostCurrent._snlabel.getHeight()+Common.DipToCurrent(10),mostCurrent._activity.getWidth()-Common.DipToCurrent(150)-main._smallpadding*3-Common.DipToCurrent(4),Common.DipToCurrent(40));
mostCurrent._activity.AddView((View)(mostCurrent._btnmysn.getObject()),mostCurrent._activity.getWidth()-main._smallpadding-Common.DipToCurrent(150)-Common.DipToCurrent(1),mostCurrent._snlabel.getTop()+mostCurrent._snlabel.getHeight()+Common.DipToCurrent(5),Common.DipToCurrent(150),Common.DipToCurrent(40));
mostCurrent._activity.AddView((View)(mostCurrent._imeilabel.getObject()),main._smallpadding+Common.DipToCurrent(4),mostCurrent._btnmysn.getTop()+mostCurrent._btnmysn.getHeight()+main._smallpadding,mostCurrent._activity.getWidth()-main._smallpadding-Common.DipToCurrent(4),Common.DipToCurrent(30));
mostCurrent._activity.AddView((View)(mostCurrent._imeiinput.getObject()),main._smallpadding,mostCurrent._imeilabel.getTop()+mostCurrent._imeilabel.getHeight()+Common.DipToCurrent(10),mostCurrent._activity.getWidth()-Common.DipToCurrent(150)-main._smallpadding*3-Common.DipToCurrent(4),Common.DipToCurrent(40));
mostCurrent._activity.AddView((View)(mostCurrent._btnmyimei.getObject()),mostCurrent._activity.getWidth()-main._smallpadding-Common.DipToCurrent(150)-Common.DipToCurrent(1),mostCurrent._imeilabel.getTop()+mostCurrent._imeilabel.getHeight()+Common.DipToCurrent(5),Common.DipToCurrent(150),Common.DipToCurrent(40));
mostCurrent._activity.AddView((View)(mostCurrent._chkfetch.getObject()),main._smallpadding-Common.DipToCurrent(3),mostCurrent._imeiinput.getTop()+mostCurrent._imeiinput.getHeight(),mostCurrent._activity.getWidth()-main._smallpadding,Common.DipToCurrent(50));
// Example: a width of 1080 px, _smallpadding of 24 px and 1 dip = 3 px give _halfwidth (1080 −
// 27·2)/2 = 513, so Clear is (int)(513 − 30/2) = 498 px wide.
double _halfwidth = (mostCurrent._activity.getWidth()-(main._smallpadding+Common.DipToCurrent(1))*2)/2.0;
mostCurrent._activity.AddView((View)(mostCurrent._btnclear.getObject()),main._smallpadding+Common.DipToCurrent(1),mostCurrent._activity.getHeight()-(main._smallpadding+Common.DipToCurrent(1))-main._adheight-Common.DipToCurrent(40),(int) (_halfwidth-(main._smallpadding+Common.DipToCurrent(2))/2.0),Common.DipToCurrent(40));
// Analyze reads Clear's width and top, so Clear must be added first.
mostCurrent._activity.AddView((View)(mostCurrent._btnanalyze.getObject()),mostCurrent._activity.getWidth()-mostCurrent._btnclear.getWidth()-(main._smallpadding+Common.DipToCurrent(1)),mostCurrent._btnclear.getTop(),mostCurrent._btnclear.getWidth(),Common.DipToCurrent(40));
// The list height is whatever remains between the checkbox's bottom and Clear's top, minus one
// padding.
mostCurrent._activity.AddView(mostCurrent._resultlist._aspanel().getObject(),main._smallpadding,mostCurrent._chkfetch.getTop()+mostCurrent._chkfetch.getHeight(),mostCurrent._activity.getWidth()-main._smallpadding*2,mostCurrent._btnclear.getTop()-(main._smallpadding+Common.DipToCurrent(1))-(mostCurrent._chkfetch.getTop()+mostCurrent._chkfetch.getHeight()));
mcode._setbuttonstyle(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._btnmysn.getObject())),"","","",Common.DipToCurrent(1));
mcode._setbuttonstyle(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._btnmyimei.getObject())),"","","",Common.DipToCurrent(1));
mcode._setbuttonstyle(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._btnclear.getObject())),"","","",Common.DipToCurrent(1));
mcode._setbuttonstyle(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._btnanalyze.getObject())),"","","",Common.DipToCurrent(1));
// A missing setting defaults to empty and leaves the box unchecked.
if (statemanager._getsetting(mostCurrent.activityBA,fetchKey,"").equals("1")) { 
mostCurrent._chkfetch.setChecked(true);
 }else {
mostCurrent._chkfetch.setChecked(false);
 };
return "";
}
public static String _xtoolbar_navigationitemclick() throws Exception{
// The toolbar's navigation arrow closes this screen.
mostCurrent._activity.Finish();
return "";
}
// Called by name through JavaObject.RunMethod
public static String getDeviceIMEI(int slot) {
    // Tries each name in methodNames with an int slot argument, then the no-argument forms for
    // slot 0 only. The first method that is found and invokes without throwing decides the result,
    // even when it returns null. If every attempt fails, the result is null.
    for (String methodName : methodNames) {
        try {
            return getDeviceIdBySlot(methodName, slot);
        } catch (GeminiMethodNotFoundException e) {
            e.printStackTrace();
        }
    }
    if (slot == 0) {
        for (String methodName : methodNames) {
            try {
                return getDeviceIdByDefault(methodName);
            } catch (GeminiMethodNotFoundException e) {
                e.printStackTrace();
            }
        }
    }
    return null;
}
private static String getDeviceIdByDefault(String methodName) throws GeminiMethodNotFoundException {
    // The lookup uses the runtime class of the phone service, so methods declared only by a
    // subclass are found too.
    TelephonyManager telephony = (TelephonyManager) processBA.context.getSystemService("phone");
    try {
        Object id = Class.forName(telephony.getClass().getName()).getMethod(methodName).invoke(telephony);
        return id != null ? id.toString() : null;
    } catch (Exception e) {
        e.printStackTrace();
        throw new GeminiMethodNotFoundException(methodName);
    }
}
/**
 * Works like getDeviceIdByDefault but looks up an overload that takes the slot number as an int.
 */
private static String getDeviceIdBySlot(String methodName, int slot) throws GeminiMethodNotFoundException {
    TelephonyManager telephony = (TelephonyManager) processBA.context.getSystemService("phone");
    try {
        Object id = Class.forName(telephony.getClass().getName()).getMethod(methodName, int.class)
                .invoke(telephony, slot);
        return id != null ? id.toString() : null;
    } catch (Exception e) {
        e.printStackTrace();
        throw new GeminiMethodNotFoundException(methodName);
    }
}
/**
 * Signals that one method name gave no value; its message is that name.
 */
private static class GeminiMethodNotFoundException extends Exception {
    private static final long serialVersionUID = -996812356902545308L;

    private GeminiMethodNotFoundException(String methodName) {
        super(methodName);
    }
}
}
