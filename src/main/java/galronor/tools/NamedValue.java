package galronor.tools;

/**
 * A named value with the level of the message it belongs to.
 */
public class NamedValue {
    private final String name;
    private final String value;
    private final ErrorLevel kind;

    /**
     * None of the three is checked for null, and the class has no setters.
     */
    public NamedValue(String name, String value, ErrorLevel kind) {
        this.name = name;
        this.value = value;
        this.kind = kind;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public ErrorLevel getKind() {
        return kind;
    }
}
