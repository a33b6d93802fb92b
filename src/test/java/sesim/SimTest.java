/*
 * Checks that the clock stays at a breakpoint's time until its handler returns, and that a removed
 * breakpoint is never reached.
 */
package sesim;

import static org.junit.Assert.*;

import java.util.concurrent.CountDownLatch;

import org.junit.Test;

public class SimTest {

    @Test(timeout = 10000)
    public void theClockStopsAtABreakPointUntilItsHandlerReturns() throws Exception {
        Sim sim = new Sim();
        long[] seen = new long[2];
        boolean[] removedReached = new boolean[1];
        CountDownLatch handled = new CountDownLatch(1);
        sim.addBreakPoint(10, bp -> removedReached[0] = true);
        sim.addBreakPoint(20, bp -> {
            seen[0] = sim.getTime();
            try {
                Thread.sleep(300);
            } catch (InterruptedException ex) {
            }
            seen[1] = sim.getTime();
            handled.countDown();
        });
        sim.removeBreakPoint(10);
        sim.start();

        handled.await();
        // Both reads, 300 ms apart, see 20, because the handler runs inside step before time is
        // increased.
        assertEquals(20, seen[0]);
        assertEquals(20, seen[1]);
        assertFalse(removedReached[0]);
        // Time passing 20 shows the simulation went on.
        while (sim.getTime() <= 20) {
            Thread.sleep(10);
        }
    }
}
