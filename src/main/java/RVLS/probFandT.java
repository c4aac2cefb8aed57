package RVLS;

import org.apache.commons.math3.distribution.FDistribution;

public class probFandT {

  /**
   * Upper-tail probability of F with df1 and df2 degrees of freedom: F 21.6 on 2 and 9 gives
   * about 0.000367.
   */
  public static double probF(double F, int df1, int df2) {
    return 1 - new FDistribution(df1, df2).cumulativeProbability(F);
  }
}
