package customfields;

import java.util.ArrayList;

/**
 * The org's profile fields.
 */
public class CustomFieldsResponse {
    public String status;
    public ArrayList<CustomField> customFields = new ArrayList<>();
}
