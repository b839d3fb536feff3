/*
 * Holds style resource IDs as static final ints that other code reads by name. Because they are
 * compile-time constants, Java inlines them into the classes that reference them, so an edit here
 * needs those classes rebuilt. Every value is 0x7F120000 (2131886080) plus the last four hex
 * digits of its name.
 */
package com.google.android.material;

public final class R$style {
  /**
   * 0x25F is 607, and 2131886080 + 607 = 2131886687, which matches the name.
   */
  public static final int style_7f12025f = 2131886687;
  
  public static final int style_7f120278 = 2131886712;
  
  public static final int style_7f1202b9 = 2131886777;
  
  public static final int style_7f120262 = 2131886690;
  
  public static final int style_7f1202d1 = 2131886801;
  
  public static final int style_7f12025e = 2131886686;
  
  public static final int style_7f120261 = 2131886689;
  
  public static final int style_7f12028a = 2131886730;
  
  public static final int style_7f12026f = 2131886703;
  
  public static final int style_7f120298 = 2131886744;
  
  public static final int style_7f1202af = 2131886767;
  
  public static final int style_7f120270 = 2131886704;
  
  public static final int style_7f12025b = 2131886683;
  
  public static final int style_7f12016d = 2131886445;
  
  /**
   * This is the smallest value in the class: 0xE7 is 231, giving 2131886311.
   */
  public static final int style_7f1200e7 = 2131886311;
  
  public static final int style_7f1202ba = 2131886778;
  
  public static final int style_7f120291 = 2131886737;
  
  /**
   * This is the largest value in the class: 0x2DA is 730, giving 2131886810.
   */
  public static final int style_7f1202da = 2131886810;
  
  public static final int style_7f120218 = 2131886616;
  
  public static final int style_7f120263 = 2131886691;
  
  public static final int style_7f120294 = 2131886740;
  
  public static final int style_7f1202d6 = 2131886806;
  
  public static final int style_7f120259 = 2131886681;
  
  public static final int style_7f120284 = 2131886724;
  
  public static final int style_7f120297 = 2131886743;
  
  public static final int style_7f120299 = 2131886745;
  
  public static final int style_7f120178 = 2131886456;
  
  public static final int style_7f120290 = 2131886736;
  
  public static final int style_7f12025a = 2131886682;
  
  public static final int style_7f12028b = 2131886731;
  
  public static final int style_7f1202bb = 2131886779;
  
  public static final int style_7f12025c = 2131886684;
  
  public static final int style_7f120177 = 2131886455;
  
  public static final int style_7f120286 = 2131886726;
  
  public static final int style_7f12025d = 2131886685;
  
  public static final int style_7f12013c = 2131886396;
  
  public static final int style_7f120292 = 2131886738;
  
  /**
   * The private constructor blocks instantiation; the fields are read statically.
   */
  private R$style() {}
}
