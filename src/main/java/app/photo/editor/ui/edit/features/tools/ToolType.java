/*
 * Lists every tool type in a fixed order. The placeholder entries keep the ordinals in place, for
 * example BRUSH at 1, FILTER at 4 and COLOR_SPLASH at 24, so removing or reordering any entry
 * shifts every later ordinal.
 */
package app.photo.editor.ui.edit.features.tools;

/**
 * The editor's tools, in their original order; the RESERVED entries hold the places of tools this
 * screen does not offer.
 */
public enum ToolType {
    NONE,
    BRUSH,
    TEXT,
    RESERVED_3,
    FILTER,
    RESERVED_5,
    CROP,
    STICKER,
    ADJUST,
    OVERLAY,
    INSTA,
    GREY_SPLASH,
    BLUR,
    SPLASH,
    BEAUTY,
    RESERVED_15,
    RESERVED_16,
    RESERVED_17,
    RESERVED_18,
    RESERVED_19,
    RESERVED_20,
    RESERVED_21,
    RESERVED_22,
    RESERVED_23,
    COLOR_SPLASH
}
