package galronor.tools.ui;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Accepts directories and the files whose name ends in .extension (any case), every file when the
 * extension is empty, or, once a pattern is set, the files whose name matches that regular expression.
 */
public class ExtensionFilter extends FileFilter {
    private final String extension;
    private final String comment;
    private String pattern = null;

    public ExtensionFilter(String extension, String comment) {
        this.extension = extension;
        this.comment = comment;
    }

    public void setPattern(String pattern) {
        this.pattern = pattern;
    }

    public boolean accept(File file) {
        // Directories are always accepted, so the chooser can go into them.
        if (file.isDirectory())
            return true;
        if (pattern != null)
            return file.getName().matches(pattern);
        // Extension "Log" accepts "a.LOG" and "x.log", but not a file named only "log".
        return extension.length() == 0 || file.getName().toLowerCase().endsWith("." + extension.toLowerCase());
    }

    public String getDescription() {
        return comment;
    }
}
