/*
 * Resolves a text token to a value of any type, returned as an Object.
 */
package app.clock.tags;

public interface CharSequenceResolver {
    Object resolve(CharSequence token);
}
