/*
 * Lets the user place, drag and delete points on a vertical axis for one group. Each point's pixel
 * row is kept in y and its data value in dataVector at the same index. setData, setFig or setLine
 * set the value range and the panel geometry first. A mouse press then picks or creates a point,
 * drags and releases write its value through lt, and leaving the band deletes it. Most edits end
 * in a dataChanged call on the notified object passed to setInform, and paint draws the axis, its
 * scale, the points and optional mean and median marks.
 */
package brameza;

import RVLS.desc;
import RVLS.notified;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.Enumeration;
import java.util.Vector;

//This class installs a graphing panel for each group. By choosing and
//editing the panel, a group is chosen. Each panel has a vector, in which the
//data (double type, successively transformed from the pixel values on the
//panel) is stored.

public class dataPanel extends Panel
{
  public dataPanel()
  {
    setSize(150, 300);
    SymMouse aSymMouse = new SymMouse(this);
    this.addMouseListener(aSymMouse);
    SymMouseMotion aSymMouseMotion = new SymMouseMotion(this);
    this.addMouseMotionListener(aSymMouseMotion);
  }

  /**
   * ymin is the top margin in pixels and ymax the bottom of the plotting band. anchor is the index
   * in y of the point being edited, or -1 when none is. found tells whether that point already has
   * a value in dataVector, since a new point gets its y slot on press but its value only on drag
   * or release.
   */
  int ymin = 10, ymax, xmax, xCenter, OvalSize = 3, current, anchor, lastY;
  double dmax, dmin, yy;
  int[] y = new int[0];
  int id = 0;
  boolean found;
  boolean drawMean = false, drawMedian = false;
  Color pointColor = Color.black;
  LT lt = null;
  notified myNotify;
  private Vector dataVector = new Vector();

  /**
   * Replaces the group's points and range. Calls myNotify, so setInform must come first. When max
   * <= min or n is negative, the panel is disabled and dataVector and y are left empty.
   */
  public void setData(double[] dd, int n, double min, double max)
  {
    dmax = max;
    dmin = min;

    // Geometry is read from the current size on each range change, so a resize takes effect only
    // after the next setData, setFig or setLine; with height 300 the band runs from row 10 to 290.
    ymax = getSize().height - ymin;
    xmax = getSize().width;
    xCenter = xmax/2;

    dataVector.removeAllElements();
    y = new int[0];
    // Both tests always run because & does not short-circuit; n is only checked for sign, while
    // the number of points comes from dd.length.
    if ((dmax > dmin) & (n >= 0))
    {
      setEnabled(true);
      for (int i = 0; i < dd.length; i++)
      {
        dataVector.addElement(new Double(dd[i]));
      }
      // The first LT only fills y from dd; the LT kept in lt takes the same bounds in reverse
      // order, and the mouse handlers call transform on it for a pixel row.
      lt = new LT(min, max, ymax, ymin);
      y = lt.ItransformArray(dd);
      lt = new LT(ymax, ymin, min, max);
    }
    else setEnabled(false);

    repaint();
    myNotify.dataChanged(id);

  }

  /**
   * Works like setData without the dataChanged call, except that an empty dd ignores min and max
   * and resets the range to 0..10 through setLine, which does notify.
   */
  public void setFig(double[] dd, int n, double min, double max)
  {
    dmax = max;
    dmin = min;

    ymax = getSize().height - ymin;
    xmax = getSize().width;
    xCenter = xmax/2;

    dataVector.removeAllElements();
    y = new int[0];
    if (dd.length == 0)
    {
      setLine(0, 10);
      setEnabled(true);
    }
    else if ((dmax > dmin) & (n >= 0))
    {
      setEnabled(true);
      for (int i = 0; i < dd.length; i++)
      {
        dataVector.addElement(new Double(dd[i]));
      }

      lt = new LT(min, max, ymax, ymin);
      y = lt.ItransformArray(dd);
      lt = new LT(ymax, ymin, min, max);
    }
    else setEnabled(false);

    repaint();

  }


  /**
   * Clears all points and sets a new range, enabling the panel only when max exceeds min; unlike
   * setData, lt is rebuilt even for a reversed range.
   */
  public void setLine(double min, double max)
  {

    dmax = max;
    dmin = min;
    ymax = getSize().height - ymin;
    xmax = getSize().width;
    xCenter = xmax/2;

    dataVector.removeAllElements();
    y = new int[0];
    lt = new LT(ymax, ymin, min, max);
    if (dmax > dmin) setEnabled(true);
    else setEnabled(false);

    repaint();
    myNotify.dataChanged(id);
  }

  public void setId(int ind)
  {  id = ind;
  }

  public void setColor(Color c)
  {
    pointColor = c;
  }

  public void setOvalSize(int size)
  {
    OvalSize = size;
  }

  public void setInform(notified myNotify)
  { this.myNotify = myNotify; }

  public void setDrawMean(boolean draw)
  { drawMean = draw; }

  public void setDrawMedian(boolean draw)
  { drawMedian = draw; }


  /**
   * Copies dataVector into a new array in index order, giving an empty array when there are no
   * points.
   */
  public double[] getData()
  {
    int k = 0;
    double[] dd = new double[dataVector.size()];
    for (Enumeration e = dataVector.elements(); e.hasMoreElements(); )
    {
      dd[k] = ((Double) e.nextElement()).doubleValue();
      k += 1;
    }
    return dd;
  }

  /**
   * Forwards presses and releases to the panel's handlers, only for events whose source is that
   * panel.
   */
  class SymMouse extends MouseAdapter
  {
    private final dataPanel panel;
    SymMouse(dataPanel panel)
    {
      this.panel = panel;
    }
    public void mouseReleased(MouseEvent event)
    {
      Object object = event.getSource();
      if (object == panel) panel.dataPanel_MouseReleased(event);
    }
    public void mousePressed(MouseEvent event)
    {
      Object object = event.getSource();
      if (object == panel) panel.dataPanel_MousePressed(event);
    }
  }

  /**
   * Selects the first point within 3 pixels of the click row. The loop's j++ runs once more after
   * the match, hence anchor = j-1. A click away from every point appends a slot to y for a new
   * point. Its value reaches dataVector only on drag or release, which check found.
   * A press out of the band selects no point, so the drag or release after it edits none.
   */
  void dataPanel_MousePressed(MouseEvent event)
  {
    if ((event.getX() >= 0) & (event.getX() <= xmax) & (event.getY() >= ymin) &
        (event.getY() <= ymax))
    {
      current = event.getY();
      int j = 0;
      found = false;
      for (; (j < y.length) & (!found); j++)
      {
        if (Math.abs(y[j] - current) < 4) found = true;
      }
      if (found) anchor = j-1;
      else
      {
        // The new slot stays 0 until a drag or release writes the click row; dataVector then holds
        // y.length-1 values, so the later addElement lands at index anchor.
        int[] ynew = new int[y.length+1];
        for (int i = 0; i < y.length; i++)
        {
          ynew[i] = y[i];
        }
        y = ynew;
        anchor = y.length-1;
      }
    }
    else anchor = -1;
  }

  class SymMouseMotion extends MouseMotionAdapter
  {
    private final dataPanel panel;
    SymMouseMotion(dataPanel panel)
    {
      this.panel = panel;
    }
    public void mouseDragged(MouseEvent event)
    {
      Object object = event.getSource();
      if (object == panel) panel.dataPanel_MouseDragged(event);
    }
  }

  void dataPanel_MouseDragged(MouseEvent event)
  {
    if ((event.getX() >= 0) & (event.getX() <= xmax) & (event.getY() >= ymin)&
        (event.getY() <= ymax))
    {
      if (anchor >= 0)
      {
        y[anchor] = event.getY();
        // A new point gets its value appended on the first drag and found is set, so later drags
        // overwrite that index instead of appending again.
        if (found) dataVector.setElementAt(new Double(lt.transform(y[anchor])),
                                           anchor);
        else
        {
          found = true;
          dataVector.addElement(new Double(lt.transform(y[anchor])));
        }
      }
    }
    else //drag outside the panel
    {
      // Dragging out of the band deletes the anchored point from y, and from dataVector when its
      // value is there (found), keeping them aligned. anchor -1 stops further drags from touching
      // another point.
      if (anchor >= 0)
      {
        if (y.length -1 == 0)
        {
          y = new int[0];
          if (found) dataVector.removeElementAt(anchor);
          anchor = -1;
        }
        else
        {
          int[] ynew = new int[y.length-1];
          for (int i = 0; i < anchor; i++) ynew[i] = y[i];

          for (int i = anchor+1; i < y.length; i++) ynew[i-1] = y[i];
          y = ynew;
          if (found) dataVector.removeElementAt(anchor);
          anchor = -1;
        }
      }
    }
    repaint();
    myNotify.dataChanged(id);
  }

  void dataPanel_MouseReleased(MouseEvent event)
  {
    if ((event.getX() >= 0) & (event.getX() <= xmax) & (event.getY() >= ymin) &
        (event.getY() <= ymax))
    {
      if (anchor >= 0)
      {
        // Rewrites the selected point from the release row, so pressing at row 102 on a point at
        // 100 and releasing there moves it to 102; a new point that was never dragged gets its
        // value appended here.
        y[anchor] = event.getY();
        if (found) dataVector.setElementAt(new Double(lt.transform(y[anchor])),
                                           anchor);
        else dataVector.addElement(new Double(lt.transform(y[anchor])));
      }
    }
    else
    {
      if (anchor >= 0)
      {
        if (y.length -1 == 0)
        {
          y = new int[0];
          if (found) dataVector.removeElementAt(anchor);
        }
        else
        {
          int[] ynew = new int[y.length-1];
          for (int i = 0; i < anchor; i++) ynew[i] = y[i];

          for (int i = anchor+1; i < y.length; i++) ynew[i-1] = y[i];
          y = ynew;
          if (found) dataVector.removeElementAt(anchor);
        }
      }
    }
    repaint();
    myNotify.dataChanged(id);
  }

  public void paint(Graphics g)
  {
    String sTemp;
    g.setColor(Color.black);
    g.setFont(new Font("TimesRoman", Font.BOLD, 10));
    FontMetrics fm = g.getFontMetrics();

    int meanCenter = 0;
    // The axis and its labels appear only when dmax is positive; the labels sit 9 pixels below the
    // top and 9 below ymax.
    if (dmax > 0)
    {
      g.drawLine(xCenter, ymin, xCenter, ymax);
      sTemp = formString(dmax);
      g.drawString(sTemp, xCenter-fm.stringWidth(sTemp)/2, 9);
      sTemp = formString(dmin);
      g.drawString(sTemp, xCenter-fm.stringWidth(sTemp)/2, ymax+9);

      g.setColor(new Color(135, 135, 135));
      g.drawLine(1, ymin, 1, ymax);
      g.drawLine(xmax-1, ymin, xmax-1, ymax);

      // Grey ticks on both edges mark the band's quarters, long (xmax/4) at the ends and middle
      // and short (xmax/6) between; on a 150 by 300 panel they fall at rows 10, 80, 150, 220 and
      // 290.
      g.drawLine(1, ymin, xmax/4, ymin);
      g.drawLine(xmax-xmax/4, ymin, xmax, ymin);
      g.drawLine(1, ymin+(ymax-ymin)/4, xmax/6, ymin+(ymax-ymin)/4);
      g.drawLine(xmax-xmax/6, ymin+(ymax-ymin)/4, xmax, ymin+(ymax-ymin)/4);
      g.drawLine(1, (ymin+ymax)/2, xmax/4, (ymin+ymax)/2);
      g.drawLine(xmax-xmax/4, (ymin+ymax)/2, xmax, (ymin+ymax)/2);
      g.drawLine(1, ymin+3*(ymax-ymin)/4, xmax/6, ymin+3*(ymax-ymin)/4);
      g.drawLine(xmax-xmax/6, ymin+3*(ymax-ymin)/4, xmax, ymin+3*(ymax-ymin)/4);
      g.drawLine(1, ymax, xmax/4, ymax);
      g.drawLine(xmax-xmax/4, ymax, xmax, ymax);
    }

    g.setColor(pointColor);
    if (y != null)
    {
      for (int k = 0; k < y.length; k++)
      {
        // Centres the oval on (xCenter, y[k]); with OvalSize 3 it covers xCenter-1 to xCenter+1.
        g.fillOval(xCenter-(OvalSize-1)/2, y[k]-(OvalSize-1)/2, OvalSize, OvalSize);
      }

      if (drawMean || drawMedian )
      {
      	double[] yy = new double[y.length];
      	double sum = 0;
      	for (int i = 0; i < y.length; i++)
      	{
		yy[i] = y[i];
		sum += yy[i];
	}
	
	if (drawMean && y.length>0)
	{
	  g.setColor(Color.red);
          // Mean and median use pixel rows, not data values, so the marks line up with the points;
          // rows 100, 120 and 140 give a red cross at 120.
          meanCenter = (int)Math.round(sum/y.length);
          g.drawLine(xCenter, meanCenter - OvalSize - 1, xCenter, meanCenter + OvalSize + 1);
          g.drawLine(xCenter - OvalSize - 1, meanCenter, xCenter + OvalSize + 1, meanCenter);
	}	
	
	// The median needs at least five points and is drawn as a green horizontal stroke at the p50
	// row of a desc built from the pixel rows.
	if (drawMedian && y.length>4)
	{ 
	  desc d = new desc(yy);
	  g.setColor(Color.green);
	  int dmedian = (int)Math.round(d.p50);
	  g.drawLine(xCenter - OvalSize - 1, dmedian, xCenter + OvalSize + 1, dmedian);
	}	
      }

    }
  }

  /**
   * Whole values lose the decimal part, so 10.0 becomes "10" while 2.5 stays "2.5".
   */
  public String formString(double d)
  {
    String s;
    if (d == Math.round(d))
    {
      int dd = (int)Math.round(d);
      s = Integer.toString(dd);
    }
    else
    {
      s = Double.toString(d);
    }
    return s;
  }

  /**
   * Empties the points but keeps the range, geometry and lt, and does not call dataChanged.
   */
  public void clear()
  {
    dataVector.removeAllElements();
    y = new int[0];
    repaint();
  }

}
