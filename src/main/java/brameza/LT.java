/*
 * Maps a value linearly as b * X + A, singly or over arrays, with integer variants that round
 * through Math.rint and an inverse that solves for X.
 */
package brameza;

import java.awt.Canvas;

public class     LT
	extends Canvas {

  /**
   * Fits the line through (x0, y0) and (xf, yf). For 0 to 10 onto 200 to 0, b = -20 and A = 100 +
   * 100 = 200, so 0 maps to 200 and 10 maps to 0.
   */
  public     LT(double x0, double xf, double y0, double yf) {
    b = ( yf - y0 ) / ( xf - x0 );
    A = ( yf + y0 ) / 2 - b * ( xf + x0 ) / 2;
  }
  public     LT(double _b, double _A) {
    A = _A ;
    b = _b ;
  }
  public double transform(double X ) {
    return b * X + A;
  }
  /**
   * Math.rint rounds halves to the even integer, so 2.5 becomes 2 and 3.5 becomes 4.
   */
  public int Itransform(double X ) {
    return (int) Math.rint( b * X + A );
  }
  public double transformToValue(int y ) {

    return (y - A) / b;
  }
  public double[]  transformArray(double[]  X ) {
    int N = X.length;
    double[]  R = new double[N];
    for ( int i = 0; i < N; i++ )
      R[ i ] = b * X[ i ] + A;
    return R;
  }
  public int[]  ItransformArray(double[]  X ) {
    int N = X.length;
    int[]  R = new int[ N ];
    for ( int i = 0; i < N; i++ )
      R[ i ] = ( int ) Math.rint( b * X[ i ] + A );
    return R;
  }
  /**
   * Only the first N entries are mapped. An N above X.length throws.
   */
  public double[]  transformArray(double[]  X, int N ) {
    double[]  R = new double[ N ];
    for ( int i = 0; i < N; i++ )
      R[ i ] = b * X[ i ] + A;
    return R;
  }
  public int[]  ItransformArray(double[]  X, int N ) {
    int[]  R = new int[ N ];
    for ( int i = 0; i < N; i++ )
      R[ i ] = ( int ) Math.rint( b * X[ i ] + A );
    return R;
  }

  public double b;
  public double A;
}
