package galronor.tools;

import galronor.error.ApplicationException;
import galronor.tools.ui.RenderFrame;

import java.io.File;
import java.io.IOException;

/**
 * Exports the content of a render frame as a JPEG image.
 */
public class GraphExporter {
    private final RenderFrame frame;

    public GraphExporter(RenderFrame frame) {
        this.frame = frame;
    }

    /**
     * Renders the frame's content, at the size of its content pane, which the drawing area fills, to
     * a new JPEG file in dir.
     * @return the path of the file
     */
    public String exportTo(String dir) throws IOException, ApplicationException {
        // createTempFile picks a new name, so earlier exports are never overwritten. The directory
        // must exist, or an IOException is thrown.
        File file = File.createTempFile("RenderFrame-", ".jpeg", new File(dir));
        // Rendered at the content pane's current size.
        ImageUtils.renderToJpeg(frame, frame.getContentPane().getWidth(), frame.getContentPane().getHeight(), file.getAbsolutePath());
        return file.getAbsolutePath();
    }
}
