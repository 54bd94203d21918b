/*
 * Runs a Rhino script that builds the Posterous page as a feed table. call makes sure the body
 * runs under a top-level call, then runScript loads functions, formatting and feed table helpers,
 * locks the current window to portrait and binds feeds from the page entry at win.pageIndex. It
 * binds defaultImage to a menu icon path, hands both to makeFeedTable, then adds the placeholder,
 * home button and ad view. On Android it also creates the options menu.
 */
package com.im.fantastic.hindifunvideos.js;

import org.appcelerator.titanium.TiScriptRunner;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeFunction;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.optimizer.OptRuntime;

public class modules_posterous_posterous extends NativeFunction
    implements Script
{
    private Object regExps[];
    private int functionId;
    private modules_posterous_posterous parentScript;

    public modules_posterous_posterous()
    {
        functionId = 0;
    }

    public final Object call(Context cx, Scriptable scope, Scriptable thisObj, Object args[])
    {
        // If the context has no top call yet, doTopCall starts one and calls back here, so
        // runScript always runs inside a top call.
        return !ScriptRuntime.hasTopCall(cx) ? ScriptRuntime.doTopCall(this, cx, scope, thisObj, args) : runScript(this, cx, scope, thisObj, args);
    }

    public final Object exec(Context cx, Scriptable scope)
    {
        // Uses the scope as both the lookup scope and the this object, passing null arguments.
        return call(cx, scope, scope, null);
    }

    public int getParamCount()
    {
        return 0;
    }

    public int getParamAndVarCount()
    {
        // Counts the two script variables, feeds and defaultImage.
        return 2;
    }

    public boolean getParamOrVarConst(int index)
    {
        switch (index)
        {
        default:
            return false;
        }
    }

    public String getParamOrVarName(int index)
    {
        // Index 1 returns defaultImage; index 0 and any other value return feeds.
        switch (index)
        {
        case 1:
            return "defaultImage";
        }
        return "feeds";
    }

    public int getLanguageVersion()
    {
        return 0;
    }

    public String getFunctionName()
    {
        return "";
    }

    // Compiled body of the Posterous page script: builds the feed table and page chrome.
    private static Object runScript(modules_posterous_posterous script, Context cx, Scriptable scope, Scriptable thisObj, Object args[])
    {
        // Makes the script variables exist in scope before they are assigned.
        ScriptRuntime.initScript(script, thisObj, cx, scope, false);
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "Titanium"), "include", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "Filesystem", cx, scope), "resourcesDirectory", cx, scope), "functions/functions.js"), cx, scope);
        // Paths from here on are joined onto the global resDir, which must already be in scope or
        // the lookup throws.
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "Titanium"), "include", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add(ScriptRuntime.name(cx, scope, "resDir"), "functions/functions_format.js"), cx, scope);
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "Titanium"), "include", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add(ScriptRuntime.name(cx, scope, "resDir"), "functions/feedtable.js"), cx, scope);
        ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "UI", cx, scope), "currentWindow", cx, scope), "orientationModes", OptRuntime.newArrayLiteral(new Object[] {
            ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "PORTRAIT", cx, scope)
        }, null, 0, cx, scope), cx);
        // Reads the posterous_feed key: with win.pageIndex 3 this is pages[3].data.posterous_feed,
        // and a missing entry or data object throws.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "feeds"), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, scope, "pages"), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "win"), "pageIndex", cx, scope), cx, scope), "data", cx, scope), "posterous_feed", cx, scope), cx, scope, "feeds");
        // The image path is plain string concatenation, resDir followed by
        // images/menu/posterous.png.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "defaultImage"), ScriptRuntime.add(ScriptRuntime.name(cx, scope, "resDir"), "images/menu/posterous.png"), cx, scope, "defaultImage");
        OptRuntime.callName(new Object[] {
            ScriptRuntime.name(cx, scope, "feeds"), ScriptRuntime.name(cx, scope, "defaultImage")
        }, "makeFeedTable", cx, scope);
        OptRuntime.callName0("placeholder", cx, scope);
        OptRuntime.callName0("addHomeButton", cx, scope);
        // The ad view is made on every platform; its result is returned only off Android.
        Object adView = OptRuntime.callName0("makeAdView", cx, scope);
        // JavaScript loose equality decides the platform, so is_android equal to 1 also selects
        // the options menu, whose result is then returned.
        return ScriptRuntime.eq(ScriptRuntime.name(cx, scope, "is_android"), Boolean.valueOf(true)) ? OptRuntime.callName0("createOptionsMenu", cx, scope) : adView;
    }

    public static void main(String args[])
    {
        // Gives the Titanium runner a new instance along with the command-line arguments.
        TiScriptRunner.main(new modules_posterous_posterous(), args);
    }
}
