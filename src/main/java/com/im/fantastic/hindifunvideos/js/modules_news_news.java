/*
 * Runs a Rhino script that sets up the news page. call makes sure the body runs under a top-level
 * call, then runScript loads three helper scripts, locks the window to portrait, reads this page's
 * feed list from the global pages array at win.pageIndex and passes it with a fallback image to
 * makeFeedTable. Every helper it calls is looked up by name at run time, so the includes must come
 * first.
 */
package com.im.fantastic.hindifunvideos.js;

import org.appcelerator.titanium.TiScriptRunner;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeFunction;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.optimizer.OptRuntime;

public class modules_news_news extends NativeFunction
    implements Script
{
    private Object reserved[];
    private int functionId;
    private modules_news_news parentScript;

    public modules_news_news()
    {
        functionId = 0;
    }

    /**
     * With no top-level call active, doTopCall sets one up and calls back into this method, which
     * then takes the runScript branch.
     */
    public final Object call(Context cx, Scriptable scope, Scriptable thisObj, Object args[])
    {
        return !ScriptRuntime.hasTopCall(cx) ? ScriptRuntime.doTopCall(this, cx, scope, thisObj, args) : runScript(this, cx, scope, thisObj, args);
    }

    /**
     * The scope serves as both scope and this object, with no arguments.
     */
    public final Object exec(Context cx, Scriptable scope)
    {
        return call(cx, scope, scope, null);
    }

    public int getParamCount()
    {
        return 0;
    }

    public int getParamAndVarCount()
    {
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

    /**
     * Index 1 gives defaultImage; every other index, including 0, falls through to feeds.
     */
    public String getParamOrVarName(int index)
    {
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

    // Compiled body of the news page script: builds the feed table and page chrome.
    private static Object runScript(modules_news_news script, Context cx, Scriptable scope, Scriptable thisObj, Object args[])
    {
        // Declares the script variables in the scope before any statement reads them.
        ScriptRuntime.initScript(script, thisObj, cx, scope, false);
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "Titanium"), "include", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "Filesystem", cx, scope), "resourcesDirectory", cx, scope), "functions/functions.js"), cx, scope);
        // This path and the next one are built from the global resDir, so resDir must be visible
        // in scope by now or the name lookup throws.
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "Titanium"), "include", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add(ScriptRuntime.name(cx, scope, "resDir"), "functions/functions_format.js"), cx, scope);
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "Titanium"), "include", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add(ScriptRuntime.name(cx, scope, "resDir"), "functions/feedtable.js"), cx, scope);
        ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "UI", cx, scope), "currentWindow", cx, scope), "orientationModes", OptRuntime.newArrayLiteral(new Object[] {
            ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "PORTRAIT", cx, scope)
        }, null, 0, cx, scope), cx);
        // With win.pageIndex 2 this reads pages[2].data.news_feeds; a missing entry or data object
        // makes the property read throw.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "feeds"), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, scope, "pages"), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "win"), "pageIndex", cx, scope), cx, scope), "data", cx, scope), "news_feeds", cx, scope), cx, scope, "feeds");
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "defaultImage"), ScriptRuntime.add(ScriptRuntime.name(cx, scope, "resDir"), "images/menu/news.png"), cx, scope, "defaultImage");
        OptRuntime.callName(new Object[] {
            ScriptRuntime.name(cx, scope, "feeds"), ScriptRuntime.name(cx, scope, "defaultImage")
        }, "makeFeedTable", cx, scope);
        OptRuntime.callName0("placeholder", cx, scope);
        OptRuntime.callName0("addHomeButton", cx, scope);
        // makeAdView runs on every platform, but its result is returned only when the Android
        // branch is not taken.
        Object adViewResult = OptRuntime.callName0("makeAdView", cx, scope);
        // This uses JavaScript loose equality, so is_android set to 1 also counts; the options
        // menu result then becomes the script's result.
        return ScriptRuntime.eq(ScriptRuntime.name(cx, scope, "is_android"), Boolean.valueOf(true)) ? OptRuntime.callName0("createOptionsMenu", cx, scope) : adViewResult;
    }

    public static void main(String args[])
    {
        TiScriptRunner.main(new modules_news_news(), args);
    }
}
