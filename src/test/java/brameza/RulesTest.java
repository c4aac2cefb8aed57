/*
 * Checks single parts outside the main window: an anova fed its groups by hand, a lone data panel
 * driven with AppletTest's mouse helpers, and the number formats of the tables. A panel here is 50
 * by 220 on a 0 to 10 scale, so each value keeps the row 210 − 20 v.
 */
package brameza;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.util.Locale;
import org.junit.Test;

/**
 * The rules the applet rests on: the ANOVA sums, a panel's points and rows, the tables' numbers.
 */
public class RulesTest {

  @Test
  public void emptyGroupDropsOutOfTheAnova() {
    // With the middle group empty, 8 values in 2 groups give 1 and 6 degrees of freedom. Between
    // is 72 and within is 5 + 5 = 10, so F = 72 / (10 / 6) = 43.2.
    anova a = new anova();
    a.setData(new double[] {1, 2, 3, 4}, 0);
    a.setData(new double[0], 1);
    a.setData(new double[] {7, 8, 9, 10}, 2);
    assertEquals(8, a.get_groupSize(3));
    assertEquals(1, a.get_dn());
    assertEquals(6, a.get_dd());
    assertEquals(72, a.get_ssB(3), 1e-9);
    assertEquals(10, a.get_ssW(3), 1e-9);
    assertEquals(43.2, a.get_FValue(), 1e-9);
    assertEquals(0.000595, a.get_PValue(), 1e-6);
  }

  @Test
  public void equalValuesGiveProportionZero() {
    anova a = new anova();
    for (int i = 0; i < 3; i++)
      a.setData(new double[] {5, 5}, i);
    // Six equal values leave every sum of squares at zero, and the proportion is asserted as 0.
    assertEquals(0, a.get_Proportion(), 0);
  }

  /** A panel 220 high on 0 to 10: value v at row 210 - 20 v. */
  static dataPanel panel(double... values) {
    dataPanel p = new dataPanel();
    p.setBounds(0, 0, 50, 220);
    // The listener does nothing, so the panel can change with no applet behind it.
    p.setInform(id -> { });
    p.setData(values, values.length, 0, 10);
    return p;
  }

  static void assertAligned(dataPanel p) {
    double[] d = p.getData();
    assertEquals(d.length, p.y.length);
    for (int i = 0; i < d.length; i++)
      assertEquals(210 - 20 * d[i], p.y[i], 1e-9);
  }

  @Test
  public void panelKeepsValuesAndRowsAligned() throws Exception {
    dataPanel p = panel(1, 2, 3, 4);
    // Pressing within 3 rows of a point takes that point instead of adding one.
    AppletTest.click(p, 133);
    // The release at row 133 leaves the taken point 4 at (210 − 133) / 20 = 3.85.
    assertArrayEquals(new double[] {1, 2, 3, 3.85}, p.getData(), 1e-9);
    AppletTest.mouse(p, MouseEvent.MOUSE_PRESSED, 170);
    AppletTest.mouse(p, MouseEvent.MOUSE_DRAGGED, 30);
    // The drag alone moves point 2 to row 30, value 9, before any release.
    assertArrayEquals(new double[] {1, 9, 3, 3.85}, p.getData(), 1e-9);
    AppletTest.mouse(p, MouseEvent.MOUSE_PRESSED, 150);
    // Releasing at row 215, below the band's end at 210, removes point 3.
    AppletTest.mouse(p, MouseEvent.MOUSE_RELEASED, 215);
    // A press above the band, dragged into it, edits no point.
    AppletTest.mouse(p, MouseEvent.MOUSE_PRESSED, 5);
    AppletTest.mouse(p, MouseEvent.MOUSE_DRAGGED, 60);
    AppletTest.mouse(p, MouseEvent.MOUSE_RELEASED, 60);
    assertArrayEquals(new double[] {1, 9, 3.85}, p.getData(), 1e-9);
    assertAligned(p);
    AppletTest.click(p, 100);
    // Row 100 is near no point, so the click appends (210 − 100) / 20 = 5.5.
    assertArrayEquals(new double[] {1, 9, 3.85, 5.5}, p.getData(), 1e-9);
    assertAligned(p);
  }

  @Test
  public void medianOfAnEvenCountIsTheMiddleRowsAveraged() throws Exception {
    dataPanel p = panel(1, 2, 3, 4, 5, 6);
    p.setDrawMedian(true);
    // The median of 1 to 6 is (3 + 4) / 2 = 3.5, drawn at row 210 − 70 = 140.
    assertEquals(Color.green.getRGB(), AppletTest.paint(p).getRGB(25, 140));
  }

  @Test
  public void tablesRoundAndPadWithAPoint() {
    result r = new result();
    assertEquals("2.50", r.format(2.5, 2));
    assertEquals("3.14", r.format(3.14159, 2));
    Locale before = Locale.getDefault();
    // German default formatting writes a decimal comma, so this checks that the listing keeps a
    // point anyway.
    Locale.setDefault(Locale.GERMANY);
    try {
      assertArrayEquals(new String[] {"2.500", "3.142"},
          new dataFrame().ConvertString(new double[][] {{2.5, 3.14159}}, 3)[0]);
    } finally {
      Locale.setDefault(before);
    }
  }
}
