/*
 * Drives the applet through whole uses. Each test opens the main window fresh, sends it the AWT
 * events that a user's clicks would raise, and checks the groups, the ANOVA table, the data window
 * and the painted pixels. Every event and paint runs on the event dispatch thread through onEdt,
 * which waits for it to finish, so each assertion sees the state that event left. RulesTest also
 * uses these mouse and paint helpers on panels built outside any window.
 */
package brameza;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * One test for each use of the applet, on the window BrameZa.main opens, driven by the events a
 * user's clicks raise. A group panel is 220 high with its band from row 10 to 210, so on the 0 to
 * 10 scale a value v sits at row 210 - 20 v.
 */
public class AppletTest {
  Frame frame;
  BrameZa app;

  interface step { void run() throws Exception; }

  /**
   * invokeAndWait blocks until the step has run. Checked exceptions are wrapped because the lambda
   * handed to it cannot throw them.
   */
  static void onEdt(step s) throws Exception {
    EventQueue.invokeAndWait(() -> {
      try {
        s.run();
      } catch (Exception e) {
        throw new RuntimeException(e);
      }
    });
  }

  @Before
  public void start() throws Exception {
    onEdt(() -> BrameZa.main(new String[0]));
    // Frames from earlier tests are disposed and so no longer displayable, which leaves only the
    // window this main call opened.
    for (Frame f : Frame.getFrames())
      if (f.isDisplayable() && f.getComponent(0) instanceof BrameZa) {
        frame = f;
        app = (BrameZa) f.getComponent(0);
      }
  }

  @After
  public void close() throws Exception {
    onEdt(() -> {
      // The data window is a frame of its own, so it has to be disposed here as well as the main
      // one.
      if (app.dataFrame1 != null) app.dataFrame1.dispose();
      frame.dispose();
    });
  }

  /**
   * Dispatches the action event straight to the component, so its listeners run without a real
   * click.
   */
  void press(Component c) throws Exception {
    onEdt(() -> c.dispatchEvent(new ActionEvent(c, ActionEvent.ACTION_PERFORMED, "")));
  }

  void choose(int index) throws Exception {
    onEdt(() -> {
      // Choice.select raises no item event on its own, so the event is dispatched by hand after
      // it.
      app.choice1.select(index);
      app.choice1.dispatchEvent(new ItemEvent(app.choice1, ItemEvent.ITEM_STATE_CHANGED,
          app.choice1.getItem(index), ItemEvent.SELECTED));
    });
  }

  static void mouse(dataPanel p, int id, int row) throws Exception {
    // The button is held down on press and drag and let go on release. Every event lands at x 25.
    int mask = id == MouseEvent.MOUSE_RELEASED ? 0 : InputEvent.BUTTON1_DOWN_MASK;
    onEdt(() -> p.dispatchEvent(new MouseEvent(p, id, 0, mask, 25, row, 1, false, MouseEvent.BUTTON1)));
  }

  static void click(dataPanel p, int row) throws Exception {
    mouse(p, MouseEvent.MOUSE_PRESSED, row);
    mouse(p, MouseEvent.MOUSE_RELEASED, row);
  }

  static void dragOut(dataPanel p, int row) throws Exception {
    mouse(p, MouseEvent.MOUSE_PRESSED, row);
    // Row 5 lies above the band, which begins at row 10, so the drag ends outside the band.
    mouse(p, MouseEvent.MOUSE_DRAGGED, 5);
    mouse(p, MouseEvent.MOUSE_RELEASED, 5);
  }

  /**
   * Counts exact matches of c in the top rows only, so anything painted lower is left out.
   */
  static int count(BufferedImage img, Color c, int rows) {
    int n = 0;
    for (int x = 0; x < img.getWidth(); x++)
      for (int y = 0; y < rows; y++)
        if (img.getRGB(x, y) == c.getRGB()) n++;
    return n;
  }

  static BufferedImage paint(Component c) throws Exception {
    BufferedImage img = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
    onEdt(() -> c.paint(img.getGraphics()));
    return img;
  }

  @Test
  public void startShowsTheStartingGroupsAndTables() {
    assertTrue(frame.isShowing());
    assertEquals(600, app.getWidth());
    assertEquals(490, app.getHeight());
    assertArrayEquals(new double[] {4, 5, 6, 7}, app.dataPanel2.getData(), 0);
    assertEquals(10, app.dataPanel3.dmax, 0);
    // The starting groups are 1 to 4, 4 to 7 and 7 to 10, four values each. Their means are 2.5,
    // 5.5 and 8.5 around a grand mean of 5.5.
    anova a = app.result1.anova1;
    assertEquals(12, a.get_groupSize(3));
    assertEquals(5.5, a.get_Means(3), 1e-9);
    // Between: 4 × (9 + 0 + 9) = 72. Within: each group gives 2.25 + 0.25 + 0.25 + 2.25 = 5, so 15
    // in all.
    assertEquals(72, a.get_ssB(3), 1e-9);
    assertEquals(15, a.get_ssW(3), 1e-9);
    assertEquals(2, a.get_dn());
    assertEquals(9, a.get_dd());
    // F = (72 / 2) / (15 / 9) = 21.6.
    assertEquals(21.6, a.get_FValue(), 1e-9);
    assertEquals(0.000367, a.get_PValue(), 1e-6);
    assertTrue(app.diagram1.DispDiag);
    assertEquals(87, app.diagram1.ssTotal, 1e-9);
  }

  @Test
  public void chooseDatasetLoadsASampleSetOrBlanksAll() throws Exception {
    choose(5);
    assertEquals(15, app.dataPanel1.dmax, 0);
    assertArrayEquals(new double[] {1, 3, 5, 7, 9, 11, 13, 15}, app.dataPanel3.getData(), 0);
    assertEquals(0, app.result1.anova1.get_ssB(3), 1e-9);
    // An ssB of 0 with a total of 3 × 168 fits each group holding these eight values. Around their
    // mean of 8 they square to 49 + 25 + 9 + 1 + 1 + 9 + 25 + 49 = 168.
    assertEquals(168 * 3, app.result1.anova1.get_SSTotal(), 1e-9);
    assertEquals(0, app.diagram1.degreeOfSSB);
    choose(6);
    assertEquals(0, app.dataPanel1.getData().length + app.dataPanel2.getData().length
        + app.dataPanel3.getData().length);
    assertFalse(app.diagram1.DispDiag);
    assertEquals(0, app.result1.anova1.get_groupSize(3));
    // With every group empty, the numerator degrees of freedom are pinned at -1.
    assertEquals(-1, app.result1.anova1.get_dn());
  }

  @Test
  public void mouseEditsRecomputeAndCloseTheDataWindow() throws Exception {
    press(app.buttonShow);
    // Row 50 is (210 − 50) / 20 = 8, added to group 1, whose mean becomes 18 / 5 = 3.6. The edit
    // also closes the open data window.
    click(app.dataPanel1, 50);
    assertFalse(app.dataFrame1.isDisplayable());
    assertArrayEquals(new double[] {1, 2, 3, 4, 8}, app.dataPanel1.getData(), 1e-9);
    assertEquals(3.6, app.result1.anova1.get_Means(0), 1e-9);
    // The press at row 190 takes the point 1. The drag passes row 100, but the release at row 110
    // sets the point to 5.
    mouse(app.dataPanel1, MouseEvent.MOUSE_PRESSED, 190);
    mouse(app.dataPanel1, MouseEvent.MOUSE_DRAGGED, 100);
    mouse(app.dataPanel1, MouseEvent.MOUSE_RELEASED, 110);
    // Row 70 is value 7, more than 3 rows from any point, so the press adds a point and the drag
    // out of the band removes it again.
    dragOut(app.dataPanel1, 70);
    assertArrayEquals(new double[] {5, 2, 3, 4, 8}, app.dataPanel1.getData(), 1e-9);
    // These are the rows of 5, 2, 3, 4 and 8, so each drag out removes one point until none is
    // left.
    for (int row : new int[] {110, 170, 150, 130, 50})
      dragOut(app.dataPanel1, row);
    assertEquals(0, app.dataPanel1.getData().length);
    anova a = app.result1.anova1;
    assertEquals(0, a.get_groupSize(0));
    assertEquals(8, a.get_groupSize(3));
    assertEquals(1, a.get_dn());
    // With group 1 gone, the means 5.5 and 8.5 sit around 7. Between is 4 × (2.25 + 2.25) = 18 and
    // within is 5 + 5 = 10.
    assertEquals(18, a.get_ssB(3), 1e-9);
    assertEquals(10, a.get_ssW(3), 1e-9);
  }

  @Test
  public void clearAllEmptiesGroupsAndTables() throws Exception {
    press(app.buttonClear);
    assertEquals(0, app.dataPanel2.getData().length);
    assertFalse(app.diagram1.DispDiag);
    assertEquals(0, app.result1.anova1.get_groupSize(3));
    assertEquals("Blank dataset", app.choice1.getSelectedItem());
  }

  @Test
  public void showDataListsSortedGroupsAndClosesAlone() throws Exception {
    // Row 200 adds 0.5 to group 1. The listing shows it first, sorted, with blanks where shorter
    // groups run out.
    click(app.dataPanel1, 200);
    press(app.buttonShow);
    assertTrue(app.dataFrame1.isShowing());
    assertEquals(" Group 1  Group 2  Group 3  \n"
        + "   0.500    4.000    7.000  \n"
        + "   1.000    5.000    8.000  \n"
        + "   2.000    6.000    9.000  \n"
        + "   3.000    7.000   10.000  \n"
        + "   4.000                    \n", ((TextArea) app.dataFrame1.getComponent(0)).getText());
    // The window's second component is its close button.
    press((Button) app.dataFrame1.getComponent(1));
    assertFalse(app.dataFrame1.isDisplayable());
    press(app.buttonShow);
    onEdt(() -> app.dataFrame1.dispatchEvent(new WindowEvent(app.dataFrame1, WindowEvent.WINDOW_CLOSING)));
    assertFalse(app.dataFrame1.isDisplayable());
    assertTrue(frame.isShowing());
  }

  @Test
  public void diagramSplitsTheCircleBySSProportion() throws Exception {
    // The colour (69, 249, 255) is counted as between and dark gray as within, both in the top 190
    // rows only.
    BufferedImage img = paint(app.diagram1);
    double between = count(img, new Color(69, 249, 255), 190);
    double within = count(img, Color.darkGray, 190);
    assertEquals(72.0 / 87, between / (between + within), 0.03);
    // A circle of area 87 is about 29 pixels across.
    assertEquals(Math.PI * 29 * 29 / 4, between + within, 60);
    // Once the total is raised to 4000, the between colour vanishes and red appears.
    onEdt(() -> app.diagram1.setSSTotal(4000));
    img = paint(app.diagram1);
    assertEquals(0, count(img, new Color(69, 249, 255), 190));
    assertTrue(count(img, Color.red, 190) > 0);
  }

  @Test
  public void medianLineShowsFromFivePoints() throws Exception {
    app.dataPanel1.setDrawMedian(true);
    assertEquals(0, count(paint(app.dataPanel1), Color.green, 220));
    click(app.dataPanel1, 50);
    BufferedImage img = paint(app.dataPanel1);
    // The fifth point makes group 1 {1, 2, 3, 4, 8}, whose median 3 is drawn at row 210 − 60 =
    // 150.
    assertEquals(Color.green.getRGB(), img.getRGB(21, 150));
    assertEquals(9, count(img, Color.green, 220));
  }
}
