/*
 * Opens a Titanium screen that shows a web view of a form address. It includes the shared helper
 * script, allows all four orientations on win, and reads link from
 * pages[win.pageIndex].data.forms_url. It then passes link to getWebView and adds an ad view and a
 * placeholder. exec and call route into runScript inside a Rhino top-level call.
 */
package com.im.fantastic.hindifunvideos.js;

import org.appcelerator.titanium.TiScriptRunner;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeFunction;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.optimizer.OptRuntime;

/**
 * A compiled Titanium JavaScript class.
 */
public class modules_forms_forms extends NativeFunction
    implements Script
{
    private modules_forms_forms parentScript;
    private Object[] re;
    private int functionId;

    public modules_forms_forms() {
        functionId = 0;
    }

    private static Object runScript(modules_forms_forms script, Context cx, Scriptable parent,
                                    Scriptable thisObj, Object[] args)
    {
        ScriptRuntime.initScript(script, thisObj, cx, parent, false);
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, parent, "Titanium"), "include", cx, parent), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parent, "Titanium"), "Filesystem", cx, parent), "resourcesDirectory", cx, parent), "functions/functions.js"), cx, parent);
        // The orientationModes array holds four entries: portrait, upside-down portrait, and both
        // landscape sides.
        ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, parent, "win"), "orientationModes", OptRuntime.newArrayLiteral(new Object[] { ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parent, "Titanium"), "UI", cx, parent), "PORTRAIT", cx, parent), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parent, "Titanium"), "UI", cx, parent), "UPSIDE_PORTRAIT", cx, parent), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parent, "Titanium"), "UI", cx, parent), "LANDSCAPE_LEFT", cx, parent), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parent, "Titanium"), "UI", cx, parent), "LANDSCAPE_RIGHT", cx, parent) }, null, 0, cx, parent), cx);
        // win.pageIndex is used as an element key into pages. If that element is missing, reading
        // data from undefined throws a TypeError and the rest of the script does not run.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, parent, "link"), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, parent, "pages"), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parent, "win"), "pageIndex", cx, parent), cx, parent), "data", cx, parent), "forms_url", cx, parent), cx, parent, "link");
        // getWebView gets three arguments: the link, true, and the string home. Its return value
        // is discarded.
        OptRuntime.callName(new Object[] { ScriptRuntime.name(cx, parent, "link"), Boolean.TRUE, "home" }, "getWebView", cx, parent);
        OptRuntime.callName0("makeAdView", cx, parent);
        Object placeholder = OptRuntime.callName0("placeholder", cx, parent);
        // With loose equality, an is_android value of true or 1 returns the createOptionsMenu
        // result. Any other value returns the placeholder result.
        return ScriptRuntime.eq(ScriptRuntime.name(cx, parent, "is_android"), Boolean.TRUE) ? OptRuntime.callName0("createOptionsMenu", cx, parent) : placeholder;
    }

    public java.lang.String getFunctionName() {
        return "";
    }

    public static void main(String args[]) {
        TiScriptRunner.main(new modules_forms_forms(), args);
    }

    public final java.lang.Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
    {
        // When no top call is active, doTopCall sets one up around this same function.
        if (ScriptRuntime.hasTopCall(cx))
            return runScript(this, cx, scope, thisObj, args);
        return ScriptRuntime.doTopCall(this, cx, scope, thisObj, args);
    }

    public final java.lang.Object exec(Context cx, Scriptable scope) {
        // The scope serves as both scope and this object, and args is null.
        return call(cx, scope, scope, null);
    }

    public int getLanguageVersion() {
        return 0;
    }

    public int getParamAndVarCount() {
        return 1;
    }

    public int getParamCount() {
        return 0;
    }

    public boolean getParamOrVarConst(int i) {
        return false;
    }

    /**
     * Every index maps to link, the only script variable, which matches the count of 1.
     */
    public java.lang.String getParamOrVarName(int i) {
        return "link";
    }
}
