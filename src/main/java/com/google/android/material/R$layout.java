/*
 * Holds layout resource IDs as compile-time int constants. All of them share the upper half
 * 0x7F0D, so each value is 2131558400 plus the last four hex digits of its name.
 */
package com.google.android.material;

public final class R$layout {
  /**
   * As a check, 0x41 is 65, and 2131558400 plus 65 gives 2131558465.
   */
  public static final int layout_7f0d0041 = 2131558465;
  
  public static final int layout_7f0d0050 = 2131558480;
  
  public static final int layout_7f0d0044 = 2131558468;
  
  public static final int layout_7f0d0040 = 2131558464;
  
  public static final int layout_7f0d0042 = 2131558466;
  
  public static final int layout_7f0d0054 = 2131558484;
  
  public static final int layout_7f0d0046 = 2131558470;
  
  public static final int layout_7f0d004f = 2131558479;
  
  public static final int layout_7f0d002d = 2131558445;
  
  public static final int layout_7f0d0026 = 2131558438;
  
  /**
   * This is the lowest entry here, 0x21 (33) above the shared base.
   */
  public static final int layout_7f0d0021 = 2131558433;
  
  public static final int layout_7f0d005d = 2131558493;
  
  public static final int layout_7f0d002a = 2131558442;
  
  public static final int layout_7f0d0045 = 2131558469;
  
  public static final int layout_7f0d002b = 2131558443;
  
  public static final int layout_7f0d0052 = 2131558482;
  
  public static final int layout_7f0d0029 = 2131558441;
  
  public static final int layout_7f0d005b = 2131558491;
  
  public static final int layout_7f0d002c = 2131558444;
  
  public static final int layout_7f0d0058 = 2131558488;
  
  public static final int layout_7f0d002e = 2131558446;
  
  public static final int layout_7f0d0028 = 2131558440;
  
  public static final int layout_7f0d0057 = 2131558487;
  
  public static final int layout_7f0d002f = 2131558447;
  
  public static final int layout_7f0d0025 = 2131558437;
  
  public static final int layout_7f0d005e = 2131558494;
  
  /**
   * The private constructor keeps this constants holder from being instantiated; callers read the
   * fields statically.
   */
  private R$layout() {}
}
