/*
 * Severity levels accepted by Logger and its delegates, from least severe to most.
 */
package logging;

public enum LogLevel {
    VERBOSE,
    DEBUG,
    INFO,
    WARN,
    ERROR,
    ;
}
