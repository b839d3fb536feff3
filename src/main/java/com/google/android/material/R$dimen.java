/*
 * Seventy-seven dimension resource IDs stored as static final int constants, with no methods and
 * no shared state beyond these values. Each decimal value is 0x7f070000 (2131165184) plus the low
 * hex digits of its name. Name and value therefore stay in step only if both are changed together.
 */
package com.google.android.material;

/**
 * Resource IDs of dimensions.
 */
public final class R$dimen {

    /**
     * 0x16b is 363, and 2131165184 + 363 = 2131165547. The 0x07 byte is the dimension type in the
     * standard resource ID layout and is the same for every field in this class.
     */
    public static final int dimen_7f07016b = 2131165547;
    public static final int dimen_7f07007f = 2131165311;
    public static final int dimen_7f0700a2 = 2131165346;
    public static final int dimen_7f0700b9 = 2131165369;
    public static final int dimen_7f070089 = 2131165321;
    public static final int dimen_7f0700c7 = 2131165383;
    public static final int dimen_7f070135 = 2131165493;
    public static final int dimen_7f07007a = 2131165306;
    public static final int dimen_7f07015a = 2131165530;
    public static final int dimen_7f0700f7 = 2131165431;
    public static final int dimen_7f070174 = 2131165556;
    public static final int dimen_7f070088 = 2131165320;
    public static final int dimen_7f0700a4 = 2131165348;
    public static final int dimen_7f07008e = 2131165326;
    public static final int dimen_7f0700b6 = 2131165366;
    public static final int dimen_7f0700b8 = 2131165368;
    public static final int dimen_7f070160 = 2131165536;
    public static final int dimen_7f070108 = 2131165448;
    public static final int dimen_7f070105 = 2131165445;
    public static final int dimen_7f07008f = 2131165327;
    public static final int dimen_7f070070 = 2131165296;
    public static final int dimen_7f070163 = 2131165539;
    public static final int dimen_7f070063 = 2131165283;
    public static final int dimen_7f07011f = 2131165471;
    public static final int dimen_7f070109 = 2131165449;
    /**
     * At 0x61 (97), this is the smallest offset here; offsets run up to 0x17f with gaps such as
     * the missing 0x64, so the entries do not form a contiguous block.
     */
    public static final int dimen_7f070061 = 2131165281;
    public static final int dimen_7f0700cf = 2131165391;
    public static final int dimen_7f070142 = 2131165506;
    public static final int dimen_7f0700bf = 2131165375;
    public static final int dimen_7f0700f0 = 2131165424;
    public static final int dimen_7f070120 = 2131165472;
    public static final int dimen_7f0700b2 = 2131165362;
    public static final int dimen_7f0700c9 = 2131165385;
    public static final int dimen_7f070169 = 2131165545;
    public static final int dimen_7f070069 = 2131165289;
    public static final int dimen_7f070150 = 2131165520;
    public static final int dimen_7f070165 = 2131165541;
    public static final int dimen_7f07008c = 2131165324;
    public static final int dimen_7f0700ce = 2131165390;
    public static final int dimen_7f0700ca = 2131165386;
    public static final int dimen_7f070177 = 2131165559;
    public static final int dimen_7f0700b4 = 2131165364;
    public static final int dimen_7f0700f1 = 2131165425;
    public static final int dimen_7f0700f9 = 2131165433;
    /**
     * 0x17f (383) is the highest offset in the class: 2131165184 + 383 = 2131165567.
     */
    public static final int dimen_7f07017f = 2131165567;
    public static final int dimen_7f0700c8 = 2131165384;
    public static final int dimen_7f07016f = 2131165551;
    public static final int dimen_7f070155 = 2131165525;
    public static final int dimen_7f0700f8 = 2131165432;
    public static final int dimen_7f07006b = 2131165291;
    public static final int dimen_7f07017a = 2131165562;
    public static final int dimen_7f0700a3 = 2131165347;
    public static final int dimen_7f0700b5 = 2131165365;
    public static final int dimen_7f070178 = 2131165560;
    /**
     * This entry and the one above hold adjacent values, 2131165561 and 2131165560, yet each still
     * names its own resource, as 0x179 and 0x178 in their names show.
     */
    public static final int dimen_7f070179 = 2131165561;
    public static final int dimen_7f070122 = 2131165474;
    public static final int dimen_7f0700b7 = 2131165367;
    public static final int dimen_7f070068 = 2131165288;
    public static final int dimen_7f0700b1 = 2131165361;
    public static final int dimen_7f0700d0 = 2131165392;
    public static final int dimen_7f07006c = 2131165292;
    public static final int dimen_7f0700b0 = 2131165360;
    public static final int dimen_7f070107 = 2131165447;
    public static final int dimen_7f0700c0 = 2131165376;
    public static final int dimen_7f070074 = 2131165300;
    public static final int dimen_7f07016c = 2131165548;
    public static final int dimen_7f0700f3 = 2131165427;
    public static final int dimen_7f070066 = 2131165286;
    public static final int dimen_7f07014e = 2131165518;
    public static final int dimen_7f070141 = 2131165505;
    public static final int dimen_7f070106 = 2131165446;
    public static final int dimen_7f0700a9 = 2131165353;
    public static final int dimen_7f070075 = 2131165301;
    public static final int dimen_7f070062 = 2131165282;
    public static final int dimen_7f0700b3 = 2131165363;
    public static final int dimen_7f07016d = 2131165549;
    /**
     * These values are constant expressions, so they can serve as switch case labels. Changing one
     * here leaves previously compiled callers holding the old number.
     */
    public static final int dimen_7f070143 = 2131165507;

    // Private constructor to prevent instantiation
    private R$dimen() {}
}
