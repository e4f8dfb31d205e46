/*
 * Abstract base type with no members; ResultHandler and TimedHandler each hold a field of this
 * type.
 */
package app.webview.task.base;

public abstract class TaskConfig {
}
