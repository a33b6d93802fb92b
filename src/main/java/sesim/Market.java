package sesim;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.TreeSet;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.stream.Collectors;

/**
 * A market with two books of resting limit orders. An order that crosses the other side trades
 * at the resting order's price; what is left of it rests in its own book. The methods are
 * synchronized because the simulation's thread and the Swing thread use the market at once.
 */
public class Market {

    /**
     * Type codes of the two books: buy orders with a limit price (bids) and sell orders with a
     * limit price (asks).
     */
    public static final byte BUYLIMIT = 2;
    public static final byte SELLLIMIT = 3;

    public interface QuoteReceiver {

        void UpdateQuote(Quote q);
    }

    public interface BookReceiver {

        void UpdateOrderBook();
    }

    /**
     * A resting order. It is never changed: a partial fill replaces it by one with the same id,
     * so it keeps its place in the book.
     */
    public static class Order {

        final long id;
        final double price;
        final double volume;

        Order(long id, double price, double volume) {
            this.id = id;
            this.price = price;
            this.volume = volume;
        }

        public double getPrice() {
            return price;
        }

        public double getVolume() {
            return volume;
        }
    }

    // Best first: bids highest price first, asks lowest first, equal prices in arrival order.
    private final TreeSet<Order> bids = new TreeSet<>(
            Comparator.comparingDouble((Order o) -> -o.price).thenComparingLong(o -> o.id));
    private final TreeSet<Order> asks = new TreeSet<>(
            Comparator.comparingDouble((Order o) -> o.price).thenComparingLong(o -> o.id));
    // Sets, so a receiver that registers again is still called once.
    private final CopyOnWriteArraySet<QuoteReceiver> quoteReceivers = new CopyOnWriteArraySet<>();
    private final CopyOnWriteArraySet<BookReceiver> bookReceivers = new CopyOnWriteArraySet<>();
    private long nextId;
    private Quote lastQuote;

    private TreeSet<Order> book(byte type) {
        return type == BUYLIMIT ? bids : asks;
    }

    /**
     * The last trade, or null before the first one.
     */
    public synchronized Quote getLastQuote() {
        return lastQuote;
    }

    public void addQuoteReceiver(QuoteReceiver r) {
        quoteReceivers.add(r);
    }

    public void removeQuoteReceiver(QuoteReceiver r) {
        quoteReceivers.remove(r);
    }

    public void addBookReceiver(BookReceiver r) {
        bookReceivers.add(r);
    }

    public void removeBookReceiver(BookReceiver r) {
        bookReceivers.remove(r);
    }

    /**
     * The best depth orders of one type, best first.
     */
    public synchronized ArrayList<Order> getOrderBook(byte type, int depth) {
        return book(type).stream().limit(depth).collect(Collectors.toCollection(ArrayList::new));
    }

    /**
     * Places a limit order of the given type (BUYLIMIT or SELLLIMIT).
     */
    public synchronized void addOrder(byte type, double price, double volume) {
        boolean buy = type == BUYLIMIT;
        TreeSet<Order> other = buy ? asks : bids;
        while (volume > 0 && !other.isEmpty()) {
            Order o = other.first();
            if (buy ? o.price > price : o.price < price) {
                break;
            }
            double v = Math.min(volume, o.volume);
            other.pollFirst();
            if (o.volume > v) {
                other.add(new Order(o.id, o.price, o.volume - v));
            }
            volume -= v;
            lastQuote = new Quote(o.price, v);
            for (QuoteReceiver r : quoteReceivers) {
                r.UpdateQuote(lastQuote);
            }
        }
        if (volume > 0) {
            book(type).add(new Order(nextId++, price, volume));
        }
        for (BookReceiver r : bookReceivers) {
            r.UpdateOrderBook();
        }
    }
}
