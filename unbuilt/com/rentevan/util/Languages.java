/*
 * Provides the parallel language-name and language-code arrays from app resources, with lookups in
 * both directions that pair entries by index.
 */
package com.rentevan.util;

import com.rentevan.MyApplication;
import com.rentevan.R;

public class Languages {
	
	/**
	 * Loaded when the class initialises, so the app context must exist before first use.
	 */
	private static String[] 	languagesNames = MyApplication.getAppContext().getResources().getStringArray(R.array.languages_names);
    private static String[] 	languagesCodes = MyApplication.getAppContext().getResources().getStringArray(R.array.languages_codes);


    public static String[]		getLanguagesNames() { return languagesNames; }
    public static String[]		getLanguagesCodes() { return languagesCodes; }

	public static String		getLanguageNameFromCode(String languagesCodeP) {

    	// Scans only up to the shorter array's length, so extra entries in either array are never
    	// matched; a null or unknown code returns null.
    	for (int i =0; i < Math.min(languagesNames.length, languagesCodes.length); i++) {

			if (languagesCodeP != null && languagesCodeP.equals(languagesCodes[i]))
				return languagesNames[i];
		}
		return null;
	}

	public static String		getLanguageCodeFromName(String languagesNameP) {

		for (int i =0; i < Math.min(languagesNames.length, languagesCodes.length); i++) {

			// Unlike the code lookup, a null name throws NullPointerException here.
			if (languagesNameP.equals(languagesNames[i]))
				return languagesCodes[i];
		}
		return null;
	}
}
