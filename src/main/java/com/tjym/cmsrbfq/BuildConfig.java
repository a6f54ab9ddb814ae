package com.tjym.cmsrbfq;

/** Build constants; the hidden ones stay hidden (empty). */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.tjym.cmsrbfq";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final String Ac73 = "";
  public static final String NO38 = "";
  public static final String OI158 = "";
  public static final String VV88 = "";
  public static final String dJ28 = "";
  public static final String gT229 = "";
  public static final String ka218 = "";
  public static final String oR29 = "";
  public static final String ok10 = "";
  public static final String pG35 = "";
  public static final String rm196 = "";
  public static final String sX95 = "";
  public static final String tA192 = "";
  public static final String tw125 = "";
  public static final String vW106 = "";
}
