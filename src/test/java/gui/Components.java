package gui;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.SwingUtilities;

/**
 * Test helpers: finding a window's components and waiting for the Swing thread.
 */
public class Components {

    /**
     * The components of the given type below c, in the order the layout holds them.
     */
    public static <T> List<T> find(Container c, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) {
                found.add(type.cast(child));
            }
            if (child instanceof Container) {
                found.addAll(find((Container) child, type));
            }
        }
        return found;
    }

    /**
     * Runs what the Swing thread has queued so far.
     */
    public static void flush() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
        });
    }

    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        while (!condition.getAsBoolean()) {
            Thread.sleep(20);
        }
    }
}
