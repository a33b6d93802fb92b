package gui;

import gui.BreakPoints.BreakPointsDialog;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import sesim.Market;
import sesim.Sim;

/**
 * The main window: the order books of the default market, and the simulation's breakpoints.
 */
public class MainWin extends javax.swing.JFrame {

    /**
     * Creates new form MainWin
     */
    public MainWin() {
        initComponents();
        rawOrderBooks.start(Globals.sim.getDefaultMarket(), Market.BUYLIMIT, Market.SELLLIMIT);
    }

    /**
     * The simulation calls this from its thread when it reaches a breakpoint's time. It stays
     * stopped until the user closes the message.
     */
    public void acceptBreakPoint(Sim.BreakPoint bp) {
        long time = Globals.sim.getTime();
        try {
            SwingUtilities.invokeAndWait(() -> JOptionPane.showMessageDialog(this,
                    "Breakpoint " + bp + " reached at time " + time, "Breakpoint",
                    JOptionPane.INFORMATION_MESSAGE));
        } catch (InterruptedException | java.lang.reflect.InvocationTargetException ex) {
        }
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        tabs = new javax.swing.JTabbedPane();
        orderBooks = new gui.orderbook.OrderBooksHorizontal();
        rawOrderBooks = new gui.orderbook.RawOrderBooksHorizontal();
        menuBar = new javax.swing.JMenuBar();
        simMenu = new javax.swing.JMenu();
        breakPointsItem = new javax.swing.JMenuItem();

        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("Stock Market Simulation");

        tabs.addTab("Order Books", orderBooks);
        tabs.addTab("Raw Order Books", rawOrderBooks);

        getContentPane().add(tabs, java.awt.BorderLayout.CENTER);

        simMenu.setText("Simulation");

        breakPointsItem.setText("Breakpoints...");
        breakPointsItem.addActionListener(this::breakPointsItemActionPerformed);
        simMenu.add(breakPointsItem);

        menuBar.add(simMenu);

        setJMenuBar(menuBar);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void breakPointsItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_breakPointsItemActionPerformed
        new BreakPointsDialog(this, true).setVisible(true);
    }//GEN-LAST:event_breakPointsItemActionPerformed

    /**
     * Creates the simulation, then shows the window, then starts the simulation running.
     */
    public static void main(String args[]) throws Exception {
        Globals.sim = new Sim();
        java.awt.EventQueue.invokeAndWait(() -> {
            Globals.theApp = new MainWin();
            Globals.theApp.setVisible(true);
        });
        Globals.sim.start();
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JMenuItem breakPointsItem;
    private javax.swing.JMenuBar menuBar;
    private gui.orderbook.OrderBooksHorizontal orderBooks;
    private gui.orderbook.RawOrderBooksHorizontal rawOrderBooks;
    private javax.swing.JMenu simMenu;
    private javax.swing.JTabbedPane tabs;
    // End of variables declaration//GEN-END:variables
}
