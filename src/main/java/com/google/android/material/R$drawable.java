package com.google.android.material;

/**
 * Resource IDs of drawables.
 */
public final class R$drawable {

    /**
     * 2131230888 is 0x7F0800A8: type 0x08, entry 0xA8. Only the type byte separates it from the
     * color ID 0x7F0600A8.
     */
    public static final int N0btRgwvuSIOQbWOqQRcP8VZ = 2131230888;
    public static final int Pg6L6oFoCqLXNSaf = 2131230849;
    public static final int YKeAJHPYp1wvbt6kTlxriSAMC = 2131230903;
    public static final int iH5tis6qoOmFCD = 2131230905;
    public static final int lSGM8WcJZI1 = 2131230901;
    public static final int m9JBiMl2pcAIac = 2131230909;
    public static final int qqBCglljsH5ujB = 2131230900;
    public static final int yuFMAvZBRKpuiNiA = 2131230886;

    // Private constructor to prevent instantiation
    private R$drawable() {}
}
