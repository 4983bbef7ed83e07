package com.talvovan.speedmeter.speedtest.Utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import java.lang.reflect.Field;

public class TypefaceUtil {

    /**
     * Loads the font asset and puts it in Typeface's static field of the given name ("SERIF"), so
     * that text in that typeface, as the theme sets it, uses the font.
     */
    public static void setDefaultFont(Context context, String staticTypefaceFieldName, String fontAssetName) {
        try {
            Typeface font = Typeface.createFromAsset(context.getAssets(), fontAssetName);
            Field field = Typeface.class.getDeclaredField(staticTypefaceFieldName);
            field.setAccessible(true);
            field.set(null, font);
        } catch (Exception e) {
            Log.e("TypefaceUtil", "Can't set the default font " + staticTypefaceFieldName, e);
        }
    }
}
