/*
 * Runs one Titanium screen script on the Rhino runtime. It includes shared helper scripts, locks
 * the current window to portrait, binds the script variables feeds and defaultImage, and then
 * builds a feed table before adding a placeholder, a home button and an ad view. Entry comes
 * through exec or call, and call makes sure runScript runs inside a Rhino top-level call.
 * getParamAndVarCount and getParamOrVarName describe the two script variables to the runtime.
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
public class modules_facebook_facebook extends NativeFunction
    implements Script
{
    private modules_facebook_facebook parentScript;
    private Object[] regExps;
    private int functionId;

    public modules_facebook_facebook() {
        functionId = 0;
    }

    private static Object runScript(modules_facebook_facebook script, Context cx, Scriptable parent,
                                    Scriptable thisObj, Object[] args)
    {
        ScriptRuntime.initScript(script, thisObj, cx, parent, false);
        // Only this first include builds its path from Titanium.Filesystem.resourcesDirectory. The
        // next two includes look up resDir by name, so resDir must exist in scope by then or
        // ScriptRuntime.name throws a ReferenceError.
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, parent, "Titanium"), "include", cx, parent), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parent, "Titanium"), "Filesystem", cx, parent), "resourcesDirectory", cx, parent), "functions/functions.js"), cx, parent);
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, parent, "Titanium"), "include", cx, parent), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add(ScriptRuntime.name(cx, parent, "resDir"), "functions/functions_format.js"), cx, parent);
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, parent, "Titanium"), "include", cx, parent), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add(ScriptRuntime.name(cx, parent, "resDir"), "functions/feedtable.js"), cx, parent);
        ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parent, "Ti"), "UI", cx, parent), "currentWindow", cx, parent), "orientationModes", OptRuntime.newArrayLiteral(new Object[] { ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parent, "Titanium"), "UI", cx, parent), "PORTRAIT", cx, parent) }, null, 0, cx, parent), cx);
        // The variable is bound in whichever scope ScriptRuntime.bind finds, and its value is
        // copied from vars.facebook_feeds.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, parent, "feeds"), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parent, "vars"), "facebook_feeds", cx, parent), cx, parent, "feeds");
        ScriptRuntime.setName(ScriptRuntime.bind(cx, parent, "defaultImage"), ScriptRuntime.add(ScriptRuntime.name(cx, parent, "resDir"), "modules/facebook/icon.png"), cx, parent, "defaultImage");
        // This must run after both assignments above, because makeFeedTable takes feeds and
        // defaultImage as its two arguments.
        OptRuntime.callName(new Object[] { ScriptRuntime.name(cx, parent, "feeds"), ScriptRuntime.name(cx, parent, "defaultImage") }, "makeFeedTable", cx, parent);
        OptRuntime.callName0("placeholder", cx, parent);
        OptRuntime.callName0("addHomeButton", cx, parent);
        Object adView = OptRuntime.callName0("makeAdView", cx, parent);
        // The comparison is JavaScript loose equality, so an is_android value of 1 also matches
        // true. On a match the script returns the result of createOptionsMenu; otherwise it
        // returns the ad view.
        return ScriptRuntime.eq(ScriptRuntime.name(cx, parent, "is_android"), Boolean.TRUE) ? OptRuntime.callName0("createOptionsMenu", cx, parent) : adView;
    }

    public java.lang.String getFunctionName() {
        return "";
    }

    public static void main(String args[]) {
        TiScriptRunner.main(new modules_facebook_facebook(), args);
    }

    public final java.lang.Object call(Context cx, Scriptable scope, Scriptable thisObj,
                                        Object[] args)
    {
        // If a top call is already active, the script runs directly. Otherwise doTopCall first
        // sets one up around this same function.
        if (ScriptRuntime.hasTopCall(cx))
            return runScript(this, cx, scope, thisObj, args);
        return ScriptRuntime.doTopCall(this, cx, scope, thisObj, args);
    }

    public final java.lang.Object exec(Context cx, Scriptable scope) {
        // The scope serves as both the scope and the this object, with no arguments.
        return call(cx, scope, scope, null);
    }

    public int getLanguageVersion() {
        return 0;
    }

    public int getParamAndVarCount() {
        return 2;
    }

    public int getParamCount() {
        return 0;
    }

    public boolean getParamOrVarConst(int i) {
        switch (i) {
        default:
            return false;
        }
    }

    /**
     * Index 0 names feeds and index 1 names defaultImage. Any other index also returns feeds.
     */
    public java.lang.String getParamOrVarName(int i) {
        java.lang.String value;
        switch (i) {
        case 0:
            value = "feeds";
            break;

        case 1:
            value = "defaultImage";
            break;

        default:
            value = "feeds";
            break;
        }
        return value;
    }
}
