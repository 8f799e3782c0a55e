/*
 * Plain mutable holder pairing a message text with its list of string arguments.
 */
package app.badge;

import java.util.List;

public class MessageArguments {
    public String text;
    public List<String> arguments;

    public MessageArguments(String text, List<String> arguments) {
        this.text = text;
        this.arguments = arguments;
    }
}
