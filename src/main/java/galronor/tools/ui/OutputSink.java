/*
 * Contract for a text output target that can be opened, written to as strings or through an
 * OutputStream, flushed, cleared and closed; the three text constants take their values from
 * MessageCatalog.
 */
package galronor.tools.ui;

import galronor.translation.MessageCatalog;

import java.io.OutputStream;

public interface OutputSink
{
    public static final String textPrimary = MessageCatalog.textPrimary;
    public static final String textSecondary = MessageCatalog.textSecondary;
    public static final String textTertiary = MessageCatalog.textTertiary;

    public abstract void flush();
    public abstract void close();
    
    public abstract OutputStream getOutputStream();
    public abstract void open();
    public abstract void write(String s);
    public abstract void clear();
    public abstract boolean isOpen();
    public abstract boolean isEmpty();
    public abstract void setActive(boolean flag);
}
