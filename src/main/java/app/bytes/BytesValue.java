/*
 * Byte array wrapper that copies its input, compares and hashes by content, and prints as hex.
 */
package app.bytes;

import com.google.crypto.tink.subtle.Hex;

import java.util.Arrays;

public final class BytesValue {
    public final byte[] data;

    public static BytesValue copyOf(byte[] data) {
        if (data == null) {
            throw new NullPointerException("data must be non-null");
        }
        int length = data.length;
        return new BytesValue(data, length);
    }

    /**
     * Copies the first dataLength bytes, so later changes to the caller's array do not show here;
     * a dataLength above data.length makes arraycopy throw.
     */
    public BytesValue(byte[] data, int dataLength) {
        this.data = new byte[dataLength];
        System.arraycopy(data, 0, this.data, 0, dataLength);
    }

    @Override
    public final boolean equals(Object o) {
        // null is not an instance, so comparing with null returns false.
        if (!(o instanceof BytesValue)) {
            return false;
        }
        BytesValue b = (BytesValue) o;
        return Arrays.equals(b.data, this.data);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.data);
    }

    @Override
    public final String toString() {
        return "Bytes(" + Hex.encode(this.data) + ")";
    }
}
