/*
 * Holds one public title string, and @Keep stops shrinkers from removing or renaming it.
 */
package com.lorbera.cbphotoeditornew.model;

import androidx.annotation.Keep;

@Keep
public class EffectsThumbnail {
    public String title;


}
