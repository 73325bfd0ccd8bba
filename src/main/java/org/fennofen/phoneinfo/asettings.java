/*
 * Provides the app's settings screen: a toolbar, a scrolling column of labelled spinners and two
 * switches, a banner ad and an interstitial ad. Android lifecycle calls go to a process-wide BA
 * (processBA), which raises the underscore-prefixed static handlers such as _activity_create.
 * WaitForLayout polls until the root layout has a size, then afterFirstLayout runs the globals and
 * raises create and resume. The handlers reach the views only through mostCurrent, so they depend
 * on an instance being current. Each setting is read and written through statemanager under the
 * keys set in _process_globals, and _setguilanguage rewrites every visible text when the language
 * changes.
 */
package org.fennofen.phoneinfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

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
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;

import de.amberhome.locale.AHLocale;
import de.amberhome.locale.AHTranslator;
import de.amberhome.objects.appcompat.ACActionBar;
import de.amberhome.objects.appcompat.ACSwitchCompatWrapper;
import de.amberhome.objects.appcompat.ACToolbarDarkWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class asettings extends AppCompatActivity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause. Every static handler below reads views
	 * through it, so they only work while an instance is current.
	 */
	public static asettings mostCurrent;
	/**
	 * Stops WaitForLayout from running afterFirstLayout a second time for the same onCreate.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has run, so _activity_create receives
	 * true only once per process.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Static and created once per process in onCreate, so it outlives individual activity
	 * instances and keeps event subs and paused state between them.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
    /**
     * Holds an instance that paused without finishing, so that the next onCreate can finish it and
     * only one instance stays alive.
     */
    public static WeakReference<Activity> previousOne;
    public static final boolean fullScreen = false;
    public static final boolean includeTitle = true;
/**
 * The lang fields and the setting keys below are filled by _process_globals; the file-name parts
 * are used in _activity_create to find language files and to cut the language code out of each
 * name.
 */
public static String _lang_base = "";
public static String _lang_div = "";
public static String _lang_ext = "";
public static String _auto_lang = "";
public static String _langkey = "";
public static String _floatkey = "";
public static String _themekey = "";
public static String _hidesamsungkey = "";
public static String _hidefcmkey = "";
public static String _unitkey = "";
/**
 * Index 0 is the automatic entry and the rest follow the asset listing order; spinner positions
 * map straight onto this list in _spnlang_itemclick.
 */
public static List _langlist = null;
/**
 * An empty code makes _setguilanguage initialise the translator without a language, and it also
 * matches the automatic list entry.
 */
public static String _selectedlang = "";
public static AHTranslator _translator = null;
public Common __c = null;
public ACToolbarDarkWrapper _toolbar = null;
public ACActionBar _actionbar = null;
public ScrollViewWrapper _scrollview = null;
public LabelWrapper _lblselectlang = null;
public SpinnerWrapper _spnlang = null;
public LabelWrapper _lbltranslator = null;
public LabelWrapper _lblfloating = null;
public SpinnerWrapper _spnfloat = null;
public LabelWrapper _lbltheme = null;
public SpinnerWrapper _spntheme = null;
public LabelWrapper _lblunit = null;
public SpinnerWrapper _spnunit = null;
public ACSwitchCompatWrapper _chkhidesamsung = null;
public ACSwitchCompatWrapper _chkhidefcm = null;
public AdViewWrapper _adview = null;
public AdViewWrapper.InterstitialAdWrapper _adinterstitial = null;
public main _main = null;
public aanalyze _aanalyze = null;
public acode _acode = null;
public afirmware _afirmware = null;
public alookup _alookup = null;
public aother _aother = null;
public asamdetail _asamdetail = null;
public asensors _asensors = null;
public firebasemessaging _firebasemessaging = null;
public atips _atips = null;
public aotainfo _aotainfo = null;
public mcode _mcode = null;
public statemanager _statemanager = null;
public httputils2service _httputils2service = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
        // The first instance in the process builds processBA and sets the device scale; a later
        // instance instead finishes any older instance that paused without finishing.
        if (processBA == null) {
		    processBA = new BA(getApplicationContext(), null, null, "", asettings.class.getName());
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (asettings).");
				p.finish();
			}
		}
        // Marked paused until afterFirstLayout or ResumeMessage clears it, so events are not
        // handled while views are not built yet.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Cleared here and set again in afterFirstLayout, so no activity BA from an older instance
        // is used during the wait for layout.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout wait starts 5 ms later, but only when the starter helper returns true.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Runs once the root layout has a real size, so views added in _activity_create can use
	 * getWidth and getHeight. The order matters: process globals, then _globals to create the view
	 * wrappers, then activity_create, then activity_resume.
	 */
	private void afterFirstLayout() {
        // A newer instance may have become current while this one waited for layout; then this one
        // does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "", asettings.class.getName());
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Resets the view id counter for the new activity.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, asettings.class.getName(), processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (asettings) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have finished or replaced this instance, so resume is raised only if
		// it is still current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (asettings) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Asks the menu to be rebuilt through reflection, so items added during create show up.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	/**
	 * Collects items during create; onCreateOptionsMenu turns them into real menu entries.
	 */
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		try {
            // Turns on the bar's home button only when a home-click handler exists; reflection
            // failures are printed and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
				Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
						getClass().getMethod("getActionBar").invoke(this), true);
            }

        } catch (Exception e) {
			e.printStackTrace();
		} 
        // A hook that returns true takes over menu creation entirely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// Without any items added, false is returned so no menu is shown.
		if (menuItems == null)
			return false;
		for (final B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            // Items flagged addToBar are asked to show on the action bar; a failing reflection
            // call only skips that.
            if (Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Event names are lower-cased so that, for example, an item named "Save" raises
			// save_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
	 @Override
	 public boolean onOptionsItemSelected(MenuItem item) {
        // This fixed item id is the bar's home button; it raises activity_actionbarhomeclick and
        // counts as handled, and any other id goes to the base class.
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
    /**
     * Focus changes are forwarded only when the handler exists.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		/**
		 * Raises eventName + "_click" with the item title as sender and always consumes the click.
		 */
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return asettings.class;
	}
    /**
     * Cache whether the key subs exist; null means not checked yet, so subExists is called once
     * per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A hook returning true consumes the key before any handler runs.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and above the back key is handled in a posted runnable and consumed right
			// away, so the handler runs after onKeyDown returns; other keys run at once.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				if (new HandleKeyDelayed().runDirectly(keyCode))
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
		 * activity_keypress returning true, or a null result, consumes the key. If it returns
		 * false for back, the activity finishes; for any other key false lets the base class
		 * handle it.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true)
                return true;
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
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
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// As with key down, null or true from activity_keyup consumes the key; false goes to
			// the base class.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls see it rather than the launch intent.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // During the wait for layout _activity is still null, so no pause event is raised for an
        // activity that was never created.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		Msgbox.dismiss(true);
        // isFinishing tells whether the user closed the screen; _activity_pause uses it to save
        // settings and show the interstitial.
        BA.LogInfo("** Activity (asettings) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Clearing mostCurrent makes posted ResumeMessage and WaitForLayout runs for this instance
        // stop early.
        mostCurrent = null;

        // An instance paused without finishing is remembered so that a later onCreate can finish
        // it.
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
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // On the first resume activityBA is still null and afterFirstLayout raises resume itself;
        // later resumes post a ResumeMessage.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		/**
		 * Raises resume only if the instance it was posted for is still current; a pause in
		 * between, or a newer instance, cancels it.
		 */
		public void run() {
			asettings current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (asettings) Resume **");
		    if (current == mostCurrent)
                processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	
		@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      Intent data) {
		// The result goes to processBA first, then to any registered hook.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }
	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		// Raises one activity_permissionresult per permission; a grant result of 0 means granted
		// and is sent as true, anything else as false.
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
                // Process globals are set up by main through reflection on the package name; any
                // failure there is rethrown unchecked and stops the activity.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
       }
/**
 * Builds the screen: toolbar as action bar, banner sized from the screen, interstitial, the
 * settings views, the language list from assets, then applies the saved language.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
float _heightdip = 0;
String _fn = "";
List _files = null;
String _langcode = "";
_lang_info _li = null;
mostCurrent._toolbar.Initialize(mostCurrent.activityBA,"xToolbar");
// The toolbar spans the full width at the top with main's shared toolbar height.
mostCurrent._activity.AddView((View)(mostCurrent._toolbar.getObject()),Common.DipToCurrent(0),Common.DipToCurrent(0),mostCurrent._activity.getWidth(),main._toolbarheight);
mostCurrent._toolbar.SetAsActionBar(mostCurrent.activityBA);
mostCurrent._actionbar.Initialize(mostCurrent.activityBA);
mostCurrent._actionbar.setShowUpIndicator(Common.True);
mostCurrent._toolbar.InitMenuListener();
// The banner is created before _initviews because the scroll view height subtracts main._adheight.
mostCurrent._adview.Initialize2(mostCurrent.activityBA,"","",AdViewWrapper.SIZE_SMART_BANNER);
// screen height in dips decides the banner height
_heightdip = (float) ((double)Common.GetDeviceLayoutValues(mostCurrent.activityBA).Height/Common.GetDeviceLayoutValues(mostCurrent.activityBA).Scale);
// Height in dip is pixels divided by scale: a 1920 px screen at scale 3 gives 640 dip and a 50 dip
// banner. Up to 400 dip gives 32 dip and above 720 gives 90 dip. The value is written into main
// and so shared with other screens.
if (_heightdip<=400) { 
main._adheight = Common.DipToCurrent(32);}
else {
if (_heightdip>400 && _heightdip<=720) { 
main._adheight = Common.DipToCurrent(50);}
else {
main._adheight = Common.DipToCurrent(90);};};
// The banner sits flush with the bottom: its top is 100% of the height minus the banner height.
mostCurrent._activity.AddView((View)(mostCurrent._adview.getObject()),Common.DipToCurrent(0),Common.PerYToCurrent(100.0F,mostCurrent.activityBA)-main._adheight,Common.PerXToCurrent(100.0F,mostCurrent.activityBA),main._adheight);
mostCurrent._adview.BringToFront();
// Each ad is loaded through mcode._loadadwithconsent with main's consent manager.
mcode._loadadwithconsent(mostCurrent.activityBA,mostCurrent._adview.getObject(),main._consentmanager,Common.True);
mostCurrent._adinterstitial.Initialize(mostCurrent.activityBA,"Adi","");
mcode._loadadwithconsent(mostCurrent.activityBA,mostCurrent._adinterstitial.getObject(),main._consentmanager,Common.True);
_initviews();
// The list is rebuilt on each create; the automatic entry goes first so spinner index 0 always
// means no explicit language.
_langlist.Initialize();
_li = new _lang_info();
_li.Initialize();
_li.LangCode = "";
_li.LangDisp = _auto_lang;
_langlist.Add(_li);
// collect the language files shipped in the assets
_files = File.ListFiles(File.getDirAssets());
if (_files.IsInitialized()) {
for (int _index = 0; _index <= _files.getSize() - 1; _index++){
_fn = BA.ObjectToString(_files.Get(_index));
// Directories are skipped; a file counts as a language file only if its name starts with the base
// part and ends with the extension part.
if (!File.IsDirectory(File.getDirAssets(),_fn) && _fn.startsWith(_lang_base) && _fn.endsWith(_lang_ext)) { 
// The code is what lies between base+divider and the extension: with a 4-char base, 1-char divider
// and 5-char extension, a 12-char name gives substring(5, 7), a 2-char code.
_langcode = _fn.substring(_lang_base.length()+_lang_div.length(),_fn.length()-_lang_ext.length());
_li = new _lang_info();
_li.Initialize();
_li.LangCode = _langcode;
_li.LangDisp = _languagedisplayname(_langcode);
_langlist.Add(_li);
 };
 }
};
// The saved language is read after the list is full, so _setguilanguage can find its spinner
// position.
_selectedlang = statemanager._getsetting(mostCurrent.activityBA,_langkey,"");
_setguilanguage();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Settings are saved only when the user closes the screen, and the interstitial is shown then only
// if it has loaded.
if (_userclosed) { 
statemanager._savesettings(mostCurrent.activityBA);
 };
mostCurrent._adview.Pause();
if (_userclosed && mostCurrent._adinterstitial.getReady()) { 
mostCurrent._adinterstitial.Show();};
return "";
}
public static String  _activity_resume() throws Exception{
mostCurrent._adview.Resume();
return "";
}
/**
 * When the interstitial closes, the next one is loaded so it is ready for the next close.
 */
public static String  _adi_adclosed() throws Exception{
mcode._loadadwithconsent(mostCurrent.activityBA,mostCurrent._adinterstitial.getObject(),main._consentmanager,Common.True);
return "";
}
public static String  _chkhidefcm_checkedchange(boolean _checked) throws Exception{
String _strflag = "";
// Switch states are stored as "1" or "0"; _setguilanguage checks only for "1", so a missing
// setting reads as off.
_strflag = (_checked?"1":"0");
statemanager._setsetting(mostCurrent.activityBA,_hidefcmkey,_strflag);
return "";
}
public static String  _chkhidesam_checkedchange(boolean _checked) throws Exception{
String _strflag = "";
_strflag = (_checked?"1":"0");
statemanager._setsetting(mostCurrent.activityBA,_hidesamsungkey,_strflag);
return "";
}
/**
 * Creates fresh, uninitialised wrappers for this instance; afterFirstLayout calls it before
 * activity_create, which then initialises them.
 */
public static String  _globals() throws Exception{
mostCurrent._toolbar = new ACToolbarDarkWrapper();
mostCurrent._actionbar = new ACActionBar();
mostCurrent._scrollview = new ScrollViewWrapper();
mostCurrent._lblselectlang = new LabelWrapper();
mostCurrent._spnlang = new SpinnerWrapper();
mostCurrent._lbltranslator = new LabelWrapper();
mostCurrent._lblfloating = new LabelWrapper();
mostCurrent._spnfloat = new SpinnerWrapper();
mostCurrent._lbltheme = new LabelWrapper();
mostCurrent._spntheme = new SpinnerWrapper();
mostCurrent._lblunit = new LabelWrapper();
mostCurrent._spnunit = new SpinnerWrapper();
mostCurrent._chkhidesamsung = new ACSwitchCompatWrapper();
mostCurrent._chkhidefcm = new ACSwitchCompatWrapper();
mostCurrent._adview = new AdViewWrapper();
mostCurrent._adinterstitial = new AdViewWrapper.InterstitialAdWrapper();
return "";
}
/**
 * If the locale's English name equals its display name and differs from the code, the display name
 * is used. Otherwise codes listed in the switch get fixed names and any other code gets the
 * display name, passed through mcode._touppercaseproper in both cases.
 */
public static String  _languagedisplayname(String _langcode) throws Exception{
AHLocale _lc = null;
String _name = "";
_lc = new AHLocale();
_lc.Initialize2(_langcode);
if ((_lc.getEnglishLanguage()).equals(_lc.getDisplayLanguage()) && (_lc.getEnglishLanguage()).equals(_langcode) == false) { 
_name = mcode._touppercaseproper(mostCurrent.activityBA,_lc.getDisplayLanguage());
 }else {
switch (BA.switchObjectToInt(_langcode,"","")) {
case 0: {
_name = "";
 break; }
case 1: {
_name = "";
 break; }
default: {
_name = mcode._touppercaseproper(mostCurrent.activityBA,_lc.getDisplayLanguage());
 break; }
}
;
 };
return _name;
}
/**
 * Runs once per process; the keys and file-name parts it sets are used by every other method here.
 */
public static String  _process_globals() throws Exception{
_lang_base = BA.__b(new byte[] {},213245);
_lang_div = BA.__b(new byte[] {},57788);
_lang_ext = BA.__b(new byte[] {},311649);
_auto_lang = BA.__b(new byte[] {},425082);
_langkey = BA.__b(new byte[] {},681294);
_floatkey = BA.__b(new byte[] {},510669);
_themekey = BA.__b(new byte[] {},586612);
_hidesamsungkey = BA.__b(new byte[] {},482553);
_hidefcmkey = BA.__b(new byte[] {},664735);
_unitkey = BA.__b(new byte[] {},19015);
_langlist = new List();
_selectedlang = "";
_translator = new AHTranslator();
return "";
}

/**
 * Starts the state machine; if it reaches its Sleep, control returns here before the texts and
 * spinners are filled.
 */
public static void  _setguilanguage() throws Exception{
ResumableSub_SetGUILanguage rsub = new ResumableSub_SetGUILanguage(null);
rsub.resume(processBA, null);
}
// Applies the selected translation to all texts and fills the spinners; resumes after a short sleep.
public static class ResumableSub_SetGUILanguage extends BA.ResumableSub {
/**
 * The parent is not used by resume; it works only on asettings' static fields and mostCurrent.
 */
public ResumableSub_SetGUILanguage(asettings parent) {
this.parent = parent;
}
asettings parent;
int limit20;
int step20;
_lang_info _tmpli = null;
int _i = 0;
int _isel = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        // Each case sets the next state before doing its work; -1 ends the sub.
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_tmpli = new _lang_info();
_i = 0;
_isel = 0;
if (true) break;

case 1:
this.state = 6;
// With no selected language the translator loads from the assets with the base name only;
// otherwise the selected code is passed too.
if ((asettings._selectedlang).equals("")) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
asettings._translator.Initialize(File.getDirAssets(),asettings._lang_base);
 if (true) break;

case 5:
this.state = 6;
asettings._translator.Initialize2(File.getDirAssets(),asettings._lang_base,asettings._selectedlang);
 if (true) break;

case 6:
this.state = 11;
// An empty current language means no translation is active, and a fixed English note is shown
// instead of the translator credit.
if ((asettings._translator.getCurrentLanguage()).equals("") == false) { 
this.state = 8;
}else {
this.state = 10;
}if (true) break;

case 8:
this.state = 11;
// Fills the two placeholders with the language display name and the translator's name text.
asettings.mostCurrent._lbltranslator.setText(BA.ObjectToCharSequence(asettings._translator.GetText2("Translated into {1} by {2}.",Common.ArrayToList(new String[]{asettings._languagedisplayname(asettings._translator.getCurrentLanguage()),asettings._translator.GetText("Translator")}))));
// Sleeps one millisecond and returns; on wake-up state 43 leads back to state 11, so only this
// path pauses before the remaining texts are set.
Common.Sleep(asettings.mostCurrent.activityBA,this,1);
this.state = 43;
return;

case 10:
this.state = 11;
asettings.mostCurrent._lbltranslator.setText(BA.ObjectToCharSequence("English: App's default language."));
 if (true) break;

case 11:
this.state = 12;
asettings.mostCurrent._toolbar.setTitle(BA.ObjectToCharSequence(asettings._translator.GetText("Settings")));
asettings.mostCurrent._lblselectlang.setText(BA.ObjectToCharSequence(asettings._translator.GetText("Select language:")));
asettings.mostCurrent._lblfloating.setText(BA.ObjectToCharSequence(asettings._translator.GetText("Floating menu:")));
asettings.mostCurrent._lbltheme.setText(BA.ObjectToCharSequence(asettings._translator.GetText("Select theme:")));
asettings.mostCurrent._lblunit.setText(BA.ObjectToCharSequence(asettings._translator.GetText("Temperature unit:")));
// The language spinner is cleared before being refilled, so repeat calls do not add duplicates.
asettings.mostCurrent._spnlang.Clear();
_tmpli.Initialize();
if (true) break;

case 12:
this.state = 21;
step20 = 1;
// States 44, 45 and 14 to 20 form a loop over every list index from 0 to size-1; with an empty
// list limit is -1 and the loop body never runs.
limit20 = asettings._langlist.getSize()-1;
_i = 0 ;
this.state = 44;
if (true) break;
case 44:
this.state = 21;
if ((step20 > 0 && _i <= limit20) || (step20 < 0 && _i >= limit20)) this.state = 14;
if (true) break;
case 45:
this.state = 44;
_i = 0 + _i + step20 ;
if (true) break;

case 14:
this.state = 15;
_tmpli = (_lang_info)(asettings._langlist.Get(_i));
asettings.mostCurrent._spnlang.Add(_tmpli.LangDisp);
 if (true) break;

case 15:
this.state = 20;
// Remembers the index of the entry whose code matches the selection; if none matches, _isel stays
// 0, the automatic entry.
if (_tmpli.LangCode.equals(asettings._selectedlang)) { 
this.state = 17;
}if (true) break;

case 17:
this.state = 20;
_isel = _i;
 if (true) break;

case 20:
this.state = 45;
 if (true) break;

case 21:
this.state = 26;
// An empty selection always selects the automatic entry at index 0.
if ((asettings._selectedlang).equals("")) { 
this.state = 23;
}
if (true) break;

case 23:
this.state = 26;
_isel = 0;
if (true) break;

case 26:
this.state = 27;
asettings.mostCurrent._spnlang.setSelectedIndex(_isel);
asettings.mostCurrent._spnfloat.Clear();
// Twelve entries, so stored positions 0 to 11 are valid.
asettings.mostCurrent._spnfloat.AddAll(Common.ArrayToList(new String[]{asettings._translator.GetText("<Hide>"),asettings._translator.GetText("Top"),"10%","20%","30%","40%",asettings._translator.GetText("Center"),"60%","70%","80%","90%",asettings._translator.GetText("Bottom")}));
// Settings are stored as text, so they are parsed as double and cast to int; the default "11"
// selects the last entry, the bottom position.
asettings.mostCurrent._spnfloat.setSelectedIndex((int)(Double.parseDouble(statemanager._getsetting(asettings.mostCurrent.activityBA,asettings._floatkey,"11"))));
asettings.mostCurrent._spntheme.Clear();
asettings.mostCurrent._spntheme.AddAll(Common.ArrayToList(new String[]{asettings._translator.GetText("Light"),asettings._translator.GetText("Dark")}));
// The default "0" selects the first entry, the light theme; the unit spinner below also defaults
// to its first entry.
asettings.mostCurrent._spntheme.setSelectedIndex((int)(Double.parseDouble(statemanager._getsetting(asettings.mostCurrent.activityBA,asettings._themekey,"0"))));
asettings.mostCurrent._spnunit.Clear();
asettings.mostCurrent._spnunit.AddAll(Common.ArrayToList(new String[]{"Celsius (\u00b0C)","Fahrenheit (\u00b0F)"}));
asettings.mostCurrent._spnunit.setSelectedIndex((int)(Double.parseDouble(statemanager._getsetting(asettings.mostCurrent.activityBA,asettings._unitkey,"0"))));
asettings.mostCurrent._chkhidesamsung.setText(asettings._translator.GetText("Do not show Samsung in the title bar"));
if (true) break;

case 27:
this.state = 34;
if (statemanager._getsetting(asettings.mostCurrent.activityBA,asettings._hidesamsungkey,"").equals("1")) { 
this.state = 29;
}else {
this.state = 31;
}if (true) break;

case 29:
this.state = 34;
asettings.mostCurrent._chkhidesamsung.setChecked(Common.True);
 if (true) break;

case 31:
this.state = 34;
asettings.mostCurrent._chkhidesamsung.setChecked(Common.False);
 if (true) break;

case 34:
this.state = 35;
asettings.mostCurrent._chkhidefcm.setText(asettings._translator.GetText("Do not show notification message from the author"));
if (true) break;

case 35:
this.state = 42;
if (statemanager._getsetting(asettings.mostCurrent.activityBA,asettings._hidefcmkey,"").equals("1")) { 
this.state = 37;
}else {
this.state = 39;
}if (true) break;

case 37:
this.state = 42;
asettings.mostCurrent._chkhidefcm.setChecked(Common.True);
 if (true) break;

case 39:
this.state = 42;
asettings.mostCurrent._chkhidefcm.setChecked(Common.False);
 if (true) break;

case 42:
this.state = -1;
if (true) break;

case 43:
this.state = 11;
if (true) break;

            }
        }
    }
}
/**
 * One entry of the language list: the code cut from the file name (empty for the automatic entry)
 * and the text shown in the spinner.
 */
public static class _lang_info{
public boolean IsInitialized;
public String LangCode;
public String LangDisp;
public void Initialize() {
IsInitialized = true;
LangCode = "";
LangDisp = "";
}
@Override
 public String toString() {
  return BA.TypeToString(this, false);
}}
/**
 * Creates and styles the settings views and lays them out in one column inside the scroll view; it
 * needs main._toolbarheight and main._adheight to be set first.
 */
public static String  _initviews() throws Exception{
mostCurrent._scrollview.Initialize(mostCurrent.activityBA,Common.DipToCurrent(0));
mostCurrent._lblselectlang.Initialize(mostCurrent.activityBA,"");
// Only the spinners and switches get event names, which is why they reach the _itemclick and
// _checkedchange handlers; the labels raise no events.
mostCurrent._spnlang.Initialize(mostCurrent.activityBA,"spnLang");
mostCurrent._lbltranslator.Initialize(mostCurrent.activityBA,"");
mostCurrent._lblfloating.Initialize(mostCurrent.activityBA,"");
mostCurrent._spnfloat.Initialize(mostCurrent.activityBA,"spnFloat");
mostCurrent._lbltheme.Initialize(mostCurrent.activityBA,"");
mostCurrent._spntheme.Initialize(mostCurrent.activityBA,"spnTheme");
mostCurrent._lblunit.Initialize(mostCurrent.activityBA,"");
mostCurrent._spnunit.Initialize(mostCurrent.activityBA,"spnUnit");
mostCurrent._chkhidesamsung.Initialize(mostCurrent.activityBA,"chkHideSam");
mostCurrent._chkhidefcm.Initialize(mostCurrent.activityBA,"chkHideFCM");
mostCurrent._lblselectlang.setTextSize(16.0F);
mostCurrent._spnlang.setTextSize(16.0F);
mostCurrent._lbltranslator.setTextSize(16.0F);
mostCurrent._lblfloating.setTextSize(16.0F);
mostCurrent._spnfloat.setTextSize(16.0F);
mostCurrent._lbltheme.setTextSize(16.0F);
mostCurrent._spntheme.setTextSize(16.0F);
mostCurrent._lblunit.setTextSize(16.0F);
mostCurrent._spnunit.setTextSize(16.0F);
mostCurrent._chkhidesamsung.setTextSize(16.0F);
mostCurrent._chkhidefcm.setTextSize(16.0F);
mostCurrent._lblselectlang.setGravity(Bit.Or(Gravity.CENTER_VERTICAL,Gravity.LEFT));
mostCurrent._lblfloating.setGravity(Bit.Or(Gravity.CENTER_VERTICAL,Gravity.LEFT));
mostCurrent._lbltheme.setGravity(Bit.Or(Gravity.CENTER_VERTICAL,Gravity.LEFT));
mostCurrent._lblunit.setGravity(Bit.Or(Gravity.CENTER_VERTICAL,Gravity.LEFT));
mostCurrent._chkhidesamsung.setGravity(Gravity.LEFT);
mostCurrent._chkhidefcm.setGravity(Gravity.LEFT);
// The dark theme flag from main picks dark colours for the background, labels and dropdowns; in
// light mode only the translator label is recoloured.
if (main._darkthemeflag.equals("1")) { 
mostCurrent._activity.setColor(mcode._parse_color(mostCurrent.activityBA,"404040"));
mostCurrent._lblselectlang.setTextColor(Colors.LightGray);
mostCurrent._spnlang.setTextColor(Colors.White);
mostCurrent._lbltranslator.setTextColor(mcode._parse_color(mostCurrent.activityBA,"4DB6AC"));
mostCurrent._spnlang.setDropdownBackgroundColor(mcode._parse_color(mostCurrent.activityBA,"212121"));
mostCurrent._spnlang.setDropdownTextColor(Colors.White);
mostCurrent._lblfloating.setTextColor(Colors.LightGray);
mostCurrent._spnfloat.setTextColor(Colors.White);
mostCurrent._spnfloat.setDropdownBackgroundColor(mcode._parse_color(mostCurrent.activityBA,"212121"));
mostCurrent._spnfloat.setDropdownTextColor(Colors.White);
mostCurrent._lbltheme.setTextColor(Colors.LightGray);
mostCurrent._spntheme.setTextColor(Colors.White);
mostCurrent._spntheme.setDropdownBackgroundColor(mcode._parse_color(mostCurrent.activityBA,"212121"));
mostCurrent._spntheme.setDropdownTextColor(Colors.White);
mostCurrent._lblunit.setTextColor(Colors.LightGray);
mostCurrent._spnunit.setTextColor(Colors.White);
mostCurrent._spnunit.setDropdownBackgroundColor(mcode._parse_color(mostCurrent.activityBA,"212121"));
mostCurrent._spnunit.setDropdownTextColor(Colors.White);
mostCurrent._chkhidesamsung.setTextColor(Colors.White);
mostCurrent._chkhidefcm.setTextColor(Colors.White);
 }else {
mostCurrent._lbltranslator.setTextColor(mcode._parse_color(mostCurrent.activityBA,"00695C"));
 };
// The scroll view fills the space between toolbar and banner, so no view is covered by the ad.
mostCurrent._activity.AddView((View)(mostCurrent._scrollview.getObject()),Common.DipToCurrent(0),main._toolbarheight,mostCurrent._activity.getWidth(),mostCurrent._activity.getHeight()-main._toolbarheight-main._adheight);
// The label is half the width left after both margins, with margin m = smallpadding + 4 dip: for
// 1080 px and m = 40 it sits at 40 with width 500.
mostCurrent._scrollview.getPanel().AddView((View)(mostCurrent._lblselectlang.getObject()),main._smallpadding+Common.DipToCurrent(4),main._smallpadding,(int) ((mostCurrent._activity.getWidth()-(main._smallpadding+Common.DipToCurrent(4))*2)/(double)2),Common.DipToCurrent(50));
// The spinner starts where the label ends and takes the rest minus both margins: 1080 - 500 - 80 =
// 500 px, starting at 540.
mostCurrent._scrollview.getPanel().AddView((View)(mostCurrent._spnlang.getObject()),mostCurrent._lblselectlang.getLeft()+mostCurrent._lblselectlang.getWidth(),mostCurrent._lblselectlang.getTop(),mostCurrent._activity.getWidth()-mostCurrent._lblselectlang.getWidth()-(main._smallpadding+Common.DipToCurrent(4))*2,mostCurrent._lblselectlang.getHeight());
mostCurrent._scrollview.getPanel().AddView((View)(mostCurrent._lbltranslator.getObject()),mostCurrent._lblselectlang.getLeft(),mostCurrent._spnlang.getTop()+mostCurrent._spnlang.getHeight(),mostCurrent._activity.getWidth()-(main._smallpadding+Common.DipToCurrent(4))*2,Common.DipToCurrent(40));
// Every later row is placed below the bottom of the row above it, so rows must be added in this
// order.
mostCurrent._scrollview.getPanel().AddView((View)(mostCurrent._lblfloating.getObject()),mostCurrent._lblselectlang.getLeft(),mostCurrent._lbltranslator.getTop()+mostCurrent._lbltranslator.getHeight(),mostCurrent._lblselectlang.getWidth(),mostCurrent._lblselectlang.getHeight());
mostCurrent._scrollview.getPanel().AddView((View)(mostCurrent._spnfloat.getObject()),mostCurrent._spnlang.getLeft(),mostCurrent._lblfloating.getTop(),mostCurrent._spnlang.getWidth(),mostCurrent._spnlang.getHeight());
mostCurrent._scrollview.getPanel().AddView((View)(mostCurrent._lbltheme.getObject()),mostCurrent._lblselectlang.getLeft(),mostCurrent._spnfloat.getTop()+mostCurrent._spnfloat.getHeight()+main._smallpadding,mostCurrent._lblselectlang.getWidth(),mostCurrent._lblselectlang.getHeight());
mostCurrent._scrollview.getPanel().AddView((View)(mostCurrent._spntheme.getObject()),mostCurrent._spnlang.getLeft(),mostCurrent._lbltheme.getTop(),mostCurrent._spnlang.getWidth(),mostCurrent._spnlang.getHeight());
mostCurrent._scrollview.getPanel().AddView((View)(mostCurrent._lblunit.getObject()),mostCurrent._lblselectlang.getLeft(),mostCurrent._spntheme.getTop()+mostCurrent._spntheme.getHeight()+main._smallpadding,mostCurrent._lblselectlang.getWidth(),mostCurrent._lblselectlang.getHeight());
mostCurrent._scrollview.getPanel().AddView((View)(mostCurrent._spnunit.getObject()),mostCurrent._spnlang.getLeft(),mostCurrent._lblunit.getTop(),mostCurrent._spnlang.getWidth(),mostCurrent._spnlang.getHeight());
mostCurrent._scrollview.getPanel().AddView((View)(mostCurrent._chkhidesamsung.getObject()),mostCurrent._lblselectlang.getLeft(),mostCurrent._spnunit.getTop()+mostCurrent._spnunit.getHeight()+main._smallpadding+Common.DipToCurrent(12),mostCurrent._activity.getWidth()-(main._smallpadding+Common.DipToCurrent(4))*2,mostCurrent._lblselectlang.getHeight());
mostCurrent._scrollview.getPanel().AddView((View)(mostCurrent._chkhidefcm.getObject()),mostCurrent._lblselectlang.getLeft(),mostCurrent._chkhidesamsung.getTop()+mostCurrent._chkhidesamsung.getHeight()+main._smallpadding,mostCurrent._activity.getWidth()-(main._smallpadding+Common.DipToCurrent(4))*2,mostCurrent._lblselectlang.getHeight());
// The panel height ends just below the last switch, which makes the content scroll when it is
// taller than the scroll view.
mostCurrent._scrollview.getPanel().setHeight(mostCurrent._chkhidefcm.getTop()+mostCurrent._chkhidefcm.getHeight()+main._smallpadding);
return "";
}
public static String  _spnfloat_itemclick(int _position,Object _value) throws Exception{
// The spinner position itself is stored, matching the index read back in _setguilanguage.
statemanager._setsetting(mostCurrent.activityBA,_floatkey,BA.NumberToString(_position));
return "";
}
public static String  _spnlang_itemclick(int _position,Object _value) throws Exception{
_lang_info _tmpli = null;
_tmpli = (_lang_info)(_langlist.Get(_position));
_selectedlang = _tmpli.LangCode;
// The texts are switched right away and the language is saved after; like the other settings it is
// flushed to storage in _activity_pause.
_setguilanguage();
statemanager._setsetting(mostCurrent.activityBA,_langkey,_selectedlang);
return "";
}
public static String  _spntheme_itemclick(int _position,Object _value) throws Exception{
statemanager._setsetting(mostCurrent.activityBA,_themekey,BA.NumberToString(_position));
return "";
}
public static String  _spnunit_itemclick(int _position,Object _value) throws Exception{
statemanager._setsetting(mostCurrent.activityBA,_unitkey,BA.NumberToString(_position));
return "";
}
public static String  _xtoolbar_navigationitemclick() throws Exception{
// The toolbar's navigation button closes the screen.
mostCurrent._activity.Finish();
return "";
}

    /**
     * Re-posts itself every 5 ms until the root layout has a non-zero width, then fixes the layout
     * params to the measured size before creating the views.
     */
    static class WaitForLayout implements Runnable {
        public void run() {
            if (afterFirstLayout)
                return;
            // Gives up if the instance paused before layout finished.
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
