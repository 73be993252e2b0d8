package dev.mme.core.tick;

/**
 * Lets a background thread wait until the client thread starts its next tick.
 */
public class TickSync {
    private long ticks;

    public synchronized void tick() {
        ticks++;
        notifyAll();
    }

    public synchronized void waitTick() throws InterruptedException {
        long start = ticks;
        // The loop rechecks after each wake-up, so the method returns only after tick has run at
        // least once since entry.
        while (ticks == start) {
            wait();
        }
    }
}
