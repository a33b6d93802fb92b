/*
 * Checks matching and book order on a bare Market, with receivers collecting what it sends.
 */
package sesim;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class MarketTest {

    static void assertOrder(double price, double volume, Market.Order o) {
        assertEquals(price, o.getPrice(), 0);
        assertEquals(volume, o.getVolume(), 0);
    }

    @Test
    public void crossingOrdersTradeAtTheRestingPriceAndTheRestStays() {
        Market m = new Market();
        List<Quote> quotes = new ArrayList<>();
        Market.QuoteReceiver receiver = quotes::add;
        m.addQuoteReceiver(receiver);
        // Registered twice, the receiver is still called once per trade, since the set keeps one
        // copy.
        m.addQuoteReceiver(receiver);
        assertNull(m.getLastQuote());

        m.addOrder(Market.SELLLIMIT, 11, 5);
        m.addOrder(Market.SELLLIMIT, 10, 30);
        m.addOrder(Market.SELLLIMIT, 12, 5);
        // The buy takes ask 10 for 30, then ask 11 for 5. Ask 12 is above 11.5, so the last 5 rest
        // as a bid at 11.5, leaving two quotes.
        m.addOrder(Market.BUYLIMIT, 11.5, 40);

        assertEquals(2, quotes.size());
        assertEquals(10, quotes.get(0).getPrice(), 0);
        assertEquals(30, quotes.get(0).getVolume(), 0);
        assertEquals(11, quotes.get(1).getPrice(), 0);
        assertEquals(5, quotes.get(1).getVolume(), 0);
        assertSame(quotes.get(1), m.getLastQuote());
        List<Market.Order> asks = m.getOrderBook(Market.SELLLIMIT, 10);
        assertEquals(1, asks.size());
        assertOrder(12, 5, asks.get(0));

        // A sell that crosses the resting bid fills it in part.
        m.addOrder(Market.SELLLIMIT, 11, 2);
        // The bid of 11.5 is at least 11, so the trade is at 11.5. The sell is filled, and the bid
        // keeps 5 - 2 = 3.
        assertEquals(11.5, m.getLastQuote().getPrice(), 0);
        assertEquals(2, m.getLastQuote().getVolume(), 0);
        List<Market.Order> bids = m.getOrderBook(Market.BUYLIMIT, 10);
        assertEquals(1, bids.size());
        assertOrder(11.5, 3, bids.get(0));
        assertEquals(1, m.getOrderBook(Market.SELLLIMIT, 10).size());
    }

    @Test
    public void ordersThatDoNotCrossRestBestFirstUpToDepth() {
        Market m = new Market();
        List<Integer> bookChanges = new ArrayList<>();
        m.addBookReceiver(() -> bookChanges.add(1));
        m.addOrder(Market.BUYLIMIT, 10, 1);
        m.addOrder(Market.BUYLIMIT, 12, 2);
        m.addOrder(Market.BUYLIMIT, 11, 3);
        m.addOrder(Market.BUYLIMIT, 12, 4);
        m.addOrder(Market.SELLLIMIT, 14, 5);
        m.addOrder(Market.SELLLIMIT, 13, 6);

        assertNull(m.getLastQuote());
        // Every addOrder notifies the book receivers, trade or not, so six orders give six calls.
        assertEquals(6, bookChanges.size());
        List<Market.Order> bids = m.getOrderBook(Market.BUYLIMIT, 3);
        assertEquals(3, bids.size());
        // The two bids at 12 keep arrival order, 2 before 4, and depth 3 cuts off the bid at 10.
        assertOrder(12, 2, bids.get(0));
        assertOrder(12, 4, bids.get(1));
        assertOrder(11, 3, bids.get(2));
        List<Market.Order> asks = m.getOrderBook(Market.SELLLIMIT, 3);
        assertEquals(2, asks.size());
        assertOrder(13, 6, asks.get(0));
        assertOrder(14, 5, asks.get(1));
    }
}
