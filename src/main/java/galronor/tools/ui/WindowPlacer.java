package galronor.tools.ui;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.Window;

/**
 * Places windows on the screen.
 */
public class WindowPlacer {

    /**
     * Shrinks the window to the screen, if needed, and centres it.
     */
    public static void fitToScreen(Window window) {
        Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
        int width = Math.min(window.getWidth(), screen.width);
        int height = Math.min(window.getHeight(), screen.height);
        // Resized only when larger than the screen.
        if (width != window.getWidth() || height != window.getHeight()) {
            window.setBounds(window.getX(), window.getY(), width, height);
        }
        // A 800 x 600 window on a 1920 x 1080 screen goes to (560, 240).
        window.setLocation((screen.width - width) / 2, (screen.height - height) / 2);
    }
}
