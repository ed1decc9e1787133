package galronor.tools;

public class MathUtils {

    /**
     * Rounds half up to that many decimals: roundUp(3.14159, 2) gives 3.14.
     */
    public static double roundUp(double value, int decimals) {
        double factor = Math.pow(10, decimals);
        // Negative halves also go up: -2.5 with 0 decimals gives -2.
        return Math.floor(value * factor + 0.5) / factor;
    }
}
