/*
 * Sets up a chat page in a Titanium app by running a script body as Java against a Rhino scope. It
 * includes two helper scripts from the resources directory, allows all four orientations on the
 * global window, and reads the window's chatroom link from the pages data. It then calls the
 * global functions getWebView, makeAdView, placeholder and, on Android, createOptionsMenu. Rhino
 * enters through exec or call, and call makes sure a top call is in place before runScript does
 * the work in that fixed order. The variable-metadata methods describe the one script variable,
 * link, that runScript assigns.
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

public class modules_chat_chat extends NativeFunction implements Script {

    private modules_chat_chat parentScript;
    private Object[] regexps;
    private int functionId = 0;

    /**
     * Runs the script statements in order and returns the value of the last call made:
     * createOptionsMenu's result on Android, otherwise placeholder's.
     */
    private static Object runScript(modules_chat_chat script, Context context, Scriptable scope, Scriptable thisObj, Object[] args) {
        // Declares the script's variables, here only link, in the scope before any statement reads
        // or binds them; false means this is not an eval.
        ScriptRuntime.initScript(script, thisObj, context, scope, false);
        Object result = Undefined.instance;
        Object[] getWebViewArgs;

        {
            // ScriptRuntime.add follows JavaScript + rules, so the directory is joined to the
            // relative path as a string, e.g. "/res/" gives "/res/functions/functions.js".
            Object functionArgs[] = new Object[] 
                {
                    ScriptRuntime.add(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "Titanium"), "Filesystem", context, scope), "resourcesDirectory", context, scope), "functions/functions.js")
                };
            // getPropFunctionAndThis stores Titanium as the this-object that lastStoredScriptable
            // reads back, so the call must come straight after the lookup.
            OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, scope, "Titanium"), "include", context, scope), ScriptRuntime.lastStoredScriptable(context), functionArgs[0], context, scope);
        }

        {
            Object functionArgs[] = new Object[] 
                {
                    ScriptRuntime.add(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "Titanium"), "Filesystem", context, scope), "resourcesDirectory", context, scope), "functions/functions_format.js")
                };
            // Runs after the first include, so anything that file defines already exists while
            // this one loads.
            OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, scope, "Titanium"), "include", context, scope), ScriptRuntime.lastStoredScriptable(context), functionArgs[0], context, scope);
        }

        // Replaces orientationModes with a new dense four-element array; null and 0 mean the
        // literal has no skipped slots.
        ScriptRuntime.setObjectProp(ScriptRuntime.name(context, scope, "win"), "orientationModes",OptRuntime.newArrayLiteral( 
                                                                                                                            new Object[]{
                                                                                                                                ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "Titanium"), "UI", context, scope), "PORTRAIT", context, scope),
                                                                                                                                ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "Titanium"), "UI", context, scope), "UPSIDE_PORTRAIT", context, scope),
                                                                                                                                ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "Titanium"), "UI", context, scope), "LANDSCAPE_LEFT", context, scope),
                                                                                                                                ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "Titanium"), "UI", context, scope), "LANDSCAPE_RIGHT", context, scope)
                                                                                                                            }
                                                                                                                            ,
                                                                                                                            null,
                                                                                                                            0,
                                                                                                                            context,
                                                                                                                            scope
                                                                                                                        )
             , context);
        // Assigns pages[win.pageIndex].data.chatroom to link; if the page lookup yields undefined,
        // reading data from it throws a JavaScript TypeError and the rest never runs.
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "link"), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(context, scope, "pages"), ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "win"), "pageIndex", context, scope), context, scope), "data", context, scope), "chatroom", context, scope), context, scope, "link");
        getWebViewArgs = new Object[3];

        // Reads link back by name through the scope, so it sees the value just bound.
        getWebViewArgs[0] = ScriptRuntime.name(context, scope, "link");
        getWebViewArgs[1] = Boolean.TRUE;
        getWebViewArgs[2] = "home";


        // Looks up getWebView by name in the scope chain and calls it as getWebView(link, true,
        // "home"); it throws if the name is not a function.
        OptRuntime.callName(getWebViewArgs, "getWebView", context, scope);


        // Its return value is discarded; only later calls set result.
        OptRuntime.callName0("makeAdView", context, scope);
        result = OptRuntime.callName0("placeholder", context, scope);
        // ScriptRuntime.eq is loose ==, so an is_android of 1 also counts as true.
        if (ScriptRuntime.eq(ScriptRuntime.name(context, scope, "is_android"), Boolean.TRUE))result = OptRuntime.callName0("createOptionsMenu", context, scope);
        return result;
    }

    /**
     * Lets TiScriptRunner run this script from the command line.
     */
    public static void main(String[] args) {
        TiScriptRunner.main(new modules_chat_chat(), args);
    }

    @Override
    public String getFunctionName() {
        // The name is empty because this object stands for a whole script, not a named function.
        return "";
    }

    @Override
    public final Object call(Context context, Scriptable scope, Scriptable thisObj, Object[] args) {
        // doTopCall sets up the top call and re-enters call, so runScript always runs inside one.
        if (!ScriptRuntime.hasTopCall(context)) {
            return ScriptRuntime.doTopCall (this, context, scope, thisObj, args);
        }
        return runScript(this, context, scope, thisObj, args);
    }

    @Override
    public final Object exec(Context context, Scriptable scope) {
        // Uses the scope as its own this-object and passes no arguments, which runScript does not
        // read anyway.
        return call(context, scope, scope, null);
    }

    @Override
    public int getParamCount() {
        return 0;
    }

    @Override
    public int getParamAndVarCount() {
        // One slot in total: no parameters plus the single variable link.
        return 1;
    }

    @Override
    public boolean getParamOrVarConst(int index) {
        return false;
    }

    @Override
    public String getParamOrVarName(int index) {
        // Every index maps to link, which is right while there is only slot 0.
        return "link";
    }

    @Override
    public int getLanguageVersion() {
        return 0;
    }
}
