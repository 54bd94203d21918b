// Stands in for the Titanium runtime: checks made by generated bindings.
package org.appcelerator.kroll.util;

public class KrollBindingUtils {
    public static void assertRequiredArgs(Object[] args, int required, String methodName) {
        if (args.length < required) {
            throw new IllegalArgumentException("Expected " + required + " arguments for " + methodName
                    + ", got " + args.length);
        }
    }
}
