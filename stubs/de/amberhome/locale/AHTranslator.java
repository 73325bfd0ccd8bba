// Stand-in for the translator, written from the app's calls: one translation file per language,
// named <baseName>_<lang>.lng (e.g. "strings_de.lng" for baseName "strings"), read from the assets
// when dir is File.getDirAssets(), else from that folder. The file is UTF-8 text of "key=value"
// lines: the key is the English text, split at the first "="; in a key or value "\n" is a line
// break, "\t" a tab, "\=" an equals sign, "\\" a backslash; empty lines and lines starting with
// "#" are skipped. GetText returns the key itself when it has no translation.
package de.amberhome.locale;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;

public class AHTranslator {
	private static final String DIVIDER = "_";
	private static final String EXTENSION = ".lng";
	private final HashMap<String, String> texts = new HashMap<String, String>();
	private String currentLanguage = "";

	/** Loads the file of the device's language ("de_AT", else "de"); none found leaves no translation. */
	public void Initialize(String dir, String baseName) throws IOException {
		Locale def = Locale.getDefault();
		String lang = def.getLanguage();
		if (def.getCountry().length() > 0)
			lang = lang + DIVIDER + def.getCountry();
		Initialize2(dir, baseName, lang);
	}

	/** Loads the file of that language; "pt_BR" falls back to "pt". None found leaves no translation. */
	public void Initialize2(String dir, String baseName, String lang) throws IOException {
		texts.clear();
		currentLanguage = "";
		if (lang.length() == 0)
			return;
		if (load(dir, baseName, lang))
			return;
		int cut = lang.indexOf('_') >= 0 ? lang.indexOf('_') : lang.indexOf('-');
		if (cut > 0)
			load(dir, baseName, lang.substring(0, cut));
	}

	/** The language code of the loaded file, "" when none is loaded. */
	public String getCurrentLanguage() {
		return currentLanguage;
	}

	public String GetText(String key) {
		String t = texts.get(key);
		return t == null ? key : t;
	}

	/** Translates the template, then puts args.Get(0) in place of {1}, args.Get(1) of {2}, and so on. */
	public String GetText2(String template, List args) {
		String s = GetText(template);
		for (int i = args.getSize(); i >= 1; i--)
			s = s.replace("{" + i + "}", String.valueOf(args.Get(i - 1)));
		return s;
	}

	private boolean load(String dir, String baseName, String lang) throws IOException {
		String name = baseName + DIVIDER + lang + EXTENSION;
		InputStream in;
		try {
			if (dir.equals(File.getDirAssets()))
				in = BA.applicationContext.getAssets().open(name);
			else
				in = new FileInputStream(new java.io.File(dir, name));
		} catch (IOException e) {
			return false; // no such file
		}
		BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
		try {
			String line;
			while ((line = reader.readLine()) != null) {
				if (line.startsWith("\uFEFF"))
					line = line.substring(1);
				if (line.trim().length() == 0 || line.startsWith("#"))
					continue;
				int eq = indexOfUnescapedEquals(line);
				if (eq < 0)
					continue;
				texts.put(unescape(line.substring(0, eq)), unescape(line.substring(eq + 1)));
			}
		} finally {
			reader.close();
		}
		currentLanguage = lang;
		return true;
	}

	private static int indexOfUnescapedEquals(String line) {
		for (int i = 0; i < line.length(); i++) {
			char c = line.charAt(i);
			if (c == '\\')
				i++;
			else if (c == '=')
				return i;
		}
		return -1;
	}

	private static String unescape(String s) {
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '\\' && i + 1 < s.length()) {
				char n = s.charAt(++i);
				sb.append(n == 'n' ? '\n' : n == 't' ? '\t' : n);
			} else
				sb.append(c);
		}
		return sb.toString();
	}
}
