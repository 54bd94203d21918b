// Stands in for the Titanium runtime: the dictionary that script objects become on the Java side.
package org.appcelerator.kroll;

import java.util.HashMap;

public class KrollDict extends HashMap<String, Object> {
}
