package RVLS;

/**
 * Descriptive statistics of a set of values. p50 is the median: the middle value, or the two
 * middle values averaged when the count is even.
 */
public class desc {
  public double p50;

  public desc(double[] x) {
    double[] s = x.clone();
    Sort.sort(s);
    int n = s.length;
    p50 = n % 2 == 1 ? s[n / 2] : (s[n / 2 - 1] + s[n / 2]) / 2;
  }
}
