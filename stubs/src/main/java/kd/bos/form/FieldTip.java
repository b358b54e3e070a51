// Stand-in for the platform runtime.
package kd.bos.form;

import kd.bos.form.fieldtip.*;

public class FieldTip {
    private String fieldKey;
    private String tip;
    private DeleteRule deleteRule;

    public String getFieldKey() { return fieldKey; }

    public void setFieldKey(String fieldKey) { this.fieldKey = fieldKey; }

    /**
     * This and the next two setters discard values that the platform FieldTip keeps.
     */
    public void setLevel(FieldTipsLevel level) { }

    public void setSuccess(boolean success) { }

    public void setTipsType(FieldTipsTypes tipsType) { }

    public String getTip() { return tip; }

    public void setTip(String tip) { this.tip = tip; }

    public DeleteRule getDeleteRule() { return deleteRule; }

    public void setDeleteRule(DeleteRule deleteRule) { this.deleteRule = deleteRule; }

    public enum FieldTipsLevel {
        Info
    }

    public enum FieldTipsTypes {
        others
    }
}
