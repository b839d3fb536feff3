/*
 * Declares thirty-eight attribute resource IDs as int constants, with no methods and no state, so
 * the class serves only as a table of numbers. Because these static final literals are inlined
 * into callers at compile time, a changed value reaches only code that is recompiled against it.
 */
package com.google.android.material;

/**
 * Resource IDs of attributes.
 */
public final class R$attr {

    /**
     * The decimal value equals the hex in the name: 2130706432 + 0x0400f5 (262389) = 2130968821.
     * In the standard Android ID layout, the top byte 0x7f marks the app package and 0x04 marks
     * the attribute type, which every field here shares.
     */
    public static final int attr_7f0400f5 = 2130968821;
    public static final int attr_7f0401fd = 2130969085;
    public static final int attr_7f040377 = 2130969463;
    public static final int attr_7f0400fc = 2130968828;
    public static final int attr_7f0403ce = 2130969550;
    public static final int attr_7f0400f4 = 2130968820;
    public static final int attr_7f0400f8 = 2130968824;
    public static final int attr_7f040294 = 2130969236;
    public static final int attr_7f040175 = 2130968949;
    public static final int attr_7f040374 = 2130969460;
    public static final int attr_7f040376 = 2130969462;
    public static final int attr_7f040176 = 2130968950;
    public static final int attr_7f0400eb = 2130968811;
    public static final int attr_7f040074 = 2130968692;
    public static final int attr_7f04004a = 2130968650;
    public static final int attr_7f040378 = 2130969464;
    public static final int attr_7f0402a7 = 2130969255;
    public static final int attr_7f0403fd = 2130969597;
    public static final int attr_7f0400b1 = 2130968753;
    public static final int attr_7f040173 = 2130968947;
    /**
     * Declaration order does not follow the IDs. This entry's offset, 0x400 (1024), is the highest
     * in the class yet sits mid-list, so nothing may rely on field position.
     */
    public static final int attr_7f040400 = 2130969600;
    public static final int attr_7f0402e8 = 2130969320;
    public static final int attr_7f0403da = 2130969562;
    public static final int attr_7f0400c0 = 2130968768;
    public static final int attr_7f04026a = 2130969194;
    public static final int attr_7f040327 = 2130969383;
    public static final int attr_7f040375 = 2130969461;
    public static final int attr_7f0400a4 = 2130968740;
    public static final int attr_7f0402a6 = 2130969254;
    public static final int attr_7f0400cd = 2130968781;
    public static final int attr_7f0402a1 = 2130969249;
    public static final int attr_7f0403b8 = 2130969528;
    public static final int attr_7f0400ec = 2130968812;
    public static final int attr_7f040076 = 2130968694;
    public static final int attr_7f040295 = 2130969237;
    public static final int attr_7f0400ef = 2130968815;
    public static final int attr_7f04005d = 2130968669;
    public static final int attr_7f0402e5 = 2130969317;

    // Private constructor to prevent instantiation
    private R$attr() {}
}
