/*
 * Checks fixed values of library types the app uses: banner sizes and how they compare, the
 * adaptive banner's height, the order of the gender constants, and the Kotlin sign function on a
 * negative, a zero and a positive long.
 */
package app.ads.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.google.android.gms.ads.AdSize;

import org.junit.Test;

import java.util.Arrays;

import kotlin.math.MathKt;

public class LibraryPiecesTest {

    @Test
    public void libraryPiecesHoldTheirValues() {
        assertEquals(Arrays.asList(320, 50), Arrays.asList(BannerSize.BANNER.getWidth(), BannerSize.BANNER.getHeight()));
        // A newly built 728 by 90 size must compare equal to the LEADERBOARD constant, so equality
        // cannot rest on object identity.
        assertEquals(BannerSize.LEADERBOARD, new BannerSize(new AdSize(728, 90)));
        assertNotEquals(BannerSize.BANNER, BannerSize.MEDIUM_RECTANGLE);
        assertEquals(-2, BannerSize.ADAPTIVE_BANNER.getHeight());
        assertEquals(Arrays.asList(Gender.UNKNOWN, Gender.MALE, Gender.FEMALE), Arrays.asList(Gender.values()));
        assertEquals(-1, MathKt.getSign(-7L));
        assertEquals(0, MathKt.getSign(0L));
        assertEquals(1, MathKt.getSign(7L));
    }
}
