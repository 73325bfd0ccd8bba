// Stand-in for the framework's regular-expression keyword, written from the app's calls:
// splitting a text around a pattern.
package anywheresoftware.b4a.keywords;

public class Regex {
	/** Splits text around the pattern, keeping empty parts (also trailing ones): "a|b||" with "\\|" gives four parts. */
	public static String[] Split(String pattern, String text) {
		return text.split(pattern, -1);
	}
}
