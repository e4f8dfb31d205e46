/*
 * HashMap whose keys must be Number subtypes; it adds no behavior of its own.
 */
package app.webview.render;

import java.util.HashMap;

public class TypedMap<K extends Number, V> extends HashMap<K, V> {
}
