package galronor.html;

import galronor.config.ProjectConfig;
import galronor.error.ErrorHandler;
import galronor.error.TranslatedException;
import galronor.tools.io.FileWriterHelper;
import galronor.translation.MessageCatalog;
import galronor.util.StringUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Vector;

/**
 * An html document.
 */
public class HtmlDocument extends HtmlContainer {

    /** The head and body chapters. */
    private Chapter headChapter = null, bodyChapter = null;

    /** The extra head. */
    private String extraHead = "";

    /** the extra styles. */
    private Vector styles = new Vector();

    /** The wrapped. */
    private boolean wrapped = true;

    /** The title. */
    private String title;

    /** Whether the chapter links are in the body chapter. */
    private boolean linked = false;

    /**
     * Create a new html document.
     * 
     * @param title
     *            the title
     * 
     * @throws TranslatedException
     *             the JAPC exception
     */
    public HtmlDocument(String title) throws TranslatedException {
        /* Create the document body */
        bodyChapter = addChapter(MessageCatalog.BODY_CHAPTER_TITLE);
        // The body chapter is created and added before the title is set, so it is always child
        // chapter 1 of the document.
        this.title = title;
    }

    /**
     * Add text to the head section.
     * 
     * @param head
     *            the head
     */
    public void appendHead(String head) {
        extraHead += head;
    }

    /**
     * Get HTML text corresponding to this document.
     * 
     * @return the html text
     */
    public String toString() {
        /* Add the header (if needed) */
        try {
            if (wrapped) {
                // The first call adds the links paragraph, the later ones render the same tree.
                // With wrapping off, the body chapter is removed and never comes back.
                if (!linked) {
                    bodyChapter.addRawParagraph(toChapterLinks(""));
                    linked = true;
                }
            } else {
                removeChapter(bodyChapter);
            }
        } catch (TranslatedException ex) {
            ErrorHandler.handleIn(null, ex);
        }
        /* Get the html code generated */
        String[] lines = StringUtils.split(super.toString(), "\n");
        String result = "";
        for (int i = 0; i < lines.length; i++) {
            if (i > 0) {
                result += "<BR>";
            }
            result += lines[i];
        }
        return result;
    }

    /**
     * Create the head chapter of this document.
     * 
     * @param title
     *            the title of the head chapter
     * 
     * @return the head chapter
     * 
     * @throws TranslatedException
     *             the JAPC exception
     */
    public Chapter headChapter(String title) throws TranslatedException {
        headChapter = addChapter(title);
        return headChapter;
    }

    /**
     * Disable the wrapping, i.e. the choice of generating or not a summary
     * before the content.
     */
    public void disableWrapping() {
        wrapped = false;
    }

    /**
     * Write this html document to a tempory file.
     * 
     * @param path
     *            Containing path
     * @param author
     *            author of the document
     * 
     * @return the absolute file saved on the disk
     * 
     * @throws IOException
     *             the IO exception
     * @throws FileNotFoundException
     *             the FileNotFoundException
     * @throws TranslatedException
     *             the JAPC exception
     */
    public String writeToTempFile(File path, String author) throws IOException,
            FileNotFoundException, TranslatedException {
        // createTempFile needs a prefix of at least three characters; the "-" makes the prefix one
        // character longer. A null path uses the system temp directory.
        File temp = File
                .createTempFile(ProjectConfig.getProjectName() + "-", ".html",
                        path);
        // The temp file is not deleted here, so the caller owns the returned file.
        writeFile(temp, author);
        return temp.getAbsolutePath();
    }

    /**
     * Write the file.
     * 
     * @param file
     *            the file
     * @param author
     *            the file author
     * 
     * @throws IOException
     *             the IO exception
     * @throws FileNotFoundException
     *             the file not found exception
     * @throws TranslatedException
     *             the JAPC exception
     */
    protected void writeFile(File file, String author) throws IOException,
            FileNotFoundException, TranslatedException {
        FileWriterHelper writer = new FileWriterHelper(file);
        writer
                .write("<?xml version=\"1.0\"?><!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Strict//FR\" \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-strict.dtd\"><html xmlns=\"http://www.w3.org/1999/xhtml\" xml:lang=\"fr\" lang=\"fr\"><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=iso-8859-1\"><meta name=\"Author\" content=\""
                        + author
                        + "\">"
                        + "<meta name=\"GENERATOR\" content=\"Paul Martin\">\n"
                        + "<title>"
                        + title
                        + "</title>\n"
                        + extraHead + "</head>\n" + "<body>");
        try {
            // This calls toString, so writing the document also changes its tree.
            writer.write(toString());
            writer.write("</body></html>");
        } finally {
            writer.close();
        }
    }
}
