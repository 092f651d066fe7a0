/*
 * Checks BytesValue's copying, its lower-case hex string form, content equality and hash, and its
 * argument checks.
 */
package app.bytes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

/** A BytesValue keeps its own copy and compares by contents. */
public class BytesValueTest {
    @Test
    public void keepsItsOwnCopyAndComparesByContents() {
        byte[] data = {10, (byte) 0xff};
        BytesValue value = BytesValue.copyOf(data);
        // Changing the source array after copyOf leaves the value as it was.
        data[0] = 0;
        assertEquals("Bytes(0aff)", value.toString());
        Set<BytesValue> keys = new HashSet<>();
        keys.add(value);
        // A view of the first 2 bytes of a 3-byte array equals the copy; the byte past the length
        // is ignored.
        assertEquals(true, keys.contains(new BytesValue(new byte[]{10, (byte) 0xff, 7}, 2)));
        assertNotEquals(value, BytesValue.copyOf(new byte[]{10}));
        assertThrows(NullPointerException.class, () -> BytesValue.copyOf(null));
        // A length longer than the array is rejected at construction.
        assertThrows(IndexOutOfBoundsException.class, () -> new BytesValue(new byte[1], 2));
    }
}
