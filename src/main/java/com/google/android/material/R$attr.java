package com.google.android.material;

/**
 * Resource IDs of attributes.
 */
public final class R$attr {

    /**
     * 2130968821 is 0x7F0400F5: package 0x7F, type 0x04, entry 0xF5. Every attribute ID here
     * carries the 0x7F04 prefix, which keeps it distinct from the IDs of other resource types.
     */
    public static final int AnK5s9qnfa5khQc6Jf4sAbpv = 2130968821;
    public static final int AvlLEbUXavxqTfvfRXtAQI = 2130969085;
    public static final int CdaaCBpikDzuwrMiF4u2kVYMY = 2130969463;
    public static final int DAM8HXTKTF30hjtUw38sJc3r79yA = 2130968828;
    public static final int EtPB89mghlSi5 = 2130969550;
    public static final int FDiZthNL4MY = 2130968820;
    public static final int HJzZ5RtMRhk8yPoOq = 2130968824;
    public static final int HvCHsWcOQiwpi = 2130969236;
    public static final int I9MSK8UaUo = 2130968949;
    public static final int ImOIeLZovpw3 = 2130969460;
    public static final int IrHh2nEVrQrOif = 2130969462;
    public static final int LZMgnzMrElThx1jJSsjodEBs = 2130968950;
    /**
     * Field names repeat across these classes, but each class holds one resource type. So
     * LzZk0baTJSvbeH7u0 here is an attribute, not the animator of the same name.
     */
    public static final int LzZk0baTJSvbeH7u0 = 2130968811;
    public static final int N0btRgwvuSIOQbWOqQRcP8VZ = 2130968692;
    public static final int Pg6L6oFoCqLXNSaf = 2130968650;
    public static final int S53YBIF5ZB9KIS92T37r0NMN93i = 2130969464;
    public static final int VJiwrm1EUFwlxkSjxfbgYAgV = 2130969255;
    public static final int WQV3KBzraJGz2ycd = 2130969597;
    public static final int YKeAJHPYp1wvbt6kTlxriSAMC = 2130968753;
    public static final int Zpapd0nSGBzZZxEcu = 2130968947;
    public static final int bJsDXjmsgRyxF8r3yQO = 2130969600;
    public static final int bZr0a4pBVhC7zLL = 2130969320;
    public static final int gWPCuZYYxdBh9OOdmyF0qsm = 2130969562;
    public static final int iH5tis6qoOmFCD = 2130968768;
    public static final int jOmnNXc9BkqxoA149fl2uzQ3 = 2130969194;
    public static final int kAb2yJjAR8gkRQcf = 2130969383;
    public static final int krTKnj8BRD69sLLH77FtAD = 2130969461;
    public static final int lSGM8WcJZI1 = 2130968740;
    public static final int lsGqtRaTdeUFCHRtDbLQEfR5ciDf = 2130969254;
    public static final int m9JBiMl2pcAIac = 2130968781;
    public static final int n4IytIlMHQN2iZLItS = 2130969249;
    public static final int nbIeYIQD2Dc5pAcm = 2130969528;
    public static final int pspzrtYEpB = 2130968812;
    public static final int qqBCglljsH5ujB = 2130968694;
    public static final int ublyzt1Mu0c57hGyHVAuvC = 2130969237;
    public static final int wK10WLUingkoBTqRNJ = 2130968815;
    public static final int yuFMAvZBRKpuiNiA = 2130968669;
    /**
     * These are compile-time constants that javac copies into the code using them. A changed value
     * only takes effect once that code is recompiled.
     */
    public static final int z67nGNqAprK = 2130969317;

    // Private constructor to prevent instantiation
    private R$attr() {}
}
