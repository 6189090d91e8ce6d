// Stand-in for org.wysaid.nativePort.CGEDeformFilterWrapper of the wysaid CGE library (native, not
// served). A mesh of vertices over the image (one every `stride` pixels of a w x h canvas) that the
// deform calls move; the image is drawn through the mesh with Canvas.drawBitmapMesh. Positions and
// radii are in canvas pixels; each move is scaled by a smooth fall-off from the centre of the
// radius and by the intensity.
package org.wysaid.nativePort;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.HashMap;
import java.util.Map;

public class CGEDeformFilterWrapper {
    private static final Map<Long, CGEDeformFilterWrapper> FILTERS = new HashMap<>();
    private static long nextAddress = 1;

    private final long address;
    private final int columns;
    private final int rows;
    private final float[] original;
    private final float[] mesh;

    private CGEDeformFilterWrapper(int width, int height, float stride) {
        columns = Math.max(1, Math.min(100, Math.round(width / stride)));
        rows = Math.max(1, Math.min(100, Math.round(height / stride)));
        original = new float[(columns + 1) * (rows + 1) * 2];
        for (int y = 0, k = 0; y <= rows; y++) {
            for (int x = 0; x <= columns; x++) {
                original[k++] = x / (float) columns;
                original[k++] = y / (float) rows;
            }
        }
        mesh = original.clone();
        synchronized (FILTERS) {
            address = nextAddress++;
            FILTERS.put(address, this);
        }
    }

    public static CGEDeformFilterWrapper create(int width, int height, float stride) {
        return width > 0 && height > 0 && stride > 0 ? new CGEDeformFilterWrapper(width, height, stride) : null;
    }

    static CGEDeformFilterWrapper find(long address) {
        synchronized (FILTERS) {
            return FILTERS.get(address);
        }
    }

    /**
     * A counter from 1 kept in FILTERS, not a native pointer as in the CGE library;
     * CGEImageHandler.setFilterWithAddres finds the filter by it.
     */
    public long getNativeAddress() {
        return address;
    }

    public synchronized void restore() {
        System.arraycopy(original, 0, mesh, 0, mesh.length);
    }

    public synchronized void forwardDeform(float startX, float startY, float endX, float endY, float w, float h,
                                           float radius, float intensity) {
        for (int k = 0; k < mesh.length; k += 2) {
            float f = falloff(mesh[k] * w - startX, mesh[k + 1] * h - startY, radius) * intensity;
            mesh[k] += (endX - startX) * f / w;
            mesh[k + 1] += (endY - startY) * f / h;
        }
    }

    public void bloatDeform(float x, float y, float w, float h, float radius, float intensity) {
        radial(x, y, w, h, radius, intensity);
    }

    public void wrinkleDeform(float x, float y, float w, float h, float radius, float intensity) {
        radial(x, y, w, h, radius, -intensity);
    }

    // Moves each vertex away from (x, y) for a positive amount, towards it for a negative one.
    private synchronized void radial(float x, float y, float w, float h, float radius, float amount) {
        for (int k = 0; k < mesh.length; k += 2) {
            float dx = mesh[k] * w - x;
            float dy = mesh[k + 1] * h - y;
            float f = falloff(dx, dy, radius) * amount;
            mesh[k] += dx * f / w;
            mesh[k + 1] += dy * f / h;
        }
    }

    private static float falloff(float dx, float dy, float radius) {
        float d = (float) Math.sqrt(dx * dx + dy * dy);
        if (radius <= 0 || d >= radius) {
            return 0;
        }
        float p = 1 - d / radius;
        return p * p * (3 - 2 * p);
    }

    /**
     * Warps on the CPU with drawBitmapMesh, where the CGE library warps the image with OpenGL.
     */
    synchronized Bitmap render(Bitmap source) {
        float[] verts = new float[mesh.length];
        for (int k = 0; k < mesh.length; k += 2) {
            verts[k] = mesh[k] * source.getWidth();
            verts[k + 1] = mesh[k + 1] * source.getHeight();
        }
        Bitmap out = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        new Canvas(out).drawBitmapMesh(source, columns, rows, verts, 0, null, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
        return out;
    }
}
