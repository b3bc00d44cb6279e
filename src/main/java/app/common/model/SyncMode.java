/*
 * Three sync modes; the values carry no data or behaviour here.
 */
package app.common.model;

public enum SyncMode {
    AUTO, PREFER, DISABLE
}
