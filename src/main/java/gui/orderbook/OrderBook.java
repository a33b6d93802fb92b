package gui.orderbook;

import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import sesim.Market;

/**
 * Table of one side's orders of a market, best first.
 */
public class OrderBook extends javax.swing.JPanel implements Market.BookReceiver {

    /**
     * The number of rows shown.
     */
    int depth = 20;
    Market market;
    byte type;
    DefaultTableModel model;

    /**
     * Creates new form OrderBook
     */
    public OrderBook() {
        initComponents();
        model = (DefaultTableModel) list.getModel();
    }

    /**
     * Shows the orders of the given type and follows the market's changes.
     */
    public void start(Market market, byte type) {
        this.market = market;
        this.type = type;
        market.addBookReceiver(this);
    }

    /**
     * The market calls this from the simulation's thread, so the table is refilled on the Swing
     * thread.
     */
    @Override
    public void UpdateOrderBook() {
        SwingUtilities.invokeLater(() -> {
            model.setRowCount(0);
            for (Market.Order o : market.getOrderBook(type, depth)) {
                model.addRow(new Object[]{o.getPrice(), o.getVolume()});
            }
        });
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jScrollPane1 = new javax.swing.JScrollPane();
        list = new javax.swing.JTable();

        list.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "Price", "Volume"
            }
        ) {
            Class[] types = new Class [] {
                java.lang.Double.class, java.lang.Double.class
            };

            @Override
            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }
        });
        jScrollPane1.setViewportView(list);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
        );
    }// </editor-fold>//GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JScrollPane jScrollPane1;
    javax.swing.JTable list;
    // End of variables declaration//GEN-END:variables
}
