/*
 * Checks the order book and quote panels against a real Market. setUp gives each test a fresh Sim,
 * whose default market the panels built without one are expected to show; flush runs the refills
 * queued with invokeLater before the tables are read.
 */
package gui.orderbook;

import static gui.Components.*;
import static org.junit.Assert.*;

import gui.Globals;

import java.util.List;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTable;

import org.junit.Before;
import org.junit.Test;

import sesim.Market;
import sesim.Sim;

public class OrderBooksTest {

    Market market;

    @Before
    public void setUp() {
        Globals.sim = new Sim();
        market = Globals.sim.getDefaultMarket();
    }

    static void assertColumn(JTable table, int column, double... values) {
        assertEquals(values.length, table.getRowCount());
        for (int i = 0; i < values.length; i++) {
            assertEquals(values[i], (Double) table.getValueAt(i, column), 0);
        }
    }

    /**
     * The sell rests first, so the buy trades against it at that price for volume 1 and both books
     * end empty.
     */
    void trade(double price) {
        market.addOrder(Market.SELLLIMIT, price, 1);
        market.addOrder(Market.BUYLIMIT, price, 1);
    }

    @Test
    public void booksShowBidsAndAsksBestFirstUpToDepth() throws Exception {
        for (double p : new double[]{10, 12, 11}) {
            market.addOrder(Market.BUYLIMIT, p, 1);
            // Each ask sits 5 above its bid, so bid 12 never reaches ask 15 and nothing trades.
            market.addOrder(Market.SELLLIMIT, p + 5, 1);
        }
        OrderBooksHorizontal panel = new OrderBooksHorizontal();
        flush();
        List<JTable> tables = find(panel, JTable.class);
        assertColumn(tables.get(0), 0, 12, 11, 10);
        assertColumn(tables.get(1), 0, 15, 16, 17);

        // The new depth shows only after the next book change, which the extra bid of 9 causes; 9
        // falls below the two rows kept.
        panel.setDepth(2);
        market.addOrder(Market.BUYLIMIT, 9, 1);
        flush();
        assertColumn(tables.get(0), 0, 12, 11);
        assertColumn(tables.get(1), 0, 15, 16);
    }

    @Test
    public void rawBooksFollowTheirMarketUntilStopped() throws Exception {
        Market other = new Market();
        other.addOrder(Market.SELLLIMIT, 11, 2);
        RawOrderBooksHorizontal panel = new RawOrderBooksHorizontal();
        panel.start(other, Market.BUYLIMIT, Market.SELLLIMIT);
        // The ask of 11 was placed before start, yet it shows, because this bid's notice refills
        // both tables from the whole book.
        other.addOrder(Market.BUYLIMIT, 10, 1);
        flush();
        List<JTable> tables = find(panel, JTable.class);
        assertColumn(tables.get(0), 0, 10);
        assertColumn(tables.get(1), 0, 11);

        panel.setTitles("Buy", "Sell");
        List<JLabel> labels = find(panel, JLabel.class);
        assertEquals("Buy", labels.get(0).getText());
        assertEquals("Sell", labels.get(labels.size() - 1).getText());

        panel.setPriceColumn((byte) 1);
        for (JTable table : tables) {
            assertEquals("Price", table.getColumnName(1));
        }
        assertColumn(tables.get(0), 1, 10);

        // After stop the bid of 9 brings no refill; column 1 is read because Price now sits there.
        panel.stop();
        other.addOrder(Market.BUYLIMIT, 9, 1);
        flush();
        assertColumn(tables.get(0), 1, 10);
    }

    @Test(timeout = 10000)
    public void quoteShowsItsPriceAndTheDirection() throws Exception {
        QuoteVertical panel = new QuoteVertical();
        JLabel price = find(panel, JLabel.class).get(1);
        String[] shown = {"10.00", "<html>11.00<font color=\"green\">&#8593;</color></html>", "11.00",
            "<html>9.50<font color=\"red\">&#8595;</color></html>"};
        // 10 shows plain, the rise to 11 adds the green mark, the equal 11 is plain again, and the
        // fall to 9.5 adds the red one.
        double[] prices = {10, 11, 11, 9.5};
        for (int i = 0; i < prices.length; i++) {
            trade(prices[i]);
            String text = shown[i];
            waitUntil(() -> text.equals(price.getText()));
        }

        // Off the screen the panel takes no quotes; back on it, it takes them again.
        JFrame frame = new JFrame();
        frame.add(panel);
        frame.pack();
        frame.dispose();
        // Disposed, the panel should ignore this trade; the sleep and flush let any late update
        // land first.
        trade(12);
        Thread.sleep(200);
        flush();
        assertEquals(shown[3], price.getText());
        frame.pack();
        trade(12);
        waitUntil(() -> price.getText().startsWith("<html>12.00"));
    }
}
