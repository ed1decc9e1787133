package galronor.check;

import galronor.config.ConfigBase;
import galronor.error.TranslatedException;

/**
 * Test preconditions in objects methods.
 */
public class Preconditions {
    
    /**
     * Ensure.
     * 
     * @param condition
     *            the condition
     * @param errorMessage
     *            the error message
     * 
     * @throws TranslatedException
     *             the JAPC exception
     */
    public static void ensure(boolean condition, String errorMessage)
            throws TranslatedException {
        // A false condition always throws with the fixed key "DEBUG_ENSURE"; the message is passed
        // along as the second argument, so callers cannot choose the key.
        if (!condition)
            throw new TranslatedException("DEBUG_ENSURE", errorMessage);
    }

    /**
     * Fail unknown case.
     * 
     * @throws TranslatedException
     *             the JAPC exception
     */
    public static void failUnknownCase() throws TranslatedException {
        // This never returns normally, because ensure(false, ...) always throws.
        ensure(false, "Unknown case in the JAPC2 Package !!!");
    }

    /**
     * Report.
     * 
     * @param text
     *            the text
     */
    public static void report(String text) {
        // This only logs the text; it never throws and never stops the caller.
        ConfigBase.log(text);
    }
}
