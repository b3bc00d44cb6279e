/*
 * Declares sending data by channel and name, and requesting a string back.
 */
package app.clock.tags;

public interface ScriptBridge {
    void send(String channel, String name, String data);

    String request(String channel, String name);
}
