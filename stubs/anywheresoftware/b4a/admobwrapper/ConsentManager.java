// Plain stand-in for the AdMob consent manager, written from mcode's calls (no consent server): the
// request location is taken as outside the EEA, so no consent is needed and none is ever asked;
// the state stays STATE_UNKNOWN, which mcode reads only for requests from the EEA.
package anywheresoftware.b4a.admobwrapper;

public class ConsentManager {
	public static final String STATE_NON_PERSONALIZED = "NON_PERSONALIZED";
	public static final String STATE_UNKNOWN = "UNKNOWN";

	/** Whether the user's location needs consent: the stand-in places it outside the EEA. */
	public boolean getIsRequestLocationInEeaOrUnknown() {
		return false;
	}

	/** No consent form is ever shown, so the state is unknown. */
	public Object getConsentState() {
		return STATE_UNKNOWN;
	}
}
