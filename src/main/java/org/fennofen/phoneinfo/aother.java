/*
 * Hosts a screen of device tools whose lifecycle callbacks forward to the shared BA dispatcher,
 * which calls the static underscore handlers below by event name. onCreate defers setup through
 * WaitForLayout until the root layout has a width. afterFirstLayout then builds activityBA, runs
 * the globals and activity_create events, and raises activity_resume. Buttons open system
 * components with am start through _runshellcommand, retrying with su or falling back to a dialer
 * code sent by mcode. The recall check chains two HTTP jobs finished in _jobdone, and static
 * fields such as _selectedimei, _posturl, _lookupresult and _errormessage carry data between those
 * steps.
 */
package org.fennofen.phoneinfo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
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
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.collections.Map;

import de.amberhome.objects.appcompat.ACActionBar;
import de.amberhome.objects.appcompat.ACFlatButtonWrapper;
import de.amberhome.objects.appcompat.ACToolbarDarkWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class aother extends AppCompatActivity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause. Every static handler below reaches
	 * views and activityBA through it, so those handlers expect an instance to be in front.
	 */
	public static aother mostCurrent;
	/**
	 * Lets WaitForLayout run afterFirstLayout only once per onCreate; onCreate resets it to false
	 * and WaitForLayout sets it before calling afterFirstLayout.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as FirstTime and cleared right after, so it is true only for the
	 * first creation in this process.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide dispatcher created by the first onCreate and kept for later instances;
	 * lifecycle callbacks and hooks all go through it.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Set in onPause when the activity is not finishing, so that a later onCreate can finish the
     * lingering instance; onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Cached subExists results, filled on the first key event; null means the lookup has not been
     * done yet.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
public anywheresoftware.b4a.keywords.Common __c = null;
public de.amberhome.objects.appcompat.ACToolbarDarkWrapper _toolbar = null;
public de.amberhome.objects.appcompat.ACActionBar _actionbar = null;
public de.amberhome.objects.appcompat.ACFlatButtonWrapper _btnchanger = null;
public de.amberhome.objects.appcompat.ACFlatButtonWrapper _btncscverify = null;
public de.amberhome.objects.appcompat.ACFlatButtonWrapper _btnservicemoderoot = null;
public de.amberhome.objects.appcompat.ACFlatButtonWrapper _btnservicemodenoroot = null;
public de.amberhome.objects.appcompat.ACFlatButtonWrapper _btnrecallcheck = null;
/**
 * Offered as the second choice in the recall-check list and reset to empty by _process_globals.
 */
public static String _imeiorserial = "";
/**
 * Settings key under which the chosen ServiceMode code is stored; _globals assigns it.
 */
public static String _servicemodekey = "";
public static int _margin = 0;
public static int _buttonheight = 0;
public static String _recallurl = "";
/**
 * Holds the list entry picked in _btnrecallcheck_click, which the second job posts as the imei
 * form field.
 */
public static String _selectedimei = "";
/**
 * Address read from the first recall page by _parseimeipage; the second job posts to it.
 */
public static String _posturl = "";
/**
 * _lookupresult and _errormessage are filled by _parsejsonresult and shown together in the final
 * recall dialog.
 */
public static String _lookupresult = "";
public static String _errormessage = "";
public anywheresoftware.b4a.objects.collections.Map _parsedvalues = null;
public AdViewWrapper _ad = null;
public AdViewWrapper.InterstitialAdWrapper _adi = null;
public org.fennofen.phoneinfo.main _main = null;
public org.fennofen.phoneinfo.aanalyze _aanalyze = null;
public org.fennofen.phoneinfo.acode _acode = null;
public org.fennofen.phoneinfo.afirmware _afirmware = null;
public org.fennofen.phoneinfo.alookup _alookup = null;
public org.fennofen.phoneinfo.asamdetail _asamdetail = null;
public org.fennofen.phoneinfo.asensors _asensors = null;
public org.fennofen.phoneinfo.asettings _asettings = null;
public org.fennofen.phoneinfo.firebasemessaging _firebasemessaging = null;
public org.fennofen.phoneinfo.atips _atips = null;
public org.fennofen.phoneinfo.aotainfo _aotainfo = null;
public org.fennofen.phoneinfo.mcode _mcode = null;
public org.fennofen.phoneinfo.statemanager _statemanager = null;
public org.fennofen.phoneinfo.httputils2service _httputils2service = null;
 
    @Override
	 public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// The first creation in the process builds processBA and sets the device scale. Later
		// creations instead finish a previous instance that is still held through previousOne,
		// unless it is this same object.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "org.fennofen.phoneinfo", "org.fennofen.phoneinfo.aother");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (aother).");
				p.finish();
			}
		}
        // Events stay paused until afterFirstLayout has finished create, and the weak activity BA
        // reference stays empty until afterFirstLayout sets a new one.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Cleared so that the new WaitForLayout runs afterFirstLayout for this instance.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // wl is handed to the starter helper and is posted here only when startFromActivity
        // returns true.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Runs once the root layout has a size. It returns early if another instance has become
	 * mostCurrent. It builds activityBA for this layout and runs globals before activity_create,
	 * so the wrappers exist when they are initialized. It then raises resume; the second
	 * mostCurrent check skips resume if create put another instance in front.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "org.fennofen.phoneinfo", "org.fennofen.phoneinfo.aother");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<anywheresoftware.b4a.BA>(activityBA);
        // Restarts view id numbering for the views this layout will get.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
		// In shell mode the create event carries the objects the shell needs, and the activity
		// wrapper is rebuilt for it.
		if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "org.fennofen.phoneinfo.aother", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
		}
        // Main's process globals are set up first; then _globals creates the wrappers that
        // activity_create initializes and places.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (aother) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (aother) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Asks for the options menu to be rebuilt through reflection, so that items added during
        // create appear; failures are only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	
	/**
	 * Collects items in the order they are added; onCreateOptionsMenu turns them into real menu
	 * entries.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	 public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled only when a handler for the home click exists; reflection
            // failures are only printed.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook returning true takes over menu creation entirely, and the stored items are not
        // added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// With no stored items, false is returned and no menu is shown.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // Only items flagged addToBar are asked to show on the action bar.
                    if (bmi.addToBar) {
			               android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// Each entry raises its lowercased event name plus _click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		return true;
	}
	 @Override
	public boolean onOptionsItemSelected(MenuItem item) {
        // Only this fixed item id is turned into activity_actionbarhomeclick; every other item
        // goes to the superclass.
        if (item.getItemId() == 16908332) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        else
            return super.onOptionsItemSelected(item); 
        }
        @Override
        public boolean onPrepareOptionsMenu(Menu menu) {
            super.onPrepareOptionsMenu(menu);
            // Returns true whatever the hook does, so the menu is always shown.
            processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
            return true;
        
        }
	 protected void onStart() {
		 super.onStart();
        processBA.runHook("onstart", this, null);
	}
	 protected void onStop() {
        super.onStop();
        processBA.runHook("onstop", this, null);
    }
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // Raised only when a handler exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			// The item's title is passed as the event sender.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Passed as the target module when the recall-check jobs are created.
     */
    public static Class<?> getObject() {
		return aother.class;
	}
	@Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A hook returning true consumes the key. When activity_keypress exists, Back on API 18
        // and later is posted for later handling and consumed at once. Other keys run the handler
        // immediately and reach the superclass only when it returns false.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))                               
            return true;                                                                                        
		if (onKeySubExist == null)                                                                              
			onKeySubExist = processBA.subExists("activity_keypress");                                           
		if (onKeySubExist) {                                                                                    
			if (keyCode == KeyEvent.KEYCODE_BACK &&                                                             
					android.os.Build.VERSION.SDK_INT >= 18) {                                                   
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
	private class HandleKeyDelayed implements Runnable {                                                        
		int kc;                                                                                                 
		public void run() {                                                                                     
			runDirectly(kc);                                                                                    
		}                                                                                                       
		/**
		 * A result of null or true consumes the key. False on Back finishes the activity here.
		 * False for any other key returns false, so onKeyDown passes that key on to the
		 * superclass.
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
    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		// Same caching and consume rule as onKeyDown: null or true from activity_keyup stops the
		// superclass call.
		if (onKeyUpSubExist == null) 
			onKeyUpSubExist = processBA.subExists("activity_keyup");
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
		// Stores the new intent, so later getIntent calls return it instead of the launching one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Skipped before afterFirstLayout has created _activity, and for an instance that is no
        // longer current.
        if (_activity == null || this != mostCurrent)
            return;
		// Open message boxes are dismissed before the pause event is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (aother) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Static handlers that run after this point see null until onResume sets the field again.
        mostCurrent = null;
        // Only an instance that is not finishing is remembered, so the next onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Resume is posted rather than raised directly; ResumeMessage drops it if another
        	// instance is current by the time it runs.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
     @Override
	 protected void onActivityResult(int requestCode, int resultCode,
	     android.content.Intent data) {
         // Results reach the dispatcher before the hook sees them; the hook gets only the two
         // codes, not the data intent.
         processBA.onActivityResult(requestCode, resultCode, data);
         processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
    }
    private static void initializeGlobals() {
		// Raises the globals event, which runs _globals to create fresh wrappers for this
		// instance.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Each permission is reported as a separate event: a grant result of 0 (granted) gives
        // true and any other value gives false.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            if (grantResults[i] == 0)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
        
    }

public static void initializeProcessGlobals() {
             try {
                // Calls main's initializeProcessGlobals by reflection, using the package name. Any
                // failure, including a missing class or method, is rethrown unchecked and stops
                // creation.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
       
    }

/**
 * Builds the screen in this order: toolbar, action bar, banner, interstitial, then the buttons.
 * The toolbar is added before SetAsActionBar, and its height comes from main._toolbarheight, which
 * _layoutbuttons uses as the top offset.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
float _screenheight = 0f;
mostCurrent._toolbar.Initialize(mostCurrent.activityBA,"xToolbar");
// The toolbar spans the full activity width at the height stored in main.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._toolbar.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent(0),anywheresoftware.b4a.keywords.Common.DipToCurrent(0),mostCurrent._activity.getWidth(),mostCurrent._main._toolbarheight);
mostCurrent._toolbar.SetAsActionBar(mostCurrent.activityBA);
mostCurrent._toolbar.setTitle(BA.ObjectToCharSequence(mostCurrent._main._translator.GetText("Other Tools")));
mostCurrent._actionbar.Initialize(mostCurrent.activityBA);
mostCurrent._actionbar.setShowUpIndicator(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._toolbar.InitMenuListener();
// The banner wrapper is created here, but its ad is requested only later through mcode with the
// consent manager.
mostCurrent._ad.Initialize2(mostCurrent.activityBA,"Ad","YOUR_BANNER_AD_UNIT_ID",mostCurrent._ad.SIZE_SMART_BANNER);
// Banner height depends on the screen height in dip
_screenheight = (float) ((double) anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Height/anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Scale);
if (_screenheight<=400) { 
mostCurrent._main._adheight = anywheresoftware.b4a.keywords.Common.DipToCurrent(32);
 }else if(_screenheight>400 && _screenheight<=720) { 
mostCurrent._main._adheight = anywheresoftware.b4a.keywords.Common.DipToCurrent(50);
 }else {
mostCurrent._main._adheight = anywheresoftware.b4a.keywords.Common.DipToCurrent(90);
 };
// The banner sits at the bottom, full width: its top is the full height minus _adheight, for
// example 1920 − 150 = 1770 px when 50 dip is 150 px.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._ad.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent(0),anywheresoftware.b4a.keywords.Common.PerYToCurrent(100.0F,mostCurrent.activityBA)-mostCurrent._main._adheight,anywheresoftware.b4a.keywords.Common.PerXToCurrent(100.0F,mostCurrent.activityBA),mostCurrent._main._adheight);
mostCurrent._ad.BringToFront();
mostCurrent._mcode._loadadwithconsent(mostCurrent.activityBA,mostCurrent._ad.getObject(),mostCurrent._main._consentmanager,anywheresoftware.b4a.keywords.Common.True);
mostCurrent._adi.Initialize(mostCurrent.activityBA,"Adi","YOUR_INTERSTITIAL_AD_UNIT_ID");
// The interstitial is loaded at create so that it can be ready when the screen is closed.
mostCurrent._mcode._loadadwithconsent(mostCurrent.activityBA,mostCurrent._adi.getObject(),mostCurrent._main._consentmanager,anywheresoftware.b4a.keywords.Common.True);
_layoutbuttons();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// The banner is paused while the screen is away and resumed in _activity_resume.
mostCurrent._ad.Pause();
// Closing the screen shows the interstitial, but only if one has finished loading.
if (_userclosed && mostCurrent._adi.getReady()) { 
mostCurrent._adi.Show();};
return "";
}
public static String  _activity_resume() throws Exception{
mostCurrent._ad.Resume();
return "";
}

/**
 * When an interstitial is closed, another is requested, so a later close can show a new one.
 */
public static String  _adi_adclosed() throws Exception{
mostCurrent._mcode._loadadwithconsent(mostCurrent.activityBA,mostCurrent._adi.getObject(),mostCurrent._main._consentmanager,anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Shows the stored CSC list with a warning. After a positive answer it tries the selector
 * components in order with am start, retries with su when permission is denied, and turns the
 * final result into a toast or a dialer-code fallback.
 */
public static String  _btnchanger_click() throws Exception{
String[] _cscapplist = null;
String[] _availlist = null;
String _msgtext = "";
int _index = 0;
boolean _needroot = false;
String _output = "";
String _message = "";
acode._secret_code_info _secretcodeinfo = null;
// Components tried in this order; the loops stop at the first one whose result is not NE.
_cscapplist = new String[]{"com.android.Preconfig/com.android.Preconfig.Preconfig","com.sec.android.Preconfig/com.sec.android.Preconfig.Preconfig","com.samsung.sec.android.application.csc/com.samsung.sec.android.application.preconfig.Preconfig","khong.co.thuc/khong.co.Preconfig"};
// Main stores the list with semicolons. They become commas so that Split can count entries; for
// example, "AAA; BBB" becomes "AAA, BBB" and the title shows (2).
_msgtext = mostCurrent._main._avail_csc_list.replace("; ",", ");
_availlist = anywheresoftware.b4a.keywords.Common.Regex.Split(", ",_msgtext);
// When no list is stored, only the warning and the question are shown.
if ((_msgtext).equals("") == false) { 
_msgtext = mostCurrent._main._translator.GetText("Available CSC codes")+" ("+BA.NumberToString(_availlist.length)+"):\n"+_msgtext+".\n\n";};
_msgtext = _msgtext+mostCurrent._main._translator.GetText("WARNING: Changing the CSC will Factory Reset your device (wipe all user data).")+"\n\n"+mostCurrent._main._translator.GetText("Are you sure you want to open the CSC Selector?");
// Only the positive button continues; Cancel or back ends the handler with nothing launched.
if (anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence(_msgtext),BA.ObjectToCharSequence(mostCurrent._main._translator.GetText("CSC Changer")),mostCurrent._main._translator.GetText("CSC Selector"),mostCurrent._main._translator.GetText("Cancel"),"",(Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA)==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_output = "";
// Try each selector app without root; move on only while the app does not exist
for (_index = 0; _index <= _cscapplist.length-1; _index++) {
_output = _runshellcommand("am start -a android.intent.action.MAIN -n "+_cscapplist[_index],anywheresoftware.b4a.keywords.Common.False);
// PD stops the loop and starts the su pass. Any result other than NE, including OK and raw error
// text, also stops the loop with that result.
if ((_output).equals("PD")) { 
_needroot = true;
break;};
if ((_output).equals("NE") == false) { 
break;};
}
// Permission was denied: try again through su
if (_needroot) { 
// The su pass walks the list again from the start and keeps the first result that is not NE.
for (_index = 0; _index <= _cscapplist.length-1; _index++) {
_output = _runshellcommand("am start -a android.intent.action.MAIN -n "+_cscapplist[_index],_needroot);
if ((_output).equals("NE") == false) { 
break;};
}
};
// switchObjectToInt(true, ...) picks the first condition that holds. OK gives no message; PD, NE,
// NF and a missing su give translated messages. Any other output is shown as raw text.
switch (BA.switchObjectToInt(true,(_output).equals("OK"),(_output).equals("PD"),(_output).equals("NE"),(_output).equals("NF"),_output.contains("su: not found") || _output.contains("su not found"))) {
case 0: {
_message = "";
 break; }
case 1: {
_message = mostCurrent._main._translator.GetText("This function requires root permission");
 break; }
case 2: {
_message = mostCurrent._main._translator.GetText("Try opening by using secret code...");
 break; }
case 3: {
_message = mostCurrent._main._translator.GetText("CSC Selector is not available");
 break; }
case 4: {
_message = mostCurrent._main._translator.GetText("Root permission was not found");
 break; }
default: {
_message = _output;
 break; }
}
;
if ((_message).equals("") == false) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("CSC Changer: "+_message),anywheresoftware.b4a.keywords.Common.True);};
// Only when every component reported NE is the selector opened through a dialer secret code by
// mcode, with an empty package.
if ((_output).equals("NE")) { 
_secretcodeinfo = new acode._secret_code_info();
_secretcodeinfo.Initialize();
_secretcodeinfo.Code = "83052020100812173552301071192687";
_secretcodeinfo.Prefix = "android_secret_code";
_secretcodeinfo.Package = "";
mostCurrent._mcode._launchsecretcode(mostCurrent.activityBA,_secretcodeinfo);
 };
 };
return "";
}
/**
 * Handles the selector with a fixed pair of components. PD retries the first with su and, if that
 * gives NE, tries the second with su. NE tries the second without su and retries it with su on PD.
 * Any final result other than OK shows a toast and falls back to a dialer code.
 */
public static String  _btnchanger_click_old() throws Exception{
acode._secret_code_info _secretcodeinfo = null;
String[] _availlist = null;
String _msgtext = "";
String _output = "";
_msgtext = mostCurrent._main._avail_csc_list.replace("; ",", ");
_availlist = anywheresoftware.b4a.keywords.Common.Regex.Split(", ",_msgtext);
if ((_msgtext).equals("") == false) { 
_msgtext = mostCurrent._main._translator.GetText("Available CSC codes")+" ("+BA.NumberToString(_availlist.length)+"):\n"+_msgtext+".\n\n";};
_msgtext = _msgtext+mostCurrent._main._translator.GetText("WARNING: Changing the CSC will Factory Reset your device (wipe all user data).")+"\n\n"+mostCurrent._main._translator.GetText("Are you sure you want to open the CSC Selector?");
if (anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence(_msgtext),BA.ObjectToCharSequence(mostCurrent._main._translator.GetText("CSC Changer")),mostCurrent._main._translator.GetText("CSC Selector"),mostCurrent._main._translator.GetText("Cancel"),"",(Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA)==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_output = _runshellcommand("am start -a android.intent.action.MAIN -n "+"com.sec.android.Preconfig"+"/"+"com.sec.android.Preconfig"+".Preconfig",anywheresoftware.b4a.keywords.Common.False);
// Case indexes follow the listed order, so 1 is PD and 2 is NE; OK, NF and raw text keep the first
// result.
switch (BA.switchObjectToInt(_output,"OK","PD","NE","NF")) {
case 1: {
_output = _runshellcommand("am start -a android.intent.action.MAIN -n "+"com.sec.android.Preconfig"+"/"+"com.sec.android.Preconfig"+".Preconfig",anywheresoftware.b4a.keywords.Common.True);
switch (BA.switchObjectToInt(_output,"OK","NE")) {
case 1: {
_output = _runshellcommand("am start -a android.intent.action.MAIN -n "+"com.android.Preconfig"+"/"+"com.android.Preconfig"+".Preconfig",anywheresoftware.b4a.keywords.Common.True);
 break; }
}
;
 break; }
case 2: {
_output = _runshellcommand("am start -a android.intent.action.MAIN -n "+"com.android.Preconfig"+"/"+"com.android.Preconfig"+".Preconfig",anywheresoftware.b4a.keywords.Common.False);
switch (BA.switchObjectToInt(_output,"OK","PD")) {
case 1: {
_output = _runshellcommand("am start -a android.intent.action.MAIN -n "+"com.android.Preconfig"+"/"+"com.android.Preconfig"+".Preconfig",anywheresoftware.b4a.keywords.Common.True);
 break; }
}
;
 break; }
}
;
// Raw error text matches no case and stays non-empty, so it is shown as is and also leads to the
// secret-code fallback.
switch (BA.switchObjectToInt(_output,"OK","PD","NE","NF")) {
case 0: {
_output = "";
 break; }
case 1: {
_output = mostCurrent._main._translator.GetText("This function requires root permission");
 break; }
case 2: {
_output = mostCurrent._main._translator.GetText("Try opening by using secret code...");
 break; }
case 3: {
_output = mostCurrent._main._translator.GetText("CSC Selector is not available");
 break; }
}
;
if ((_output).equals("") == false) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("CSC Changer: "+_output),anywheresoftware.b4a.keywords.Common.True);
_secretcodeinfo = new acode._secret_code_info();
_secretcodeinfo.Initialize();
_secretcodeinfo.Code = "83052020100812173552301071192687";
_secretcodeinfo.Prefix = "android_secret_code";
_secretcodeinfo.Package = "com.sec.android.Preconfig";
mostCurrent._mcode._launchsecretcode(mostCurrent.activityBA,_secretcodeinfo);
 };
 };
return "";
}
/**
 * Opens the CSC verifier activity and retries with su on PD. Any result other than OK, including
 * raw error text, shows a toast and sends a dialer code to the verifier's package instead.
 */
public static String  _btncscverify_click() throws Exception{
acode._secret_code_info _secretcodeinfo = null;
String _output = "";
_output = _runshellcommand("am start -a android.intent.action.MAIN -n "+"com.samsung.sec.android.application.csc"+"/"+"com.samsung.sec.android.application.csc"+".CscVerifierActivity",anywheresoftware.b4a.keywords.Common.False);
// Only case 1 (PD) does anything; OK, NE, NF and raw text keep the first result.
switch (BA.switchObjectToInt(_output,"OK","PD","NE","NF")) {
case 0: break;
case 1: {
_output = _runshellcommand("am start -a android.intent.action.MAIN -n "+"com.samsung.sec.android.application.csc"+"/"+"com.samsung.sec.android.application.csc"+".CscVerifierActivity",anywheresoftware.b4a.keywords.Common.True);
// The su result is kept whatever it is, since the inner switch has no action.
switch (BA.switchObjectToInt(_output,"OK","NE")) {
case 0: break;
}
;
 break; }
}
;
switch (BA.switchObjectToInt(_output,"OK","PD","NE","NF")) {
case 0: {
_output = "";
 break; }
case 1: {
_output = mostCurrent._main._translator.GetText("This function requires root permission");
 break; }
case 2: {
_output = mostCurrent._main._translator.GetText("Try opening by using secret code...");
 break; }
case 3: {
_output = mostCurrent._main._translator.GetText("CSC Verifier is not available");
 break; }
}
;
if ((_output).equals("") == false) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("CSC Verifier: "+_output),anywheresoftware.b4a.keywords.Common.True);
_secretcodeinfo = new acode._secret_code_info();
_secretcodeinfo.Initialize();
_secretcodeinfo.Code = "9920";
_secretcodeinfo.Prefix = "android_secret_code";
_secretcodeinfo.Package = "com.samsung.sec.android.application.csc";
mostCurrent._mcode._launchsecretcode(mostCurrent.activityBA,_secretcodeinfo);
 };
return "";
}
/**
 * Starts the recall check. The user picks an entry, a progress dialog opens, and Job1 downloads
 * the page at _recallurl. _jobdone continues once that job finishes.
 */
public static String  _btnrecallcheck_click() throws Exception{
anywheresoftware.b4a.objects.collections.List _choices = null;
int _option = 0;
httpjob _job1 = null;
_choices = new anywheresoftware.b4a.objects.collections.List();
// The first entry is a fixed placeholder label and the second is _imeiorserial.
_choices.Initialize2(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"<IMEI>",_imeiorserial}));
_option = anywheresoftware.b4a.keywords.Common.InputList(_choices,BA.ObjectToCharSequence("Select IMEI or S/N to check"),-1,mostCurrent.activityBA);
// Cancel returns before any dialog or job is started.
if (_option==anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
return "";};
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence(mostCurrent._main._translator.GetText("Checking, please wait...")));
// Stored in a static field because _jobdone posts it later as the imei form field.
_selectedimei = BA.ObjectToString(_choices.Get(_option));
_job1 = new httpjob();
_job1._initialize(processBA,"Job1",aother.getObject());
_job1._download(_recallurl);
return "";
}
/**
 * Only shows steps to follow by hand in the dialer; nothing is launched.
 */
public static String  _btnservicemodenoroot_click() throws Exception{
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(mostCurrent._main._translator.GetText("How to open the ServiceMode MAIN MENU without rooting:")+"\n\n"+mostCurrent._main._translator.GetText("- Open the Dialer (a.k.a Dial pad).")+"\n"+mostCurrent._main._translator.GetText("- Enter *#0011# (no need to tap the Call button).")+"\n"+mostCurrent._main._translator.GetText("- Press the Menu button, then select 'Back' menu item (not the Back button).")+"\n"+mostCurrent._main._translator.GetText("- Press the Menu button again, then select 'Key Input' menu item.")+"\n"+mostCurrent._main._translator.GetText("- Enter Q0 (or Q0000), then tap OK.")+"\n"+mostCurrent._main._translator.GetText("- Wait for about 10 seconds...")+"\n\n"+mostCurrent._main._translator.GetText("Note: This method may not work on some devices.")),BA.ObjectToCharSequence("ServiceMode"),mostCurrent.activityBA);
return "";
}
public static String  _btnservicemoderoot_click() throws Exception{
acode._secret_code_info _secretcodeinfo = null;
_secretcodeinfo = new acode._secret_code_info();
_secretcodeinfo.Initialize();
// Uses the code saved under _servicemodekey, defaulting to the first of the two codes offered on
// long click, and asks mcode to send it to the ServiceMode package.
_secretcodeinfo.Code = mostCurrent._statemanager._getsetting(mostCurrent.activityBA,_servicemodekey,"27663368378");
_secretcodeinfo.Prefix = "android_secret_code";
_secretcodeinfo.Package = "com.sec.android.RilServiceModeApp";
mostCurrent._mcode._launchsecretcode(mostCurrent.activityBA,_secretcodeinfo);
return "";
}
public static String  _btnservicemoderoot_longclick() throws Exception{
String _code = "";
int _option = 0;
_option = anywheresoftware.b4a.keywords.Common.InputList(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"*#27663368378#","*#197328640#"}),BA.ObjectToCharSequence("ServiceMode"),-1,mostCurrent.activityBA);
// switchObjectToInt maps index 0 and index 1 to their codes; Cancel and any other value leave
// _code empty, so nothing is saved or launched.
switch (BA.switchObjectToInt(_option,0,1,anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL)) {
case 0: {
_code = "27663368378";
 break; }
case 1: {
_code = "197328640";
 break; }
}
;
// Remember the chosen code and open ServiceMode with it
if ((_code).equals("") == false) { 
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,_servicemodekey,_code);
// Settings are saved right away, so the choice survives for the next plain click.
mostCurrent._statemanager._savesettings(mostCurrent.activityBA);
_btnservicemoderoot_click();
 };
return "";
}
/**
 * Runs from initializeGlobals before activity_create, so each new instance starts with fresh,
 * uninitialized wrappers and an empty _parsedvalues map.
 */
public static String  _globals() throws Exception{
mostCurrent._toolbar = new ACToolbarDarkWrapper();
mostCurrent._actionbar = new ACActionBar();
mostCurrent._btnchanger = new ACFlatButtonWrapper();
mostCurrent._btncscverify = new ACFlatButtonWrapper();
mostCurrent._btnservicemoderoot = new ACFlatButtonWrapper();
mostCurrent._btnservicemodenoroot = new ACFlatButtonWrapper();
mostCurrent._btnrecallcheck = new ACFlatButtonWrapper();
_servicemodekey = "ServiceModeCode";
// Dip converted to pixels for this device; for example, 20 dip at scale 3 is 60 px and 70 dip is
// 210 px.
_margin = anywheresoftware.b4a.keywords.Common.DipToCurrent(20);
_buttonheight = anywheresoftware.b4a.keywords.Common.DipToCurrent(70);
_recallurl = "https://www.samsung.com/us/note7recall/";
_posturl = "";
_selectedimei = "";
mostCurrent._parsedvalues = new Map();
_lookupresult = "";
_errormessage = "";
mostCurrent._ad = new AdViewWrapper();
mostCurrent._adi = new AdViewWrapper.InterstitialAdWrapper();
return "";
}
/**
 * Entry point for finished jobs; it runs the state machine below from state 0 with no parent
 * instance.
 */
public static void  _jobdone(httpjob _job) throws Exception{
ResumableSub_JobDone rsub = new ResumableSub_JobDone(null,_job);
rsub.resume(processBA, null);
}
/**
 * Each case is one step. Sleep saves the next state and returns, and resume continues from that
 * state a millisecond later. A successful Job1 parses the page and posts Job2 or ends with an
 * error; a successful Job2 parses the reply and shows the result; a failure shows the error. Every
 * path that ends the check hides the progress dialog, releases the job, waits, and stops the HTTP
 * service.
 */
public static class ResumableSub_JobDone extends BA.ResumableSub {
public ResumableSub_JobDone(aother parent,httpjob _job) {
this.parent = parent;
this._job = _job;
}
aother parent;
httpjob _job;
httpjob _hjob = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 22;
// A failure goes to state 21 whatever the job name is.
if (_job._success) { 
this.state = 3;
}else {
this.state = 21;
}
break;

case 3:
this.state = 4;
break;

case 4:
this.state = 19;
// Job names other than Job1 and Job2 fall to state 18, which does nothing.
switch (BA.switchObjectToInt(_job._jobname,"Job1","Job2")) {
case 0: {
this.state = 6;
break; }
case 1: {
this.state = 16;
break; }
default: {
this.state = 18;
break; }
}
break;

case 6:
this.state = 7;
_parseimeipage(_job._getstring());
break;

case 7:
this.state = 14;
// A full address read from the page is used as is. A relative path ending in the known endpoint
// name is replaced by a fixed full address. Anything else, including an empty _posturl, ends the
// check with an error.
if (_posturl.startsWith("http")) { 
this.state = 9;
}else if (_posturl.endsWith("gsnote7_valimei")) { 
this.state = 11;
}else {
this.state = 13;
}
break;

case 9:
this.state = 14;
_hjob = new httpjob();
_hjob._initialize(processBA,"Job2",aother.getObject());
// Job1 is released once Job2 has started; the progress dialog stays open until Job2 completes.
_hjob._poststring(_posturl,"imei="+_selectedimei);
_job._release();
break;

case 11:
this.state = 14;
_posturl = "https://sso-us.samsung.com/hqsso/service/gsnote7_valimei";
_hjob = new httpjob();
_hjob._initialize(processBA,"Job2",aother.getObject());
_hjob._poststring(_posturl,"imei="+_selectedimei);
_job._release();
break;

case 13:
this.state = 14;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._main._translator.GetText("Sorry, something went wrong")),anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
_job._release();
// The one-millisecond sleep returns control; the check resumes at state 23, which stops the HTTP
// service.
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,1);
this.state = 23;
return;

case 23:
this.state = 14;
anywheresoftware.b4a.keywords.Common.StopService(processBA,mostCurrent._httputils2service.getObject());
break;

case 14:
this.state = 19;
break;

case 16:
this.state = 19;
_parsejsonresult(_job._getstring());
// The dialog shows the message, a blank line, then the entry matched from the first page.
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_errormessage+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF+_lookupresult),BA.ObjectToCharSequence("Note7 Recall Check"),mostCurrent.activityBA);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
_job._release();
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,1);
this.state = 24;
return;

case 24:
this.state = 19;
anywheresoftware.b4a.keywords.Common.StopService(processBA,mostCurrent._httputils2service.getObject());
break;

case 18:
this.state = 19;
break;

case 19:
this.state = 22;
break;

case 21:
this.state = 22;
// The job's error text is shortened by _geterrortext before it is shown.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._main._translator.GetText("Error:")+" "+_geterrortext(_job._errormessage)),anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
_job._release();
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,1);
this.state = 25;
return;

case 25:
this.state = 22;
anywheresoftware.b4a.keywords.Common.StopService(processBA,mostCurrent._httputils2service.getObject());
break;

case 22:
this.state = -1;
break;

default:
break;
            }
        }
    }
}
public static String  _geterrortext(String _em) throws Exception{
String _upper = "";
_upper = _em.toUpperCase();
if (_upper.contains("TIME OUT") || _upper.contains("TIMEOUT") || _upper.contains("TIMED OUT") || _upper.contains("TIMEDOUT")) { 
_em = mostCurrent._main._translator.GetText("Connection timed out.");
 }else if(_upper.contains("UNKNOWNHOSTEXCEPTION") || _upper.contains("SOCKETEXCEPTION")) { 
_em = mostCurrent._main._translator.GetText("No network connection.");
 }else {
_em = mostCurrent._main._translator.GetText(_em.replace("samsung.com","").replace("www.","").replace(" \"","").replace("\"",""));
 };
return _em;
}
/**
 * Fills _posturl and _parsedvalues from the Job1 page. Both lookups simply find nothing when
 * their markers are absent.
 */
public static String  _parseimeipage(String _rs) throws Exception{
int _fi = 0;
int _i = 0;
int _i2 = 0;
String _key = "";
String _val = "";
// The address to post the IMEI to is taken from the page's checkImei script
_fi = _rs.toLowerCase().indexOf("function checkimei");
if (_fi>-1) { 
// The search starts just after the function name. The address runs from after url: to the next
// comma and is trimmed and stripped of single quotes; for example, url: '/a/b', gives /a/b.
_i = _rs.indexOf("url:",_fi+1);
if (_i>-1) { 
_i2 = _rs.indexOf(",",_i+1);
if (_i2>-1) { 
_posturl = _rs.substring(_i+"url:".length(),_i2).trim().replace("'","");
 };
 };
 };
// Initialize empties the map, so a repeated check does not keep entries from the previous page.
mostCurrent._parsedvalues.Initialize();
// Collect the texts of all <p class="errors..."> entries, keyed by their class suffix
_fi = 0;
while (_fi>-1) {
_fi = _rs.indexOf("<p class=\"errors",_fi+"<p class=\"errors".length());
if (_fi>-1) { 
_i = _rs.indexOf("</p>",_fi+1);
_key = "";
_val = "";
if (_i>-1) { 
// The text between the marker and </p> is flattened: newlines and </span> become spaces, and runs
// of spaces collapse to one.
_val = _rs.substring(_fi+"<p class=\"errors".length(),_i).trim().replace("\n"," ").replace("</span>"," ");
while (_val.contains("  ")) {
_val = _val.replace("  "," ");
 }
;
// The part before the first closing of the class attribute becomes the uppercased key. For
// example, <p class="errors ok">Fine</p> gives key OK and value Fine.
_i = _val.indexOf("\">");
if (_i>-1) { 
_key = _val.substring(0,_i).trim().toUpperCase();
_val = _val.substring(_i+"\">".length());
 }else {
_key = "";
_val = "";
 };
// When the value holds a span, only the text after that span's opening tag is kept.
_i = _val.indexOf("<span class=");
if (_i>-1) { 
_val = _val.substring(_val.indexOf("\">",_i+1)+"\">".length()).trim();
 };
 };
// Entries with an empty key or value are skipped, and a repeated key replaces the earlier value.
if ((_key).equals("") == false && (_val).equals("") == false) { 
mostCurrent._parsedvalues.Put(_key,_val);};
 };
 }
;
return "";
}
/**
 * Reads a flat JSON object of string values by splitting its text, then keeps only the message and
 * result_cd keys.
 */
public static String  _parsejsonresult(String _rs) throws Exception{
String[] _v = null;
String _key = "";
String _val = "";
int _i = 0;
int _i2 = 0;
// Removing the outer {" and "} and splitting on "," leaves key":"value pieces. For example,
// {"message":"Hi","result_cd":"ok"} gives message":"Hi and result_cd":"ok.
_rs = _rs.replace("{\"","");
_rs = _rs.replace("\"}","");
_v = anywheresoftware.b4a.keywords.Common.Regex.Split("\",\"",_rs);
{
final int step7 = 1;
final int limit7 = _v.length-1;
_i = 0 ;
for (;_i <= limit7 ;_i = _i + step7 ) {
// A piece without ":" keeps the previous key and value, so the last match can be applied again.
_i2 = _v[_i].indexOf("\":\"");
if (_i2>-1) { 
_key = _v[_i].substring(0,_i2);
_val = _v[_i].substring(_i2+3);
 };
// message fills _errormessage. result_cd is uppercased and looked up among the entries parsed from
// the first page; for example, ok finds the value stored under OK.
switch (BA.switchObjectToInt(_key,"message","result_cd")) {
case 0: {
_errormessage = _val;
 break; }
case 1: {
// With no parsed entries, _lookupresult keeps its earlier value.
if (mostCurrent._parsedvalues.getSize()>0) { 
_lookupresult = BA.ObjectToString(mostCurrent._parsedvalues.Get(_val.toUpperCase()));};
 break; }
}
;
 }
};
return "";
}
public static String  _process_globals() throws Exception{
_imeiorserial = "";
return "";
}
/**
 * Runs a command line, either directly or through su, and reduces its error stream to a short code
 * or to the raw error text; standard output is collected but not used.
 */
public static String  _runshellcommand(String _cmdline,boolean _su) throws Exception{
anywheresoftware.b4a.phone.Phone _p = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _sbout = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _sberr = null;
String _runfile = "";
String _cmdfile = "";
String _output = "";
_p = new anywheresoftware.b4a.phone.Phone();
_sbout = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sberr = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
if (_su==anywheresoftware.b4a.keywords.Common.True) { 
// The command goes into a file that a small script feeds to su
_runfile = anywheresoftware.b4a.keywords.Common.File.Combine(anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),"run");
_cmdfile = anywheresoftware.b4a.keywords.Common.File.Combine(anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),"cmd");
// run holds "su < " plus the path of cmd, and cmd holds the command followed by exit, so the su
// shell ends after it. Both files in the internal cache are rewritten on every call.
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),"run","su < "+_cmdfile);
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),"cmd",_cmdline+"\nexit");
_sbout.Initialize();
_sberr.Initialize();
_p.Shell("sh",new String[]{_runfile},_sbout.getObject(),_sberr.getObject());
 }else {
_sbout.Initialize();
_sberr.Initialize();
// Without su, the whole command line is handed to Shell with no separate arguments.
_p.Shell(_cmdline,(String[])(anywheresoftware.b4a.keywords.Common.Null),_sbout.getObject(),_sberr.getObject());
 };
_output = "";
// OK: no error output, PD: permission denied, NE: component does not exist
switch (BA.switchObjectToInt(true,(_sberr.ToString()).equals(""),(_sberr.ToString().toUpperCase()).contains("PERMISSION DENIAL"),(_sberr.ToString().toUpperCase()).contains("NOT EXIST"))) {
case 0: {
_output = "OK";
 break; }
case 1: {
_output = "PD";
 break; }
case 2: {
_output = "NE";
 break; }
default: {
_output = _sberr.ToString();
 break; }
}
;
return _output;
}
/**
 * Places five buttons in a two-column grid below the toolbar; each event name links a button to
 * its _click or _longclick handler above.
 */
public static String  _layoutbuttons() throws Exception{
int _buttonwidth = 0;
// Two columns of equal width with a margin on each side and between them
_buttonwidth = (int) ((Common.PerXToCurrent(100.0F,mostCurrent.activityBA)-_margin*3)/(double)2);
mostCurrent._btnchanger.Initialize(mostCurrent.activityBA,"btnChanger");
mostCurrent._btncscverify.Initialize(mostCurrent.activityBA,"btnCscVerify");
mostCurrent._btnservicemoderoot.Initialize(mostCurrent.activityBA,"btnServiceModeRoot");
mostCurrent._btnservicemodenoroot.Initialize(mostCurrent.activityBA,"btnServiceModeNoroot");
mostCurrent._btnrecallcheck.Initialize(mostCurrent.activityBA,"btnRecallCheck");
mostCurrent._btnchanger.setTextSize(16.0F);
mostCurrent._btncscverify.setTextSize(16.0F);
mostCurrent._btnservicemoderoot.setTextSize(16.0F);
mostCurrent._btnservicemodenoroot.setTextSize(16.0F);
mostCurrent._btnrecallcheck.setTextSize(16.0F);
mostCurrent._btnchanger.setText(mostCurrent._main._translator.GetText("CSC Changer")+"\n(Root)");
mostCurrent._btncscverify.setText(mostCurrent._main._translator.GetText("CSC Verifier")+"\n(Root)");
mostCurrent._btnservicemoderoot.setText("ServiceMode\n(Root)");
mostCurrent._btnservicemodenoroot.setText("ServiceMode\n(No Root)");
mostCurrent._btnrecallcheck.setText("Note7 Recall Check");
// The dark theme sets a grey background and white button text; otherwise the default colors stay.
if ((mostCurrent._main._darkthemeflag).equals("1")) { 
mostCurrent._activity.setColor(mostCurrent._mcode._parse_color(mostCurrent.activityBA,"404040"));
mostCurrent._btnchanger.setTextColor(Common.Colors.White);
mostCurrent._btncscverify.setTextColor(Common.Colors.White);
mostCurrent._btnservicemoderoot.setTextColor(Common.Colors.White);
mostCurrent._btnservicemodenoroot.setTextColor(Common.Colors.White);
mostCurrent._btnrecallcheck.setTextColor(Common.Colors.White);
 };
// Row 0 starts one margin below the toolbar. The right column starts at two margins plus one
// button width, for example 120 + 450 = 570 px.
mostCurrent._activity.AddView((View)(mostCurrent._btnchanger.getObject()),_margin,mostCurrent._main._toolbarheight+_margin*1+_buttonheight*0,_buttonwidth,_buttonheight);
mostCurrent._activity.AddView((View)(mostCurrent._btncscverify.getObject()),_margin*2+_buttonwidth,mostCurrent._main._toolbarheight+_margin*1+_buttonheight*0,_buttonwidth,_buttonheight);
mostCurrent._activity.AddView((View)(mostCurrent._btnservicemoderoot.getObject()),_margin,mostCurrent._main._toolbarheight+_margin*2+_buttonheight*1,_buttonwidth,_buttonheight);
mostCurrent._activity.AddView((View)(mostCurrent._btnservicemodenoroot.getObject()),_margin*2+_buttonwidth,mostCurrent._main._toolbarheight+_margin*2+_buttonheight*1,_buttonwidth,_buttonheight);
// Row 2 sits one button height and one more margin below row 1.
mostCurrent._activity.AddView((View)(mostCurrent._btnrecallcheck.getObject()),_margin,mostCurrent._main._toolbarheight+_margin*3+_buttonheight*2,_buttonwidth,_buttonheight);
// Each button is wrapped as a generic view so mcode can apply the shared button style with a 1 dip
// value.
mostCurrent._mcode._setbuttonstyle(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._btnchanger.getObject())),"","","",Common.DipToCurrent(1));
mostCurrent._mcode._setbuttonstyle(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._btncscverify.getObject())),"","","",Common.DipToCurrent(1));
mostCurrent._mcode._setbuttonstyle(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._btnservicemoderoot.getObject())),"","","",Common.DipToCurrent(1));
mostCurrent._mcode._setbuttonstyle(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._btnservicemodenoroot.getObject())),"","","",Common.DipToCurrent(1));
mostCurrent._mcode._setbuttonstyle(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._btnrecallcheck.getObject())),"","","",Common.DipToCurrent(1));
return "";
}
public static String  _xtoolbar_navigationitemclick() throws Exception{
// The toolbar's navigation item closes this screen.
mostCurrent._activity.Finish();
return "";
}

/**
 * Holds the activity weakly so a queued message does not keep it alive; run does nothing unless
 * that same activity is still mostCurrent.
 */
private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;
        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }

        public void run() {
            if (mostCurrent == null || mostCurrent != this.activity.get())
                return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (aother) Resume **");
            if (mostCurrent != null)
			    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
        }
    }
    /**
     * Polls every 5 ms until the layout has a width, copies the measured size into its layout
     * params, and runs afterFirstLayout once; it stops if no instance is current.
     */
    static class WaitForLayout implements Runnable {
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
}
