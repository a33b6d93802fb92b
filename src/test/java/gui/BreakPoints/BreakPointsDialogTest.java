/*
 * Drives the breakpoints dialog through its own components and checks that Add and Del change both
 * the simulation's breakpoints and the dialog's table. All the work runs on the Swing thread.
 */
package gui.BreakPoints;

import static gui.Components.find;
import static org.junit.Assert.*;

import gui.Globals;
import gui.MainWin;

import java.util.List;

import javax.swing.JButton;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.Test;

import sesim.Sim;

public class BreakPointsDialogTest {

    @Test
    public void addAndDeleteChangeTheSimulationAndTheTable() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // MainWin's constructor reads the default market of Globals.sim, so the simulation
            // must be set first.
            Globals.sim = new Sim();
            Globals.theApp = new MainWin();
            BreakPointsDialog dialog = new BreakPointsDialog(Globals.theApp, false);
            JSpinner spinner = find(dialog, JSpinner.class).get(0);
            JTable table = find(dialog, JTable.class).get(0);
            List<JButton> buttons = find(dialog, JButton.class);
            JButton add = buttons.stream().filter(b -> b.getText().equals("Add")).findFirst().get();
            JButton del = buttons.stream().filter(b -> b.getText().equals("Del")).findFirst().get();
            assertEquals(0, table.getRowCount());

            // The times are added out of order. Sim numbers breakpoints 1, 2, 3 as they arrive,
            // while the table lists them by time, so the ids read 2, 3, 1 against times 100, 200,
            // 300.
            for (long t : new long[]{300, 100, 200}) {
                spinner.setValue(t);
                add.doClick();
            }
            assertEquals(List.of(100L, 200L, 300L), List.copyOf(Globals.sim.getBreakPoints().keySet()));
            assertEquals(3, table.getRowCount());
            String[] ids = {"2", "3", "1"};
            for (int i = 0; i < 3; i++) {
                assertEquals(ids[i], table.getValueAt(i, 0).toString());
                assertEquals(100L * (i + 1), table.getValueAt(i, 1));
            }

            // Rows 0 and 2 hold times 100 and 300, so one Del must remove both and leave only 200.
            table.setRowSelectionInterval(0, 0);
            table.addRowSelectionInterval(2, 2);
            del.doClick();
            assertEquals(List.of(200L), List.copyOf(Globals.sim.getBreakPoints().keySet()));
            assertEquals(1, table.getRowCount());
            assertEquals(200L, table.getValueAt(0, 1));
            dialog.dispose();
            Globals.theApp.dispose();
        });
    }
}
