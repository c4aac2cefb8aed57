/*
 * Computes one-way analysis of variance over three groups. setData stores one group and reruns
 * calc_Stats, which fills the per-group means and sums of squares and puts the totals in the extra
 * last slot of each array. The getters read those results, and the F ratio and p-value come from
 * the totals and the degrees of freedom.
 */
package brameza;

import RVLS.probFandT;

public class     anova {

  /**
   * A zero-length array leaves groupSize at 0, so calc_Stats treats that group as empty.
   */
  public void     setData(double[]  _data, int id ) {
    data[id] = _data;
    groupSize[id] = _data.length;
    calc_Stats();
  }
  public void     calc_Stats() {

    N = 0;
    double totalSum = 0;
    // Starts at -1 and rises once per non-empty group, so it ends as the group count minus one.
    dn = -1;
    for ( int i = 0; i < groupNumber; i++ ) {
      if ( groupSize[i] > 0 ) {
        double sum1 = 0, sum2 = 0;
        int m = 0;
        for ( m = 0; m < data[i].length; m++ ) {
          sum1 += data[i][m];
          sum2 += data[i][m] * data[i][m];
        }
        totalSum += sum1;
        means[i] = sum1 / m;
        // Sum of squares minus squared sum over the count: for 1, 2, 3 this is 14 - 36 / 3 = 2.
        ssW[i] = sum2 - sum1 * sum1 / m;
        N += m;
        dn++;
      } else {
        means[i] = 0;
        ssB[i] = 0;
        ssW[i] = 0;
        ssT[i] = 0;
      }
    }
    grandMean = N == 0 ? 0 : totalSum / N;
    means[groupNumber] = grandMean;
    groupSize[groupNumber] = 0;
    ssB[groupNumber] = 0;
    ssW[groupNumber] = 0;
    ssT[groupNumber] = 0;
    // For sample set 2 the means are 2, 9 and 14 and the grand mean is 25/3. ssB totals about 218
    // and ssW = 2 + 2 + 2 = 6, so the proportion is about 0.973.
    for ( int i = 0; i < groupNumber; i++ ) {
      if ( groupSize[i] > 0 ) {
        double diff = means[i] - grandMean;
        ssB[i] = diff * diff * groupSize[i];
        ssT[i] = ssB[i] + ssW[i];
        groupSize[groupNumber] += groupSize[i];
        ssB[groupNumber] += ssB[i];
        ssW[groupNumber] += ssW[i];
        ssT[groupNumber] += ssT[i];
      }
    }
  }
  public void     clear_Stats() {
    for ( int i = 0; i <= groupNumber; i++ ) {
      groupSize[i] = 0;
      means[i] = 0;
      ssB[i] = 0;
      ssW[i] = 0;
      ssT[i] = 0;
      dn = -1;
    }
  }
  public double     get_SSTotal() {
    return ssT[groupNumber];
  }
  public double     get_Proportion() {
    // When total variability is below 0.001, as with all values equal, the result is 0 rather than
    // a division by it.
    return Math.abs(ssT[groupNumber]) < 0.001 ? 0 : ssB[groupNumber] / ssT[groupNumber];
  }
  public int get_groupSize(int i ) {
    return groupSize[i];
  }
  public double     get_Means(int i ) {
    return means[i];
  }
  public double     get_ssB(int i ) {
    return ssB[i];
  }
  public double     get_ssW(int i ) {
    return ssW[i];
  }
  public double     get_ssT(int i ) {
    return ssT[i];
  }
  public int     get_dn() {
    return dn;
  }
  public int     get_dd() {
    return N - dn - 1;
  }
  /**
   * Mean-square ratio with dn and N - dn - 1 degrees of freedom; for sample set 2 this is (218 /
   * 2) / (6 / 6) = 109.
   */
  public double     get_FValue() {
    return ( ssB[groupNumber] / dn ) / ( ssW[groupNumber] / ( N - dn - 1 ) );
  }
  public double     get_PValue() {
    double fr;
    fr = ( ssB[groupNumber] / dn ) / ( ssW[groupNumber] / ( N - dn - 1 ) );
    return probFandT.probF(fr, dn, N - dn - 1);
  }

  final int       groupNumber = 3;
  double[][]  data = new double[groupNumber][1];
  int[]  groupSize = new int[groupNumber + 1];
  double[]  means = new double[groupNumber + 1];
  double[]  ssB = new double[groupNumber + 1]; // sum of squares for between
  // group variability
  double[]  ssW = new double[groupNumber + 1]; // sum of squares for within
  // group variability
  double[]  ssT = new double[groupNumber + 1]; // sum of squares for
  // total variability
  double grandMean;
  int N; // total samples number
  int dn; // degree of freedom for numerator
  probFandT probFandT1;
}
