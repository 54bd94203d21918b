// Stands in for the Titanium runtime: converts values between scripts and Java.
package org.appcelerator.kroll;

import java.util.Map;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

public class KrollConverter {
    private static final KrollConverter instance = new KrollConverter();

    public static KrollConverter getInstance() {
        return instance;
    }

    public Object convertJavascript(KrollInvocation invocation, Object value, Class<?> target) {
        if (target == KrollDict.class && value instanceof Scriptable) {
            Scriptable object = (Scriptable) value;
            KrollDict dict = new KrollDict();
            for (Object id : object.getIds()) {
                dict.put(id.toString(), id instanceof Integer
                        ? ScriptableObject.getProperty(object, (Integer) id)
                        : ScriptableObject.getProperty(object, (String) id));
            }
            return dict;
        }
        if (target == KrollDict.class && value instanceof Map) {
            KrollDict dict = new KrollDict();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                dict.put(String.valueOf(entry.getKey()), entry.getValue());
            }
            return dict;
        }
        if (target == String.class && value != null) {
            return Context.toString(value);
        }
        return value;
    }

    public Object convertNative(KrollInvocation invocation, Object value) {
        return value;
    }
}
