package sesim;

import java.util.Random;
import java.util.TreeMap;
import java.util.function.Consumer;

/**
 * The running simulation: a clock that counts steps, about a hundred a second, and at each step
 * one limit order from a random trader on the default market. At a breakpoint's time the
 * simulation stops and goes on when the breakpoint's handler returns.
 */
public class Sim {

    /**
     * Shown by its number, counted from 1 as breakpoints are added.
     */
    public static class BreakPoint {

        final int id;
        final Consumer<BreakPoint> handler;

        BreakPoint(int id, Consumer<BreakPoint> handler) {
            this.id = id;
            this.handler = handler;
        }

        @Override
        public String toString() {
            return String.valueOf(id);
        }
    }

    private final Market market = new Market();
    private final TreeMap<Long, BreakPoint> breakPoints = new TreeMap<>();
    private final Random random = new Random();
    private int breakPointCount;
    private volatile long time;

    public Market getDefaultMarket() {
        return market;
    }

    public long getTime() {
        return time;
    }

    /**
     * A copy, so the caller may read it while the simulation runs.
     */
    public synchronized TreeMap<Long, BreakPoint> getBreakPoints() {
        return new TreeMap<>(breakPoints);
    }

    public synchronized void addBreakPoint(long time, Consumer<BreakPoint> handler) {
        breakPoints.put(time, new BreakPoint(++breakPointCount, handler));
    }

    public synchronized void removeBreakPoint(long time) {
        breakPoints.remove(time);
    }

    private synchronized BreakPoint breakPointAt(long time) {
        return breakPoints.get(time);
    }

    /**
     * Starts the simulation on its own daemon thread.
     */
    public void start() {
        Thread thread = new Thread(() -> {
            try {
                while (true) {
                    step();
                    Thread.sleep(10);
                }
            } catch (InterruptedException ex) {
            }
        }, "Sim");
        thread.setDaemon(true);
        thread.start();
    }

    private void step() {
        // The handler is called outside the lock, so breakpoints can be changed while it waits.
        BreakPoint bp = breakPointAt(time);
        if (bp != null) {
            bp.handler.accept(bp);
        }
        Quote q = market.getLastQuote();
        double last = q == null ? 100 : q.getPrice();
        double price = Math.round(last * (0.99 + 0.02 * random.nextDouble()) * 100) / 100.0;
        market.addOrder(random.nextBoolean() ? Market.BUYLIMIT : Market.SELLLIMIT, price,
                1 + random.nextInt(100));
        time++;
    }
}
