package galronor.tools;

/**
 * Callback for long running work; the worker calls onFinished last, after its status and error
 * reports.
 */
public interface ProgressListener
{
    /**
     * A long running process notifies this interface with a new progress info
     * text message
     */  
    void onStatus(final String msg);
    /**
     * A long running process notifies this interface when it catches a new error
     */
    void onError(final String msg);
    /**
     * A long running process can be canceled. The process has to check this flag
     * at 'reasonable' intervalls and should cancel the execution, if true
     **/
    boolean isCancelled();
    /**
     * The listener will get this message, when the long running process is finished.
     * The target listener must finalize and cleanup its work before returning from this method
     */
    void onFinished();
}
