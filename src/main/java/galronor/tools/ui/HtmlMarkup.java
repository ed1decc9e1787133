package galronor.tools.ui;

/**
 * The HTML tags that open and close a text style.
 */
public class HtmlMarkup {
    private final String begin;
    private final String end;

    /**
     * begin goes before the styled text and end after it; neither is checked.
     */
    public HtmlMarkup(String begin, String end) {
        this.begin = begin;
        this.end = end;
    }

    public String getBegin() {
        return begin;
    }

    public String getEnd() {
        return end;
    }
}
