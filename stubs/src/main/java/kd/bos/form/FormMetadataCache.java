// Stand-in for the platform runtime.
package kd.bos.form;

import java.util.*;

public class FormMetadataCache {
    private static final Map<String, FormConfig> FORMS = new HashMap<>();

    public static void register(String formId, FormConfig config) { FORMS.put(formId, config); }

    /**
     * Finds only ids added through register; the platform loads form metadata.
     */
    public static FormConfig getFormConfig(String formId) { return FORMS.get(formId); }
}
