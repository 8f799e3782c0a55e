// Stand-in for Adobe Experience Platform Mobile Core's callback type (com.adobe.marketing.mobile),
// which no registry serves.
package com.adobe.marketing.mobile;

public interface AdobeCallback<T> {
    void call(T value);
}
