/*
 * Sixteen color resource IDs held as int constants. Each decimal value restates the hex digits in
 * its field name.
 */
package com.google.android.material;

/**
 * Resource IDs of colors.
 */
public final class R$color {

    public static final int color_7f0600a8 = 2131099816;
    public static final int color_7f0600c0 = 2131099840;
    public static final int color_7f06008f = 2131099791;
    public static final int color_7f0600bf = 2131099839;
    public static final int color_7f060088 = 2131099784;
    public static final int color_7f06005f = 2131099743;
    public static final int color_7f06003f = 2131099711;
    public static final int color_7f060062 = 2131099746;
    public static final int color_7f0600c3 = 2131099843;
    public static final int color_7f060086 = 2131099782;
    public static final int color_7f060061 = 2131099745;
    public static final int color_7f060087 = 2131099783;
    public static final int color_7f060089 = 2131099785;
    public static final int color_7f060060 = 2131099744;
    public static final int color_7f06008a = 2131099786;
    /**
     * The low sixteen bits are the entry: 0x5b is 91, so 0x7f060000 (2131099648) + 91 =
     * 2131099739. Looking up an ID absent from the packaged resource table throws
     * Resources.NotFoundException.
     */
    public static final int color_7f06005b = 2131099739;

    // Private constructor to prevent instantiation
    private R$color() {}
}
