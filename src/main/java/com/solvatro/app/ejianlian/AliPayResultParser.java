package com.solvatro.app.ejianlian;

/**
 * Reads the answer of Alipay's PayTask.pay, "resultStatus={..};memo={..};result={..}".
 */
public class AliPayResultParser {

    private final String resultStatus;

    public AliPayResultParser(String rawResult) {
        resultStatus = valueOf(rawResult, "resultStatus");
    }

    /**
     * "9000" paid, "8000" being confirmed, anything else not paid.
     */
    public String getResultStatus() {
        return resultStatus;
    }

    // The text between "key={" and the "}" that closes it (the one before the next ";" or the end)
    private static String valueOf(String raw, String key) {
        if (raw == null) {
            return null;
        }
        // For example, "resultStatus={9000};memo={};result={}" gives "9000". The key counts only
        // at the start or right after ";".
        String prefix = key + "={";
        int start = raw.startsWith(prefix) ? 0 : raw.indexOf(";" + prefix);
        if (start < 0) {
            return null;
        }
        start = raw.indexOf(prefix, start) + prefix.length();
        int end = raw.indexOf("};", start);
        if (end < 0) {
            // If no "};" follows, the last "}" ends the value, as happens for the final field.
            end = raw.lastIndexOf('}');
        }
        return end < start ? null : raw.substring(start, end);
    }
}
