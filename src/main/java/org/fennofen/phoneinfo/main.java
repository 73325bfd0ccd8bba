/*
 * Opening screen of the app: it shows a menu of the other screens and holds the process-wide
 * values they read, such as the translator, the spacing sizes in pixels and the translated menu
 * titles. initializeProcessGlobals runs the process globals of every module once, ending with this
 * one, which reads the stored theme and language through _applysettings. Each resume applies the
 * settings again and rebuilds the menu, and a tap passes the row's value to StartActivity to open
 * that screen. The lifecycle code raises activity_create after the first layout and
 * activity_resume on each return, guarded by mostCurrent.
 */
package org.fennofen.phoneinfo;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.admobwrapper.ConsentManager;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.object.JavaObject;

import de.amberhome.locale.AHTranslator;

import java.lang.ref.WeakReference;

public class main extends AppCompatActivity {
	public static main mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
    /**
     * Guards initializeProcessGlobals, which the other screens also call on each first layout.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    public static WeakReference<Activity> previousOne;

	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		mostCurrent = this;
         	// The static processBA is created once per process; a later onCreate instead finishes
         	// any earlier instance paused in the background.
         	if (processBA == null) {
             		processBA = new BA(this.getApplicationContext(), null, null, "org.fennofen.phoneinfo", "org.fennofen.phoneinfo.main");
             		processBA.loadHtSubs(this.getClass());
             		BALayout.setDeviceScale(this.getApplicationContext().getResources().getDisplayMetrics().density);
             	}
         	else if (previousOne != null) {
				Activity p = previousOne.get();
				if (p != null && p != this) {
                    BA.LogInfo("Killing previous instance (main).");
					p.finish();
				}
		}
        processBA.setActivityPaused(true);
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        // Reset so the layout poll runs afterFirstLayout for this new instance.
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);
	}
	static class WaitForLayout implements Runnable {
		@Override
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
				return;
            // A width of 0 means the view is not measured yet, so the poll repeats every 5 ms.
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
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "org.fennofen.phoneinfo", "org.fennofen.phoneinfo.main");
        // Held weakly in the shared processBA so the reference does not keep a finished screen
        // alive.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Process globals come first because _activity_create and _activity_resume read the
        // translator and sizes they set.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// The create event may leave another instance current; in that case this one raises no
		// resume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
    }
    public static Class<?> getObject() {
		return main.class;
	}
    @Override
	public void onPause() {
		super.onPause();
        // A pause before the first layout has nothing to report.
        if (_activity == null)
			return;
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // Remembered only when going to the background, so that the next onCreate can finish this
        // instance.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
	}
     @Override
     public void onDestroy() {
        super.onDestroy();
	previousOne = null;
    }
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
            BA.LogInfo("** Activity (main) Resume **");
	        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
	}
	@Override
	public void onResume() {
        super.onResume();
		mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Posted only after the first layout; before it, afterFirstLayout raises the resume
        // itself.
        if (activityBA != null) {
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
	}
    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }
    /**
     * Runs the process globals of every module once per process; the other modules call this by
     * name before their own globals.
     */
    public static void initializeProcessGlobals() {
        if (processGlobalsRun)
            return;
        // Set before the calls, so a nested call returns at once and a failed run is never
        // retried.
        processGlobalsRun = true;
        try {
            // statemanager comes first because _applysettings reads the stored settings through
            // it.
            statemanager._process_globals();
            mcode._process_globals();
            acode._process_globals();
            aanalyze._process_globals();
            afirmware._process_globals();
            aother._process_globals();
            asettings._process_globals();
            firebasemessaging._process_globals();
            atips._process_globals();
            asamdetail._process_globals();
            // Last, because it reads the stored settings under the keys of asettings.
            main._process_globals();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public Common __c = null;
/**
 * Shared with the other screens, which read their titles and labels through it.
 */
public static AHTranslator _translator = null;
public static ConsentManager _consentmanager = null;
/**
 * Pixel sizes are worked out from dip once per process; for example, 56 dip is 168 px at density
 * 3.
 */
public static int _toolbarheight = 0;
public static int _smallpadding = 0;
public static int _margin = 0;
public static int _adheight = 0;
/**
 * Holds "0" until _applysettings reads the stored theme.
 */
public static String _darkthemeflag = "";
public static String _langcode = "";
public static String _avail_csc_list = "";
public static String _nav_secret = "";
public static String _nav_sn_imei = "";
public static String _nav_firmware = "";
public static String _nav_other = "";
public static String _nav_settings = "";
public static String _nav_divider = "";
public de.amberhome.objects.appcompat.ACToolbarDarkWrapper _toolbar = null;
public customlistview _menulist = null;
public static String  _process_globals() throws Exception{
_translator = new AHTranslator();
_consentmanager = new ConsentManager();
_toolbarheight = Common.DipToCurrent(56);
_smallpadding = Common.DipToCurrent(8);
_margin = Common.DipToCurrent(8);
_adheight = Common.DipToCurrent(50);
_darkthemeflag = "0";
_langcode = "";
// The divider label is set only here; _applysettings does not change it.
_nav_divider = "-";
// The customer codes joined with "; ", so codes A and B give "A; B".
_avail_csc_list = _joinlist(mcode.getSystemCustomerCodes(processBA,false),"; ");
// Runs after the translator is created, because _applysettings initializes it and reads the menu
// titles from it.
_applysettings();
return "";
}
public static String  _globals() throws Exception{
mostCurrent._toolbar = new de.amberhome.objects.appcompat.ACToolbarDarkWrapper();
mostCurrent._menulist = new customlistview();
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
JavaObject _build = null;
JavaObject _props = null;
_build = new JavaObject();
_props = new JavaObject();
// What the other screens read of the device: its serial, model and sales code (empty where the
// device has none).
_build.InitializeStatic("android.os.Build");
aanalyze.mySerialNumber = BA.ObjectToString(_build.GetField("SERIAL"));
afirmware._modelname = BA.ObjectToString(_build.GetField("MODEL"));
_props.InitializeStatic("android.os.SystemProperties");
// SystemProperties is reached by class name through JavaObject, and its get method is called with
// the sales code property name.
afirmware._csccode = BA.ObjectToString(_props.RunMethod("get",new Object[]{"ro.csc.sales_code"}));
mostCurrent._toolbar.Initialize(mostCurrent.activityBA,"xToolbar");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._toolbar.getObject()),0,0,mostCurrent._activity.getWidth(),_toolbarheight);
mostCurrent._toolbar.SetAsActionBar(mostCurrent.activityBA);
// The prefix lvMenu makes a row tap reach _lvmenu_itemclick.
mostCurrent._menulist._initialize(mostCurrent.activityBA,main.getObject(),"lvMenu");
// The menu fills the screen below the toolbar.
mostCurrent._activity.AddView(mostCurrent._menulist._aspanel().getObject(),0,_toolbarheight,mostCurrent._activity.getWidth(),mostCurrent._activity.getHeight()-_toolbarheight);
return "";
}
public static String  _activity_resume() throws Exception{
// The stored theme and language are read again each time, so a change in Settings reaches the
// screens opened from here.
_applysettings();
mostCurrent._toolbar.setTitle(BA.ObjectToCharSequence(_translator.GetText("Phone Info")));
// Cleared first so each resume shows the five rows once, not again on top of earlier ones.
mostCurrent._menulist._clearlist();
// Each row's value is a screen's class; the null icon gives a row without an icon, and the empty
// body gives an empty second line.
mostCurrent._menulist._additem(_nav_secret,"",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(Common.Null),acode.getObject());
mostCurrent._menulist._additem(_nav_sn_imei,"",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(Common.Null),aanalyze.getObject());
mostCurrent._menulist._additem(_nav_firmware,"",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(Common.Null),afirmware.getObject());
mostCurrent._menulist._additem(_nav_other,"",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(Common.Null),aother.getObject());
mostCurrent._menulist._additem(_nav_settings,"",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(Common.Null),asettings.getObject());
return "";
}
/**
 * The theme and language are stored by the settings screen under its keys; theme 1 is Dark.
 */
public static String  _applysettings() throws Exception{
_darkthemeflag = statemanager._getsetting(processBA,asettings._themekey,"0");
_langcode = statemanager._getsetting(processBA,asettings._langkey,"");
// With no stored code, Initialize gets only the asset folder and asettings._lang_base; a stored
// code is also passed to Initialize2.
if ((_langcode).equals("")) {
_translator.Initialize(File.getDirAssets(),asettings._lang_base);
}else {
_translator.Initialize2(File.getDirAssets(),asettings._lang_base,_langcode);
}
// The titles are read again after each initialization, so they follow the chosen language.
_nav_secret = _translator.GetText("Secret Codes");
_nav_sn_imei = _translator.GetText("S/N & IMEI");
_nav_firmware = _translator.GetText("Firmware");
_nav_other = _translator.GetText("Other Tools");
_nav_settings = _translator.GetText("Settings");
return "";
}
public static String  _joinlist(List _l,String _sep) throws Exception{
StringBuilder _sb = new StringBuilder();
// The separator goes before every item except the first: ["A","B","C"] with "; " gives "A; B; C",
// and an empty list gives "".
for (int _i = 0; _i <= _l.getSize()-1; _i++) {
if (_i > 0) {
_sb.append(_sep);}
_sb.append(BA.ObjectToString(_l.Get(_i)));
}
return _sb.toString();
}
public static String  _lvmenu_itemclick(int _index,Object _value) throws Exception{
// _value is the class given to _additem in _activity_resume, so the tapped row opens that screen.
Common.StartActivity(processBA,_value);
return "";
}
}
