/*
 * Declares a single onRetry callback for objects that can repeat an action.
 */
package app.request.adapter;

public interface Retryable {
  void onRetry();
}
