/*
 * Opens the current page's donate link in the system browser and sets up the window around it. The
 * script loads the shared functions script, limits the current window to four orientations, and
 * reads donate_url from pages[win.pageIndex].data into link. It logs and opens that link, then
 * calls makeAdView and placeholder, and calls createOptionsMenu only when is_android is loosely
 * equal to true. functionId is always 0, so every metadata getter returns its one default value.
 */
package com.im.fantastic.hindifunvideos.js;

import org.appcelerator.titanium.TiScriptRunner;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeFunction;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;
import org.mozilla.javascript.optimizer.OptRuntime;

/**
 * A single-function script that runs through exec or call, with no callbacks of its own.
 */
public class modules_donate_donate extends NativeFunction implements Script {
    /**
     * Set only by the constructor, to 0, so every switch on it takes its default branch.
     */
    private int functionId;
    private Object[] regexps;
    private modules_donate_donate parentScript;
    private static Object runScript(modules_donate_donate script, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
        // Declares link in scope before the body runs, using a variable count of 1 and the name
        // "link".
        ScriptRuntime.initScript(script, thisObj, cx, scope, false);
        Object blockValue;
        blockValue = Undefined.instance;
        // Runs first because the later ScriptRuntime.name lookups throw a ReferenceError for any
        // name not yet defined in scope.
        blockValue = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "Titanium"), "include", cx, scope),
                                      ScriptRuntime.lastStoredScriptable(cx),
                                      ScriptRuntime.add(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "Filesystem", cx, scope), "resourcesDirectory", cx, scope), "functions/functions.js"),
                                      cx,
                                      scope);
        // Allows portrait, upside-down portrait and both landscape orientations on the current
        // window.
        blockValue = ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "UI", cx, scope), "currentWindow", cx, scope), "orientationModes", OptRuntime.newArrayLiteral(new Object[] { ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "PORTRAIT", cx, scope), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "UPSIDE_PORTRAIT", cx, scope), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "LANDSCAPE_LEFT", cx, scope), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "LANDSCAPE_RIGHT", cx, scope) }, null, 0, cx, scope), cx);
        // Takes the link from the current page's data. For example, a win.pageIndex of 3 reads
        // pages[3].data.donate_url.
        blockValue = ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "link"), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, scope, "pages"), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "win"), "pageIndex", cx, scope), cx, scope), "data", cx, scope), "donate_url", cx, scope), cx, scope, "link");
        blockValue = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "API", cx, scope), "info", cx, scope),
                                      ScriptRuntime.lastStoredScriptable(cx),
                                      ScriptRuntime.add("opening donate_link: ", ScriptRuntime.name(cx, scope, "link")),
                                      cx,
                                      scope);
        blockValue = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "Platform", cx, scope), "openURL", cx, scope),
                                      ScriptRuntime.lastStoredScriptable(cx),
                                      ScriptRuntime.name(cx, scope, "link"),
                                      cx,
                                      scope);
        blockValue = OptRuntime.callName0("makeAdView", cx, scope);
        blockValue = OptRuntime.callName0("placeholder", cx, scope);
        // With loose equality, an is_android of 1 also calls createOptionsMenu. Otherwise the
        // result stays the one from placeholder.
        blockValue = (!(ScriptRuntime.eq(ScriptRuntime.name(cx, scope, "is_android"), Boolean.TRUE))) ? blockValue : OptRuntime.callName0("createOptionsMenu", cx, scope);
        return blockValue;
    }
    public modules_donate_donate() {
        super();
        this.functionId = 0;
    }
    @Override
    public final Object exec(Context cx, Scriptable scope) {
        return call(cx, scope, scope, null);
    }
    @Override
    public int getLanguageVersion() {
        return 0;
    }
    @Override
    public String getFunctionName() {
        String retVal;
        switch (functionId) {
            default:
            retVal = "";
        }
        return retVal;
    }
    @Override
    public int getParamCount() {
        int retVal;
        switch (functionId) {
            default:
            retVal = 0;
        }
        return retVal;
    }
    @Override
    public int getParamAndVarCount() {
        int retVal;
        switch (functionId) {
            default:
            // The only variable is link.
            retVal = 1;
        }
        return retVal;
    }
    @Override
    public String getParamOrVarName(int index) {
        String retVal;
        switch (functionId) {
            default:
            // Returns "link" for every index, which is correct only because the count is 1.
            retVal = "link";
        }
        return retVal;
    }
    @Override
    public boolean getParamOrVarConst(int index) {
        boolean retVal;
        switch (functionId) {
            default:
            retVal = false;
        }
        return retVal;
    }
    public static void main(String[] args) {
        TiScriptRunner.main(new modules_donate_donate(), args);
    }
    @Override
    public final Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
        // The first entry without a top-level call goes through doTopCall, which calls back into
        // this method to run the script.
        return (!ScriptRuntime.hasTopCall(cx)) ? ScriptRuntime.doTopCall(this, cx, scope, thisObj, args) :
        runScript(this, cx, scope, thisObj, args);
    }
}
