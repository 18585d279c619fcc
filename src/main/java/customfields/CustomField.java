/*
 * Holds one profile field definition, as kept in CustomFieldsResponse's list. The identity and
 * label values are public fields, while the eight flags are private and read through getters named
 * like the flags.
 */
package customfields;

/**
 * One profile field of the org: where it is stored, its labels and how it is shown and edited.
 */
public class CustomField {
    public int id;
    public String integration_name;
    public String label;
    public String label_plural;
    public String table_name;
    public String field_name;
    public String mapping_key;
    /**
     * sequence is an Integer, so it is null when unset, while the int id is 0.
     */
    public Integer sequence;
    /**
     * Flags are false when never set; the getters below return them unchanged.
     */
    private boolean is_required;
    private boolean is_sync_enabled;
    private boolean is_custom;
    private boolean is_editable;
    private boolean is_filterable;
    private boolean is_displayable;
    private boolean is_html;
    private boolean is_select_multi;

    public boolean is_required() { return is_required; }
    public boolean is_sync_enabled() { return is_sync_enabled; }
    public boolean is_custom() { return is_custom; }
    public boolean is_editable() { return is_editable; }
    public boolean is_filterable() { return is_filterable; }
    public boolean is_displayable() { return is_displayable; }
    public boolean is_html() { return is_html; }
    public boolean is_select_multi() { return is_select_multi; }
}
