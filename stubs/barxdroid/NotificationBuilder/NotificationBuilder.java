// Stand-in for the notification builder wrapper, written from firebasemessaging's calls: an android
// Notification.Builder (getObject() is that builder), the content intent that opens an activity
// (over its parent activity when one is set), and Notify through the NotificationManager.
package barxdroid.NotificationBuilder;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class NotificationBuilder extends AbsObjectWrapper<Notification.Builder> {
	private Context context;
	private int defaults;
	private Class<?> activity;
	private Class<?> parentActivity;

	@SuppressWarnings("deprecation")
	public void Initialize(BA ba) {
		context = ba.context;
		defaults = 0;
		activity = null;
		parentActivity = null;
		setObject(new Notification.Builder(context));
	}

	/** The small icon is the app's drawable of that name (R.drawable.<resName>). */
	public void setSmallIcon(String resName) {
		int id = context.getResources().getIdentifier(resName, "drawable", context.getPackageName());
		if (id == 0)
			throw new Resources.NotFoundException("No drawable named " + resName + " in " + context.getPackageName());
		getObject().setSmallIcon(id);
	}

	public void setContentTitle(String title) {
		getObject().setContentTitle(title);
	}

	public void setContentText(String text) {
		getObject().setContentText(text);
	}

	public void setTicker(String ticker) {
		getObject().setTicker(ticker);
	}

	public void setAutoCancel(boolean autoCancel) {
		getObject().setAutoCancel(autoCancel);
	}

	public void setOnGoingEvent(boolean ongoing) {
		getObject().setOngoing(ongoing);
	}

	public void setOnlyAlertOnce(boolean once) {
		getObject().setOnlyAlertOnce(once);
	}

	/** Whether the notification shows its time. */
	public void setShowTime(boolean show) {
		getObject().setShowWhen(show);
	}

	@SuppressWarnings("deprecation")
	public void setDefaultLight(boolean on) {
		setDefault(Notification.DEFAULT_LIGHTS, on);
	}

	@SuppressWarnings("deprecation")
	public void setDefaultSound(boolean on) {
		setDefault(Notification.DEFAULT_SOUND, on);
	}

	@SuppressWarnings("deprecation")
	public void setDefaultVibrate(boolean on) {
		setDefault(Notification.DEFAULT_VIBRATE, on);
	}

	public void SetStyle(Notification.Style style) {
		getObject().setStyle(style);
	}

	/** A tap on the notification opens this activity (component is its Class). */
	public void setActivity(BA ba, Object component) {
		activity = (Class<?>) component;
		updateContentIntent();
	}

	/** The activity below the opened one, so Back from it leads there. */
	public void setParentActivity(BA ba, Object component) {
		parentActivity = (Class<?>) component;
		updateContentIntent();
	}

	public void Notify(BA ba, int id) {
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		nm.notify(id, getObject().build());
	}

	@SuppressWarnings("deprecation")
	private void setDefault(int flag, boolean on) {
		defaults = on ? defaults | flag : defaults & ~flag;
		getObject().setDefaults(defaults);
	}

	private void updateContentIntent() {
		if (activity == null)
			return;
		int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
		Intent open = new Intent(context, activity);
		PendingIntent pi;
		if (parentActivity != null)
			pi = TaskStackBuilder.create(context).addNextIntent(new Intent(context, parentActivity)).addNextIntent(open)
					.getPendingIntent(0, flags);
		else
			pi = PendingIntent.getActivity(context, 0, open, flags);
		getObject().setContentIntent(pi);
	}
}
