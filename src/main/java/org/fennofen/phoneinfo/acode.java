/*
 * Finds the SECRET_CODE receivers that installed apps declare in their manifests and shows each
 * code in a sortable list, caching the results in an internal file so later launches skip the
 * package scan. The upper part is activity plumbing: onCreate waits for the first layout, then
 * builds the activity BA, runs the globals and activity_create, and turns lifecycle, menu, key and
 * permission callbacks into named events. Those events reach the static underscore methods, which
 * work through the instance in mostCurrent. The secret-code list and the code map hold the scan
 * results. _secretcodeinfo carries the tapped row from the item click to the quick-action handler.
 */
package org.fennofen.phoneinfo;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class acode extends AppCompatActivity implements B4AActivity{
	/**
	 * Instance that currently receives events. onCreate and onResume set it, and onPause clears
	 * it, so the static event methods and the posted runnables check it before they use the
	 * activity.
	 */
	public static acode mostCurrent;
	/**
	 * Set by WaitForLayout once the layout has a nonzero size, and cleared in each onCreate so
	 * that a new instance waits again.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create has run in this process; it is passed to that
	 * event as its firstTime argument.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
    BA activityBA;
        ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
    /**
     * Cached result of the activity_keypress lookup: null until the first key press, then fixed
     * for the life of the instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public static final boolean fullScreen = false;
    public static final boolean includeTitle = true;
    /**
     * Weak link to an instance that paused without finishing; the next onCreate finishes it so
     * that only one instance stays alive.
     */
    public static WeakReference<Activity> previousOne;

	/**
	 * The process-wide BA is built only on the first create in the process. Later creates instead
	 * finish a lingering earlier instance. The activity is marked paused until afterFirstLayout
	 * runs. The content view is a fresh BALayout, whose size is unknown until Android lays it out.
	 * WaitForLayout is posted after 5 ms only when the starter helper returns true.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		mostCurrent = this;
         	if (processBA == null) {
             		processBA = new BA(this.getApplicationContext(), null, null, "org.fennofen.phoneinfo", "org.fennofen.phoneinfo.acode"); 
             		processBA.loadHtSubs(this.getClass());
             		BALayout.setDeviceScale(this.getApplicationContext().getResources().getDisplayMetrics().density);
             	}
         	else if (previousOne != null) {
				Activity p = previousOne.get();
				if (p != null && p != this) {
                    BA.LogInfo("Killing previous instance (acode).");
					p.finish();
				}
		}
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Clears the weak activity BA until afterFirstLayout sets the new one, so process code
        // does not reach a BA from an earlier instance.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a width. It then pins the layout params to the
	 * measured size and runs afterFirstLayout once. It stops early when the layout is already done
	 * or no instance is current.
	 */
	static class WaitForLayout implements Runnable {
		@Override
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
	/**
	 * Runs after the first layout. It builds the activity BA against the sized layout and resets
	 * the view id counter. It initializes process globals and then instance globals, so _globals
	 * has created every wrapper before activity_create uses them. Because an event handler can
	 * move mostCurrent to another instance, it checks again before raising activity_resume. The
	 * first resume of a create is raised here and not from onResume, whose posted message is
	 * skipped while activityBA is null.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "org.fennofen.phoneinfo", "org.fennofen.phoneinfo.acode");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");  
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the created objects are handed to the shell through SHELL (first time
        // only) and CREATE events, and the activity wrapper is re-bound afterward.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "org.fennofen.phoneinfo.acode", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
		}
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (acode) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (acode) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Calls invalidateOptionsMenu through reflection on API 11 and later, so the menu is
        // rebuilt with the items added during activity_create; failures are only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	/**
	 * Collects items added from event code; onCreateOptionsMenu turns them into real menu entries.
	 * The list is created lazily, so it stays null when nothing is added.
	 */
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Enables the action bar home button by reflection only when activity_actionbarhomeclick
	 * exists. A hook that returns true takes over the menu. With no collected items it returns
	 * false; otherwise each item gets its title, optional icon, a place in the bar when addToBar
	 * is set, and a click listener that uses its lower-cased event name.
	 */
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
        super.onCreateOptionsMenu(menu);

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
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
			if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 
                            android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}
   /**
    * The home button raises activity_actionbarhomeclick and consumes the selection; every other
    * item goes to the default handling.
    */
   @Override
	public boolean onOptionsItemSelected(android.view.MenuItem item) {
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
    /**
     * Raises the focus event only when such a sub exists, passing the new focus state.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises "<eventName>_click" with the item title as the sender and always reports the click as
	 * handled.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		@Override
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return acode.class;
	}
	/**
	 * A hook that returns true consumes the key. When activity_keypress exists, Back on API 18 and
	 * later is posted to the handler and reported as handled right away, so the event runs outside
	 * this callback. Other keys run synchronously and fall through to the default handling only
	 * when runDirectly returns false.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) { 
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else
				if (new HandleKeyDelayed().runDirectly(keyCode))
				    return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		@Override
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A null or true result from activity_keypress consumes the key. A false result on Back
		 * finishes the activity. For example, Back with _activity_keypress returning False ends
		 * here in finish().
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true)
				return true;
			else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
	}
	/**
	 * Same rule as onKeyDown for activity_keyup: a null or true result consumes the key; otherwise
	 * the default handling runs.
	 */
	@Override 
    public boolean onKeyUp(int keyCode, KeyEvent event) { 
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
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
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls see it rather than the one that started
		// the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Does nothing before afterFirstLayout has built _activity, or when another instance is
     * current. Otherwise it dismisses any message box, raises activity_pause with isFinishing as
     * UserClosed, clears mostCurrent, and keeps a weak link to a non-finishing instance for the
     * next onCreate.
     */
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
			return;
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (acode) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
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

    /**
     * Raises activity_resume on the handler only when the instance it was built for is still
     * current, so a pause that arrives before the message runs cancels it.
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
            BA.LogInfo("** Activity (acode) Resume **");
		    if (mostCurrent != null)
	            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
	}
	@Override
	public void onResume() {
        super.onResume();
		mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    @Override
	 protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// The result goes to processBA first; the hook receives only the request and result codes,
		// not the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});

	}
    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }
	
        /**
         * Raises one activity_permissionresult event per permission. A grant value of 0
         * (PackageManager.PERMISSION_GRANTED) maps to true and any other value to false.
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

    /**
     * Looks up the package's "main" class by reflection and calls its static
     * initializeProcessGlobals. Any failure is rethrown unchecked, so a missing class or method
     * stops the activity's creation.
     */
    public static void initializeProcessGlobals() {
             
    try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Static, so it is shared by every instance; _process_globals creates it and activity_create
 * starts it.
 */
public static anywheresoftware.b4a.objects.Timer _ticktimer = null;
/**
 * Internal-storage file name for the cached code map; _globals sets it to "seccodes.dat".
 */
public static String _sec_code_file = "";
/**
 * Field separator inside cached map values; _globals sets it to "|". _loadsecretcodes escapes it
 * before splitting, because "|" is a regex operator.
 */
public static String _phan_cach = "";
public de.amberhome.objects.appcompat.ACToolbarDarkWrapper _toolbar = null;
public de.amberhome.objects.appcompat.ACActionBar _actionbar = null;
public anywheresoftware.b4a.objects.collections.List _appinfolist = null;
public anywheresoftware.b4a.objects.collections.List _secretcodelist = null;
public anywheresoftware.b4a.objects.collections.Map _codemap = null;
public customlistview _listview = null;
public de.amberhome.quickaction.QuickAction _quickaction = null;
public acode._secret_code_info _secretcodeinfo = null;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper _ad = null;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper.InterstitialAdWrapper _adi = null;
public org.fennofen.phoneinfo.main _main = null;
public org.fennofen.phoneinfo.aanalyze _aanalyze = null;
public org.fennofen.phoneinfo.afirmware _afirmware = null;
public org.fennofen.phoneinfo.alookup _alookup = null;
public org.fennofen.phoneinfo.aother _aother = null;
public org.fennofen.phoneinfo.asamdetail _asamdetail = null;
public org.fennofen.phoneinfo.asensors _asensors = null;
public org.fennofen.phoneinfo.asettings _asettings = null;
public org.fennofen.phoneinfo.firebasemessaging _firebasemessaging = null;
public org.fennofen.phoneinfo.atips _atips = null;
public org.fennofen.phoneinfo.aotainfo _aotainfo = null;
public org.fennofen.phoneinfo.mcode _mcode = null;
public org.fennofen.phoneinfo.statemanager _statemanager = null;
public org.fennofen.phoneinfo.httputils2service _httputils2service = null;
public static String _process_globals() throws Exception{
_ticktimer = new anywheresoftware.b4a.objects.Timer();
return "";
}
/**
 * Builds the screen top to bottom. The banner height is set before _initlistview, which sizes the
 * list from _main._toolbarheight and _main._adheight. The code map, the quick action and its items
 * are set up before the codes are loaded and listed. The placeholder menu item and the 20 ms TM2
 * timer come last.
 */
public static String  _activity_create(boolean _firstTime) throws Exception{
float _heightindp = 0f;
mostCurrent._toolbar.Initialize(mostCurrent.activityBA,"xToolbar");
// _main._toolbarheight gives the toolbar height; the list is placed at the same offset so the two do not
// overlap.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._toolbar.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent(0),anywheresoftware.b4a.keywords.Common.DipToCurrent(0),mostCurrent._activity.getWidth(),mostCurrent._main._toolbarheight);
// A dark-theme flag of "1" selects popup theme 1; any other value selects 2.
if ((mostCurrent._main._darkthemeflag).equals("1")) { 
mostCurrent._toolbar.setPopupTheme(1);
 }else {
mostCurrent._toolbar.setPopupTheme(2);
 };
mostCurrent._toolbar.SetAsActionBar(mostCurrent.activityBA);
mostCurrent._toolbar.setTitle(BA.ObjectToCharSequence((mostCurrent._main._nav_secret)));
mostCurrent._actionbar.Initialize(mostCurrent.activityBA);
mostCurrent._actionbar.setShowUpIndicator(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._toolbar.InitMenuListener();
mostCurrent._ad.Initialize2(mostCurrent.activityBA,"Ad","ca-app-pub-0000000000000000/0000000000",anywheresoftware.b4a.admobwrapper.AdViewWrapper.SIZE_SMART_BANNER);
// banner height depends on the screen height in dip
_heightindp = (float) ((double)(anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Height)/(double)anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Scale);
// Example: a 1920 px tall screen at scale 3 is 640 dip, which falls in the 400–720 band and gets a
// 50 dip banner. Screens of 400 dip or less get 32 dip, and those taller than 720 dip get 90 dip.
if (_heightindp<=400) { 
mostCurrent._main._adheight = anywheresoftware.b4a.keywords.Common.DipToCurrent(32);
 }else if(_heightindp>400 && _heightindp<=720) { 
mostCurrent._main._adheight = anywheresoftware.b4a.keywords.Common.DipToCurrent(50);
 }else {
mostCurrent._main._adheight = anywheresoftware.b4a.keywords.Common.DipToCurrent(90);
 };
// Anchors the banner to the bottom edge: its top is the full height minus the banner height, and
// it spans the full width.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._ad.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent(0),anywheresoftware.b4a.keywords.Common.PerYToCurrent(100.0F,mostCurrent.activityBA)-mostCurrent._main._adheight,anywheresoftware.b4a.keywords.Common.PerXToCurrent(100.0F,mostCurrent.activityBA),mostCurrent._main._adheight);
mostCurrent._ad.BringToFront();
mostCurrent._mcode._loadadwithconsent(mostCurrent.activityBA,mostCurrent._ad.getObject(),mostCurrent._main._consentmanager,anywheresoftware.b4a.keywords.Common.True);
// The interstitial is loaded now so that _activity_pause can show it; _adi_adclosed loads the next
// one.
mostCurrent._adi.Initialize(mostCurrent.activityBA,"Adi","ca-app-pub-0000000000000000/1111111111");
mostCurrent._mcode._loadadwithconsent(mostCurrent.activityBA,mostCurrent._adi.getObject(),mostCurrent._main._consentmanager,anywheresoftware.b4a.keywords.Common.True);
_initlistview();
// Initialized before _loadsecretcodes, which either replaces it with the map read from file or
// clears it before a scan.
mostCurrent._codemap.Initialize();
mostCurrent._secretcodeinfo.Initialize();
mostCurrent._quickaction.Initialize(processBA,"QACT");
mostCurrent._quickaction.setAnimateTrack(anywheresoftware.b4a.keywords.Common.True);
// Action ids 0, 1, 2 and 5 are the values _qact_click switches on. Each item is selected and not
// sticky.
_addmenuaction(0,"Launch 0",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"menu_launch_0.png"),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False);
_addmenuaction(1,"Launch 1",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"menu_launch_1.png"),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False);
_addmenuaction(2,"Launch 2",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"menu_launch_2.png"),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False);
_addmenuaction(5,"Favorite",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"menu_favorite.png"),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False);
_loadsecretcodes();
_refreshlist(anywheresoftware.b4a.keywords.Common.True);
// placeholder item; TM2_Tick replaces it with the real menu
mostCurrent._toolbar.getMenu().Add(0,0,mostCurrent._main._nav_divider,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
// _tm2_tick fires every 20 ms until it finds the placeholder gone, then disables this timer.
_ticktimer.Initialize(processBA,"TM2",20);
_ticktimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * switchObjectToInt gives 0 when the key is MENU. That case closes the toolbar menu and consumes
 * the key. Every other key returns False, which makes runDirectly finish the activity on Back.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
switch (BA.switchObjectToInt(_keycode,anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_MENU)) {
case 0: {
mostCurrent._toolbar.getMenu().Close();
if (true) return anywheresoftware.b4a.keywords.Common.True;
 break; }
}
;
if (true) return anywheresoftware.b4a.keywords.Common.False;
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
mostCurrent._ad.Pause();
// When the user closes the activity, a loaded interstitial is shown.
if (_userclosed && mostCurrent._adi.getReady()) { 
mostCurrent._adi.Show();};
return "";
}
public static String  _activity_resume() throws Exception{
mostCurrent._ad.Resume();
return "";
}
/**
 * Wraps the bitmap in a drawable and adds an action item with the given id and title; the id is
 * what _qact_click later receives.
 */
public static String  _addmenuaction(int _iid,String _ititle,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _ibmp,boolean _iselected,boolean _isticky) throws Exception{
de.amberhome.quickaction.ActionItem _action = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bd = null;
_action = new de.amberhome.quickaction.ActionItem();
_bd = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_bd.Initialize(_ibmp.getObject());
_action.Initialize(_iid,_ititle,_bd.getObject());
_action.setSelected(_iselected);
_action.setSticky(_isticky);
mostCurrent._quickaction.AddActionItem(_action);
return "";
}
/**
 * Reloads the interstitial after each close, so a later user-closed pause has one ready.
 */
public static String  _adi_adclosed() throws Exception{
mostCurrent._mcode._loadadwithconsent(mostCurrent.activityBA,mostCurrent._adi.getObject(),mostCurrent._main._consentmanager,anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Sorts the shared list by Code when sortCode is true and by AppLabel otherwise, both
 * case-insensitive and ascending. It then rebuilds every list row and puts the row count in the
 * title. The two DoEvents calls let the progress dialog draw before the blocking loop starts.
 */
public static String  _refreshlist(boolean _sortcode) throws Exception{
acode._secret_code_info _sci = null;
anywheresoftware.b4a.phone.PackageManagerWrapper _pmgr = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bd = null;
String _appname = "";
int _i = 0;
_sci = new acode._secret_code_info();
_pmgr = new anywheresoftware.b4a.phone.PackageManagerWrapper();
_bd = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence((mostCurrent._main._translator.GetText("Please wait..."))),anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.DoEvents();
anywheresoftware.b4a.keywords.Common.DoEvents();
if (_sortcode) { 
mostCurrent._secretcodelist.SortTypeCaseInsensitive("Code",anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._secretcodelist.SortTypeCaseInsensitive("AppLabel",anywheresoftware.b4a.keywords.Common.True);
 };
mostCurrent._listview._clearlist();
{
final int step26 = 1;
final int limit26 = mostCurrent._secretcodelist.getSize()-1;
// Counts from 0 up to size − 1, so an empty list adds no rows and the title shows 0.
for (_i = 0 ; (step26 > 0 && _i <= limit26) || (step26 < 0 && _i >= limit26); _i = 0 + _i + step26 ) {
// One drawable wrapper is reused for every row; each row takes its bitmap through getBitmap before
// the next iteration replaces the wrapped object.
_sci = (acode._secret_code_info)(mostCurrent._secretcodelist.Get(_i));
try {
_bd.setObject((android.graphics.drawable.BitmapDrawable)(_pmgr.GetApplicationIcon(_sci.Package)));
 } 
       catch (Exception e34) {
processBA.setLastException(e34);
_bd.Initialize(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"none.png").getObject());
 };
try {
_appname = _pmgr.GetApplicationLabel(_sci.Package);
 } 
       catch (Exception e37) {
processBA.setLastException(e37);
// Without a readable label, the row shows the package name.
_appname = _sci.Package;
 };
// show non-standard prefixes next to the app name
if (!(_sci.Prefix).equals("android_secret_code")) { 
_appname = _appname+" <"+_sci.Prefix+">";
 };
// The row value is code, prefix and package joined by CRLF, which is the three-part layout
// _lvwcode_itemclick splits. Example: code 1234 from package a.b gives "1234", CRLF, the prefix,
// CRLF, "a.b".
mostCurrent._listview._additem(_sci.Code,_appname+anywheresoftware.b4a.keywords.Common.CRLF+_sci.Receiver,AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(),_bd.getBitmap()),_sci.Code+anywheresoftware.b4a.keywords.Common.CRLF+_sci.Prefix+anywheresoftware.b4a.keywords.Common.CRLF+_sci.Package);
 }
};
mostCurrent._toolbar.setTitle(BA.ObjectToCharSequence(mostCurrent._main._nav_secret+" ("+BA.NumberToString(mostCurrent._listview._getsize())+" "+mostCurrent._main._translator.GetText("codes")+")"));
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
return "";
}
/**
 * Walks the package's binary manifest with an XmlPullParser obtained through a package context. It
 * tracks nesting with three flags and records a code for each data host found in an intent filter
 * whose action is SECRET_CODE. Each match is added to the list, and the whole map is written to
 * file, so every discovered code is persisted at once. The key is package/receiver/scheme/host, so
 * the same code found twice replaces its map entry but still appears twice in the list.
 */
public static String  _scanpackage(acode._app_info _appi) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _refctx = null;
anywheresoftware.b4a.agraham.reflection.Reflection _refnew = null;
anywheresoftware.b4a.agraham.reflection.Reflection _refparser = null;
int _eventtype = 0;
String _proname = "";
String _proval = "";
boolean _inapplication = false;
boolean _inreceiver = false;
boolean _infilter = false;
boolean _issecretcode = false;
String _dscheme = "";
String _drecv = "";
int _i = 0;
acode._secret_code_info _sci = null;
String _key = "";
String _value = "";
_refctx = new anywheresoftware.b4a.agraham.reflection.Reflection();
_refnew = new anywheresoftware.b4a.agraham.reflection.Reflection();
_refparser = new anywheresoftware.b4a.agraham.reflection.Reflection();
// parse the package's AndroidManifest.xml for SECRET_CODE receivers
_refctx.Target = _refctx.GetContext(processBA);
// createPackageContext is called with flags 0, which is enough to read another package's assets,
// including its compiled manifest.
_refctx.Target = _refctx.RunMethod3("createPackageContext",_appi.PackageName,"java.lang.String",BA.NumberToString(0),"java.lang.int");
_refnew.Target = _refctx.RunMethod("getAssets");
_refparser.Target = _refnew.RunMethod2("openXmlResourceParser","AndroidManifest.xml","java.lang.String");
_eventtype = (int)(BA.ObjectToNumber(_refparser.RunMethod("getEventType")));
while (_eventtype!=org.xmlpull.v1.XmlPullParser.END_DOCUMENT) {
// switchObjectToInt returns the position of the matching value, so case 1 handles a start tag and
// case 2 an end tag; text events fall through untouched.
switch (BA.switchObjectToInt(_eventtype,org.xmlpull.v1.XmlPullParser.START_DOCUMENT,org.xmlpull.v1.XmlPullParser.START_TAG,org.xmlpull.v1.XmlPullParser.END_TAG,org.xmlpull.v1.XmlPullParser.TEXT)) {
case 1: {
_proname = BA.ObjectToString(_refparser.RunMethod("getName"));
switch (BA.switchObjectToInt(_proname,"application","receiver","intent-filter","action","data")) {
// Entering <application> arms the receiver handling; receivers outside it are ignored.
case 0: {
_inapplication = anywheresoftware.b4a.keywords.Common.True;
 break; }
case 1: {
// Takes the receiver's "name" attribute as the receiver to record. _drecv keeps that value until
// the next receiver start tag.
if (_inapplication) { 
{
final int step23 = 1;
final int limit23 = (int) (BA.ObjectToNumber(_refparser.RunMethod("getAttributeCount"))-1);
for (_i = 0 ; (step23 > 0 && _i <= limit23) || (step23 < 0 && _i >= limit23); _i = 0 + _i + step23 ) {
_proname = BA.ObjectToString(_refparser.RunMethod2("getAttributeName",BA.NumberToString(_i),"java.lang.int"));
_proval = BA.ObjectToString(_refparser.RunMethod2("getAttributeValue",BA.NumberToString(_i),"java.lang.int"));
if ((_proname).equals("name")) { 
_drecv = _proval;
 };
 }
};
 };
// A receiver counts only when it is inside <application>, and an intent filter counts only when it
// is inside a counted receiver.
_inreceiver = _inapplication;
 break; }
case 2: {
_infilter = _inreceiver;
 break; }
case 3: {
// The SECRET_CODE action must come before the data element in the same filter; a data element read
// before the action records nothing.
if (_infilter) { 
{
final int step43 = 1;
final int limit43 = (int) (BA.ObjectToNumber(_refparser.RunMethod("getAttributeCount"))-1);
for (_i = 0 ; (step43 > 0 && _i <= limit43) || (step43 < 0 && _i >= limit43); _i = 0 + _i + step43 ) {
_proname = BA.ObjectToString(_refparser.RunMethod2("getAttributeName",BA.NumberToString(_i),"java.lang.int"));
_proval = BA.ObjectToString(_refparser.RunMethod2("getAttributeValue",BA.NumberToString(_i),"java.lang.int"));
if ((_proname).equals("name") && (_proval).equals("android.provider.Telephony.SECRET_CODE")) { 
_issecretcode = anywheresoftware.b4a.keywords.Common.True;
 };
 }
};
 };
break; }
case 4: {
if (_infilter) { 
{
final int step53 = 1;
final int limit53 = (int) (BA.ObjectToNumber(_refparser.RunMethod("getAttributeCount"))-1);
for (_i = 0 ; (step53 > 0 && _i <= limit53) || (step53 < 0 && _i >= limit53); _i = 0 + _i + step53 ) {
_proname = BA.ObjectToString(_refparser.RunMethod2("getAttributeName",BA.NumberToString(_i),"java.lang.int"));
_proval = BA.ObjectToString(_refparser.RunMethod2("getAttributeValue",BA.NumberToString(_i),"java.lang.int"));
// _dscheme is not reset at the end of a filter, so a host uses the latest scheme attribute seen,
// even one from an earlier data element.
if ((_proname).equals("scheme")) { 
_dscheme = _proval;
 }else if((_proname).equals("host") && _issecretcode) { 
// the host of a SECRET_CODE filter is the code itself
_sci = new acode._secret_code_info();
_sci.Initialize();
_sci.Code = _proval;
_sci.Prefix = _dscheme;
_sci.Receiver = _drecv;
_sci.Package = _appi.PackageName;
_sci.AppLabel = _appi.AppLabel;
mostCurrent._secretcodelist.Add(_sci);
_key = _appi.PackageName+"/"+_drecv+"/"+_dscheme+"/"+_proval;
// Fields are joined in the order code, scheme, receiver, package and label with the separator,
// which is the order _loadsecretcodes reads back.
_value = _proval+_phan_cach+_dscheme+_phan_cach+_drecv+_phan_cach+_appi.PackageName+_phan_cach+_appi.AppLabel;
mostCurrent._codemap.Put(_key,_value);
anywheresoftware.b4a.keywords.Common.File.WriteMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_sec_code_file,mostCurrent._codemap);
 };
 }
};
 };
 break; }
}
;
 break; }
// End tags clear the matching flag. Closing an intent filter also clears _issecretcode, so an
// action never carries over into the next filter.
case 2: {
_proname = BA.ObjectToString(_refparser.RunMethod("getName"));
switch (BA.switchObjectToInt(_proname,"application","receiver","intent-filter","action","data")) {
case 0: {
_inapplication = anywheresoftware.b4a.keywords.Common.False;
 break; }
case 1: {
_inreceiver = anywheresoftware.b4a.keywords.Common.False;
 break; }
case 2: {
_infilter = anywheresoftware.b4a.keywords.Common.False;
_issecretcode = anywheresoftware.b4a.keywords.Common.False;
 break; }
}
;
 break; }
}
;
// next() advances to the following event; the loop ends at END_DOCUMENT, and the parser is closed
// after it.
_eventtype = (int)(BA.ObjectToNumber(_refparser.RunMethod("next")));
 }
;
_refparser.RunMethod("close");
return "";
}
/**
 * Creates every instance wrapper and sets the two file constants. afterFirstLayout calls it before
 * activity_create, which needs these objects. The lists and map are only constructed here; they
 * are initialized later by activity_create, _loadsecretcodes or _scansecretcodes.
 */
public static String  _globals() throws Exception{
mostCurrent._toolbar = new de.amberhome.objects.appcompat.ACToolbarDarkWrapper();
mostCurrent._actionbar = new de.amberhome.objects.appcompat.ACActionBar();
_sec_code_file = "seccodes.dat";
_phan_cach = "|";
mostCurrent._appinfolist = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._secretcodelist = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._codemap = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._listview = new customlistview();
mostCurrent._quickaction = new de.amberhome.quickaction.QuickAction();
mostCurrent._secretcodeinfo = new acode._secret_code_info();
mostCurrent._ad = new anywheresoftware.b4a.admobwrapper.AdViewWrapper();
mostCurrent._adi = new anywheresoftware.b4a.admobwrapper.AdViewWrapper.InterstitialAdWrapper();
return "";
}
/**
 * Returns one entry per installed package that passes the filter, with a label that falls back to
 * the package name. DoEvents runs on each iteration to keep the UI responsive during the loop.
 */
public static anywheresoftware.b4a.objects.collections.List  _loadappinfos(int _filter) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _refctx = null;
anywheresoftware.b4a.agraham.reflection.Reflection _refappslist = null;
anywheresoftware.b4a.agraham.reflection.Reflection _refpinfo = null;
int _appnum = 0;
anywheresoftware.b4a.objects.collections.List _tmplist = null;
int _i = 0;
acode._app_info _appi = null;
_refctx = new anywheresoftware.b4a.agraham.reflection.Reflection();
_refappslist = new anywheresoftware.b4a.agraham.reflection.Reflection();
_refpinfo = new anywheresoftware.b4a.agraham.reflection.Reflection();
_appnum = 0;
_refctx.Target = _refctx.GetContext(processBA);
_refctx.Target = _refctx.RunMethod("getPackageManager");
_refappslist.Target = _refctx.RunMethod2("getInstalledPackages",BA.NumberToString(0),"java.lang.int");
_appnum = (int)(BA.ObjectToNumber(_refappslist.RunMethod("size")));
_tmplist = new anywheresoftware.b4a.objects.collections.List();
_tmplist.Initialize();
{
final int step7 = 1;
final int limit7 = _appnum-1;
for (_i = 0 ; (step7 > 0 && _i <= limit7) || (step7 < 0 && _i >= limit7); _i = 0 + _i + step7 ) {
anywheresoftware.b4a.keywords.Common.DoEvents();
_appi = new acode._app_info();
_refpinfo.Target = _refappslist.RunMethod2("get",BA.NumberToString(_i),"java.lang.int");
_appi.PackageName = BA.ObjectToString(_refpinfo.GetField("packageName"));
_refpinfo.Target = _refpinfo.GetField("applicationInfo");
// filter 2 takes every app, otherwise compares the FLAG_SYSTEM bit with the filter
switch (BA.switchObjectToInt(_filter,2)) {
case 0: {
try {
_appi.AppLabel = BA.ObjectToString(_refctx.RunMethod4("getApplicationLabel",new Object[]{_refpinfo.Target},new String[]{"android.content.pm.ApplicationInfo"}));
 } 
       catch (Exception e15) {
processBA.setLastException(e15);
_appi.AppLabel = _appi.PackageName;
 };
_tmplist.Add(_appi);
 break; }
default: {
if (anywheresoftware.b4a.keywords.Common.Bit.And((int)(BA.ObjectToNumber(_refpinfo.GetField("flags"))),android.content.pm.ApplicationInfo.FLAG_SYSTEM)==_filter) { 
try {
_appi.AppLabel = BA.ObjectToString(_refctx.RunMethod4("getApplicationLabel",new Object[]{_refpinfo.Target},new String[]{"android.content.pm.ApplicationInfo"}));
 } 
       catch (Exception e23) {
processBA.setLastException(e23);
_appi.AppLabel = _appi.PackageName;
 };
_tmplist.Add(_appi);
 };
 break; }
}
;
 }
};
if (true) return _tmplist;
return null;
}
/**
 * Re-initializes the secret-code list and then scans each collected package, which fills both the
 * list and the map and writes the map to file. With an uninitialized app list, the result is
 * empty.
 */
public static String  _scansecretcodes(int _filter) throws Exception{
acode._app_info _appi = null;
int _i = 0;
_appi = new acode._app_info();
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence((mostCurrent._main._translator.GetText("Loading, please wait..."))),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._secretcodelist.Initialize();
if (mostCurrent._appinfolist.IsInitialized()) { 
{
final int step5 = 1;
final int limit5 = mostCurrent._appinfolist.getSize()-1;
for (_i = 0 ; (step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5); _i = 0 + _i + step5 ) {
anywheresoftware.b4a.keywords.Common.DoEvents();
_appi = (acode._app_info)(mostCurrent._appinfolist.Get(_i));
_scanpackage(_appi);
 }
};
 };
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
return "";
}
/**
 * Uses the cache when the file exists and holds entries, building one entry per map value.
 * Otherwise it clears the map and scans system apps only (filter 1). The scan writes the file, so
 * the next call reads from the cache.
 */
public static String  _loadsecretcodes() throws Exception{
String _secrecords = "";
String[] _part = null;
acode._secret_code_info _sci = null;
int _i = 0;
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_sec_code_file)) { 
mostCurrent._codemap = anywheresoftware.b4a.keywords.Common.File.ReadMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_sec_code_file);
if (mostCurrent._codemap.getSize()>0) { 
mostCurrent._secretcodelist.Initialize();
{
final int step9 = 1;
final int limit9 = mostCurrent._codemap.getSize()-1;
for (_i = 0 ; (step9 > 0 && _i <= limit9) || (step9 < 0 && _i >= limit9); _i = 0 + _i + step9 ) {
// record: code|prefix|receiver|package|label
_secrecords = BA.ObjectToString(mostCurrent._codemap.GetValueAt(_i));
// Each value must split into at least five parts. The separator is escaped, so "1234|p|r|a.b|Lbl"
// yields code 1234, prefix p, receiver r, package a.b and label Lbl.
_part = anywheresoftware.b4a.keywords.Common.Regex.Split("\\"+_phan_cach,_secrecords);
_sci = new acode._secret_code_info();
_sci.Initialize();
_sci.Code = _part[0];
_sci.Prefix = _part[1];
_sci.Receiver = _part[2];
_sci.Package = _part[3];
_sci.AppLabel = _part[4];
mostCurrent._secretcodelist.Add(_sci);
 }
};
 }else {
mostCurrent._codemap.Clear();
mostCurrent._appinfolist = _loadappinfos(1);
_scansecretcodes(1);
 };
 }else {
mostCurrent._codemap.Clear();
mostCurrent._appinfolist = _loadappinfos(1);
_scansecretcodes(1);
 };
return "";
}
/**
 * Fills the shared _secretcodeinfo from the three-part row value, or blanks it when the split
 * gives any other count, and then opens the quick-action popup at the tapped row. Receiver and
 * AppLabel are not touched, so they keep earlier values.
 */
public static String  _lvwcode_itemclick(int _index,Object _value) throws Exception{
String[] _tmpitem = null;
_tmpitem = anywheresoftware.b4a.keywords.Common.Regex.Split(anywheresoftware.b4a.keywords.Common.CRLF,BA.ObjectToString(_value));
if (_tmpitem.length==3) { 
mostCurrent._secretcodeinfo.Code = _tmpitem[0];
mostCurrent._secretcodeinfo.Prefix = _tmpitem[1];
mostCurrent._secretcodeinfo.Package = _tmpitem[2];
 }else {
mostCurrent._secretcodeinfo.Code = "";
mostCurrent._secretcodeinfo.Prefix = "";
mostCurrent._secretcodeinfo.Package = "";
 };
mostCurrent._quickaction.Show(mostCurrent._listview._getitempanel(_index).getObject());
return "";
}
/**
 * Runs after _lvwcode_itemclick has filled _secretcodeinfo. Ids 0, 1 and 2 pass that record to
 * mcode. Id 5 acts like the toolbar item found with FindItem(1), the one _tm2_tick adds as "Create
 * Shortcut...". Other ids do nothing.
 */
public static String  _qact_click(int _position,int _actionid) throws Exception{
switch (_actionid) {
case 0: {
mostCurrent._mcode._launchsecretcode(mostCurrent.activityBA,mostCurrent._secretcodeinfo);
 break; }
case 1: {
mostCurrent._mcode._sendsecretcodebroadcast(mostCurrent.activityBA,mostCurrent._secretcodeinfo);
 break; }
case 2: {
mostCurrent._mcode._dialsecretcode(mostCurrent.activityBA,mostCurrent._secretcodeinfo);
 break; }
case 5: {
_xtoolbar_menuitemclick(mostCurrent._toolbar.getMenu().FindItem(1));
 break; }
}
;
return "";
}
public static String  _qact_dismiss() throws Exception{
return "";
}
/**
 * Sets fonts and sizes in dip, and dark or light colors from the theme flag. The list panel is
 * placed below the toolbar, and its height is the activity height minus the toolbar and banner
 * heights.
 */
public static String  _initlistview() throws Exception{
mostCurrent._listview._initialize(mostCurrent.activityBA,acode.getObject(),"lvwCode");
mostCurrent._listview._titletextsize = 18.0F;
mostCurrent._listview._titletypeface.setObject(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
mostCurrent._listview._bodytextsize = 16.0F;
mostCurrent._listview._bodytypeface.setObject(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT);
mostCurrent._listview._dividerheight = anywheresoftware.b4a.keywords.Common.DipToCurrent(1);
mostCurrent._listview._innerpadding = anywheresoftware.b4a.keywords.Common.DipToCurrent(5);
mostCurrent._listview._outerpadding = anywheresoftware.b4a.keywords.Common.DipToCurrent(8);
mostCurrent._listview._iconsize = anywheresoftware.b4a.keywords.Common.DipToCurrent(50);
mostCurrent._listview._rowheight = anywheresoftware.b4a.keywords.Common.DipToCurrent(50);
if ((mostCurrent._main._darkthemeflag).equals("1")) { 
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._listview._setbackgroundcolor("000000");
mostCurrent._listview._dividercolor = mostCurrent._mcode._parse_color(mostCurrent.activityBA,"3C3C3C");
mostCurrent._listview._titletextcolor = anywheresoftware.b4a.keywords.Common.Colors.White;
mostCurrent._listview._bodytextcolor = anywheresoftware.b4a.keywords.Common.Colors.Gray;
 }else {
mostCurrent._listview._titletextcolor = mostCurrent._mcode._parse_color(mostCurrent.activityBA,"555555");
mostCurrent._listview._bodytextcolor = mostCurrent._mcode._parse_color(mostCurrent.activityBA,"858585");
 };
// list fills the space between the toolbar and the banner
mostCurrent._activity.AddView(mostCurrent._listview._aspanel().getObject(),anywheresoftware.b4a.keywords.Common.DipToCurrent(0),mostCurrent._main._toolbarheight,mostCurrent._activity.getWidth(),mostCurrent._activity.getHeight()-mostCurrent._main._toolbarheight-mostCurrent._main._adheight);
return "";
}
/**
 * While the menu's first item still carries the divider title, the tick returns and the timer
 * keeps running. Once the menu is empty or starts with another item, the timer stops and the
 * listener and items 1–4 are added.
 */
public static String  _tm2_tick() throws Exception{
// wait until the placeholder item is in place before building the menu
if (mostCurrent._toolbar.getMenu().Size()==0 || ((mostCurrent._toolbar.getMenu().GetItem(0).getTitle()).equals(mostCurrent._main._nav_divider) == false)) { 
 }else {
if (true) return "";
 };
_ticktimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._toolbar.InitMenuListener();
mostCurrent._toolbar.getMenu().Add(1,1,mostCurrent._main._translator.GetText("Create Shortcut..."),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
mostCurrent._toolbar.getMenu().Add(2,2,mostCurrent._main._translator.GetText("Sort by App"),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
mostCurrent._toolbar.getMenu().Add(3,3,mostCurrent._main._translator.GetText("Sort by Code"),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
mostCurrent._toolbar.getMenu().Add(4,4,mostCurrent._main._translator.GetText("Rebuild List"),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
return "";
}
/**
 * switchObjectToInt maps item ids 1–4 to cases 0–3. Id 1 asks whether to open the store page for
 * the full or the free shortcut app; an empty neutral button leaves just those two choices. Id 2
 * sorts by app label, and id 3 sorts by code.
 */
public static String  _xtoolbar_menuitemclick(de.amberhome.objects.appcompat.ACMenuItemWrapper _item) throws Exception{
anywheresoftware.b4a.phone.Phone.PhoneIntents _intents = null;
CharSequence _msg = null;
int _res = 0;
switch (BA.switchObjectToInt(_item.getId(),1,2,3,4)) {
case 0: {
_intents = new anywheresoftware.b4a.phone.Phone.PhoneIntents();
_msg = BA.ObjectToCharSequence(mostCurrent._main._translator.GetText("To create shortcut for Secret Codes and other Hidden Menu, you need to install Shortcut Master app.")+"\n\n"+mostCurrent._main._translator.GetText("Get Shortcut Master app now?"));
_res = anywheresoftware.b4a.keywords.Common.Msgbox2(_msg,BA.ObjectToCharSequence(mostCurrent._main._translator.GetText("Shortcut Master app")),BA.ObjectToString(mostCurrent._main._translator.GetText("Full version")),"",BA.ObjectToString(mostCurrent._main._translator.GetText("Free version")),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_res==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,_intents.OpenBrowser("market://details?id=com.example.shortcutmaster"));
 }else if(_res==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,_intents.OpenBrowser("market://details?id=com.example.shortcutmaster.lite"));
 };
 break; }
case 1: {
_refreshlist(anywheresoftware.b4a.keywords.Common.False);
 break; }
case 2: {
_refreshlist(anywheresoftware.b4a.keywords.Common.True);
 break; }
case 3: {
// rebuild: empty the stored codes so loadSecretCodes rescans the packages
mostCurrent._codemap.Clear();
// Writing the empty map makes _loadsecretcodes find a file with no entries, so it rescans the
// system packages and writes a new cache.
anywheresoftware.b4a.keywords.Common.File.WriteMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_sec_code_file,mostCurrent._codemap);
_loadsecretcodes();
_refreshlist(anywheresoftware.b4a.keywords.Common.True);
 break; }
}
;
return "";
}
/**
 * Handles the toolbar navigation (up) button by finishing the activity.
 */
public static String  _xtoolbar_navigationitemclick() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * One discovered code. Initialize sets every string to "". Code is the data host, Prefix the data
 * scheme, and Receiver the receiver class name.
 */
public static class _secret_code_info{
public boolean IsInitialized;
public String Package;
public String Prefix;
public String Code;
public String Receiver;
public String AppLabel;
public void Initialize() {
IsInitialized = true;
Package = "";
Prefix = "";
Code = "";
Receiver = "";
AppLabel = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * One installed package from _loadappinfos; AppLabel falls back to PackageName when no label can
 * be read.
 */
public static class _app_info{
public boolean IsInitialized;
public String PackageName;
public String AppLabel;
public void Initialize() {
IsInitialized = true;
PackageName = "";
AppLabel = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
}
