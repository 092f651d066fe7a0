/*
 * Turns 2D polygons into a flat float array of triangle vertices, bending points on one side of a
 * line along a curve. The caller sets the shared fields (width, height, originX, scale, offsetX,
 * segmentStep, flipped), may clip a polygon with clipPolygon, then passes it to smoothEdges.
 * smoothEdges fans the polygon into triangles through emitPoint, which appends six floats per
 * vertex to buffer at writePos using the constructor's trigonometric tables.
 */
package anki.bridge;

public final class SplinePathBuilder {

    /** Number of segments in the precomputed curve tables. */
    private static final int SPLINE_ACCURACY = 64;

    /** Angle step between consecutive table entries. */
    private static final double CON_TIME = 0.0483321946706122;

    public final double conK;

    public final double[] conCos;
    public final double[] conSin;
    public final double[] conCosInv;
    public final double[] conSinInv;

    public boolean flipped = false;
    public double offsetX;

    public final float[] buffer = new float[1024 * 8];
    public int writePos;

    public final double scratch16[] = new double[16];
    public final double scratch8[] = new double[8];

    public final double[] clipA_x = new double[16];
    public final double[] clipA_y = new double[16];

    public double width = 1;
    public double height = 1;
    public double originX;
    public double scaleX = 1;
    public double scaleY;

    public double segmentStep;

    public SplinePathBuilder() {
        // conCosInv[k] and conSinInv[k] equal the sums of cos(jΔ) and sin(jΔ) for j from 0 to k-1,
        // where Δ is CON_TIME. That is the end point of k unit steps, each turned one step
        // further. For example, k=0 gives 0 and 0, and k=1 gives 1 and 0.
        conK = Math.sin(CON_TIME / 2);
        conCos = new double[SPLINE_ACCURACY + 1];
        conSin = new double[SPLINE_ACCURACY + 1];
        conCosInv = new double[SPLINE_ACCURACY + 1];
        conSinInv = new double[SPLINE_ACCURACY + 1];

        for (int k = 0; k <= SPLINE_ACCURACY; k++) {
            double t = k * CON_TIME;
            conCos[k] = Math.cos(t);
            conSin[k] = Math.sin(t);

            double t2 = (t - CON_TIME) / 2;
            double f = Math.sin(t / 2) / conK;
            conCosInv[k] = f * Math.cos(t2);
            conSinInv[k] = f * Math.sin(t2);
        }
    }

    /** Recovers an edge coordinate from the six floats written for one point. */
    public static final double computeEdge(SplinePathBuilder p, int pOffset, boolean flipCoords) {
        double a = 2.0 * p.buffer[pOffset + 4] / (7 * p.width);
        if (flipCoords) {
            return (p.buffer[pOffset + 3] - (p.height / 2d) - a * p.height/2) / (1 - a);
        } else {
            return (p.buffer[pOffset + 2] - p.width/2) / (1 - a);
        }
    }

    /** Clips a polygon against the line where transformY equals yLevel and returns the new point count. */
    public final int clipPolygon(double[] input, int in, double yLevel, boolean keepAbove, double[] dst) {
        int out = 0;
        // Each edge runs from point j to the next, and the last wraps to the first. A point on the
        // kept side, boundary included, is copied, and a crossing edge adds its intersection, so
        // dst needs room for up to 2·in points. For example, v1=2 and v2=-2 give t=0.5, the edge's
        // midpoint.
        for (int j = 0; j < in; j++) {
            int k = (j + 1) % in;
            double x1 = input[j*2];
            double y1 = input[j*2+1];
            double x2 = input[k*2];
            double y2 = input[k*2+1];
            double v1 = transformY(x1, y1) - yLevel;
            double v2 = transformY(x2, y2) - yLevel;
            boolean in1 = keepAbove ? v1 >= 0 : v1 <= 0;
            boolean in2 = keepAbove ? v2 >= 0 : v2 <= 0;
            if (in1) { dst[out*2] = x1; dst[out*2+1] = y1; out++; }
            if (in1 != in2) {
                double t = v1 / (v1 - v2);
                dst[out*2]   = x1 + t * (x2 - x1);
                dst[out*2+1] = y1 + t * (y2 - y1);
                out++;
            }
        }
        return out;
    }

    public final double transformY(double x, double y) {
        // Zero on the line through (originX, height/2) perpendicular to (scaleX, scaleY); the sign
        // tells which side a point is on.
        return (x - originX) * scaleX + (y - height/2) * scaleY;
    }

    /** Emits the polygon as a triangle fan and marks triangles whose winding is reversed. */
    public final void smoothEdges(double[] l, int lLen, boolean forTop) {
        // Fanning from point 0 gives lLen-2 triangles of 18 floats each. Fewer than three points
        // emit nothing.
        for (int j = 1; j < lLen - 1; j++) {
            emitPoint(l[0], l[1], forTop);
            emitPoint(l[j*2], l[j*2 + 1], forTop);
            emitPoint(l[(j+1)*2], l[(j+1)*2 + 1], forTop);

            int offset = writePos;
            double leftX = computeEdge(this, offset - 18, false);
            double leftY = computeEdge(this, offset - 18, true);
            double midX = computeEdge(this, offset - 12, false);
            double midY = computeEdge(this, offset - 12, true);
            double rightX = computeEdge(this, offset - 6, false);
            double rightY = computeEdge(this, offset - 6, true);
            double det = (midX - leftX) * (rightY - leftY) - (rightX - leftX) * (midY - leftY);
            // Offsets -13, -7 and -1 are the sixth float of each point. activeFactor never exceeds
            // 0.25, so a value of 1 or more marks a reversed triangle; flipped inverts which sign
            // counts as reversed.
            if (det * (flipped ? -1 : 1) < 0) {
                buffer[offset - 13] += 1;
                buffer[offset - 7] += 1;
                buffer[offset - 1] += 1;
            }
        }
    }

    /** Writes six floats for one point: position, curved position, curve height and fade factor. */
    public final void emitPoint(double dx, double dy, boolean forTop) {
        double x = offsetX + dx;

        double distance = transformY(dx, dy);
        double curveY = 0.0;
        double shiftedX;
        double shiftedY;
        double activeFactor;
        // A near-zero segmentStep would make the table index blow up. Instead, points past the
        // line move back by twice their distance along (scaleX, scaleY).
        if (forTop && distance > 0 && segmentStep < 1e-6) {
            double offsetY = 2 * distance;
            shiftedX = x - scaleX * offsetY;
            shiftedY = dy - offsetY * scaleY;
            activeFactor = 0.0;
        } else if (forTop && distance > 0) {
            // i counts whole segments, capped at 64, so beyond that the remainder f runs straight
            // along the last direction. offsetY is how much shorter the curve's reach fx is than
            // distance.
            int i = Math.min(SPLINE_ACCURACY, (int) Math.floor(distance / segmentStep + 1e-7));

            double f = distance - i * segmentStep;
            double fx = segmentStep * conCosInv[i] + f * conCos[i];
            curveY = segmentStep * conSinInv[i] + f * conSin[i];
            double offsetY = distance - fx;

            shiftedX = x - scaleX * offsetY;
            shiftedY = dy - offsetY * scaleY;

            // Rises from 0 to 0.25 at 32 segments and falls back to 0 at 64. For example, 16
            // segments give 16/128 = 0.125.
            activeFactor = Math.max(0, 0.25 - Math.abs(0.25 - Math.min(SPLINE_ACCURACY, distance / segmentStep) / (2 * SPLINE_ACCURACY)));
        } else {
            shiftedY = dy;
            curveY = 0.0;
            activeFactor = 0.0;
            shiftedX = x;
        }

        buffer[writePos++] = (float)((flipped ? width - x : x) / width);
        buffer[writePos++] = (float)((dy) / height);
        buffer[writePos++] = (float)(flipped ? width - shiftedX : shiftedX);
        buffer[writePos++] = (float)shiftedY;
        buffer[writePos++] = (float)curveY;
        buffer[writePos++] = (float)(activeFactor);
    }
}
