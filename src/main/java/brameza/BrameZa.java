/*
 * Runs an interactive one-way ANOVA display over three groups of numbers, laid out by hand on a
 * null-layout applet. Three dataPanel areas hold the groups. Each reports an edit through
 * dataChanged with its id, which pushes that group's data into the result panel's anova1 and then
 * refreshes the diagram and result through updateResult. A Choice loads one of six built-in
 * datasets or blanks everything, Clear All also blanks everything, and Show data opens a dataFrame
 * listing the current values. The panels must get their ids and this object as listener before an
 * edit can reach dataChanged.
 */
package brameza;

import RVLS.notified;

import java.applet.Applet;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class     BrameZa
	extends Applet
	implements notified {

  public     BrameZa() {
    try {
      jbInit();
    }
    catch( Exception e ) {
      e.printStackTrace();
    }
  }

  Label label5;
  Choice choice1;
  Label label4;
  diagram diagram1;
  Button buttonClear;
  Button buttonShow;
  Label label3;
  Label label2;
  Label label1;
  dataPanel dataPanel3;
  dataPanel dataPanel2;
  dataPanel dataPanel1;
  result result1;
  /**
   * Startup dataset, loaded by jbInit and again when the first Choice entry is picked; the group
   * means step by 3 (2.5, 5.5, 8.5).
   */
  double[]  d1 = 
  {
    1, 2, 3, 4
  };
  double[]  d2 = 
  {
    4, 5, 6, 7
  };
  double[]  d3 = 
  {
    7, 8, 9, 10
  };
  /**
   * While if_Reset is true, dataChanged counts calls in resetIndex and redraws only on the third,
   * then resets both; while false, every call redraws.
   */
  boolean if_Reset = false;
  int resetIndex = 0;

  /**
   * Takes the id a dataPanel got from setId (0 to 2) and copies that panel's data into the
   * matching slot of anova1. An unknown id only prints a message and still goes on to the close
   * and redraw steps below.
   */
  public void     dataChanged(int id) {
    switch( id ) {
    case 0:
      result1.anova1.setData( dataPanel1.getData(), 0 );
      break;
    case 1:
      result1.anova1.setData( dataPanel2.getData(), 1 );
      break;
    case 2:
      result1.anova1.setData( dataPanel3.getData(), 2 );
      break;
    default:
      System.out.println(
        "Problems with DataPanel, id=".concat( String.valueOf( id ) ) );
    }
    // An open data table holds the values taken when Show data was clicked, so it is closed once
    // any group changes.
    if ( dataFrame1 != null )
      dataFrame1.dispose();

    if ( if_Reset ) {
      resetIndex++;
      if ( resetIndex == 3 ) {
        updateResult();
        if_Reset = false;
        resetIndex = 0;
      }
    } else
      updateResult();
  }
  /**
   * Passes the totals from anova1 to the diagram, turns its display back on after Clear turned it
   * off, and repaints both views.
   */
  public void     updateResult() {
    diagram1.setSSTotal( result1.anova1.get_SSTotal() );
    diagram1.setProportion( result1.anova1.get_Proportion() );
    diagram1.setDispDiag( true );
    diagram1.repaint();
    result1.repaint();
  }
  class     SymAction
  	implements ActionListener {
    public void     actionPerformed(ActionEvent event) {
      Object object = event.getSource();
      if ( object == buttonClear ) {
        dataPanel1.clear();
        dataPanel2.clear();
        dataPanel3.clear();
        diagram1.setDispDiag( false );
        diagram1.repaint();
        result1.clear();
        // Index 6 is Blank dataset, the last of the seven entries added in jbInit. Choice.select
        // fires no item event, which is why the clearing above is done here directly.
        choice1.select( 6 );
      } else if ( object == buttonShow ) {
        // Each click builds a new window and replaces the reference in dataFrame1, which
        // dataChanged later disposes.
        dataFrame1 = new dataFrame();
        dataFrame1.setData( dataPanel1.getData(), dataPanel2.getData(), dataPanel3.getData() );
        dataFrame1.show();
      }
    }
  }
  class     SymItem
  	implements ItemListener {
    public void     itemStateChanged(ItemEvent event) {
      Object object = event.getSource();
      if ( object == choice1 )
        choice1_ItemStateChanged( event );
    }

  }
  /**
   * Indices follow the addItem order in jbInit: 0 to 5 are the sample sets and 6 is blank. From
   * index 1 on, local arrays shadow the fields d1 to d3, and 0, 15 is passed instead of the 0, 10
   * used at startup. Index 1 gives means 2, 9 and 14 with little spread inside each group.
   */
  void     choice1_ItemStateChanged(ItemEvent event) {
    if ( choice1.getSelectedIndex() == 0 ) {
      dataPanel1.setData( d1, d1.length, 0, 10 );
      dataPanel2.setData( d2, d2.length, 0, 10 );
      dataPanel3.setData( d3, d3.length, 0, 10 );
    } else if ( choice1.getSelectedIndex() == 1 ) {
      double d1[] =
      {
        1, 2, 3
      };
      double d2[] =
      {
        8, 9, 10
      };
      double d3[] =
      {
        13, 14, 15
      };
      dataPanel1.setData( d1, d1.length, 0, 15 );
      dataPanel2.setData( d2, d2.length, 0, 15 );
      dataPanel3.setData( d3, d3.length, 0, 15 );
    } else if ( choice1.getSelectedIndex() == 2 ) {
      double d1[] =
      {
        1, 2, 3, 4, 5
      };
      double d2[] =
      {
        6, 7, 8, 9, 10
      };
      double d3[] =
      {
        11, 12, 13, 14, 15
      };
      dataPanel1.setData( d1, d1.length, 0, 15 );
      dataPanel2.setData( d2, d2.length, 0, 15 );
      dataPanel3.setData( d3, d3.length, 0, 15 );
    } else if ( choice1.getSelectedIndex() == 3 ) {
      // Nine values per group in half steps over the same ranges as index 2.
      double d1[] =
      {
        1, 1.5, 2, 2.5, 3, 3.5, 4, 4.5, 5
      };
      double d2[] =
      {
        6, 6.5, 7, 7.5, 8, 8.5, 9, 9.5, 10
      };
      double d3[] =
      {
        11, 11.5, 12, 12.5, 13, 13.5, 14, 14.5, 15
      };
      dataPanel1.setData( d1, d1.length, 0, 15 );
      dataPanel2.setData( d2, d2.length, 0, 15 );
      dataPanel3.setData( d3, d3.length, 0, 15 );
    } else if ( choice1.getSelectedIndex() == 4 ) {
      // Sixteen values per group in steps of about one third; groups 2 and 3 overlap on 10 to 11.
      double d1[] =
      {
        1, 1.333, 1.667, 2, 2.333, 2.667, 3, 3.333, 3.667, 4, 4.333, 4.667,
        5, 5.333, 5.667, 6
      };
      double d2[] =
      {
        6, 6.333, 6.667, 7, 7.333, 7.667, 8, 8.333, 8.667, 9, 9.333, 9.667,
        10, 10.333, 10.667, 11
      };
      double d3[] =
      {
        10, 10.333, 10.667, 11, 11.333, 11.667, 12, 12.333, 12.667, 13,
        13.333, 13.667, 14, 14.333, 14.667, 15
      };
      dataPanel1.setData( d1, d1.length, 0, 15 );
      dataPanel2.setData( d2, d2.length, 0, 15 );
      dataPanel3.setData( d3, d3.length, 0, 15 );
    } else if ( choice1.getSelectedIndex() == 5 ) {
      // All three groups get the same eight values, so every group mean is 8, equal to the grand
      // mean.
      double d1[] =
      {
        1, 3, 5, 7, 9, 11, 13, 15
      };
      double d2[] =
      {
        1, 3, 5, 7, 9, 11, 13, 15
      };
      double d3[] =
      {
        1, 3, 5, 7, 9, 11, 13, 15
      };
      dataPanel1.setData( d1, d1.length, 0, 15 );
      dataPanel2.setData( d2, d2.length, 0, 15 );
      dataPanel3.setData( d3, d3.length, 0, 15 );
    } else if ( choice1.getSelectedIndex() == 6 ) {
      dataPanel1.clear();
      dataPanel2.clear();
      dataPanel3.clear();
      diagram1.setDispDiag( false );
      diagram1.repaint();
      result1.clear();
    }
  }

  /**
   * Every component is placed with setBounds, because the layout is null.
   */
  private void     jbInit() throws Exception {

    setLayout(null);
    setVisible(false);
    setBackground(Color.white);
    setSize(600, 490);
    Font font = new Font("Dialog", Font.PLAIN, 12);
    setFont(font);

    label5 = new Label("Choose dataset:");
    label5.setBounds(364, 23, 100, 17);
    label5.setFont(font);
    add(label5);

    choice1 = new Choice();
    choice1.setFont(font);
    choice1.setBounds(364, 42, 120, 23);
    choice1.setBackground(Color.white);
    choice1.addItem("Sample set 1");
    choice1.addItem("Sample set 2");
    choice1.addItem("Sample set 3");
    choice1.addItem("Sample set 4");
    choice1.addItem("Sample set 5");
    choice1.addItem("Sample set 6");
    choice1.addItem("Blank dataset");
    add(choice1);

    label4 = new Label("Click or drag inside blue areas below to enter or modify data.");
    label4.setBounds(5, 12, 360, 20);
    label4.setFont(new Font("Times", Font.PLAIN, 13));
    add(label4);
    diagram1 = new diagram();
    diagram1.setBounds(364, 68, 200, 215);
    diagram1.setBackground(new Color(-657931));
    add(diagram1);

    buttonClear = new Button();
    buttonClear.setLabel("Clear All");
    buttonClear.setBounds(501, 40, 70, 20);
    buttonClear.setBackground(Color.white);
    add(buttonClear);

    // Each label sits under the panel of the same group.
    label3 = new Label("Group 3", Label.CENTER);
    label3.setBounds(225, 280, 50, 18);
    add(label3);
    label2 = new Label("Group 2", Label.CENTER);
    label2.setBounds(130, 280, 50, 18);
    add(label2);
    label1 = new Label("Group 1", Label.CENTER);
    label1.setBounds(35, 280, 50, 18);
    add(label1);

    dataPanel3 = new dataPanel();
    dataPanel3.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
    dataPanel3.setBounds(225, 45, 50, 220);
    dataPanel3.setBackground(new Color(-12191233));
    add(dataPanel3);
    dataPanel2 = new dataPanel();
    dataPanel2.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
    dataPanel2.setBounds(130, 45, 50, 220);
    dataPanel2.setBackground(new Color(-12191233));
    add(dataPanel2);
    dataPanel1 = new dataPanel();
    dataPanel1.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
    dataPanel1.setBounds(28, 45, 50, 220);
    dataPanel1.setBackground(new Color(-12191233));
    add(dataPanel1);

    buttonShow = new Button();
    buttonShow.setLabel("Show data");
    buttonShow.setBounds(100, 305, 110, 20);
    buttonShow.setBackground(Color.white);
    add(buttonShow);

    result1 = new result();
    result1.setLayout(null);
    result1.setBounds(0, 330, 600, 150);
    result1.setFont(new Font("Times", Font.PLAIN, 12));
    add(result1);

    // These ids are the cases dataChanged switches on, and setInform makes this object the
    // receiver of those calls.
    dataPanel1.setId(0);
    dataPanel2.setId(1);
    dataPanel3.setId(2);
    dataPanel1.setInform(this);
    dataPanel2.setInform(this);
    dataPanel3.setInform(this);

    // Matches the Choice, which selects its first added item, Sample set 1, by default.
    dataPanel1.setData(d1, d1.length, 0, 10);
    dataPanel2.setData(d2, d2.length, 0, 10);
    dataPanel3.setData(d3, d3.length, 0, 10);

    dataPanel1.setDrawMean(true);
    dataPanel1.setDrawMedian(false);
    dataPanel2.setDrawMean(true);
    dataPanel2.setDrawMedian(false);
    dataPanel3.setDrawMean(true);
    dataPanel3.setDrawMedian(false);

    // Listeners are attached last, once every component they touch exists.
    SymAction lSymAction = new SymAction();
    buttonClear.addActionListener(lSymAction);
    buttonShow.addActionListener(lSymAction);
    SymItem lSymItem = new SymItem();
    choice1.addItemListener(lSymItem);

  }

  /**
   * Null until Show data is first clicked; dataChanged checks for null before disposing it.
   */
  dataFrame dataFrame1;
  
  /**
   * Stands in for an applet viewer: a window holding the applet at its 600 by 490, started and
   * shown. Its close box ends the program.
   */
  public static void     main(String[] args) {
    BrameZa applet = new BrameZa();
    Frame frame = new Frame( "BrameZa" );
    frame.addWindowListener( new WindowAdapter() {
      public void     windowClosing(WindowEvent e) {
        System.exit( 0 );
      }
    } );
    frame.add( applet );
    applet.init();
    applet.start();
    applet.setVisible( true );
    // Under a null layout, the preferred size is pinned to the current size so that frame.pack can
    // fit the window around the applet.
    applet.setPreferredSize( applet.getSize() );
    frame.pack();
    frame.setVisible( true );
  }
}
