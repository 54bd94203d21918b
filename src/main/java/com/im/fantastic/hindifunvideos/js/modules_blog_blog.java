/*
 * Runs a script body in Rhino that pulls in shared helper scripts through Titanium.include, locks
 * the current window to portrait, and builds a feed table from the current page's buzz_feeds data.
 * The body reads globals such as resDir, pages, win and is_android, and calls functions such as
 * makeFeedTable and addHomeButton, so the includes must run first to make those names resolvable.
 * Entry goes through exec or call, which reach runScript once a top-level call is active. The
 * metadata getters describe two script variables, feeds and defaultImage.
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

public class modules_blog_blog extends NativeFunction implements Script {
    private modules_blog_blog parentScript;
    private Object[] cachedArgs;
    private int functionId = 0;

    /**
     * initScript declares the script's variables in scope before any statement runs. Each
     * statement's value overwrites result, so the returned value is from the last call made:
     * createOptionsMenu on Android, otherwise makeAdView.
     */
    private static Object runScript(modules_blog_blog script, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
        ScriptRuntime.initScript(script, thisObj, cx, scope, false);
        Object result = Undefined.instance;
        // Only this include reads Titanium.Filesystem.resourcesDirectory directly. The next two
        // use resDir, which must be defined in scope by then, or the name lookup throws a
        // ReferenceError.
        result = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "Titanium"), "include", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "Filesystem", cx, scope), "resourcesDirectory", cx, scope), "functions/functions.js"), cx, scope);
        result = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "Titanium"), "include", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add(ScriptRuntime.name(cx, scope, "resDir"), "functions/functions_format.js"), cx, scope);
        result = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "Titanium"), "include", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add(ScriptRuntime.name(cx, scope, "resDir"), "functions/feedtable.js"), cx, scope);
        result = ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "UI", cx, scope), "currentWindow", cx, scope), "orientationModes", OptRuntime.newArrayLiteral(new Object [] { ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "PORTRAIT", cx, scope) }, null, 0, cx, scope), cx);
        // feeds = pages[win.pageIndex].data.buzz_feeds, so a win.pageIndex of 2 reads the third
        // entry of pages. If that entry or its data is undefined, the property read throws a
        // TypeError.
        result = ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "feeds"), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, scope, "pages"), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "win"), "pageIndex", cx, scope), cx, scope), "data", cx, scope), "buzz_feeds", cx, scope), cx, scope, "feeds");
        result = ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "defaultImage"), ScriptRuntime.add(ScriptRuntime.name(cx, scope, "resDir"), "images/menu/blog.png"), cx, scope, "defaultImage");
        // makeFeedTable receives feeds and defaultImage in that order.
        result = OptRuntime.callName(new Object[] { ScriptRuntime.name(cx, scope, "feeds"), ScriptRuntime.name(cx, scope, "defaultImage") }, "makeFeedTable", cx, scope);
        result = OptRuntime.callName0("placeholder", cx, scope);
        result = OptRuntime.callName0("addHomeButton", cx, scope);
        result = OptRuntime.callName0("makeAdView", cx, scope);
        // eq is loose JavaScript equality, so an is_android of true, 1 or "1" all pass.
        if (ScriptRuntime.eq(ScriptRuntime.name(cx, scope, "is_android"), true)) {
            result = OptRuntime.callName0("createOptionsMenu", cx, scope);
        }
        return result;
    }

    public static void main(String[] args) {
        TiScriptRunner.main(new modules_blog_blog(), args);
    }

    @Override
    public final Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
        // With no active top call, doTopCall sets one up and re-enters call, which then reaches
        // runScript.
        if (!ScriptRuntime.hasTopCall(cx)) {
            return ScriptRuntime.doTopCall(this, cx, scope, thisObj, args);
        }
        return runScript(this, cx, scope, thisObj, args);
    }

    @Override
    public final Object exec(Context cx, Scriptable scope) {
        // Passes the scope as both scope and this, with null args, which runScript never reads.
        return call(cx ,scope, scope, null);
    }

    public int getParamCount() {
        return 0;
    }

    public int getParamAndVarCount() {
        // The count of 2 matches the two names returned by getParamOrVarName, at indexes 0 and 1.
        return 2;
    }

    public String getFunctionName() {
        return "";
    }

    public int getLanguageVersion() {
        return 0;
    }

    public boolean getParamOrVarConst(int varIndex) {
        switch (varIndex) {
        }
        return false;
    }

    public String getParamOrVarName(int varIndex) {
        // Index 1 gives defaultImage; every other index, including out-of-range ones, falls
        // through to feeds.
        String varName = "feeds";
        switch (varIndex) {
        case 1:
            varName = "defaultImage";
            break;
        }
        return varName;
    }
}
