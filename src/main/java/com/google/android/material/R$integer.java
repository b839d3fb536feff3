/*
 * Holds two integer resource IDs whose values match their hex name suffixes, for example
 * 0x7F0B0016 = 2131427350.
 */
package com.google.android.material;

public final class R$integer {
  public static final int integer_7f0b0002 = 2131427330;
  
  public static final int integer_7f0b0016 = 2131427350;
  
  private R$integer() {}
}
