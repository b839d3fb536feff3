package com.google.android.material;

/**
 * Resource IDs of dimensions.
 */
public final class R$dimen {

    /**
     * 2131165547 is 0x7F07016B: package 0x7F, type 0x07, entry 0x16B. Entries here run past 0xFF,
     * so the full low 16 bits are in use.
     */
    public static final int AS1wx55hXeW5kKjCjk3kuo1 = 2131165547;
    public static final int AnK5s9qnfa5khQc6Jf4sAbpv = 2131165311;
    public static final int AvlLEbUXavxqTfvfRXtAQI = 2131165346;
    public static final int CdaaCBpikDzuwrMiF4u2kVYMY = 2131165369;
    public static final int DAM8HXTKTF30hjtUw38sJc3r79yA = 2131165321;
    public static final int EtPB89mghlSi5 = 2131165383;
    public static final int F0Krq8butTFSmyl0 = 2131165493;
    public static final int FDiZthNL4MY = 2131165306;
    public static final int Fuhst0lcYT6vyVnokw4CIuBh5ay = 2131165530;
    public static final int GdzzzPnJgS3B2voif = 2131165431;
    public static final int GznmRXziDyrtOqXmNlrDLC57xYO = 2131165556;
    public static final int HJzZ5RtMRhk8yPoOq = 2131165320;
    public static final int HvCHsWcOQiwpi = 2131165348;
    public static final int I9MSK8UaUo = 2131165326;
    public static final int ImOIeLZovpw3 = 2131165366;
    public static final int IrHh2nEVrQrOif = 2131165368;
    public static final int JFi8Zrq1e3 = 2131165536;
    public static final int K1BzgZUGmvb8XjjshFI = 2131165448;
    public static final int LD5MPSXLxUXrBY8 = 2131165445;
    public static final int LZMgnzMrElThx1jJSsjodEBs = 2131165327;
    /**
     * Values are not in name order. The entry number comes from the resource table, not from where
     * the field sits in this class.
     */
    public static final int LzZk0baTJSvbeH7u0 = 2131165296;
    public static final int My2llAcQDCjnI5 = 2131165539;
    /**
     * The lowest ID here is 2131165281 (0x7F070061) and the highest is 2131165567 (0x7F07017F).
     * Any two dimension IDs must differ, or two names would resolve to one dimension.
     */
    public static final int N0btRgwvuSIOQbWOqQRcP8VZ = 2131165283;
    public static final int OImCbXTFIleQp21IJ5rKGSk5x25 = 2131165471;
    public static final int Oud6msgmIzIjHFLfYF4y9tpJs = 2131165449;
    public static final int Pg6L6oFoCqLXNSaf = 2131165281;
    public static final int QMvVHpcvJoyaoHFaBLBkG8As6 = 2131165391;
    public static final int ReuCK2do2suttpzSj = 2131165506;
    public static final int S53YBIF5ZB9KIS92T37r0NMN93i = 2131165375;
    public static final int TjQEsmiMWzzsSBSarkR8 = 2131165424;
    public static final int TlVV4GDbm1L9 = 2131165472;
    public static final int VJiwrm1EUFwlxkSjxfbgYAgV = 2131165362;
    public static final int WQV3KBzraJGz2ycd = 2131165385;
    public static final int XvFyn3mjTNHwx5G1W0pvSO5fiSr = 2131165545;
    public static final int YKeAJHPYp1wvbt6kTlxriSAMC = 2131165289;
    public static final int ZdkQYjozfKoxf = 2131165520;
    public static final int Zo0CtjG4hNX7iVBjWG = 2131165541;
    public static final int Zpapd0nSGBzZZxEcu = 2131165324;
    public static final int aWWCFlGN46x = 2131165390;
    public static final int bJsDXjmsgRyxF8r3yQO = 2131165386;
    public static final int bL9esfEUv8z = 2131165559;
    public static final int bZr0a4pBVhC7zLL = 2131165364;
    public static final int czVMlqjXd0 = 2131165425;
    public static final int fGthinY4ZblIUs4oVwN = 2131165433;
    public static final int fRAzCoO7Vb = 2131165567;
    public static final int gWPCuZYYxdBh9OOdmyF0qsm = 2131165384;
    public static final int gv32HmJpznMuE1F6v5KQSkSc2b = 2131165551;
    public static final int hKhzi7HihLAz0SsC1f9uo = 2131165525;
    public static final int herclr1IfnpeIwQF5AeWNDKnSS = 2131165432;
    public static final int iH5tis6qoOmFCD = 2131165291;
    public static final int j0FivGJGXY0TFB = 2131165562;
    public static final int jOmnNXc9BkqxoA149fl2uzQ3 = 2131165347;
    public static final int kAb2yJjAR8gkRQcf = 2131165365;
    public static final int kD6oN23OsB = 2131165560;
    public static final int kSxbrkRBfSxv1MN8e5dFyxU = 2131165561;
    public static final int kTEI7zIRDnyXIeyBcb1npd = 2131165474;
    public static final int krTKnj8BRD69sLLH77FtAD = 2131165367;
    public static final int lSGM8WcJZI1 = 2131165288;
    public static final int lsGqtRaTdeUFCHRtDbLQEfR5ciDf = 2131165361;
    public static final int m1ExMgSeDQhUwrZ4S41m4D6T = 2131165392;
    public static final int m9JBiMl2pcAIac = 2131165292;
    public static final int n4IytIlMHQN2iZLItS = 2131165360;
    public static final int n4Vs7CdmSCBqkD3B = 2131165447;
    public static final int nbIeYIQD2Dc5pAcm = 2131165376;
    public static final int pspzrtYEpB = 2131165300;
    public static final int pvj1K1kyOUpJXKVxF1clIZcjXteQL = 2131165548;
    public static final int pz5a5CNoXL = 2131165427;
    public static final int qqBCglljsH5ujB = 2131165286;
    public static final int rnAVbPAol9F4LcIiFzOQJI4Tekkjy = 2131165518;
    public static final int sOeuzVZ4yDfgjW718ZVu = 2131165505;
    public static final int u1CLtw3d2gSnTDoQ = 2131165446;
    public static final int ublyzt1Mu0c57hGyHVAuvC = 2131165353;
    public static final int wK10WLUingkoBTqRNJ = 2131165301;
    /**
     * yuFMAvZBRKpuiNiA is also an animator, attribute, color and drawable name. The class, not the
     * field name, decides which resource type is meant.
     */
    public static final int yuFMAvZBRKpuiNiA = 2131165282;
    public static final int z67nGNqAprK = 2131165363;
    public static final int zg7vN2DEB7pveYo3fSCTGx6 = 2131165549;
    /**
     * Being compile-time constants, these can serve as switch case labels, where two equal values
     * would fail to compile.
     */
    public static final int zru569EOFSjK8wTdh0F6o15jt = 2131165507;

    // Private constructor to prevent instantiation
    private R$dimen() {}
}
