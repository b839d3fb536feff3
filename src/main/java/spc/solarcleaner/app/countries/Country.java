/*
 * Immutable country entry holding a display name, dialing prefix, two-letter code and flag
 * drawable resource, as CountryRepository fills them in.
 */
package spc.solarcleaner.app.countries;

public class Country {
    private final String name;
    private final String phoneCode;
    private final String code;
    private final int iconRes;

    public Country(String name, String phoneCode, String code, int iconRes) {
        this.name = name;
        this.phoneCode = phoneCode;
        this.code = code;
        this.iconRes = iconRes;
    }

    public String getName() {
        return name;
    }

    public String getPhoneCode() {
        return phoneCode;
    }

    public String getCode() {
        return code;
    }

    public int getIconRes() {
        return iconRes;
    }
}
