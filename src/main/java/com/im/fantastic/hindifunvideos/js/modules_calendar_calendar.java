/*
 * Runs a script body in Rhino that includes the shared helper scripts, allows four orientations on
 * the current window, and opens a web view on a link built from the current page's calendar_feed
 * value. Both includes build their path from Titanium.Filesystem.resourcesDirectory, so unlike
 * resDir it needs no global from an earlier include. The functions called afterwards (escape,
 * getWebView, makeAdView, placeholder, createOptionsMenu) must be resolvable in scope by then.
 * Entry goes through exec or call into runScript, and the metadata getters describe one script
 * variable, link.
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

public class modules_calendar_calendar extends NativeFunction implements Script {
    private modules_calendar_calendar parentScript;
    private Object[] cachedArgs;
    private int functionId = 0;

    /**
     * The returned value is that of the last executed statement: createOptionsMenu when is_android
     * passes, otherwise placeholder.
     */
    private static Object runScript(modules_calendar_calendar script, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
        ScriptRuntime.initScript(script, thisObj, cx, scope, false);
        Object result = Undefined.instance;
        result = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "Titanium"), "include", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "Filesystem", cx, scope), "resourcesDirectory", cx, scope), "functions/functions.js"), cx, scope);
        result = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "Titanium"), "include", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "Filesystem", cx, scope), "resourcesDirectory", cx, scope), "functions/functions_format.js"), cx, scope);
        // The four constants are read from Titanium.UI, while the window is reached through Ti.UI,
        // so both the Ti and Titanium names must resolve.
        result = ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "UI", cx, scope), "currentWindow", cx, scope), "orientationModes", OptRuntime.newArrayLiteral(new Object [] { ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "PORTRAIT", cx, scope), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "UPSIDE_PORTRAIT", cx, scope), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "LANDSCAPE_LEFT", cx, scope), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "LANDSCAPE_RIGHT", cx, scope) }, null, 0, cx, scope), cx);
        // link is a fixed base address plus escape(pages[win.pageIndex].data.calendar_feed).
        // Because the left operand is a string, add concatenates. escape percent-encodes
        // characters such as spaces, so a value of "a b.ics" is appended as "a%20b.ics". A missing
        // page entry or data object throws a TypeError here.
        result = ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "link"), ScriptRuntime.add("http://calendar.example/calendar/calendar.php?file=", OptRuntime.callName(new Object[] { ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, scope, "pages"), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "win"), "pageIndex", cx, scope), cx, scope), "data", cx, scope), "calendar_feed", cx, scope) }, "escape", cx, scope)), cx, scope, "link");
        // getWebView receives the link with the literal arguments false and "home".
        result = OptRuntime.callName(new Object[] { ScriptRuntime.name(cx, scope, "link"), false, "home" }, "getWebView", cx, scope);
        result = OptRuntime.callName0("makeAdView", cx, scope);
        result = OptRuntime.callName0("placeholder", cx, scope);
        // Loose equality, so true, 1 or "1" in is_android all take this branch.
        if (ScriptRuntime.eq(ScriptRuntime.name(cx, scope, "is_android"), true)) {
            result = OptRuntime.callName0("createOptionsMenu", cx, scope);
        }
        return result;
    }

    public static void main(String[] args) {
        TiScriptRunner.main(new modules_calendar_calendar(), args);
    }

    @Override
    public final Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
        // Without an active top call, doTopCall establishes one and calls back into call, which
        // then runs the body.
        if (!ScriptRuntime.hasTopCall(cx)) {
            return ScriptRuntime.doTopCall(this, cx, scope, thisObj, args);
        }
        return runScript(this, cx, scope, thisObj, args);
    }

    @Override
    public final Object exec(Context cx, Scriptable scope) {
        // The scope doubles as this and args is null; runScript does not use args.
        return call(cx ,scope, scope, null);
    }

    public int getParamCount() {
        return 0;
    }

    public int getParamAndVarCount() {
        // A single variable, link, at index 0.
        return 1;
    }

    public String getFunctionName() {
        return "";
    }

    public int getLanguageVersion() {
        return 0;
    }

    public boolean getParamOrVarConst(int varIndex) {
        // No case matches, so every index reports false and link is never treated as a constant.
        switch (varIndex) {
        }
        return false;
    }

    public String getParamOrVarName(int varIndex) {
        // No case overrides the default, so every index, valid or not, returns link.
        String varName = "link";
        switch (varIndex) {
        }
        return varName;
    }
}
