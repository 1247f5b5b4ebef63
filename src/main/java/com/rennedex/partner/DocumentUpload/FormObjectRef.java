/*
 * Immutable holder that ties a Component to a key name, an error message and a validity value. All
 * four are fixed by the constructor and only read afterwards.
 */
package com.rennedex.partner.DocumentUpload;

public class FormObjectRef
{
    private final Component component;
    private final String keyNname;
    private final String errorMsg;
    /**
     * valid is kept as a String, not a boolean; callers decide what its text means.
     */
    private final String valid;

    public FormObjectRef(Component component, String keyNname, String errorMsg, String valid)
    {
        this.component = component;
        this.keyNname = keyNname;
        this.errorMsg = errorMsg;
        this.valid = valid;
    }

    public Component getComponent()
    {
        return component;
    }

    public String getKeyNname()
    {
        return keyNname;
    }

    public String getErrorMsg()
    {
        return errorMsg;
    }

    public String getValid()
    {
        return valid;
    }
}
