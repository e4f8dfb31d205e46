/*
 * In-memory byte output stream that adds nothing to ByteArrayOutputStream.
 */
package app.webview.render;

import java.io.ByteArrayOutputStream;

public class ByteStream extends ByteArrayOutputStream {
}
