package com.zenreria.td.webview_plugin;

/**
 * Holds a byte buffer; {@link #dispose} does nothing.
 */
public class ByteImage {
    public byte[] data;

    public ByteImage() {
    }

    public ByteImage(byte[] data) {
        this.data = data;
    }

    public void dispose() {
    }

    /**
     * Stores the array as given, so changes to that array show through this image.
     */
    public void setData(byte[] data) {
        this.data = data;
    }
}
