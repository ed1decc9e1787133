package galronor.tools.io;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * Writes text to a file in ISO-8859-1, the charset the HTML reports declare.
 */
public class FileWriterHelper {
    private final Writer writer;

    public FileWriterHelper(File file) throws IOException {
        // The file is created or emptied. Characters outside ISO-8859-1 are written as '?'.
        writer = new OutputStreamWriter(new FileOutputStream(file), "ISO-8859-1");
    }

    public void write(String text) throws IOException {
        // Text may stay buffered until close.
        writer.write(text);
    }

    public void close() throws IOException {
        writer.close();
    }
}
