/*
 * Three language modes; the values carry no data or behaviour of their own.
 */
package app.common.model;

public enum LanguageMode {
    AUTO, SYSTEM, ENGLISH;
}
