package spc.solarcleaner.app.utils;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

import spc.solarcleaner.app.activities_class.MainActivity;

/**
 * Gives a context the language of the country stored as "country" in "MyLanguage", or of the
 * device's country when none is stored.
 */
public class LocaleContextWrapper {

    public static Configuration localeConfiguration(Context context) {
        String country = context.getSharedPreferences("MyLanguage", Context.MODE_PRIVATE)
                .getString("country", Locale.getDefault().getCountry());
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(new Locale(MainActivity.toLanguageCode(country), country));
        return configuration;
    }

    public static Context wrap(Context context) {
        return context.createConfigurationContext(localeConfiguration(context));
    }
}
