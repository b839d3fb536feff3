/*
 * Holds string resource IDs as int constants. Each value is 0x7F110000 (2131820544) plus the last
 * four hex digits of its field name.
 */
package com.google.android.material;

public final class R$string {
  /**
   * For example, 0x80 is 128, so this field is 2131820544 + 128 = 2131820672.
   */
  public static final int string_7f110080 = 2131820672;
  
  public static final int string_7f11009e = 2131820702;
  
  public static final int string_7f110084 = 2131820676;
  
  public static final int string_7f11007f = 2131820671;
  
  public static final int string_7f110081 = 2131820673;
  
  public static final int string_7f1100a0 = 2131820704;
  
  public static final int string_7f11008f = 2131820687;
  
  public static final int string_7f11009d = 2131820701;
  
  public static final int string_7f110073 = 2131820659;
  
  public static final int string_7f110029 = 2131820585;
  
  public static final int string_7f110024 = 2131820580;
  
  public static final int string_7f11004f = 2131820623;
  
  public static final int string_7f11008a = 2131820682;
  
  public static final int string_7f110050 = 2131820624;
  
  public static final int string_7f11009f = 2131820703;
  
  public static final int string_7f11002c = 2131820588;
  
  public static final int string_7f110061 = 2131820641;
  
  public static final int string_7f110074 = 2131820660;
  
  public static final int string_7f11002a = 2131820586;
  
  /**
   * This is the largest value here: 0xC5 is 197, giving 2131820741.
   */
  public static final int string_7f1100c5 = 2131820741;
  
  public static final int string_7f11007e = 2131820670;
  
  public static final int string_7f110028 = 2131820584;
  
  /**
   * There are no instances; the class exists only to hold its static fields.
   */
  private R$string() {}
}
