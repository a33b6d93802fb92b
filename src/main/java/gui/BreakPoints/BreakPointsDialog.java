/*
 * Shows the simulator's breakpoints in a two-column table and lets the user add or delete them.
 * The table is a view of Globals.sim: updateTable rebuilds every row from getBreakPoints, the Add
 * button registers the spinner's time and then rebuilds, and the Del button removes each selected
 * time from the simulator and deletes that row directly. The model is fetched only after
 * initComponents has created the table, so updateTable and both handlers edit the same model.
 */
package gui.BreakPoints;

import gui.Globals;

import java.util.TreeMap;

import javax.swing.table.DefaultTableModel;

import sesim.Sim;

public class BreakPointsDialog extends javax.swing.JDialog {

    /**
     * The table's own model, cast once in the constructor. Each row holds the breakpoint object in
     * column 0 and its Long time in column 1.
     */
    DefaultTableModel model;

    /**
     * Creates new form BreakPointsDialog
     */
    public BreakPointsDialog(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        // initComponents must run first, since list is null until it creates the table. The first
        // updateTable then replaces the four empty placeholder rows.
        model = (DefaultTableModel) list.getModel();
        updateTable();
    }

    private void updateTable() {
        // Clearing first keeps rows from piling up on repeated calls. The TreeMap yields its keys
        // in ascending order, so times 50, 10 and 30 show as 10, 30, 50.
        model.setRowCount(0);
        TreeMap<Long, Sim.BreakPoint> bplist = Globals.sim.getBreakPoints();
        for (Long time : bplist.keySet()) {
            Sim.BreakPoint bp = bplist.get(time);
            model.addRow(new Object[]{bp, time});
        }

    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jScrollPane1 = new javax.swing.JScrollPane();
        list = new javax.swing.JTable();
        done = new javax.swing.JButton();
        del = new javax.swing.JButton();
        add = new javax.swing.JButton();
        bpTimeSpinner = new javax.swing.JSpinner();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        list.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null},
                {null, null},
                {null, null},
                {null, null}
            },
            new String [] {
                "ID", "Time"
            }
        ) {
            // The time column is declared Long, matching the Long keys that updateTable puts
            // there, so JTable renders that column as a number.
            Class[] types = new Class [] {
                java.lang.Object.class, java.lang.Long.class
            };

            @Override
            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }
        });
        jScrollPane1.setViewportView(list);

        done.setText("done");
        done.addActionListener(this::doneActionPerformed);

        del.setText("Del");
        del.addActionListener(this::delActionPerformed);

        add.setText("Add");
        add.addActionListener(this::addActionPerformed);

        // The model holds a Long value with no bounds and a step of 1, so getValue returns a Long
        // and the cast in addActionPerformed holds. Negative times can be entered.
        bpTimeSpinner.setModel(new javax.swing.SpinnerNumberModel(Long.valueOf(0L), null, null, Long.valueOf(1L)));

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 556, Short.MAX_VALUE)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(bpTimeSpinner, javax.swing.GroupLayout.PREFERRED_SIZE, 286, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(add)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(del)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(done)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 252, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(done)
                    .addComponent(del)
                    .addComponent(add)
                    .addComponent(bpTimeSpinner, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(0, 19, Short.MAX_VALUE))
        );

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void doneActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_doneActionPerformed
        this.dispose();
    }//GEN-LAST:event_doneActionPerformed

    private void delActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_delActionPerformed
        int rr[] = list.getSelectedRows();
        // Walks the selected rows from last to first because getSelectedRows lists them in
        // ascending order, and removing a row shifts every later row up. Going forward with rows 2
        // and 5 selected, deleting row 2 would move the old row 5 to index 4.
        for (int i = rr.length - 1; i >= 0; i--) {
            // The time in column 1 is the key of the simulator's breakpoint map, so it names the
            // breakpoint to remove.
            long t = (Long) (model.getValueAt(rr[i], 1));
            Globals.sim.removeBreakPoint(t);
            model.removeRow(rr[i]);
        }
    }//GEN-LAST:event_delActionPerformed

    private void addActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_addActionPerformed
        Long bp = (Long) bpTimeSpinner.getValue();
        // Globals.theApp.acceptBreakPoint is passed along as the breakpoint's callback. The table
        // is then rebuilt from the simulator rather than appended to, so it shows whatever the map
        // holds after the add.
        Globals.sim.addBreakPoint(bp, Globals.theApp::acceptBreakPoint);
        updateTable();
    }//GEN-LAST:event_addActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton add;
    private javax.swing.JSpinner bpTimeSpinner;
    private javax.swing.JButton del;
    private javax.swing.JButton done;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTable list;
    // End of variables declaration//GEN-END:variables
}
