// Stand-in for the string-hiding tool's runtime: it decodes nothing, so every hidden string reads as empty.
package com.gamelt.wpzzmnq2.mi;

public final class StringFog {
    private StringFog() {
    }

    public static String decrypt(byte[] data, byte[] key) {
        return "";
    }
}
