package com.lorbera.cbphotoeditornew.utils;

import android.graphics.Bitmap;

/** Values the suit screens hand to each other. */
public class AppConstants {
    /** The user's photo: set by SelectsuitActivity, shown by ImageEdit. */
    public static Bitmap bitmap;
    /** Folder (under external storage) that ImageEdit saves into. */
    public static final String Picture_Name = "CBPhotoEditor";
}
