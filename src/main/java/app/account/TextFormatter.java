/*
 * Formats titles, subtitles, labels, captions and hints per ConsentArgs.EntryPoint, validates
 * input against an EntryPoint, and can clear its formats.
 */
package app.account;

import consent.dialog.ConsentArgs;

public interface TextFormatter {
    String formatTitle(String input, ConsentArgs.EntryPoint style);

    String formatSubtitle(String input, ConsentArgs.EntryPoint style);

    void clearFormats();

    boolean isValid(String input, ConsentArgs.EntryPoint pattern);

    String formatLabel(String label, ConsentArgs.EntryPoint style);

    String formatCaption(String label, ConsentArgs.EntryPoint style);

    String formatHint(String input, ConsentArgs.EntryPoint style);
}
