/*
 * Shows a screen where the user types a phone model and a CSC code, downloads a firmware listing
 * page for them over HTTP, and lists the results, each row with an icon, a title and details.
 * Android lifecycle callbacks pass B4A events through the shared processBA. onCreate waits for the
 * first layout, and afterFirstLayout then runs globals, activity_create and activity_resume in
 * that order. activity_create builds the toolbar, the ads and the input row, then calls
 * btngo_click, whose HttpJob finishes in jobdone. jobdone cuts one table block out of the page,
 * and the SAX callbacks turn it into rows using the shared key and value lists and the last class
 * and href seen.
 */
package org.fennofen.phoneinfo;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * The static subs below reach every view through mostCurrent, so they work only while some
 * instance is current.
 */
public class afirmware extends AppCompatActivity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause; WaitForLayout, afterFirstLayout and
	 * ResumeMessage compare against it so that a stale instance does nothing.
	 */
	public static afirmware mostCurrent;
	/**
	 * Reset to false in each onCreate and set to true once WaitForLayout sees a nonzero width,
	 * which ends the polling.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of this process has run; it is passed to
	 * activity_create as its firsttime flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Built by the first onCreate in the process and reused by every later instance; all events
	 * are raised through it.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing; the next onCreate finishes it
     * if it is a different activity.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Static, so it outlives instances; _process_globals resets it and activity_create copies it
     * into the model field.
     */
    public static String _modelname = "";
public static String _csccode = "";
public static String _sam_link = "";
/**
 * 40 dip in pixels, set in _globals; it is the height of the input row and part of the list's top
 * offset.
 */
public static int _rowheight = 0;
/**
 * Last href seen by xparser_startelement, already made absolute; xparser_endelement attaches it to
 * the next row it builds.
 */
public static String _linkhref = "";
/**
 * Class attribute of the latest element whose parent count was 3; xparser_endelement uses it to
 * decide whether text at depth 4 is a key or a value.
 */
public static String _classname = "";
public Common __c = null;
public de.amberhome.objects.appcompat.ACToolbarDarkWrapper _xtoolbar = null;
public de.amberhome.objects.appcompat.ACActionBar _actionbar = null;
public de.amberhome.objects.appcompat.ACEditTextWrapper _modelinput = null;
public de.amberhome.objects.appcompat.ACEditTextWrapper _cscinput = null;
public de.amberhome.objects.appcompat.ACFlatButtonWrapper _findbutton = null;
public customlistview _lvrom = null;
public anywheresoftware.b4a.objects.SaxParser _xparser = null;
/**
 * Parallel with _listvalues: index k of each list holds the header cell and the row cell of the
 * same column.
 */
public anywheresoftware.b4a.objects.collections.List _listkeys = null;
public anywheresoftware.b4a.objects.collections.List _listvalues = null;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper _ad = null;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper.InterstitialAdWrapper _adi = null;
public main _main = null;
public aanalyze _aanalyze = null;
public acode _acode = null;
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

@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// Only the first instance in the process builds processBA, loads its subs and sets the
		// device scale. Later instances take the else branch and finish a previous instance that
		// is still alive.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "org.fennofen.phoneinfo", "org.fennofen.phoneinfo.afirmware");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (afirmware).");
				p.finish();
			}
		}
        // Events stay paused until afterFirstLayout has run activity_create.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		
        // Drops the old instance's activityBA until afterFirstLayout stores the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // When the starter helper returns true, polling starts after 5 ms; otherwise wl is left
        // with the helper it was handed to.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
    /**
     * Reposts itself every 5 ms until the layout has a nonzero width, then fixes the layout params
     * to the measured size and calls afterFirstLayout once.
     */
    static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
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
	private void afterFirstLayout() {
        // A newer instance may have become current during the wait.
        if (this != mostCurrent)
			return;
        activityBA = new BA(this, layout, processBA, "org.fennofen.phoneinfo", "org.fennofen.phoneinfo.afirmware");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the shared view id counter to 0 for the views this instance creates.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "org.fennofen.phoneinfo.afirmware", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals come before the activity globals, and both come before activity_create,
        // because activity_create uses the view objects that _globals creates.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (afirmware) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can leave this instance no longer current; in that case the resume step
		// is skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (afirmware) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				// Called through reflection so that the menu is rebuilt from items that the create
				// sub added.
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
    }
	
	@Override
	public void addMenuItem(B4AMenuItem item) {
		// Created on first use; items keep the order in which they were added, and
		// onCreateOptionsMenu shows them in that order.
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled only when a handler sub exists; reflection failures are
            // only logged.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over the menu completely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// Returning false with no items means no menu is shown.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
			if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased with BA.cul, and a click raises "<name>_click" with the
			// item title as sender.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // This item id is raised as activity_actionbarhomeclick and consumed; any other id goes to the
    // superclass.
    if (item.getItemId() == 16908332) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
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
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
	public static Class<?> getObject() {
		return afirmware.class;
	}
    /**
     * Cached subExists results, looked up on the first key event and then reused.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later the back key is consumed now and handled in a posted runnable,
			// whose sub result then decides whether to finish.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys run synchronously, so the sub's return value decides whether the key
				// is consumed.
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
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true result means the sub handled the key. False on back finishes the
			// activity, and false on any other key falls through to default handling.
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
			
		}
		
	}
    @Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			// Same rule as keypress: a null or true result consumes the key.
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent so that later getIntent calls return the new one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 	
	public void onPause() {
		super.onPause();
        // _activity is still null when afterFirstLayout never ran, so there is nothing to pause.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        // UserClosed is isFinishing(), which is passed on to activity_pause as userclosed.
        BA.LogInfo("** Activity (afirmware) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Until onResume runs, posted runnables and static subs see no current instance.
        mostCurrent = null;
        // Kept as previousOne only when not finishing, so that a later onCreate can finish it.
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
        	// The resume event is posted rather than raised here, and ResumeMessage checks that
        	// this instance is still current when it runs.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    private static class ResumeMessage implements Runnable {
    	/**
    	 * A weak reference, so a pending message does not keep the activity reachable.
    	 */
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (afirmware) Resume **");
		    if (mostCurrent != null)
		        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// processBA handles the result first; the hook then receives the request and result codes
		// without the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Runs _globals, which creates this instance's view objects.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
	public void onRequestPermissionsResult(int requestCode,
		String[] permissions, int[] grantResults) {
        // Raises one event per permission, with granted true when the result is 0, the platform's
        // granted value; this relies on the two arrays having equal length, as the platform
        // supplies them.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

public static void initializeProcessGlobals() {
             try {
                // Calls initializeProcessGlobals on the package's main class through reflection;
                // any failure is rethrown unchecked and stops creation.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
       
}
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._xtoolbar.Initialize(mostCurrent.activityBA,"xToolbar");
// The toolbar spans the full width at the top, with the height stored in main.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._xtoolbar.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent(0),anywheresoftware.b4a.keywords.Common.DipToCurrent(0),mostCurrent._activity.getWidth(),mostCurrent._main._toolbarheight);
mostCurrent._xtoolbar.SetAsActionBar(mostCurrent.activityBA);
mostCurrent._xtoolbar.setTitle(BA.ObjectToCharSequence(mostCurrent._main._nav_firmware));
mostCurrent._actionbar.Initialize(mostCurrent.activityBA);
mostCurrent._actionbar.setShowUpIndicator(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._xtoolbar.InitMenuListener();
// The banner is created before its height is chosen from the screen size below.
mostCurrent._ad.Initialize2(mostCurrent.activityBA,"Ad","YOUR_BANNER_AD_UNIT_ID",anywheresoftware.b4a.admobwrapper.AdViewWrapper.SIZE_SMART_BANNER);
// banner height depends on the screen height in dips
if (((float)(anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Height/(double)anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Scale))<=400) { 
mostCurrent._main._adheight = anywheresoftware.b4a.keywords.Common.DipToCurrent(32);
 }else 
{ if (((float)(anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Height/(double)anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Scale))>400 && ((float)(anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Height/(double)anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Scale))<=720) { 
// Example: a screen 1920 px tall at scale 3 is 640 dip, which is above 400 and at most 720, so
// this 50 dip branch runs.
mostCurrent._main._adheight = anywheresoftware.b4a.keywords.Common.DipToCurrent(50);
 }else {
mostCurrent._main._adheight = anywheresoftware.b4a.keywords.Common.DipToCurrent(90);
 }};
// The banner is pinned to the bottom, with its top at 100% of the height minus adheight.
// main._adheight must be set here before _initializeviews, because the list height subtracts it.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._ad.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent(0),anywheresoftware.b4a.keywords.Common.PerYToCurrent(100.0F,mostCurrent.activityBA)-mostCurrent._main._adheight,anywheresoftware.b4a.keywords.Common.PerXToCurrent(100.0F,mostCurrent.activityBA),mostCurrent._main._adheight);
mostCurrent._ad.BringToFront();
mostCurrent._mcode._loadadwithconsent(mostCurrent.activityBA,mostCurrent._ad.getObject(),mostCurrent._main._consentmanager,anywheresoftware.b4a.keywords.Common.True);
// The interstitial loads now and is only shown from activity_pause.
mostCurrent._adi.Initialize(mostCurrent.activityBA,"Adi","YOUR_INTERSTITIAL_AD_UNIT_ID");
mostCurrent._mcode._loadadwithconsent(mostCurrent.activityBA,mostCurrent._adi.getObject(),mostCurrent._main._consentmanager,anywheresoftware.b4a.keywords.Common.True);
_initializeviews();
// The literal prefix is removed from _modelname before it fills the model field. The call to
// btngo_click below starts a search at once, so the screen opens showing results for the stored
// values.
mostCurrent._modelinput.setText(_modelname.replace("SAMSUNG-",""));
mostCurrent._cscinput.setText(_csccode);
_btngo_click();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// The banner pauses with the activity and resumes in activity_resume.
mostCurrent._ad.Pause();
// The interstitial is shown when the user closes the screen, and only if it has finished loading.
// AdClosed loads the next one.
if (_userclosed && mostCurrent._adi.getReady()) { 
mostCurrent._adi.Show();};
return "";
}
public static String  _activity_resume() throws Exception{
mostCurrent._ad.Resume();
return "";
}
public static String  _adi_adclosed() throws Exception{
mostCurrent._mcode._loadadwithconsent(mostCurrent.activityBA,mostCurrent._adi.getObject(),mostCurrent._main._consentmanager,anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _btngo_click() throws Exception{
httpjob _hjob = null;
_hjob = new httpjob();
// Hides the keyboard and replaces the list with a loading line, which jobdone clears later.
mostCurrent._mcode._hidebanphim(mostCurrent.activityBA,mostCurrent._activity);
mostCurrent._lvrom._clearlist();
mostCurrent._lvrom._addplaintext(mostCurrent._main._translator.GetText("Loading, please wait..."));
// The job name is what ResumableSub_JobDone switches on, and this activity is the target, so
// jobdone runs here.
_hjob._initialize(processBA,"sammobile",afirmware.getObject());
// The URL is _sam_link, then the sanitized model, "/", the sanitized CSC and "/"; if sanitizing
// leaves them unchanged, model X1 and CSC ABC append "X1/ABC/".
_hjob._download(_sam_link+mostCurrent._mcode._sanitizefilename(mostCurrent.activityBA,mostCurrent._modelinput.getText())+"/"+mostCurrent._mcode._sanitizefilename(mostCurrent.activityBA,mostCurrent._cscinput.getText())+"/");
return "";
}
// Returns the block opened by tagName and attribute up to its matching closeTag,
// or an empty string if that opening tag is missing or not unique.
public static String  _extractsection(String _html,String _tagname,String _attribute,String _closetag) throws Exception{
String _result = "";
String _opentag = "";
int _startidx = 0;
int _nextopenidx = 0;
int _nestinglevel = 0;
int _searchfrom = 0;
int _nextopen = 0;
int _nextclose = 0;
_result = "";
// For example, tag "<div" and attribute class="t" give the open tag `<div class="t">`.
_opentag = _tagname+" "+_attribute+">";
_startidx = _html.indexOf(_opentag);
// When startidx is -1 this searches from 0, and the condition below still fails, so the result
// stays empty.
_nextopenidx = _html.indexOf(_opentag,_startidx+1);
if (_startidx>-1 && _nextopenidx==-1) { 
// nextclose starts at -1 and nextopen at startidx, so the loop condition holds on the first pass.
_nextopen = _startidx;
_nextclose = _nextopenidx;
_nestinglevel = 1;
_searchfrom = _startidx+1;
// Each pass finds the next tagName and the next closeTag from searchfrom. The nearer opening tag
// raises the level and the nearer closing tag lowers it, and searchfrom moves one past the match
// taken. Any occurrence of tagName counts, whatever its attributes. The loop stops at level 0, at
// the end of the text, or when neither is found.
while (_nestinglevel>0 && _searchfrom<_html.length() && (_nextopen>-1 || _nextclose>-1)) {
_nextopen = _html.indexOf(_tagname,_searchfrom);
_nextclose = _html.indexOf(_closetag,_searchfrom);
switch (BA.switchObjectToInt(true,(_nextopen>-1 && _nextclose>-1),(_nextopen==-1 && _nextclose>-1),(_nextopen>-1 && _nextclose==-1))) {
case 0: {
if (_nextopen<_nextclose) { 
_nestinglevel = _nestinglevel+1;
_searchfrom = _nextopen+1;
 }else {
_nestinglevel = _nestinglevel-1;
_searchfrom = _nextclose+1;
 };
 break; }
case 1: {
_nestinglevel = _nestinglevel-1;
_searchfrom = _nextclose+1;
 break; }
case 2: {
_nestinglevel = _nestinglevel+1;
_searchfrom = _nextopen+1;
 break; }
}
;
 }
;
// Example: `<div class="x"><div>a</div></div>` (33 chars) goes to level 2 at 15, to 1 at 21 and to
// 0 at 27, so searchfrom is 28 and the substring from 0 to 28-1+6 is the whole text. If the level
// never reaches 0, the result ends just before the last position taken.
if (_nestinglevel==0) { 
_result = _html.substring(_startidx,_searchfrom-1+_closetag.length());
 }else {
_result = _html.substring(_startidx,_searchfrom-1);
 };
 };
return _result;
}
public static String  _globals() throws Exception{
// Runs once per instance, so every view wrapper is new and uninitialized until _initializeviews
// initializes it.
mostCurrent._sam_link = "http://www.sammobile.com/firmwares/";
_rowheight = anywheresoftware.b4a.keywords.Common.DipToCurrent(40);
mostCurrent._xtoolbar = new de.amberhome.objects.appcompat.ACToolbarDarkWrapper();
mostCurrent._actionbar = new de.amberhome.objects.appcompat.ACActionBar();
mostCurrent._modelinput = new de.amberhome.objects.appcompat.ACEditTextWrapper();
mostCurrent._cscinput = new de.amberhome.objects.appcompat.ACEditTextWrapper();
mostCurrent._findbutton = new de.amberhome.objects.appcompat.ACFlatButtonWrapper();
mostCurrent._lvrom = new customlistview();
mostCurrent._xparser = new anywheresoftware.b4a.objects.SaxParser();
mostCurrent._listkeys = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._listvalues = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._linkhref = "";
mostCurrent._classname = "";
mostCurrent._ad = new anywheresoftware.b4a.admobwrapper.AdViewWrapper();
mostCurrent._adi = new anywheresoftware.b4a.admobwrapper.AdViewWrapper.InterstitialAdWrapper();
return "";
}
public static String  _initializeviews() throws Exception{
mostCurrent._modelinput.Initialize(mostCurrent.activityBA,"");
mostCurrent._cscinput.Initialize(mostCurrent.activityBA,"");
// The "btnGo" prefix routes clicks to _btngo_click, and "lvRom" below routes list clicks to
// _lvrom_itemclick and _lvrom_itemlongclick.
mostCurrent._findbutton.Initialize(mostCurrent.activityBA,"btnGo");
mostCurrent._lvrom._initialize(mostCurrent.activityBA,afirmware.getObject(),"lvRom");
mostCurrent._modelinput.setTextSize(16.0F);
mostCurrent._cscinput.setTextSize(16.0F);
mostCurrent._findbutton.setTextSize(16.0F);
mostCurrent._modelinput.setSingleLine(true);
mostCurrent._cscinput.setSingleLine(true);
mostCurrent._modelinput.setWrap(false);
mostCurrent._cscinput.setWrap(false);
mostCurrent._modelinput.setForceDoneButton(true);
mostCurrent._cscinput.setForceDoneButton(true);
// centre horizontally, align to the bottom
mostCurrent._modelinput.setGravity(Bit.Or(Gravity.CENTER_HORIZONTAL,Gravity.BOTTOM));
mostCurrent._cscinput.setGravity(Bit.Or(Gravity.CENTER_HORIZONTAL,Gravity.BOTTOM));
// text input with all capital letters
mostCurrent._modelinput.setInputType(Bit.Or(InputType.TYPE_CLASS_TEXT,InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS));
mostCurrent._cscinput.setInputType(Bit.Or(InputType.TYPE_CLASS_TEXT,InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS));
mostCurrent._modelinput.setHint(mostCurrent._main._translator.GetText("Phone Model"));
mostCurrent._cscinput.setHint(mostCurrent._main._translator.GetText("CSC Code"));
mostCurrent._findbutton.setText(mostCurrent._main._translator.GetText("Find"));
mostCurrent._lvrom._titletextsize = 18.0F;
mostCurrent._lvrom._titletypeface.setObject(TypefaceWrapper.DEFAULT_BOLD);
mostCurrent._lvrom._bodytextsize = 16.0F;
mostCurrent._lvrom._bodytypeface.setObject(TypefaceWrapper.DEFAULT);
mostCurrent._lvrom._innerpadding = Common.DipToCurrent(3);
// The dark colors apply only when the flag is "1"; any other value keeps the default background
// and sets only the two grey list text colors.
if (mostCurrent._main._darkthemeflag.equals("1")) { 
mostCurrent._activity.setColor(mostCurrent._mcode._parse_color(mostCurrent.activityBA,"404040"));
mostCurrent._modelinput.setTextColor(Colors.White);
mostCurrent._modelinput.setHintColor(Colors.Gray);
mostCurrent._cscinput.setTextColor(Colors.White);
mostCurrent._cscinput.setHintColor(Colors.Gray);
mostCurrent._findbutton.setTextColor(Colors.White);
mostCurrent._lvrom._setbackgroundcolor("212121");
mostCurrent._lvrom._pressedcolor = mostCurrent._mcode._parse_color(mostCurrent.activityBA,"505050");
mostCurrent._lvrom._titletextcolor = Colors.White;
mostCurrent._lvrom._bodytextcolor = Colors.LightGray;
mostCurrent._lvrom._plaintextcolor = Colors.LightGray;
 }else {
mostCurrent._lvrom._titletextcolor = mostCurrent._mcode._parse_color(mostCurrent.activityBA,"555555");
mostCurrent._lvrom._bodytextcolor = mostCurrent._mcode._parse_color(mostCurrent.activityBA,"858585");
 };
// The row shares width minus 2*margin as 4/10, 3/10 and 3/10. Example: width 1080 and margin 20
// give 1040, so the model field is at 20 with width 416, the CSC field at 456 with width 292, and
// the button at 768 with width 292, which ends at 1060.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._modelinput.getObject()),mostCurrent._main._margin,mostCurrent._main._toolbarheight+mostCurrent._main._margin+Common.DipToCurrent(3),(int) ((mostCurrent._activity.getWidth()-mostCurrent._main._margin*2)*4/10.0),_rowheight);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._cscinput.getObject()),mostCurrent._modelinput.getLeft()+mostCurrent._modelinput.getWidth()+mostCurrent._main._margin,mostCurrent._modelinput.getTop(),(int) ((mostCurrent._activity.getWidth()-mostCurrent._main._margin*2)*3/10.0-mostCurrent._main._margin),_rowheight);
// The button sits 3 dip higher than the fields and is 2 dip shorter.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._findbutton.getObject()),mostCurrent._cscinput.getLeft()+mostCurrent._cscinput.getWidth()+mostCurrent._main._margin,mostCurrent._main._toolbarheight+mostCurrent._main._margin,(int) ((mostCurrent._activity.getWidth()-mostCurrent._main._margin*2)*3/10.0-mostCurrent._main._margin),_rowheight-Common.DipToCurrent(2));
// The list starts below the row at toolbar + 2*margin + rowheight, and its bottom edge is height -
// adheight - margin, which leaves one margin above the banner.
mostCurrent._activity.AddView(mostCurrent._lvrom._aspanel().getObject(),mostCurrent._main._margin,mostCurrent._main._toolbarheight+mostCurrent._main._margin*2+_rowheight,mostCurrent._activity.getWidth()-mostCurrent._main._margin*2,mostCurrent._activity.getHeight()-mostCurrent._main._toolbarheight-mostCurrent._main._adheight-mostCurrent._main._margin-(mostCurrent._main._margin*2+_rowheight));
mostCurrent._mcode._setbuttonstyle(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (android.view.View)(mostCurrent._findbutton.getObject())),"","","",Common.DipToCurrent(1));
return "";
}
public static void  _jobdone(httpjob _job) throws Exception{
// Called when the download finishes; the resumable sub gets no parent instance.
ResumableSub_JobDone rsub = new ResumableSub_JobDone(null,_job);
rsub.resume(processBA, null);
}
/**
 * A state machine in which each case sets the next state and loops. State 10 releases the job,
 * sleeps and returns, and a later resume continues at state 11.
 */
public static class ResumableSub_JobDone extends BA.ResumableSub {
public ResumableSub_JobDone(afirmware parent,httpjob _job) {
this.parent = parent;
this._job = _job;
}
/**
 * Null when started from _jobdone; parent.mostCurrent still reaches the static field.
 */
afirmware parent;
httpjob _job;
String _stemp = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;
case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 10;
// Success goes through states 3, 4 and 6; failure goes to 9, which shows the formatted error
// message in the list.
if (_job._success) { 
this.state = 3;
}else {
this.state = 9;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 7;
// Only the job named "sammobile" is parsed; any other name skips to state 7.
switch (BA.switchObjectToInt(_job._jobname,"sammobile")) {
case 0: {
this.state = 6;
break; }
}
if (true) break;

case 6:
this.state = 7;
_stemp = "";
_stemp = _job._getstring();
// The page goes through _xml_normalize_attribs, is cut down to the firmware table block by
// _extractsection, and is then parsed into rows.
_stemp = parent.mostCurrent._mcode._xml_normalize_attribs(parent.mostCurrent.activityBA,_stemp);
_stemp = _extractsection(_stemp,"<div","class=\"firmware-responsive-table\"","</div>");
_parsehtml(_stemp);
 if (true) break;

case 7:
this.state = 10;
;
 if (true) break;

case 9:
this.state = 10;
parent.mostCurrent._lvrom._clearlist();
parent.mostCurrent._lvrom._addplaintext(parent.mostCurrent._mcode._formaterrormessage(parent.mostCurrent.activityBA,_job._errormessage));
 if (true) break;

case 10:
this.state = -1;
;
_job._release();
// Sleep(1) returns control and resumes in state 11, so the service is stopped only after that
// pause.
anywheresoftware.b4a.keywords.Common.Sleep(parent.mostCurrent.activityBA,this,1);
this.state = 11;
return;
case 11:
this.state = -1;
;
anywheresoftware.b4a.keywords.Common.StopService(afirmware.processBA,httputils2service.getObject());
if (true) break;

            }
        }
    }
}
public static String  _lvrom_itemclick(int _position,Object _value) throws Exception{
String _link = "";
// The row value is the link stored by _additem; only values that start with "http" do anything.
_link = BA.ObjectToString(_value);
if (_link.startsWith("http")) { 
// The link is stored on the detail activity before it starts, so that screen can read it.
mostCurrent._asamdetail._downloadlink = _link;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,mostCurrent._asamdetail.getObject());
 };
return "";
}
public static String  _lvrom_itemlongclick(int _position,Object _value) throws Exception{
String _link = "";
_link = BA.ObjectToString(_value);
if (_link.startsWith("http")) { 
// A long click opens the same link in a browser.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,anywheresoftware.b4a.phone.Phone.PhoneIntents.OpenBrowser(_link));
 };
return "";
}
public static String  _process_globals() throws Exception{
// Runs once per process, so both values start empty until other code sets them.
_modelname = "";
_csccode = "";
return "";
}
public static String  _parsehtml(String _html) throws Exception{
anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _inputstream = null;
byte[] _b = null;
// Clears the list and reinitializes both lists, then parses the UTF-8 bytes; the parser raises
// xparser_startelement and xparser_endelement for each element.
mostCurrent._lvrom._clearlist();
_inputstream = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
_b = _html.getBytes("UTF8");
_inputstream.InitializeFromBytesArray(_b,0,_b.length);
mostCurrent._xparser.Initialize(processBA);
mostCurrent._listkeys.Initialize();
mostCurrent._listvalues.Initialize();
try {
mostCurrent._xparser.Parse(_inputstream.getObject(),"xParser");
 } 
       catch (Exception e7) {
			processBA.setLastException(e7);
// A parse error is shown as a toast with the "SamMobile: " prefix; rows added before the error
// stay in the list.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("SamMobile: "+anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage()),anywheresoftware.b4a.keywords.Common.True);
 };
// Reached on both paths, because the catch does not rethrow.
_inputstream.Close();
return "";
}
public static String  _xparser_endelement(String _uri,String _name,anywheresoftware.b4a.keywords.StringBuilderWrapper _text) throws Exception{
String _details = "";
String _stemp = "";
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _iconkies = null;
int _kc = 0;
String _sstemp = "";
_stemp = "";
_iconkies = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// Elements with 4 parents supply cells, and an element with 1 parent ends a row group; any other
// depth is ignored.
switch (BA.switchObjectToInt(mostCurrent._xparser.Parents.getSize(),4,1)) {
case 0: {
// Text under a header-class row becomes a key and text under a row-class row becomes a value; the
// other two class names are matched but ignored.
switch (BA.switchObjectToInt(_classname,"firmware-responsive-table","row firmware-latest-item","row firmware-latest-header","row firmware-latest-row")) {
case 2: {
mostCurrent._listkeys.Add(_text.ToString().trim());
 break; }
case 3: {
mostCurrent._listvalues.Add(_text.ToString().trim());
 break; }
}
;
 break; }
case 1: {
// A row is built and both lists cleared only when the two lists have the same length.
if (mostCurrent._listvalues.getSize()==mostCurrent._listkeys.getSize()) { 
_details = "";
{
final int step12 = 1;
final int limit12 = mostCurrent._listkeys.getSize()-1;
_kc = 0 ;
for (;(step12 > 0 && _kc <= limit12) || (step12 < 0 && _kc >= limit12) ;_kc = 0 + _kc + step12  ) {
// Example: keys [PDA, Region, Kies] with values [X, Y, YES] give title X, details "Region: Y" and
// the kieslogo.png icon; a value with neither YES nor NO gives none.png.
switch (BA.switchObjectToInt(mostCurrent._listkeys.Get(_kc),"SS PC","Kies","PDA")) {
case 0: 
case 1: {
_sstemp = BA.ObjectToString(mostCurrent._listvalues.Get(_kc));
switch (BA.switchObjectToInt(true,_sstemp.contains("YES"),_sstemp.contains("NO"))) {
case 0: {
_iconkies = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"kieslogo.png");
 break; }
case 1: {
_iconkies = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"kieslogo_g.png");
 break; }
default: {
_iconkies = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"none.png");
 break; }
}
;
 break; }
case 2: {
_stemp = BA.ObjectToString(mostCurrent._listvalues.Get(_kc));
 break; }
default: {
_details = _details+BA.ObjectToString(mostCurrent._listkeys.Get(_kc))+": "+BA.ObjectToString(mostCurrent._listvalues.Get(_kc))+"\n";
 break; }
}
;
 }
};
// The last line's newline is trimmed.
if (_details.endsWith("\n")) { 
_details = _details.substring(0,_details.length()-1);};
// With no icon key at all, none.png is used.
if (_iconkies.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_iconkies = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"none.png");};
// The row value is the last href seen, which the item click handlers read back.
mostCurrent._lvrom._additem(_stemp,_details,_iconkies,_linkhref);
mostCurrent._listvalues.Clear();
mostCurrent._listkeys.Clear();
 };
 break; }
}
;
return "";
}
public static String  _xparser_startelement(String _uri,String _name,anywheresoftware.b4a.objects.SaxParser.AttributesWrapper _attributes) throws Exception{
int _i = 0;
int _slash = 0;
int _p = 0;
if (_attributes.IsInitialized()) { 
{
final int step2 = 1;
final int limit2 = _attributes.getSize()-1;
_i = 0 ;
for (;(step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2) ;_i = 0 + _i + step2  ) {
switch (BA.switchObjectToInt(_attributes.GetName(_i),"class","href")) {
case 0: {
// Only a class on an element with 3 parents is stored, which is the level xparser_endelement
// checks at depth 4.
if (mostCurrent._xparser.Parents.getSize()==3) { 
_classname = _attributes.GetValue(_i);};
 break; }
case 1: {
// Every href is kept regardless of depth; the last one before a row ends belongs to that row.
mostCurrent._linkhref = _attributes.GetValue(_i);
// turn a relative link into an absolute one based on sam_link
if (mostCurrent._linkhref.startsWith("http")==anywheresoftware.b4a.keywords.Common.False) { 
// The search starts at index 1, so a leading slash is skipped and the end of the first path
// segment is found.
_slash = mostCurrent._linkhref.indexOf("/",1);
if (_slash>0) { 
// If the base already contains the href's first segment followed by "/", the base is cut just
// before it, so the segment is not doubled. Example: base ".../b/" and href "/b/x/" give
// ".../b/x/".
_p = _sam_link.lastIndexOf(mostCurrent._linkhref.substring(0,_slash)+"/");
if (_p>0) { 
mostCurrent._linkhref = _sam_link.substring(0,_p)+mostCurrent._linkhref;
 }else 
{ if (_sam_link.endsWith("/") && mostCurrent._linkhref.startsWith("/")) { 
mostCurrent._linkhref = mostCurrent._linkhref.substring(1);
 };
mostCurrent._linkhref = _sam_link+mostCurrent._linkhref;
 };
 };
 };
 break; }
}
;
 }
};
 };
return "";
}
public static String  _xtoolbar_navigationitemclick() throws Exception{
// The toolbar's navigation button closes this screen.
mostCurrent._activity.Finish();
return "";
}
}
