// Stand-in for Adobe Experience Platform Mobile Core's log levels (com.adobe.marketing.mobile),
// which no registry serves.
package com.adobe.marketing.mobile;

public enum LoggingMode {
    ERROR, WARNING, DEBUG, VERBOSE
}
