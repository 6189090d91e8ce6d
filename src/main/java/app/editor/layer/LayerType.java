/*
 * Names four layer kinds, whose ordinals 0 to 3 follow declaration order.
 */
package app.editor.layer;

public enum LayerType {

    BRUSH_DRAWING,
    TEXT,
    IMAGE,
    EMOJI

}
