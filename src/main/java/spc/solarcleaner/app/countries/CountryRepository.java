/*
 * Lazily builds one shared list of five countries in the order the constructor adds them.
 * getCountries returns that same list, so a caller that changes it changes it for every caller.
 */
package spc.solarcleaner.app.countries;

import android.content.Context;

import java.util.ArrayList;

import spc.solarcleaner.app.R;

/**
 * The countries whose languages the app offers (those MainActivity.toLanguageCode maps).
 */
public class CountryRepository {
    private static CountryRepository instance;
    private final ArrayList<Country> countries = new ArrayList<>();

    private CountryRepository() {
        countries.add(new Country("United States", "+1", "US", R.drawable.flag_us));
        countries.add(new Country("Russia", "+7", "RU", R.drawable.flag_ru));
        countries.add(new Country("Kazakhstan", "+7", "KZ", R.drawable.flag_kz));
        countries.add(new Country("Ukraine", "+380", "UA", R.drawable.flag_ua));
        countries.add(new Country("Spain", "+34", "ES", R.drawable.flag_es));
    }

    /**
     * Synchronized so two threads cannot each build an instance; the context argument is not used.
     */
    public static synchronized CountryRepository getInstance(Context context) {
        if (instance == null) {
            instance = new CountryRepository();
        }
        return instance;
    }

    public ArrayList<Country> getCountries() {
        return countries;
    }
}
