/*
 * Opens the deals page by loading a fixed link into a web view through the getWebView helper, then
 * calls makeAdView and placeholder. functions.js is included before any of these helpers is looked
 * up by name in scope. The single function has functionId 0, so once a top-level call is active,
 * call dispatches straight to runScript, and the metadata getters describe its one variable.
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
 * Page script with no nested functions, so every call runs runScript.
 */
public class modules_deals_deals
    extends NativeFunction
    implements Script
{
    /**
     * link is bound as a global name, then read back by name as the first getWebView argument;
     * false and "home" are passed along unchanged.
     */
    private static Object runScript(modules_deals_deals function, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
    {
        ScriptRuntime.initScript(function, thisObj, cx, scope, false);



        // The include path is resourcesDirectory + "functions/functions.js". It must run before
        // getWebView, makeAdView, placeholder and createOptionsMenu are resolved.
        Object includePath = ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "Filesystem", cx, scope);includePath = ScriptRuntime.add(ScriptRuntime.getObjectProp(includePath, "resourcesDirectory", cx, scope), "functions/functions.js"); OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "Titanium"), "include", cx, scope), ScriptRuntime.lastStoredScriptable(cx), includePath, cx, scope);

        // Allows both portrait and both landscape modes on the window.
        Object window = ScriptRuntime.name(cx, scope, "win"); Object[] orientationModes = new Object[4];orientationModes[0] = ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "PORTRAIT", cx, scope);orientationModes[1] = ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "UPSIDE_PORTRAIT", cx, scope);orientationModes[2] = ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "LANDSCAPE_LEFT", cx, scope);orientationModes[3] = ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "LANDSCAPE_RIGHT", cx, scope); ScriptRuntime.setObjectProp(window, "orientationModes", OptRuntime.newArrayLiteral(orientationModes, null, 0, cx, scope), cx);


        Object linkUrl = "http://utils.example/pontiflex/start.php"; ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "link"), linkUrl, cx, scope, "link");

        // getWebView(link, false, "home")
        Object[] webViewArgs = new Object[3]; webViewArgs[0] = ScriptRuntime.name(cx, scope, "link"); webViewArgs[1] = Boolean.FALSE; webViewArgs[2] = "home"; OptRuntime.callName(webViewArgs, "getWebView", cx, scope);

        // makeAdView's result is dropped; placeholder's result is kept as the non-Android return
        // value.
        OptRuntime.callName0("makeAdView", cx, scope);Object placeholderResult = OptRuntime.callName0("placeholder", cx, scope);

        // Returns createOptionsMenu's result when is_android is loosely equal to true, and
        // placeholder's result otherwise.
        return ScriptRuntime.eq(ScriptRuntime.name(cx, scope, "is_android"), Boolean.TRUE) ? OptRuntime.callName0("createOptionsMenu", cx, scope) : placeholderResult;
    }

    /**
     * No code assigns it, so it stays 0, the case that call and the metadata getters handle.
     */
    private int functionId = 0;
    private modules_deals_deals parentScript;
    private Object[] regexps;

    public static void main(String[] args) {
        TiScriptRunner.main(new modules_deals_deals(), args);
    }

    public final Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
    {
        Object result;


        // Without an active top-level call, doTopCall sets one up and re-enters this method.
        if (!ScriptRuntime.hasTopCall(cx)) {
            result = ScriptRuntime.doTopCall(this, cx, scope, thisObj, args);
        }
        else switch (this.functionId) {
        default:
            result = runScript(this, cx, scope, thisObj, args); break;
        }
        return result;
    }

    public final Object exec(Context cx, Scriptable scope)
    {
        // args is null; runScript never reads it.
        return call(cx, scope, scope, null);
    }

    public String getFunctionName() {
        switch (this.functionId) { }
        return "";
    }

    public int getLanguageVersion() {
        return 0;
    }

    /**
     * One variable, link, and no parameters.
     */
    public int getParamAndVarCount() {
        int count;
        switch (this.functionId) {
        default:
            count = 1; break;
        } return count;
    }

    public int getParamCount() {
        int count;
        switch (this.functionId) {
        default:
            count = 0; break;
        } return count;
    }

    public boolean getParamOrVarConst(int index) {
        switch (this.functionId) {
        default:
            switch (index) { } break;
        }
        return false;
    }

    /**
     * Returns link for every index, which matches the single-variable count above.
     */
    public String getParamOrVarName(int index) {
        return "link";
    }
}
