package com.google.android.material;

/**
 * Resource IDs of colors.
 */
public final class R$color {

    /**
     * 2131099816 is 0x7F0600A8: type 0x06, entry 0xA8. Each value must match the packaged resource
     * table, or lookups return the wrong color or fail.
     */
    public static final int AnK5s9qnfa5khQc6Jf4sAbpv = 2131099816;
    public static final int DAM8HXTKTF30hjtUw38sJc3r79yA = 2131099840;
    public static final int FDiZthNL4MY = 2131099791;
    public static final int HJzZ5RtMRhk8yPoOq = 2131099839;
    public static final int LzZk0baTJSvbeH7u0 = 2131099784;
    public static final int N0btRgwvuSIOQbWOqQRcP8VZ = 2131099743;
    public static final int Pg6L6oFoCqLXNSaf = 2131099711;
    public static final int YKeAJHPYp1wvbt6kTlxriSAMC = 2131099746;
    public static final int Zpapd0nSGBzZZxEcu = 2131099843;
    public static final int iH5tis6qoOmFCD = 2131099782;
    public static final int lSGM8WcJZI1 = 2131099745;
    public static final int m9JBiMl2pcAIac = 2131099783;
    public static final int pspzrtYEpB = 2131099785;
    public static final int qqBCglljsH5ujB = 2131099744;
    public static final int wK10WLUingkoBTqRNJ = 2131099786;
    public static final int yuFMAvZBRKpuiNiA = 2131099739;

    // Private constructor to prevent instantiation
    private R$color() {}
}
