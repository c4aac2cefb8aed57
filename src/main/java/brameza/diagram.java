/*
 * Draws a pie whose size grows with the total sum of squares and whose two slices split it into
 * between-group and within-group parts, with a legend below. Each paint renders into a fresh
 * offscreen image and then copies it to the screen. The setters only store values, so the caller
 * must repaint.
 */
package brameza;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;

// This class displays the variance ratio

public class diagram extends Canvas
{
  int degreeOfSSB, degreeOfSSW;
  boolean DispDiag = false;
  double ssTotal = 0;
  int diameter;
  final double ssStd = 10; //standard total SS
  final int diameterStd = 10; //standard diameter at standard SS

  Image offscreenImg; //diagram offscreen image
  Graphics offscreenG;

  public diagram()
  {
    setSize(200, 215);
    setBackground(Color.lightGray);

  }

  public void update(Graphics g)
  {
    paint(g);
  }


  public void paint(Graphics g)
  {
    // Diameter grows with the square root of ssTotal, so area is proportional to it: 10 gives 10
    // pixels, 40 gives 20, and 4000 gives 200, which already triggers the too-big message at the
    // 200-pixel width.
    diameter = (int)(diameterStd * Math.sqrt(ssTotal/ssStd));
    offscreenImg = createImage(getSize().width, getSize().height);
    offscreenG = offscreenImg.getGraphics();
    if (DispDiag)  //diagram display is switched on
    {
      if (diameter >= getSize().width)
      {
        offscreenG.setColor(Color.red);
        offscreenG.drawString("SS Total too big to display", 30, 60);
      }
      else
      {
        int x = (getSize().width-diameter)/2;
        int y = (getSize().height-diameter)/2-10;
        offscreenG.setColor(new Color(69, 249, 255));
        // The between slice starts at the top (90 degrees) and the within slice continues from its
        // end.
        offscreenG.fillArc(x, y, diameter, diameter, 90, degreeOfSSB);
        offscreenG.setColor(Color.darkGray);
        offscreenG.fillArc(x, y, diameter, diameter, 90+degreeOfSSB, degreeOfSSW);
      }
    }

    offscreenG.setFont(new Font("TimesRoman", Font.PLAIN, 12));
    offscreenG.setColor(new Color(69, 249, 255));
    offscreenG.fillRect(40, 193, 12, 12);
    offscreenG.setColor(Color.black);
    offscreenG.drawString("SS Between", 55, 203);
    offscreenG.setColor(Color.darkGray);
    offscreenG.fillRect(125, 193, 12, 12);
    offscreenG.setColor(Color.black);
    offscreenG.drawString("SS Within", 140, 203);
    offscreenG.drawRect(0, 0, getSize().width -1, getSize().height-1);
    g.drawImage(offscreenImg, 0, 0, this);
    offscreenG.dispose();
  }

  public void setDispDiag(boolean d)
  {
    DispDiag = d;
  }

  public void setSSTotal(double ss)
  {
    ssTotal = ss;
  }

  public void setProportion(double p)
  {
    // The between angle is truncated and within takes the rest, so the two sum to 360; p 0.25
    // gives 90 and 270.
    degreeOfSSB = (int)(p*360);
    degreeOfSSW = 360-degreeOfSSB;
  }
}
