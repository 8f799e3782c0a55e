/*
 * Returns the English text only for exactly "en"; any other code, null or "EN" included, gets
 * French.
 */
package app.model;

import java.io.Serializable;

public abstract class LocalizedString implements Serializable {
    public String localize(String language)
    {
      if ("en".equals(language)){
          return getEnglish();
      }
        return getFrench();
    }


    public abstract String getEnglish();
    public abstract String getFrench();

}
