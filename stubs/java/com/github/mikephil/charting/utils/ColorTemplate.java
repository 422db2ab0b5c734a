// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), written from the app's calls:
// only the colour parser the app uses.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {

    private ColorTemplate() {
    }

    /**
     * Parses a hex colour such as "#7CB5EC" into an opaque colour int. The low 24 bits of the hex
     * number are the red, green and blue bytes; any higher digits are ignored, so a string with a
     * stray extra digit ("#F455B5B") still gives a colour (0x455B5B) instead of failing.
     */
    public static int rgb(String hex) {
        String digits = hex.trim();
        if (digits.startsWith("#")) {
            digits = digits.substring(1);
        }
        long value = Long.parseLong(digits, 16);
        int red = (int) ((value >> 16) & 0xFF);
        int green = (int) ((value >> 8) & 0xFF);
        int blue = (int) (value & 0xFF);
        return Color.rgb(red, green, blue);
    }
}
