/*
 * Applies the theme saved in default shared preferences to an activity, falling back to the
 * default value when none is stored. It must run before setContentView, since setTheme does not
 * restyle views already inflated. Green and pink are matched against string resources and dark
 * against the literal "Dark"; any other value gets AppTheme.
 */
package com.tech.prabhansh.computersciencefaqs;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class ThemeChanger {
    public static void themeLoader(Activity activity) {

        //theme loader
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(activity);
        final String themeName = pref.getString(
                activity.getString(R.string.pref_theme_key),
                activity.getString(R.string.pref_theme_default));

        if (themeName.equals(activity.getString(R.string.pref_theme_green)))
            activity.setTheme(R.style.AppThemeGreen);
        else if (themeName.equals(activity.getString(R.string.pref_theme_pink)))
            activity.setTheme(R.style.AppThemePink);
        else if (themeName.equals("Dark"))
            activity.setTheme(R.style.AppThemeMyDark);
        else
            activity.setTheme(R.style.AppTheme);

    }
}
