package com.weldalia.tampura.sound;

/**
 * Draws new random offsets for a string player once a loop, while its fuzz is not zero; with no
 * fuzz it puts back the plain offsets once, then waits until the player notifies it.
 */
public class PlayerThread extends Thread {

    private final TampuraStringPlayer player;

    public PlayerThread(TampuraStringPlayer player) {
        this.player = player;
        setName("Tampura player");
        // A daemon thread does not keep the JVM running when the player is gone.
        setDaemon(true);
    }

    @Override
    public void run() {
        try {
            while (true) {
                float drawn;
                // Fuzz is read and offsets drawn under the player's lock, so the tested value is
                // the one the draw used.
                synchronized (player) {
                    drawn = player.fuzz;
                    player.recalcOffsets();
                }
                // A non-zero fuzz sleeps at least 1 ms, so a zero length cannot spin the loop and
                // a negative one cannot throw.
                if (drawn == 0) {
                    synchronized (this) {
                        // Read again under this thread's lock, so a notify on this thread just
                        // after the draw is not lost. A spurious wake-up only draws once more.
                        if (player.fuzz == 0) {
                            wait();
                        }
                    }
                } else {
                    // one loop of the strings, in milliseconds
                    sleep(Math.max(1, player.getTotalLength()));
                }
            }
        } catch (InterruptedException e) {
            // the player is gone
        }
    }
}
