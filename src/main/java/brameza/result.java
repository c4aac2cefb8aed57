/*
 * Shows a one-way ANOVA for three groups in two tables. On the left are each group's size, mean
 * and within and between sums of squares, plus a Total row and the grand mean. On the right are
 * SS, df, MS, F and p for between, within and total. The headings are fixed Labels placed by hand
 * under a null layout, while paint reads every number from anova1 and draws it into an offscreen
 * image before copying it to the screen. Groups of size 0 show as blank cells.
 */
package brameza;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;

// This class displays stats for each group

public class result extends Panel
{
  public result()
  {  setLayout(null);
    resize(600, 158);
    setFont(new Font("TimesRoman", Font.PLAIN, 12));
    label10 = new Label("Summary table of ANOVA analysis");
    label10.reshape(369, 12, 200, 17);
    add(label10);
    // anova1 is never added to the panel; it is only read for statistics and cleared by clear.
    anova1 = new anova();
    label9 = new Label("Total");
    label9.reshape(317, 92, 40, 21);
    add(label9);
    label8 = new Label("Within");
    label8.reshape(317, 72, 40, 21);
    add(label8);
    label7 = new Label("Between");
    label7.reshape(317, 52, 40, 21);
    add(label7);
    label6 = new Label("p");
    label6.reshape(567, 32, 10, 21);
    add(label6);
    label5 = new Label("F");
    label5.reshape(527, 32, 10, 21);
    add(label5);
    label4 = new Label("MS");
    label4.reshape(477, 32, 20, 21);
    add(label4);
    label3 = new Label("df");
    label3.reshape(437, 32, 20, 21);
    add(label3);
    label2 = new Label("SSq");
    label2.reshape(387, 32, 30, 21);
    add(label2);
    label1 = new Label("Source");
    label1.reshape(317, 32, 40, 21);
    add(label1);
  }

  Label label10;
  anova anova1;
  Label label9;
  Label label8;
  Label label7;
  Label label6;
  Label label5;
  Label label4;
  Label label3;
  Label label2;
  Label label1;

  /**
   * Index groupNumber (3) addresses the totals in anova1's per-group getters; SSq and df hold
   * between, within and total at 0, 1 and 2.
   */
  final int groupNumber = 3;
  Image offscreenImg; //for offscreen image
  Graphics offscreenG;
  Font bigFont;
  Font smlFont = new Font("TimesRoman", Font.PLAIN, 8);
  double[] SSq = new double[3];
  int[] df = new int[3];


  public void update(Graphics g)
  {
    paint(g);
  }

  void clear()
  {
    anova1.clear_Stats();
    repaint();
  }

  public void paint(Graphics g)
  {
    offscreenImg = createImage(getSize().width, getSize().height);
    offscreenG = offscreenImg.getGraphics();
    bigFont = offscreenG.getFont();
    FontMetrics fm = offscreenG.getFontMetrics();

    offscreenG.drawString("Group(i)", 10, 25);
    offscreenG.drawString("n", 79, 25);
    draw_sub("i", 85, 28);
    offscreenG.drawString("Mi", 140 - fm.stringWidth("Mi"), 25);

    // Right-aligns the heading at x 215, leaving 6 pixels on its left for the summation sign drawn
    // from four short strokes.
    int xOffset = 215 - fm.stringWidth("(X-Mi)2") - 6;
    int yOffset = 17;
    offscreenG.drawLine(xOffset, yOffset, xOffset + 5, yOffset);  //summation sign
    offscreenG.drawLine(xOffset, yOffset, xOffset + 5, yOffset + 4);
    offscreenG.drawLine(xOffset + 5, yOffset + 4, xOffset, yOffset + 8);
    offscreenG.drawLine(xOffset, yOffset + 8, xOffset + 5, yOffset + 8);
    offscreenG.drawString("(X-Mi)", xOffset + 6, 25);
    draw_sub("2", xOffset + 6 + fm.stringWidth("(X-Mi)"), 21);

    xOffset = 290 - fm.stringWidth("ni(Mi-GM)2") - 6;
    offscreenG.drawString("n", xOffset, 25);
    draw_sub("i", xOffset + fm.stringWidth("n"), 28);
    offscreenG.drawString("(Mi-GM)", xOffset + fm.stringWidth("ni"), 25);
    draw_sub("2", xOffset + fm.stringWidth("ni(Mi-GM)"), 21);

    int i = 0;
    yOffset = 46;
    String sTemp;
    // Rows sit 20 pixels apart from 46, with Total at 106; on exit yOffset is 126, where the grand
    // mean line goes.
    for (; i <= groupNumber; i++, yOffset = 46 + i*20)
    {
      xOffset = 30;
      if (i == groupNumber) sTemp = "Total";
      else sTemp = Integer.toString(i+1);
      offscreenG.drawString(sTemp, xOffset - fm.stringWidth(sTemp)/2, yOffset);

      xOffset = 85;
      int groupSize = anova1.get_groupSize(i);
      sTemp = (groupSize == 0) ? "" : Integer.toString(groupSize);
      offscreenG.drawString(sTemp, xOffset - fm.stringWidth(sTemp), yOffset);

      xOffset = 145;
      // The Total row leaves the mean column empty, since the grand mean gets its own line below.
      if (i < groupNumber)
      {
        sTemp = (groupSize == 0) ? "" : format(anova1.get_Means(i), 2);
        offscreenG.drawString(sTemp, xOffset - fm.stringWidth(sTemp), yOffset);
      }

      xOffset = 205;
      sTemp = (groupSize == 0) ? "" : format(anova1.get_ssW(i), 2);
      offscreenG.drawString(sTemp, xOffset - fm.stringWidth(sTemp), yOffset);

      xOffset = 265;
      sTemp = (groupSize == 0) ? "" : format(anova1.get_ssB(i), 2);
      offscreenG.drawString(sTemp, xOffset - fm.stringWidth(sTemp), yOffset);

    }
    int groupSize = anova1.get_groupSize(groupNumber);

    sTemp = (groupSize == 0) ? "" : format(anova1.get_Means(groupNumber), 2);
    offscreenG.drawString("Grand Mean(GM):          " + sTemp, 10, yOffset);
    // The summary table is drawn only when both degrees of freedom are at least 1; otherwise it
    // stays blank.
    if ((anova1.get_dn() < 1) || (anova1.get_dd() < 1))
    {
    }
    else
    {
      SSq[0] = anova1.get_ssB(groupNumber);
      SSq[1] = anova1.get_ssW(groupNumber);
      SSq[2] = SSq[0] + SSq[1];
      df[0] = anova1.get_dn();
      df[1] = anova1.get_dd();
      df[2] = df[0] + df[1];
      i = 0;
      yOffset = 65;
      while (i < groupNumber)
      {
        xOffset = 410;
        sTemp = format(SSq[i], 2);
        offscreenG.drawString(sTemp, xOffset - fm.stringWidth(sTemp), yOffset);
        xOffset = 445;
        sTemp = Integer.toString(df[i]);
        offscreenG.drawString(sTemp, xOffset - fm.stringWidth(sTemp), yOffset);
        i += 1;
        yOffset += 20;
      }
      i = 0;
      xOffset = 500;
      yOffset = 65;
      // Mean squares are SS divided by df for between and within only; the total row gets none.
      while (i < groupNumber - 1)
      {
        double d = SSq[i]/df[i];
        sTemp = format(d, 2);
        offscreenG.drawString(sTemp, xOffset - fm.stringWidth(sTemp), yOffset);
        i += 1;
        yOffset += 20;
      }
      // F and p share the Between row at y 65.
      double d = anova1.get_FValue();
      sTemp = format(d, 2);
      offscreenG.drawString(sTemp, 545 - fm.stringWidth(sTemp), 65);

      d = anova1.get_PValue();
      sTemp = format(d, 2);
      offscreenG.drawString(sTemp, 582 - fm.stringWidth(sTemp), 65);
    }

    g.drawImage(offscreenImg, 0, 0, this);
    offscreenG.dispose();

  }

  /**
   * Draws a small 8-point subscript or superscript and returns to bigFont, which paint reads from
   * the offscreen graphics, so this works only during paint.
   */
  void draw_sub(String s, int x, int y)
  {
    offscreenG.setFont(smlFont);
    offscreenG.drawString(s, x, y);
    offscreenG.setFont(bigFont);
  }

  /**
   * Rounds to i decimals and pads with zeros: 3.14159 becomes "3.14", 2.5 becomes "2.50" and 3
   * becomes "3.00".
   */
  public String format(double d, int i)
  {
    int n = (int)Math.pow(10, i);
    d = (double)Math.round(d*n)/n;
    String s = Double.toString(d);
    n = s.length()-s.indexOf('.');
    for (; n < i+1; n+= 1)
        {
	    s = s.concat("0");
        }
    return s;
  }
}
