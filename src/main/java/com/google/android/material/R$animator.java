package com.google.android.material;

/**
 * Resource IDs of animators.
 */
public final class R$animator {

    /**
     * Each ID packs package, type and entry as 0xPPTTEEEE. For example, 2130837529 is 0x7F020019:
     * package 0x7F, type 0x02, entry 0x19.
     */
    public static final int FDiZthNL4MY = 2130837529;
    public static final int LzZk0baTJSvbeH7u0 = 2130837523;
    public static final int N0btRgwvuSIOQbWOqQRcP8VZ = 2130837513;
    public static final int Pg6L6oFoCqLXNSaf = 2130837505;
    public static final int YKeAJHPYp1wvbt6kTlxriSAMC = 2130837516;
    public static final int iH5tis6qoOmFCD = 2130837521;
    public static final int lSGM8WcJZI1 = 2130837515;
    public static final int m9JBiMl2pcAIac = 2130837522;
    public static final int pspzrtYEpB = 2130837524;
    public static final int qqBCglljsH5ujB = 2130837514;
    public static final int wK10WLUingkoBTqRNJ = 2130837528;
    public static final int yuFMAvZBRKpuiNiA = 2130837506;

    // Private constructor to prevent instantiation
    private R$animator() {}
}
