package anki.bridge;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

/** The curl mesh as SplinePathBuilder's comments describe it. */
public class SplinePathBuilderTest {
    private static float[] written(SplinePathBuilder p, int from) {
        return Arrays.copyOfRange(p.buffer, from, p.writePos);
    }

    @Test
    public void pointsCurlPastTheFoldLine() {
        SplinePathBuilder p = new SplinePathBuilder();
        p.width = 100;
        p.height = 200;
        p.offsetX = 10;
        // flat: position and curved position are the same, no curve, no fade
        p.emitPoint(30, 50, false);
        assertArrayEquals(new float[]{0.4f, 0.25f, 40, 50, 0, 0}, written(p, 0), 1e-6f);
        // flipped mirrors x
        p.flipped = true;
        p.emitPoint(30, 50, false);
        assertArrayEquals(new float[]{0.6f, 0.25f, 60, 50, 0, 0}, written(p, 6), 1e-6f);
        p.flipped = false;
        // past the line with no segment step: shifted by twice the distance, no curve
        p.emitPoint(30, 50, true);
        assertArrayEquals(new float[]{0.4f, 0.25f, -20, 50, 0, 0}, written(p, 12), 1e-6f);
        // 16 steps past the line fade by 0.125, 32 steps by the peak 0.25, 64 steps by 0
        p.segmentStep = 1;
        for (int steps : new int[]{16, 32, 64}) {
            p.emitPoint(steps, 0, true);
        }
        assertEquals(0.125f, p.buffer[23], 1e-6f);
        assertEquals(0.25f, p.buffer[29], 1e-6f);
        assertEquals(0f, p.buffer[35], 1e-6f);
        assertEquals((float) p.conSinInv[32], p.buffer[28], 1e-6f);
    }

    @Test
    public void polygonsAreClippedAtTheLevel() {
        SplinePathBuilder p = new SplinePathBuilder();
        double[] square = {0, 0, 2, 0, 2, 2, 0, 2};
        double[] out = new double[16];
        assertEquals(4, p.clipPolygon(square, 4, 1, true, out));
        assertArrayEquals(new double[]{1, 0, 2, 0, 2, 2, 1, 2}, Arrays.copyOf(out, 8), 1e-9);
        assertEquals(4, p.clipPolygon(square, 4, 1, false, out));
        assertArrayEquals(new double[]{0, 0, 1, 0, 1, 2, 0, 2}, Arrays.copyOf(out, 8), 1e-9);
        assertEquals(0, p.clipPolygon(square, 0, 1, true, out));
    }

    @Test
    public void reversedTrianglesAreMarked() {
        SplinePathBuilder p = new SplinePathBuilder();
        p.smoothEdges(new double[]{0, 0, 1, 0}, 2, false);
        assertEquals(0, p.writePos);
        p.smoothEdges(new double[]{0, 0, 1, 0, 0, 1}, 3, false);
        p.smoothEdges(new double[]{0, 0, 0, 1, 1, 0}, 3, false);
        assertEquals(36, p.writePos);
        assertArrayEquals(new float[]{0, 0, 0, 1, 1, 1}, new float[]{p.buffer[5], p.buffer[11], p.buffer[17], p.buffer[23], p.buffer[29], p.buffer[35]}, 0f);
        // flipped x reverses the winding back: the mirrored reversed triangle is marked
        p.flipped = true;
        p.smoothEdges(new double[]{0, 0, 0, 1, 1, 0}, 3, false);
        assertEquals(1f, p.buffer[41], 0f);
    }
}
