/*
 * Starts the whole program once for the class and checks it from outside. The tables and a price
 * label fill as the simulation runs, and a breakpoint holds the clock while its message is open.
 */
package gui;

import static gui.Components.*;
import static org.junit.Assert.*;

import java.awt.Window;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

public class MainWinTest {

    @BeforeClass
    public static void startTheProgram() throws Exception {
        MainWin.main(new String[0]);
    }

    @Test(timeout = 20000)
    public void theBooksAndTheQuoteFill() throws Exception {
        List<JTable> tables = find(Globals.theApp, JTable.class);
        List<JLabel> labels = find(Globals.theApp, JLabel.class);
        // Polls until the first two tables have rows and a label shows a price with two decimals;
        // the timeout fails the test if that never happens.
        waitUntil(() -> tables.get(0).getRowCount() > 0 && tables.get(1).getRowCount() > 0
                && labels.stream().anyMatch(l -> l.getText().matches("(<html>)?\\d+\\.\\d\\d.*")));
    }

    @Test(timeout = 20000)
    public void aBreakPointShowsAMessageAndHoldsTheSimulation() throws Exception {
        // Twenty steps ahead, with each step sleeping 10 ms, gives the test at least 200 ms to
        // register the breakpoint.
        long at = Globals.sim.getTime() + 20;
        Globals.sim.addBreakPoint(at, Globals.theApp::acceptBreakPoint);
        JDialog[] message = new JDialog[1];
        waitUntil(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    message[0] = (JDialog) w;
                }
            }
            return message[0] != null;
        });
        JOptionPane pane = find(message[0], JOptionPane.class).get(0);
        assertTrue(pane.getMessage().toString().endsWith(" reached at time " + at));
        // acceptBreakPoint blocks the simulation's thread in invokeAndWait, so the clock must
        // still read at while the message is open.
        Thread.sleep(200);
        assertEquals(at, Globals.sim.getTime());

        SwingUtilities.invokeAndWait(() -> find(pane, JButton.class).get(0).doClick());
        waitUntil(() -> Globals.sim.getTime() > at);
    }
}
