// Stand-in for the framework's bit keyword, written from the app's calls: bitwise and/or and
// parsing a number in a radix.
package anywheresoftware.b4a.keywords;

public class Bit {
	public static int And(int a, int b) {
		return a & b;
	}

	public static int Or(int a, int b) {
		return a | b;
	}

	/** Parses text in the radix; values up to 32 bits, e.g. "FFFFFFFF" in radix 16, give the int of those bits. */
	public static int ParseInt(String text, int radix) {
		return (int) Long.parseLong(text, radix);
	}
}
