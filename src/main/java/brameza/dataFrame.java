/*
 * Shows the three groups as a fixed-width text table in a small window with a Close button.
 * setData passes each group to Sort.sort, turns every value into text with ConvertString, and
 * builds a header row and value rows with calVaribleDisplay. The resulting text then goes into the
 * text area.
 */
package brameza;

import RVLS.Sort;
import RVLS.Utility;
import RVLS.closeableFrame;

import java.awt.Button;
import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class dataFrame extends closeableFrame {
  private TextArea textArea1 = new TextArea("", 0, 0, TextArea.SCROLLBARS_VERTICAL_ONLY);
  private Button button1 = new Button();

  public dataFrame() {
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    textArea1.setText("");
    textArea1.setBounds(new Rectangle(15, 30, 270, 330));
    textArea1.setFont(new Font("Courier", Font.PLAIN, 12));
    this.setBackground(Color.white);
    this.setSize(300, 420);
    this.setLayout(null);
    button1.setLabel("Close");
    button1.setBounds(new Rectangle(75, 370, 150, 20));
    button1.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        button1_actionPerformed(e);
      }
    });
    this.add(textArea1, null);
    this.add(button1, null);
  }
  void setData(double[] d1, double[] d2, double[] d3) {
    double[][] d = new double[3][];
    Sort.sort(d1);
    Sort.sort(d2);
    Sort.sort(d3);

    d[0] = d1;
    d[1] = d2;
    d[2] = d3;
    String[] g = {"Group 1", "Group 2", "Group 3"};

    String[][] x = ConvertString(d, 3);
    textArea1.setText(calVaribleDisplay(g, x, 3));
  }
  /**
   * Each column is as wide as its longest entry, header included, and every entry is right-aligned
   * by prefixing spaces. Each row opens with one space, and each cell is followed by two. A
   * 7-character header such as Group 1 above an 8-character value gets one leading space. The
   * padded strings are written back into variables and x.
   */
  public String calVaribleDisplay(String[] variables, String[][] x,
                                  int decimal) {
    int k = x.length;
    // The row count comes from the first group; ConvertString pads every group to the longest
    // length, so all rows of x have this length.
    int n = x[0].length;
    String out = "";

    int[] stringWidth = new int[k];
    for (int i = 0; i < k; i++) {
      stringWidth[i] = variables[i].length();

    }
    for (int i = 0; i < k; i++) {
      for (int j = 0; j < n; j++) {
        stringWidth[i] = Math.max(stringWidth[i], x[i][j].length());
      }
    }

    for (int i = 0; i < k; i++) {
      int makeuplength = stringWidth[i] - variables[i].length();
      for (int l = 0; l < makeuplength; l++) {
        variables[i] = " ".concat(variables[i]);
      }
      if (i == 0) {
        out = " ".concat(variables[i]).concat("  ");
      } else {
        out = out.concat(variables[i].concat("  "));
      }
    }

    out = out.concat("\n");
    for (int i = 0; i < n; i++) {
      String out2 = "";
      for (int j = 0; j < k; j++) {
        int makeuplength = stringWidth[j] - x[j][i].length();
        for (int l = 0; l < makeuplength; l++) {
          x[j][i] = " ".concat(x[j][i]);
        }
        if (j == 0) {
          out2 = " ".concat(x[j][i]).concat("  ");

        } else {
          out2 = out2.concat(x[j][i].concat("  "));

        }
      }
      out = out.concat(out2.concat("\n"));
    }
    return out;
  }
  /**
   * Groups shorter than the longest are filled with empty strings, which calVaribleDisplay turns
   * into blank cells of column width.
   */
  public String[][] ConvertString(double[][] x, int decimal) {
    String[][] out = null;
    int maxlength = 0;
    for (int i = 0; i < x.length; i++) {
      maxlength = Math.max(maxlength, x[i].length);
    }
    out = new String[x.length][maxlength];
    for (int i = 0; i < x.length; i++) {
      for (int j = 0; j < maxlength; j++) {
        if (j < x[i].length) {
          out[i][j] = Utility.format(x[i][j], decimal);
        } else {
          out[i][j] = "";
        }
      }
    }
    return out;
  }

  /**
   * Close only disposes this window.
   */
  void button1_actionPerformed(ActionEvent e) {
    this.dispose();
  }
}
