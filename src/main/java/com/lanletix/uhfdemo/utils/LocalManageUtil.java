package com.lanletix.uhfdemo.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * The app's language. Index 0 follows the system language, 1 is Simplified Chinese, 2 is
 * English. The values live in their own SharedPreferences file, not in the default MMKV store,
 * whose non-"set" keys are tag bindings.
 */
public class LocalManageUtil {

    private static final String PREFS = "language";
    private static final String KEY_SYSTEM = "system_language";
    private static final String KEY_SELECT = "select_language";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Remembers the system language, so index 0 can still be resolved once the app's own
     * configuration carries another language.
     */
    public static void saveSystemCurrentLanguage(Context context) {
        Locale locale = Resources.getSystem().getConfiguration().getLocales().get(0);
        prefs(context).edit().putString(KEY_SYSTEM, locale.toLanguageTag()).apply();
    }

    /**
     * Stores the chosen index; it takes effect the next time setLocal or setApplicationLanguage
     * runs.
     */
    public static void saveSelectLanguage(Context context, int index) {
        prefs(context).edit().putInt(KEY_SELECT, index).apply();
    }

    /**
     * Returns a context of base whose resources use the selected language.
     */
    public static Context setLocal(Context context) {
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(getSelectLocale(context));
        return context.createConfigurationContext(config);
    }

    /**
     * Puts the selected language into the application's resources.
     */
    public static void setApplicationLanguage(Context context) {
        Resources resources = context.getApplicationContext().getResources();
        Configuration config = resources.getConfiguration();
        config.setLocale(getSelectLocale(context));
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    /**
     * The system configuration changed (possibly its language): remember the new system language
     * and apply the selected one again.
     */
    public static void onConfigurationChanged(Context context) {
        saveSystemCurrentLanguage(context);
        setApplicationLanguage(context);
    }

    private static Locale getSelectLocale(Context context) {
        switch (prefs(context).getInt(KEY_SELECT, 0)) {
            case 1:
                return Locale.SIMPLIFIED_CHINESE;
            case 2:
                return Locale.ENGLISH;
            default:
                String system = prefs(context).getString(KEY_SYSTEM, null);
                return system == null ? Locale.getDefault() : Locale.forLanguageTag(system);
        }
    }
}
