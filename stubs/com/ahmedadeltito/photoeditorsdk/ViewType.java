// Stand-in for photoeditorsdk's ViewType (not served).
package com.ahmedadeltito.photoeditorsdk;

public enum ViewType { BRUSH_DRAWING, TEXT, IMAGE, EMOJI }
