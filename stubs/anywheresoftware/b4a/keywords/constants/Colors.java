// Stand-in for the framework's colour constants, written from the app's calls: ARGB ints as in
// android.graphics.Color.
package anywheresoftware.b4a.keywords.constants;

public class Colors {
	public static final int Black = android.graphics.Color.BLACK;
	public static final int Gray = android.graphics.Color.GRAY;
	public static final int LightGray = android.graphics.Color.LTGRAY;
	public static final int Transparent = android.graphics.Color.TRANSPARENT;
	public static final int White = android.graphics.Color.WHITE;

	/** A fully opaque colour, e.g. RGB(255, 128, 0) for "FF8000". */
	public static int RGB(int r, int g, int b) {
		return 0xFF000000 | ((r & 0xFF) << 16) | ((g & 0xFF) << 8) | (b & 0xFF);
	}
}
