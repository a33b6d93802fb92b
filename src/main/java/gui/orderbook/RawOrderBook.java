package gui.orderbook;

/**
 * An order book whose Price column can be moved and which can stop following its market.
 */
public class RawOrderBook extends OrderBook {

    /**
     * Moves the Price column to column t.
     */
    public void setPriceColumn(byte t) {
        list.moveColumn(list.convertColumnIndexToView(0), t);
    }

    /**
     * After this the table no longer follows the market.
     */
    public void stop() {
        market.removeBookReceiver(this);
    }
}
