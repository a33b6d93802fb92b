package sesim;

/**
 * One trade: the price it was made at and the volume that changed hands.
 */
public class Quote {

    final double price;
    final double volume;

    Quote(double price, double volume) {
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
