/*
 * Three states an operation result can take: success, error, loading.
 */
package app.resource;

public enum ResultState {
    SUCCESS,
    ERROR,
    LOADING
}
