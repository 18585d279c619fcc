package links;

/** One link row of a profile: its label and its value, which is HTML when isHtml is set. */
public class LinkItem {
    private String label;
    private String value;
    private boolean isHtml;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isHtml() {
        return isHtml;
    }

    public void setHtml(boolean html) {
        isHtml = html;
    }
}
