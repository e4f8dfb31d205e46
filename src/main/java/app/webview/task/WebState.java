/*
 * Empty type with no fields or methods.
 */
package app.webview.task;

public class WebState {
}
