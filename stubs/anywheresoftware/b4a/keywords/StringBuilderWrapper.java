// Stand-in for the framework's string builder wrapper, written from the app's calls: it holds a
// java.lang.StringBuilder that other calls (the shell, the XML parser) fill.
package anywheresoftware.b4a.keywords;

import anywheresoftware.b4a.AbsObjectWrapper;

public class StringBuilderWrapper extends AbsObjectWrapper<StringBuilder> {
	public void Initialize() {
		setObject(new StringBuilder());
	}

	public String ToString() {
		return getObject().toString();
	}
}
