/*
 * Places two raw order books on either side of a price column, with each book's order type and
 * title chosen by the caller. The constructor only builds the components, so nothing reads a
 * market until start is called with one. stop, setPriceColumn and setDepth each pass one value or
 * call to both books. setTitles labels each side separately.
 */
package gui.orderbook;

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
public class RawOrderBooksHorizontal extends javax.swing.JPanel {
    
    public RawOrderBooksHorizontal() {
        // No market is bound here. The titles read Bid and Ask until setTitles runs.
        initComponents();
    }
    
    /**
     * leftType goes to the left book and rightType to the right one. Both books read the market
     * se.
     */
    public final void start(Market se, byte leftType, byte rightType) {
        // The fields keep their bid and ask names whatever types are passed: bidBook is always the
        // left book and askBook the right one.
        bidBook.start(se, leftType);
        askBook.start(se, rightType);
        // reset reads the default market of Globals.sim, not se, so the price column follows the
        // default market even when the books show another. No UpdateOrderBook call follows, so the
        // books are not filled here.
        quoteVertical2.reset();
    }
    
    final public void setTitles(String left, String right){
        leftTitle.setText(left);
        rightTitle.setText(right);
    }
    
    /**
     * Both books get the same price column setting so the two sides match.
     */
    public void setPriceColumn(byte t){
        bidBook.setPriceColumn(t);
        askBook.setPriceColumn(t);
    }
    /**
     * Stops only the two books. The price column removes itself as a quote receiver when it is
     * taken off the screen.
     */
    public void stop(){
        bidBook.stop();
        askBook.stop();
    }
    
    /**
     * Writes each book's depth field directly. Nothing here redraws the books.
     */
    public void setDepth(int depth) {
        bidBook.depth = depth;
        askBook.depth = depth;
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        bidBookPanel = new JPanel();
        bidBook = new RawOrderBook();
        leftTitle = new JLabel();
        quoteVertical2 = new QuoteVertical();
        askBookPanel = new JPanel();
        askBook = new RawOrderBook();
        rightTitle = new JLabel();

        // Children are laid out left to right in the order they are added: left panel, price
        // column, right panel.
        setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));

        bidBookPanel.setPreferredSize(new Dimension(320, 296));

        leftTitle.setFont(new Font("DejaVu Sans", Font.BOLD, 12)); // NOI18N
        leftTitle.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        leftTitle.setText("Bid");

        GroupLayout bidBookPanelLayout = new GroupLayout(bidBookPanel);
        bidBookPanel.setLayout(bidBookPanelLayout);
        // The book and the title share one column. The book prefers a width of 244, and both
        // stretch to the panel's width.
        bidBookPanelLayout.setHorizontalGroup(
            bidBookPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(bidBookPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(bidBookPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(bidBook, GroupLayout.DEFAULT_SIZE, 244, Short.MAX_VALUE)
                    .addComponent(leftTitle, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Unlike the top, there is no container gap below the book. The book prefers a height of
        // 269 and takes any extra height.
        bidBookPanelLayout.setVerticalGroup(
            bidBookPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, bidBookPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(leftTitle)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(bidBook, GroupLayout.DEFAULT_SIZE, 269, Short.MAX_VALUE))
        );

        add(bidBookPanel);
        add(quoteVertical2);

        askBookPanel.setPreferredSize(new Dimension(320, 296));

        rightTitle.setFont(new Font("DejaVu Sans", Font.BOLD, 12)); // NOI18N
        rightTitle.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        rightTitle.setText("Ask");

        GroupLayout askBookPanelLayout = new GroupLayout(askBookPanel);
        askBookPanel.setLayout(askBookPanelLayout);
        // The right side uses the same 244 by 269 sizing as the left side.
        askBookPanelLayout.setHorizontalGroup(
            askBookPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(askBookPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(askBookPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(askBook, GroupLayout.DEFAULT_SIZE, 244, Short.MAX_VALUE)
                    .addComponent(rightTitle, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        askBookPanelLayout.setVerticalGroup(
            askBookPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, askBookPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(rightTitle)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(askBook, GroupLayout.DEFAULT_SIZE, 269, Short.MAX_VALUE))
        );

        add(askBookPanel);
    }// </editor-fold>//GEN-END:initComponents
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private RawOrderBook askBook;
    private javax.swing.JPanel askBookPanel;
    private RawOrderBook bidBook;
    private javax.swing.JPanel bidBookPanel;
    private javax.swing.JLabel leftTitle;
    private QuoteVertical quoteVertical2;
    private javax.swing.JLabel rightTitle;
    // End of variables declaration//GEN-END:variables
}
