// Stand-in for the locale helper, written from the app's calls: a java.util.Locale (the default one
// or one from a language code such as "de", "pt_BR" or "pt-BR") with its language names and months.
package de.amberhome.locale;

import java.text.DateFormatSymbols;
import java.util.Locale;

public class AHLocale {
	private Locale locale;

	/** The device's default locale. */
	public void Initialize() {
		locale = Locale.getDefault();
	}

	/** A language code, optionally with a country after "_" or "-". */
	public void Initialize2(String langCode) {
		String[] parts = langCode.split("[_-]", 2);
		locale = parts.length == 2 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]);
	}

	/** The twelve month names of this locale, from index 0 (January). */
	public String[] getMonths() {
		return DateFormatSymbols.getInstance(locale).getMonths();
	}

	/** The language's name in that language, e.g. "Deutsch". */
	public String getDisplayLanguage() {
		return locale.getDisplayLanguage(locale);
	}

	/** The language's name in English, e.g. "German". */
	public String getEnglishLanguage() {
		return locale.getDisplayLanguage(Locale.ENGLISH);
	}
}
