// Stand-in for org.wysaid.nativePort.CGEImageHandler of the wysaid CGE library (native, not served).
// It holds the source bitmap and makes the result on the CPU: the config's rules at the filter
// intensity (CGENativeLibrary.filterImage_MultipleEffects), or a deform filter's mesh. Each
// processing makes a new result bitmap.
package org.wysaid.nativePort;

import android.graphics.Bitmap;

public class CGEImageHandler {
    private Bitmap source;
    private Bitmap result;
    private String config = "";
    private float intensity = 1f;
    private CGEDeformFilterWrapper deformFilter;

    public synchronized boolean initWithBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return false;
        }
        source = bitmap;
        processFilters();
        return true;
    }

    // A new config replaces the filters, at full intensity, and is processed at once.
    public synchronized void setFilterWithConfig(String config) {
        this.config = config == null ? "" : config;
        intensity = 1f;
        deformFilter = null;
        processFilters();
    }

    public synchronized void setFilterIntensity(float intensity) {
        this.intensity = intensity;
        processFilters();
    }

    public synchronized void setFilterWithAddres(long address) {
        config = "";
        deformFilter = CGEDeformFilterWrapper.find(address);
        processFilters();
    }

    /**
     * Filters on the CPU in the calling thread, where the CGE library renders in its OpenGL
     * context.
     */
    public synchronized void processFilters() {
        if (source == null) {
            return;
        }
        if (deformFilter != null) {
            result = deformFilter.render(source);
        } else if (config.trim().isEmpty()) {
            result = source;
        } else {
            result = CGENativeLibrary.filterImage_MultipleEffects(source, config, intensity);
        }
    }

    public synchronized Bitmap getResultBitmap() {
        return result;
    }

    // Drops the source and result; bitmaps already handed out stay valid.
    public synchronized void release() {
        source = null;
        result = null;
    }
}
