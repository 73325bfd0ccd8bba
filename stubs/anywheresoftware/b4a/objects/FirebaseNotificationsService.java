// Stand-in for the Firebase messaging wrapper, written from the app's calls. There is no server: a
// message is an intent that carries string extras (the broadcast that the app's receiver gets),
// and its data are those extras. Topic subscriptions are only kept here.
package anywheresoftware.b4a.objects;

import android.content.Intent;
import android.os.Bundle;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

public class FirebaseNotificationsService {
	/** The topics subscribed to, in the order of subscription (read-only view). */
	public static final Set<String> subscribedTopics;
	private static final Set<String> topics = new LinkedHashSet<String>();

	static {
		subscribedTopics = Collections.unmodifiableSet(topics);
	}

	public static class FirebaseMessageWrapper {
		private BA ba;
		private String eventName;

		public void Initialize(BA ba, String eventName) {
			this.ba = ba;
			this.eventName = eventName.toLowerCase(BA.cul);
		}

		/**
		 * Returns true when the intent is a message (at least one string extra; a service intent that
		 * wraps the receiver's intent under "b4a_internal_intent" is unwrapped first) and raises
		 * prefix_messagearrived with it.
		 */
		public boolean HandleIntent(Intent intent) {
			if (intent == null)
				return false;
			Object inner = intent.getParcelableExtra("b4a_internal_intent");
			if (inner instanceof Intent)
				intent = (Intent) inner;
			Bundle extras = intent.getExtras();
			if (extras == null)
				return false;
			boolean hasText = false;
			for (String key : extras.keySet())
				if (extras.get(key) instanceof String)
					hasText = true;
			if (!hasText)
				return false;
			RemoteMessageWrapper message = new RemoteMessageWrapper();
			message.setObject(intent);
			if (eventName.length() > 0)
				ba.raiseEvent(this, eventName + "_messagearrived", message);
			return true;
		}

		public void SubscribeToTopic(String topic) {
			synchronized (topics) {
				topics.add(topic);
			}
			BA.LogInfo("Subscribed to topic: " + topic);
		}

		public void UnsubscribeFromTopic(String topic) {
			synchronized (topics) {
				topics.remove(topic);
			}
			BA.LogInfo("Unsubscribed from topic: " + topic);
		}
	}

	/** A received message: the intent it came in. */
	public static class RemoteMessageWrapper extends AbsObjectWrapper<Intent> {
		/** The message data: every string extra of the intent, by key. */
		public Map GetData() {
			Map m = new Map();
			m.Initialize();
			Bundle extras = getObject().getExtras();
			if (extras != null)
				for (String key : extras.keySet()) {
					Object v = extras.get(key);
					if (v instanceof String)
						m.Put(key, v);
				}
			return m;
		}
	}
}
