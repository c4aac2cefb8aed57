package RVLS;

import java.util.Locale;

public class Utility {

  /**
   * Rounds d to n decimals and pads with zeros, with a point whatever the locale: 2.5 with 3 gives
   * "2.500", 3.14159 with 3 gives "3.142".
   */
  public static String format(double d, int n) {
    return String.format(Locale.ROOT, "%." + n + "f", d);
  }
}
