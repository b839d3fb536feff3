/*
 * Holds integer constants used as Android resource IDs, which other code reads by field name. Each
 * field is a static final int with a literal initializer, so it is a compile-time constant that
 * Java copies into every class that reads it. Changing a value here does not reach those callers
 * until they are recompiled.
 */
package com.google.android.material;

/**
 * Final and made up of static fields only, so it acts as a namespace. Field order carries no
 * meaning, and no two fields share a value.
 */
public final class R$id {
  /**
   * Each value equals the hex suffix of its name: 0x7F0A0146 is 0x7F0A0000 (2131361792) plus 0x146
   * (326), which gives 2131362118.
   */
  public static final int id_7f0a0146 = 2131362118;
  
  public static final int id_7f0a015e = 2131362142;
  
  public static final int id_7f0a0175 = 2131362165;
  
  public static final int id_7f0a0159 = 2131362137;
  
  public static final int id_7f0a017c = 2131362172;
  
  public static final int id_7f0a0144 = 2131362116;
  
  public static final int id_7f0a0256 = 2131362390;
  
  public static final int id_7f0a014e = 2131362126;
  
  public static final int id_7f0a0161 = 2131362145;
  
  public static final int id_7f0a015c = 2131362140;
  
  public static final int id_7f0a016b = 2131362155;
  
  public static final int id_7f0a0171 = 2131362161;
  
  public static final int id_7f0a0259 = 2131362393;
  
  public static final int id_7f0a015d = 2131362141;
  
  public static final int id_7f0a0140 = 2131362112;
  
  public static final int id_7f0a00aa = 2131361962;
  
  /**
   * This is the smallest value in the class, 0x7F0A008D; every field shares the upper half 0x7F0A.
   */
  public static final int id_7f0a008d = 2131361933;
  
  public static final int id_7f0a0205 = 2131362309;
  
  public static final int id_7f0a0176 = 2131362166;
  
  public static final int id_7f0a0252 = 2131362386;
  
  public static final int id_7f0a0165 = 2131362149;
  
  public static final int id_7f0a017e = 2131362174;
  
  public static final int id_7f0a013c = 2131362108;
  
  public static final int id_7f0a015b = 2131362139;
  
  public static final int id_7f0a01f9 = 2131362297;
  
  public static final int id_7f0a01df = 2131362271;
  
  public static final int id_7f0a0169 = 2131362153;
  
  public static final int id_7f0a0254 = 2131362388;
  
  public static final int id_7f0a0258 = 2131362392;
  
  public static final int id_7f0a017d = 2131362173;
  
  public static final int id_7f0a0257 = 2131362391;
  
  public static final int id_7f0a013d = 2131362109;
  
  public static final int id_7f0a0160 = 2131362144;
  
  public static final int id_7f0a016a = 2131362154;
  
  public static final int id_7f0a016f = 2131362159;
  
  public static final int id_7f0a00cb = 2131361995;
  
  public static final int id_7f0a0164 = 2131362148;
  
  public static final int id_7f0a0206 = 2131362310;
  
  public static final int id_7f0a013e = 2131362110;
  
  public static final int id_7f0a0163 = 2131362147;
  
  public static final int id_7f0a017b = 2131362171;
  
  public static final int id_7f0a0141 = 2131362113;
  
  public static final int id_7f0a0255 = 2131362389;
  
  public static final int id_7f0a00ca = 2131361994;
  
  /**
   * This is the largest value in the class: 0x27A is 634, and 2131361792 + 634 = 2131362426.
   */
  public static final int id_7f0a027a = 2131362426;
  
  public static final int id_7f0a0162 = 2131362146;
  
  public static final int id_7f0a0143 = 2131362115;
  
  public static final int id_7f0a009e = 2131361950;
  
  public static final int id_7f0a0168 = 2131362152;
  
  /**
   * Private and empty, so no instance can be created outside the class.
   */
  private R$id() {}
}
