// Stand-in for the framework's modal dialog support, written from the app's calls: a modal
// dialog blocks the calling sub by running the main queue's messages in a nested loop until it
// has an answer; an activity that pauses dismisses it, and the waiting sub goes on with CANCEL.
package anywheresoftware.b4a;

import android.app.Dialog;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.os.SystemClock;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

public class Msgbox {
	/** True while an activity that pauses is dismissing its modal dialogs. */
	public static boolean isDismissing;

	/** The modal dialogs that are waiting, the latest last. */
	private static final ArrayList<Dialog> open = new ArrayList<Dialog>();

	/** Dismisses the waiting modal dialogs: all of them when the activity pauses, else the latest. */
	public static void dismiss(boolean activityPausing) {
		isDismissing = true;
		ArrayList<Dialog> toClose = new ArrayList<Dialog>();
		if (activityPausing)
			toClose.addAll(open);
		else if (!open.isEmpty())
			toClose.add(open.get(open.size() - 1));
		for (Dialog d : toClose) {
			if (d.isShowing())
				d.dismiss();
		}
	}

	/**
	 * Shows d and runs the main queue's messages until done says true, the dialog is dismissed
	 * (by Msgbox.dismiss or otherwise) or the thread is interrupted.
	 */
	public static void waitFor(Dialog d, BooleanSupplier done) {
		if (isDismissing)
			return;
		d.show();
		open.add(d);
		try {
			while (!done.getAsBoolean() && d.isShowing()) {
				if (!runDueMessage()) {
					SystemClock.sleep(10);
					if (Thread.currentThread().isInterrupted())
						break;
				}
			}
		} finally {
			open.remove(d);
			if (d.isShowing() && !done.getAsBoolean())
				d.dismiss();
		}
	}

	/** Runs one message of the main queue if one is due; false when none is (nothing then blocks). */
	public static boolean runDueMessage() {
		MessageQueue q = Looper.myQueue();
		if (!dueMessage(q))
			return false;
		try {
			Message msg = (Message) next().invoke(q);
			if (msg == null)
				return false; // the looper quits
			msg.getTarget().dispatchMessage(msg);
			recycle(msg);
			return true;
		} catch (java.lang.reflect.InvocationTargetException e) {
			Throwable t = e.getCause();
			throw t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	private static Method nextMethod, recycleMethod;
	private static Field messagesField, whenField, nextField;

	private static Method next() throws NoSuchMethodException {
		if (nextMethod == null) {
			nextMethod = MessageQueue.class.getDeclaredMethod("next");
			nextMethod.setAccessible(true);
		}
		return nextMethod;
	}

	/**
	 * Whether MessageQueue.next() would return at once: the first message is due, or, behind a
	 * sync barrier, an asynchronous message is due. next() is never called otherwise, since it
	 * would block.
	 */
	private static boolean dueMessage(MessageQueue q) {
		try {
			if (messagesField == null) {
				messagesField = MessageQueue.class.getDeclaredField("mMessages");
				messagesField.setAccessible(true);
				whenField = Message.class.getDeclaredField("when");
				whenField.setAccessible(true);
				nextField = Message.class.getDeclaredField("next");
				nextField.setAccessible(true);
			}
			synchronized (q) {
				long now = SystemClock.uptimeMillis();
				Message m = (Message) messagesField.get(q);
				if (m == null)
					return false;
				if (m.getTarget() != null)
					return whenField.getLong(m) <= now;
				for (m = (Message) nextField.get(m); m != null; m = (Message) nextField.get(m)) {
					if (m.isAsynchronous() && m.getTarget() != null)
						return whenField.getLong(m) <= now;
				}
				return false;
			}
		} catch (ReflectiveOperationException e) {
			return !q.isIdle();
		}
	}

	private static void recycle(Message msg) {
		try {
			if (recycleMethod == null) {
				recycleMethod = Message.class.getDeclaredMethod("recycleUnchecked");
				recycleMethod.setAccessible(true);
			}
			recycleMethod.invoke(msg);
		} catch (ReflectiveOperationException e) {
			// not recycled: the message is left to the garbage collector
		}
	}
}
