/*
 * Lays out a bid order book, a price column and an ask order book side by side on the simulator's
 * default market. The constructor builds the components and calls start only when Globals.sim
 * exists. start binds each book to its order type, shows the last quote and fills both books.
 * setDepth passes one depth value to both books so the two sides share it.
 */
package gui.orderbook;

import gui.Globals;

import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BoxLayout;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

import sesim.Market;

/*
 * Horizontal OrderBooks Panel
 */
public class OrderBooksHorizontal extends javax.swing.JPanel {
    
    public OrderBooksHorizontal() {
        initComponents();
        // Without a simulator the books stay unbound and empty. start can be called later, once
        // Globals.sim is set.
        if (Globals.sim == null) return;
        start();
    }
    
    /**
     * The method is final because the constructor calls it. The bid and ask books get the types
     * BUYLIMIT and SELLLIMIT on the default market.
     */
    public final void start() {
        bidBook.start(Globals.sim.getDefaultMarket(), Market.BUYLIMIT);
        askBook.start(Globals.sim.getDefaultMarket(), Market.SELLLIMIT);
        // reset shows the default market's last quote and subscribes the price column to later
        // quotes.
        quoteVertical2.reset();
        // Fills both books at once. It must come after the two start calls above, which bind each
        // book to its market and type.
        askBook.UpdateOrderBook();
        bidBook.UpdateOrderBook();
    }
    
    /**
     * Only writes each book's depth field. No refresh is called here.
     */
    public void setDepth(int depth) {
        bidBook.depth = depth;
        askBook.depth = depth;
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        bidBookPanel = new JPanel();
        jLabel2 = new JLabel();
        bidBook = new OrderBook();
        quoteVertical2 = new QuoteVertical();
        askBookPanel = new JPanel();
        jLabel1 = new JLabel();
        askBook = new OrderBook();

        // LINE_AXIS places the children left to right in the order they are added: bid panel,
        // price column, ask panel. The price column caps its width at 130, so extra width goes to
        // the two book panels.
        setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));

        bidBookPanel.setPreferredSize(new Dimension(320, 296));

        jLabel2.setFont(new Font("DejaVu Sans", Font.BOLD, 12)); // NOI18N
        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel2.setText("Bid");

        GroupLayout bidBookPanelLayout = new GroupLayout(bidBookPanel);
        bidBookPanel.setLayout(bidBookPanelLayout);
        // The book's preferred width is 0 and its maximum unbounded, so it stretches to the width
        // that the title row (308 plus container gaps) gives the panel.
        bidBookPanelLayout.setHorizontalGroup(
            bidBookPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(bidBookPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel2, GroupLayout.DEFAULT_SIZE, 308, Short.MAX_VALUE)
                .addContainerGap())
            .addComponent(bidBook, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
        );
        // The title sits on top and the book below it. The book prefers 486 pixels of height and
        // grows with the panel.
        bidBookPanelLayout.setVerticalGroup(
            bidBookPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, bidBookPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(bidBook, GroupLayout.DEFAULT_SIZE, 486, Short.MAX_VALUE)
                .addContainerGap())
        );

        add(bidBookPanel);
        add(quoteVertical2);

        askBookPanel.setPreferredSize(new Dimension(320, 296));

        jLabel1.setFont(new Font("DejaVu Sans", Font.BOLD, 12)); // NOI18N
        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel1.setText("Ask");

        GroupLayout askBookPanelLayout = new GroupLayout(askBookPanel);
        askBookPanel.setLayout(askBookPanelLayout);
        // The ask side uses the same sizes as the bid side: 308 for the title, a preferred width
        // of 0 for the book and a preferred height of 486.
        askBookPanelLayout.setHorizontalGroup(
            askBookPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, askBookPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1, GroupLayout.DEFAULT_SIZE, 308, Short.MAX_VALUE)
                .addContainerGap())
            .addComponent(askBook, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
        );
        askBookPanelLayout.setVerticalGroup(
            askBookPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, askBookPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(askBook, GroupLayout.DEFAULT_SIZE, 486, Short.MAX_VALUE)
                .addContainerGap())
        );

        add(askBookPanel);
    }// </editor-fold>//GEN-END:initComponents
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private OrderBook askBook;
    private javax.swing.JPanel askBookPanel;
    private OrderBook bidBook;
    private javax.swing.JPanel bidBookPanel;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private QuoteVertical quoteVertical2;
    // End of variables declaration//GEN-END:variables
}
