/*
 * Shows one download link under a toolbar and opens it in a browser on a button press, while the
 * lifecycle code around it turns Android callbacks into named events. onCreate installs a layout
 * and polls until it has a size. afterFirstLayout then builds the screen state, runs the process
 * and screen globals, and raises activity_create and activity_resume, which reach the lowercase
 * static methods near the end. The static mostCurrent names the one instance allowed to act:
 * onPause clears it, onResume sets it again, and each step that runs later checks it first.
 */
package org.fennofen.phoneinfo;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.phone.Phone;

import java.lang.ref.WeakReference;

public class asamdetail extends AppCompatActivity {
	/**
	 * The instance whose callbacks may raise events; work queued by a replaced instance compares
	 * against this and returns.
	 */
	public static asamdetail mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * Held weakly so a paused instance can be finished by the next onCreate without this field
     * keeping it alive.
     */
    public static WeakReference<Activity> previousOne;

	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		mostCurrent = this;
         	// processBA is static, so only the first creation in a process builds it; later ones
         	// reuse it.
         	if (processBA == null) {
             		processBA = new BA(this.getApplicationContext(), null, null, "org.fennofen.phoneinfo", "org.fennofen.phoneinfo.asamdetail");
             		processBA.loadHtSubs(this.getClass());
             		BALayout.setDeviceScale(this.getApplicationContext().getResources().getDisplayMetrics().density);
             	}
         	else if (previousOne != null) {
				Activity p = previousOne.get();
				// A paused earlier copy of this screen is finished so that only one copy remains.
				if (p != null && p != this) {
                    BA.LogInfo("Killing previous instance (asamdetail).");
					p.finish();
				}
		}
        // Events stay paused and the shared activity reference stays cleared until the new layout
        // has a size.
        processBA.setActivityPaused(true);
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        // Reset so the layout poll runs afterFirstLayout for this instance even if an earlier
        // instance already did.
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
            // A width of 0 means the view has not been measured yet, so the poll repeats every 5
            // ms until it has.
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
            // The measured size is written back into the layout params, which fixes the screen to
            // that size.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		// activityBA becomes non-null only here, and onResume tests it before posting a resume.
		activityBA = new BA(this, layout, processBA, "org.fennofen.phoneinfo", "org.fennofen.phoneinfo.asamdetail");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Process globals run before screen globals, and both run before activity_create, because
        // _activity_create reads the views that _globals creates and the sizes that main sets.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (asamdetail) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Checked again because mostCurrent can change during the create event; if it has, this
		// instance raises no resume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (asamdetail) Resume **");
        processBA.raiseEvent(null, "activity_resume");
    }
    public static Class<?> getObject() {
		return asamdetail.class;
	}
    @Override
	public void onPause() {
		super.onPause();
        // _activity is null when the pause comes before the first layout finished; nothing was
        // created yet, so no pause event is raised.
        if (_activity == null)
			return;
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        // isFinishing is passed as UserClosed: true when the screen is closing, false when it is
        // only going to the background.
        BA.LogInfo("** Activity (asamdetail) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        // Clearing this makes any pending ResumeMessage or layout poll for this instance do
        // nothing.
        mostCurrent = null;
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
			// Acts only if the instance that posted the message is still the current one when it
			// runs.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (asamdetail) Resume **");
	        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
	}
	@Override
	public void onResume() {
        super.onResume();
		mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Before the first layout activityBA is null, and afterFirstLayout raises the resume
        // itself, so nothing is posted here.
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
                // Looks up main by the package name and calls its static initializeProcessGlobals
                // with no arguments; any failure, including a missing class or method, is rethrown
                // as an unchecked exception.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }

public Common __c = null;
/**
 * Static, so the value outlives each opening of this screen; _process_globals resets it to empty
 * once per process.
 */
public static String _downloadlink = "";
public de.amberhome.objects.appcompat.ACToolbarDarkWrapper _toolbar = null;
public de.amberhome.objects.appcompat.ACActionBar _actionbar = null;
public LabelWrapper _lbllink = null;
public de.amberhome.objects.appcompat.ACFlatButtonWrapper _btnopen = null;
public static String  _process_globals() throws Exception{
_downloadlink = "";
return "";
}
public static String  _globals() throws Exception{
mostCurrent._toolbar = new de.amberhome.objects.appcompat.ACToolbarDarkWrapper();
mostCurrent._actionbar = new de.amberhome.objects.appcompat.ACActionBar();
mostCurrent._lbllink = new LabelWrapper();
mostCurrent._btnopen = new de.amberhome.objects.appcompat.ACFlatButtonWrapper();
return "";
}
/**
 * Shows the firmware link that the firmware screen set before opening this one.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._toolbar.Initialize(mostCurrent.activityBA,"xToolbar");
// The toolbar spans the full width at the top with main's toolbar height, and the label and button
// are placed below it.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._toolbar.getObject()),0,0,mostCurrent._activity.getWidth(),main._toolbarheight);
mostCurrent._toolbar.SetAsActionBar(mostCurrent.activityBA);
mostCurrent._toolbar.setTitle(BA.ObjectToCharSequence(main._nav_firmware));
mostCurrent._actionbar.Initialize(mostCurrent.activityBA);
mostCurrent._actionbar.setShowUpIndicator(Common.True);
mostCurrent._lbllink.Initialize(mostCurrent.activityBA,"");
mostCurrent._lbllink.setText(BA.ObjectToCharSequence(_downloadlink));
// Label at x = margin, y = toolbar height + margin, width = screen width − 2 × margin, 60 dip
// high; on a 1080 px wide screen with an 8 dip margin at density 3 (24 px), the width is 1032 px.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lbllink.getObject()),main._margin,main._toolbarheight+main._margin,mostCurrent._activity.getWidth()-main._margin*2,Common.DipToCurrent(60));
mostCurrent._btnopen.Initialize(mostCurrent.activityBA,"btnOpen");
mostCurrent._btnopen.setText(main._translator.GetText("Open in browser"));
// The button's top is the label's top plus its height plus one margin, so it sits one margin below
// the label.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._btnopen.getObject()),main._margin,mostCurrent._lbllink.getTop()+mostCurrent._lbllink.getHeight()+main._margin,mostCurrent._activity.getWidth()-main._margin*2,Common.DipToCurrent(48));
return "";
}
public static String  _btnopen_click() throws Exception{
// Starts whatever activity handles the browser intent built from the stored link.
Common.StartActivity(processBA,Phone.PhoneIntents.OpenBrowser(_downloadlink));
return "";
}
public static String  _xtoolbar_navigationitemclick() throws Exception{
// The up arrow turned on by setShowUpIndicator closes this screen.
mostCurrent._activity.Finish();
return "";
}
}
