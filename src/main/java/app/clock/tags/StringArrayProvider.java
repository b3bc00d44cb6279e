/*
 * Supplies six string arrays of names, symbols, patterns and tokens.
 */
package app.clock.tags;

public interface StringArrayProvider {
    String[] getShortNames();

    String[] getLongNames();

    String[] getAltNames();

    String[] getSymbols();

    String[] getPatterns();

    String[] getTokens();
}
