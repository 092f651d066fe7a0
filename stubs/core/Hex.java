package core;

/** A hex encoder (lower case) under the name the code calls. */
public final class Hex {
    public static String encode(byte[] data) {
        StringBuilder text = new StringBuilder();
        for (byte b : data) {
            text.append(String.format("%02x", b));
        }
        return text.toString();
    }
}
