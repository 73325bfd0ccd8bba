// Stand-in for the framework's file keyword, written from the app's calls: static reads and
// writes of files in a folder, where the folder "AssetsDir" means the app's assets.
package anywheresoftware.b4a.objects.streams;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

public class File {
	private static final String ASSETS_DIR = "AssetsDir";

	/** Wraps an InputStream. */
	public static class InputStreamWrapper extends AbsObjectWrapper<InputStream> {
		/** A stream over length bytes of data, from offset. */
		public void InitializeFromBytesArray(byte[] data, int offset, int length) {
			setObject(new ByteArrayInputStream(data, offset, length));
		}

		public void Close() throws IOException {
			getObject().close();
		}
	}

	public static String getDirAssets() {
		return ASSETS_DIR;
	}

	public static String getDirInternal() {
		return BA.applicationContext.getFilesDir().getPath();
	}

	public static String getDirInternalCache() {
		return BA.applicationContext.getCacheDir().getPath();
	}

	public static String Combine(String dir, String name) {
		return new java.io.File(dir, name).getPath();
	}

	public static boolean Exists(String dir, String name) {
		if (ASSETS_DIR.equals(dir)) {
			try {
				open(dir, name).close();
				return true;
			} catch (IOException e) {
				return false;
			}
		}
		return new java.io.File(dir, name).exists();
	}

	public static boolean IsDirectory(String dir, String name) throws IOException {
		if (ASSETS_DIR.equals(dir)) {
			String[] inner = BA.applicationContext.getAssets().list(name);
			return inner != null && inner.length > 0;
		}
		return new java.io.File(dir, name).isDirectory();
	}

	/** The names in the folder, sorted; an uninitialized list if the folder cannot be listed. */
	public static List ListFiles(String dir) throws IOException {
		String[] names = ASSETS_DIR.equals(dir) ? BA.applicationContext.getAssets().list("") : new java.io.File(dir).list();
		List l = new List();
		if (names == null)
			return l;
		Arrays.sort(names);
		l.Initialize();
		for (String n : names)
			l.Add(n);
		return l;
	}

	private static InputStream open(String dir, String name) throws IOException {
		if (ASSETS_DIR.equals(dir))
			return BA.applicationContext.getAssets().open(name);
		return new FileInputStream(new java.io.File(dir, name));
	}

	/** The whole file as UTF-8 text. */
	public static String ReadString(String dir, String name) throws IOException {
		InputStream in = open(dir, name);
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) > 0)
				out.write(buf, 0, n);
			return new String(out.toByteArray(), StandardCharsets.UTF_8);
		} finally {
			in.close();
		}
	}

	public static void WriteString(String dir, String name, String text) throws IOException {
		OutputStream out = new FileOutputStream(new java.io.File(dir, name));
		try {
			out.write(text.getBytes(StandardCharsets.UTF_8));
		} finally {
			out.close();
		}
	}

	/** One item per line (UTF-8, without the line ends). */
	public static List ReadList(String dir, String name) throws IOException {
		BufferedReader r = new BufferedReader(new InputStreamReader(open(dir, name), StandardCharsets.UTF_8));
		try {
			List l = new List();
			l.Initialize();
			String line;
			while ((line = r.readLine()) != null)
				l.Add(line);
			return l;
		} finally {
			r.close();
		}
	}

	/**
	 * Writes the map as key=value lines in its order. In keys and values "\" is written "\\", a
	 * line break "\n" or "\r", and "=" "\=", so any text survives.
	 */
	public static void WriteMap(String dir, String name, Map map) throws IOException {
		StringBuilder sb = new StringBuilder();
		for (java.util.Map.Entry<Object, Object> e : map.getObject().entrySet()) {
			sb.append(escape(String.valueOf(e.getKey()))).append('=').append(escape(String.valueOf(e.getValue()))).append('\n');
		}
		WriteString(dir, name, sb.toString());
	}

	/** Reads a file written by WriteMap back into a new map, in the same order. */
	public static Map ReadMap(String dir, String name) throws IOException {
		Map m = new Map();
		m.Initialize();
		for (String line : ReadString(dir, name).split("\n")) {
			if (line.length() == 0)
				continue;
			StringBuilder key = new StringBuilder(), value = new StringBuilder();
			StringBuilder cur = key;
			for (int i = 0; i < line.length(); i++) {
				char c = line.charAt(i);
				if (c == '\\' && i + 1 < line.length()) {
					char e = line.charAt(++i);
					cur.append(e == 'n' ? '\n' : e == 'r' ? '\r' : e);
				} else if (c == '=' && cur == key)
					cur = value;
				else
					cur.append(c);
			}
			m.Put(key.toString(), value.toString());
		}
		return m;
	}

	private static String escape(String s) {
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '\\': sb.append("\\\\"); break;
			case '\n': sb.append("\\n"); break;
			case '\r': sb.append("\\r"); break;
			case '=': sb.append("\\="); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}
}
