/*
 * Wraps an AdSize as an immutable banner size value and offers preset constants built from fixed
 * width and height pairs. Equality, hashing, the text form and both size getters all delegate to
 * the wrapped AdSize. Two BannerSize objects are therefore equal exactly when their AdSize values
 * are equal.
 */
package app.ads.model;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.ads.AdSize;

@Deprecated
public final class BannerSize {
    /**
     * Passes -1 and -2 rather than a pixel size, so getWidth and getHeight return whatever AdSize
     * reports for those values.
     */
    @RecentlyNonNull public static final BannerSize ADAPTIVE_BANNER = new BannerSize(-1, -2, "mb");
    @RecentlyNonNull public static final BannerSize BANNER = new BannerSize(320, 50, "mb");
    @RecentlyNonNull public static final BannerSize MEDIUM_RECTANGLE = new BannerSize(300, 250, "as");
    @RecentlyNonNull public static final BannerSize FULL_BANNER = new BannerSize(468, 60, "as");
    @RecentlyNonNull public static final BannerSize LEADERBOARD = new BannerSize(728, 90, "as");
    @RecentlyNonNull public static final BannerSize WIDE_SKYSCRAPER = new BannerSize(160, 600, "as");

    private final AdSize adSize;

    /**
     * Used only by the preset constants; it builds the AdSize from width and height and keeps
     * nothing else.
     */
    private BannerSize(final int width, final int height, final String doc) {
        this(new AdSize(width, height));
    }

    public BannerSize(@RecentlyNonNull final AdSize adSize) {
        this.adSize = adSize;
    }

    public int getHeight() {
        return adSize.getHeight();
    }

    @Override
    public boolean equals(@RecentlyNonNull final Object other) {
        // instanceof is false for null, so equals(null) returns false rather than throwing.
        if (!(other instanceof BannerSize)) {
            return false;
        }
        final BannerSize otherAdSize = (BannerSize) other;
        return adSize.equals(otherAdSize.adSize);
    }

    @Override
    public int hashCode() {
        return adSize.hashCode();
    }

    @RecentlyNonNull
    @Override
    public String toString() {
        return adSize.toString();
    }

    public int getWidth() {
        return adSize.getWidth();
    }
}
