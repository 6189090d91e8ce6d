// Stand-in for photoeditorsdk's ViewType (not served), under the minified name the app writes.
package c.b.a;

public enum g_2 { BRUSH_DRAWING, TEXT, IMAGE, EMOJI }
