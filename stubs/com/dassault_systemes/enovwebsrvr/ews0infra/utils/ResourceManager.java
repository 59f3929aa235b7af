/*
 * Stand-in for the ENOVIA web server's resource manager: resource bundles from the classpath.
 */
package com.dassault_systemes.enovwebsrvr.ews0infra.utils;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class ResourceManager {
  /** The key's value in the bundle named file for that locale, defaultValue when the bundle or the key is missing. */
  public static String getStringValue(Locale locale, String file, String key, String defaultValue) {
    try {
      return ResourceBundle.getBundle(file, null == locale ? Locale.getDefault() : locale).getString(key);
    } catch (MissingResourceException e) {
      return defaultValue;
    }
  }
}
