package galronor.tools;

public class MathUtils {

    /**
     * Rounds to the nearest 1/factor, half up: roundUp(3.14159, 100) gives 3.14.
     */
    public static double roundUp(double value, int factor) {
        return Math.floor(value * factor + 0.5) / factor;
    }
}
