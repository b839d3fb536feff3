/*
 * Eight drawable resource IDs held as int constants, each value being its name's hex in base ten,
 * such as 0x7f0800a8 = 2131230888.
 */
package com.google.android.material;

/**
 * Resource IDs of drawables.
 */
public final class R$drawable {

    public static final int drawable_7f0800a8 = 2131230888;
    public static final int drawable_7f080081 = 2131230849;
    public static final int drawable_7f0800b7 = 2131230903;
    public static final int drawable_7f0800b9 = 2131230905;
    public static final int drawable_7f0800b5 = 2131230901;
    public static final int drawable_7f0800bd = 2131230909;
    public static final int drawable_7f0800b4 = 2131230900;
    /**
     * 0xa6 (166) added to 0x7f080000 (2131230720) gives 2131230886.
     */
    public static final int drawable_7f0800a6 = 2131230886;

    // Private constructor to prevent instantiation
    private R$drawable() {}
}
