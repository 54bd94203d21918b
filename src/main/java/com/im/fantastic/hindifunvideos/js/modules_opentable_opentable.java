/*
 * Runs a Rhino script that shows a page's configured link in a web view. As in the other page
 * scripts, call makes sure the body runs under a top-level call. runScript includes two helper
 * scripts, both from the Titanium resources directory, and allows all four orientations on win. It
 * then reads the URL from the global pages array at win.pageIndex and passes it to getWebView. It
 * also adds the ad view and placeholder, and on Android it builds the options menu.
 */
package com.im.fantastic.hindifunvideos.js;

import org.appcelerator.titanium.TiScriptRunner;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeFunction;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.optimizer.OptRuntime;

public class modules_opentable_opentable extends NativeFunction
    implements Script
{
    private Object reserved[];
    private int functionId;
    private modules_opentable_opentable parentScript;

    public modules_opentable_opentable()
    {
        functionId = 0;
    }

    public final Object call(Context cx, Scriptable scope, Scriptable thisObj, Object args[])
    {
        // doTopCall sets up a top-level call when none is active and re-enters this method, which
        // then runs the script body.
        return !ScriptRuntime.hasTopCall(cx) ? ScriptRuntime.doTopCall(this, cx, scope, thisObj, args) : runScript(this, cx, scope, thisObj, args);
    }

    public final Object exec(Context cx, Scriptable scope)
    {
        // Runs with the scope as its own this object and no arguments.
        return call(cx, scope, scope, null);
    }

    public int getParamCount()
    {
        return 0;
    }

    public int getParamAndVarCount()
    {
        return 1;
    }

    public boolean getParamOrVarConst(int index)
    {
        return false;
    }

    public String getParamOrVarName(int index)
    {
        // Only one variable exists, so every index maps to link.
        return "link";
    }

    public int getLanguageVersion()
    {
        return 0;
    }

    public String getFunctionName()
    {
        return "";
    }

    // Compiled body of the OpenTable page script: shows the configured URL in a web view.
    private static Object runScript(modules_opentable_opentable script, Context cx, Scriptable scope, Scriptable thisObj, Object args[])
    {
        // Declares link in the scope before the body assigns it.
        ScriptRuntime.initScript(script, thisObj, cx, scope, false);
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "Titanium"), "include", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "Filesystem", cx, scope), "resourcesDirectory", cx, scope), "functions/functions.js"), cx, scope);
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "Titanium"), "include", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "Filesystem", cx, scope), "resourcesDirectory", cx, scope), "functions/functions_format.js"), cx, scope);
        // Sets the modes on the global win object, not on Ti.UI.currentWindow, so win must already
        // be defined.
        ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "win"), "orientationModes", OptRuntime.newArrayLiteral(new Object[] {
            ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "PORTRAIT", cx, scope), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "UPSIDE_PORTRAIT", cx, scope), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "LANDSCAPE_LEFT", cx, scope), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "LANDSCAPE_RIGHT", cx, scope)
        }, null, 0, cx, scope), cx);
        // With win.pageIndex 0 this reads pages[0].data.opentable_url; if that entry or its data
        // is missing, the read throws.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "link"), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, scope, "pages"), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "win"), "pageIndex", cx, scope), cx, scope), "data", cx, scope), "opentable_url", cx, scope), cx, scope, "link");
        // getWebView gets the link, true and "home" in that order.
        OptRuntime.callName(new Object[] {
            ScriptRuntime.name(cx, scope, "link"), Boolean.valueOf(true), "home"
        }, "getWebView", cx, scope);
        OptRuntime.callName0("makeAdView", cx, scope);
        // Here the ad view is made before the placeholder, and the placeholder's result is the one
        // kept for return.
        Object placeholderResult = OptRuntime.callName0("placeholder", cx, scope);
        // Loose equality, so 1 also counts as true; on Android the options menu result is returned
        // in place of the placeholder result.
        return ScriptRuntime.eq(ScriptRuntime.name(cx, scope, "is_android"), Boolean.valueOf(true)) ? OptRuntime.callName0("createOptionsMenu", cx, scope) : placeholderResult;
    }

    public static void main(String args[])
    {
        // Passes a new instance and the arguments to the Titanium runner.
        TiScriptRunner.main(new modules_opentable_opentable(), args);
    }
}
