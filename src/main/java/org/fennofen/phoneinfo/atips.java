/*
 * Lists tips read from a file in internal storage, newest first, falls back to one fixed tip when
 * none can be read, and takes in new tips while the screen is open. The lifecycle code matches the
 * other screens. onCreate polls until the layout has a size, then afterFirstLayout runs the
 * process and screen globals and raises activity_create. activity_create adds the toolbar and the
 * list, then runs _loadtips and _showtips. _tips is static and lives for the whole process, so it
 * is rebuilt from the file on each create, and _showtips redraws the whole list after any change.
 */
package org.fennofen.phoneinfo;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.lang.ref.WeakReference;

public class atips extends AppCompatActivity {
	/**
	 * Set on create and resume and cleared on pause; only the current instance raises events.
	 */
	public static atips mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * Weak reference to an instance paused in the background; the next onCreate finishes it and
     * onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;

	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		mostCurrent = this;
         	// The first creation in the process builds the shared processBA; later creations reuse
         	// it.
         	if (processBA == null) {
             		processBA = new BA(this.getApplicationContext(), null, null, "org.fennofen.phoneinfo", "org.fennofen.phoneinfo.atips");
             		processBA.loadHtSubs(this.getClass());
             		BALayout.setDeviceScale(this.getApplicationContext().getResources().getDisplayMetrics().density);
             	}
         	else if (previousOne != null) {
				Activity p = previousOne.get();
				if (p != null && p != this) {
                    BA.LogInfo("Killing previous instance (atips).");
					p.finish();
				}
		}
        // Kept paused and unlinked until the new layout has been measured.
        processBA.setActivityPaused(true);
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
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
            // Polls every 5 ms until the layout has a width.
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
		// activityBA is created here, so onResume posts a resume only once this method has run.
		activityBA = new BA(this, layout, processBA, "org.fennofen.phoneinfo", "org.fennofen.phoneinfo.atips");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (atips) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If another instance became current during the create event, the resume is skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (atips) Resume **");
        processBA.raiseEvent(null, "activity_resume");
    }
    public static Class<?> getObject() {
		return atips.class;
	}
    @Override
	public void onPause() {
		super.onPause();
        // A pause before the first layout raises no pause event.
        if (_activity == null)
			return;
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (atips) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        // Clearing this stops any pending resume message or layout poll for this instance.
        mostCurrent = null;
        // Only a screen that goes to the background is remembered, so that a new copy can finish
        // it later.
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
			// Drops the resume when the screen has been replaced or paused since the message was
			// posted.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (atips) Resume **");
	        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
	}
	@Override
	public void onResume() {
        super.onResume();
		mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) {
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
	}
    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }
    public static void initializeProcessGlobals() {
    try {
                // Calls main's initializeProcessGlobals by reflection; main runs the process
                // globals of each module once per process, this one included.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }

public Common __c = null;
public static String _default_tip = "";
/**
 * Tips in display order, with index 0 at the top; shared across openings of the screen.
 */
public static java.util.ArrayList<String> _tips = null;
public de.amberhome.objects.appcompat.ACToolbarDarkWrapper _toolbar = null;
public de.amberhome.objects.appcompat.ACActionBar _actionbar = null;
public customlistview _tiplist = null;
public static String  _process_globals() throws Exception{
// Shown only when _loadtips ends with no tips.
_default_tip = "Long press a firmware row to open its page in the browser.";
_tips = new java.util.ArrayList<String>();
return "";
}
public static String  _globals() throws Exception{
mostCurrent._toolbar = new de.amberhome.objects.appcompat.ACToolbarDarkWrapper();
mostCurrent._actionbar = new de.amberhome.objects.appcompat.ACActionBar();
mostCurrent._tiplist = new customlistview();
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._toolbar.Initialize(mostCurrent.activityBA,"xToolbar");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._toolbar.getObject()),0,0,mostCurrent._activity.getWidth(),main._toolbarheight);
mostCurrent._toolbar.SetAsActionBar(mostCurrent.activityBA);
mostCurrent._toolbar.setTitle(BA.ObjectToCharSequence(main._translator.GetText("Tips and Tricks")));
mostCurrent._actionbar.Initialize(mostCurrent.activityBA);
mostCurrent._actionbar.setShowUpIndicator(Common.True);
// The prefix is empty, so the list's event names begin with an underscore, such as _itemclick.
mostCurrent._tiplist._initialize(mostCurrent.activityBA,atips.getObject(),"");
// The list sits under the toolbar, inset by the small padding on each side; on a 2000 px tall
// screen with a 56 dip toolbar at density 3 (168 px), it is 1832 px tall.
mostCurrent._activity.AddView(mostCurrent._tiplist._aspanel().getObject(),main._smallpadding,main._toolbarheight,mostCurrent._activity.getWidth()-main._smallpadding*2,mostCurrent._activity.getHeight()-main._toolbarheight);
// Loading comes before showing, so the rows reflect the file's current contents.
_loadtips();
_showtips();
return "";
}
/**
 * The tips file holds the tips newest first, joined by the separator that firebasemessaging writes
 * them with; no file, or one that can't be read, leaves the default tip alone.
 */
public static String  _loadtips() throws Exception{
// Cleared first so a reload does not append to the tips from an earlier opening.
_tips.clear();
try {
if (File.Exists(File.getDirInternal(),firebasemessaging._tips_file)) {
// The separator is quoted so its characters match as plain text, not as a regex; split also drops
// empty strings at the end, so text ending with the separator adds no blank last tip.
_tips.addAll(java.util.Arrays.asList(File.ReadString(File.getDirInternal(),firebasemessaging._tips_file).split(java.util.regex.Pattern.quote(firebasemessaging._phan_cach))));
}
}
catch (Exception e) {
processBA.setLastException(e);
// A failed read also removes any tips added before the failure, so the default tip is used
// instead.
_tips.clear();
}
// Only an empty list gets the default; any entry read from the file keeps it out.
if (_tips.isEmpty()) {
_tips.add(_default_tip);}
return "";
}
public static String  _showtips() throws Exception{
// Rebuilds every row from _tips so the list matches the static list; each row is plain text with
// an empty value.
mostCurrent._tiplist._clearlist();
for (String _tip : _tips) {
mostCurrent._tiplist._addplaintext(_tip);
}
return "";
}
/**
 * A message that arrives while this screen is open goes to the top of the list.
 */
public static String  _addtip(String _tip) throws Exception{
// The new tip is inserted at index 0 and the whole list is redrawn; nothing is written to the file
// here.
_tips.add(0,_tip);
_showtips();
return "";
}
public static String  _xtoolbar_navigationitemclick() throws Exception{
mostCurrent._activity.Finish();
return "";
}
}
