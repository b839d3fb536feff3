/*
 * Holds one plurals resource ID, 0x7F0F0000, whose low half is zero.
 */
package com.google.android.material;

public final class R$plurals {
  public static final int plurals_7f0f0000 = 2131689472;
  
  private R$plurals() {}
}
