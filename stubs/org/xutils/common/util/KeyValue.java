// Stand-in for xUtils 3 (org.xutils.common.util.KeyValue): written for this project from its callers.
package org.xutils.common.util;

/**
 * A name and its value: request parameters, and column values in DbManager.update.
 */
public class KeyValue {

    public final String key;
    public final Object value;

    public KeyValue(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    /**
     * The value as text, "" when it is null.
     */
    public String getValueStr() {
        return value == null ? "" : value.toString();
    }

    /**
     * The value as text, null when it is null.
     */
    public String getValueStrOrNull() {
        return value == null ? null : value.toString();
    }

    @Override
    public String toString() {
        return key + "=" + value;
    }
}
