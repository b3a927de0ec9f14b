/*
 * Holds fully opaque colours as packed ARGB ints built by Color.argb from hex channel bytes, alpha
 * 0xFF and then the red, green and blue bytes that each field name repeats. The fields are not
 * final, so an assignment changes the colour for every reader.
 */
package com.velsatia.zgdj.utils;

import android.graphics.Color;

public class ColorArgbConstants {

    public static int COLOR_46BC62 = Color.argb(0xFF,0x46,0xBC,0x62);
    public static int COLOR_999999 = Color.argb(0xFF,0x99,0x99,0x99);
    public static int COLOR_323232 = Color.argb(0xFF,0x32,0x32,0x32);
    public static int COLOR_666666 = Color.argb(0xFF,0x66,0x66,0x66);
    public static int COLOR_E5E5E5 = Color.argb(0xFF,0xE5,0xE5,0xE5);
    public static int COLOR_C7C7CC = Color.argb(0xFF,0xC7,0xC7,0xCC);
    public static int COLOR_FF3B30 = Color.argb(0xFF,0xFF,0x3B,0x30);
    public static int COLOR_2D96FB = Color.argb(0xFF,0x2D,0x96,0xFB);
    public static int COLOR_EE524D = Color.argb(0xFF,0xEE,0x52,0x4D);
    public static int COLOR_FF0000 = Color.argb(0xFF,0xFF,0x00,0x00);
}
