/*
 * Holds twelve animator resource IDs as static final int constants. Being compile-time constants,
 * they are copied into any class that reads them when that class compiles.
 */
package com.google.android.material;

/**
 * Resource IDs of animators.
 */
public final class R$animator {

    /**
     * Each value is its name's hex in base ten: 0x7f000000 (2130706432) plus 0x020019 (131097)
     * gives 2130837529.
     */
    public static final int animator_7f020019 = 2130837529;
    public static final int animator_7f020013 = 2130837523;
    public static final int animator_7f020009 = 2130837513;
    public static final int animator_7f020001 = 2130837505;
    public static final int animator_7f02000c = 2130837516;
    public static final int animator_7f020011 = 2130837521;
    public static final int animator_7f02000b = 2130837515;
    public static final int animator_7f020012 = 2130837522;
    public static final int animator_7f020014 = 2130837524;
    public static final int animator_7f02000a = 2130837514;
    public static final int animator_7f020018 = 2130837528;
    public static final int animator_7f020002 = 2130837506;

    // Private constructor to prevent instantiation
    private R$animator() {}
}
