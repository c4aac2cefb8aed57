package RVLS;

import java.util.Arrays;

public class Sort {

  /**
   * Sorts x itself in ascending order; callers keep no result.
   */
  public static void sort(double[] x) {
    Arrays.sort(x);
  }
}
