/*
 * Startup script for a Titanium app. It loads a JSON configuration, either from a stored "vars"
 * app property or from a bundled custom/var2.json file, and builds the home window, a splash
 * window and an activity indicator from it. Then, depending on connectivity and on whether a
 * stored configuration exists, it fetches a newer configuration over HTTP or goes straight to
 * opening the home window after a delay. One class, app, stands for the script body and every
 * nested function: each instance's functionId picks which static run method call() dispatches to
 * and which name and variable metadata it reports. Shared state (vars, flurry, loader, homeWin,
 * uuid, resDir) lives as names in the script's top scope, which nested functions reach through
 * their parent-scope chain. The body must run first, because it declares setFlurry, getUpdate and
 * openHomeWin and binds those names before anything calls them.
 */
package com.im.fantastic.hindifunvideos.js;

import org.appcelerator.titanium.TiScriptRunner;
import org.mozilla.javascript.Callable;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.EcmaError;
import org.mozilla.javascript.EvaluatorException;
import org.mozilla.javascript.JavaScriptException;
import org.mozilla.javascript.NativeFunction;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;
import org.mozilla.javascript.optimizer.OptRuntime;

/**
 * A Rhino function object that is also an executable Script. The no-argument instance (functionId
 * 0) is the script body, and instances built with an id are its nested functions and event
 * handlers, all sharing the same dispatch in call().
 */
public class app
    extends NativeFunction
    implements Script
{

    /**
     * Runs the top-level script body in the given top scope. It declares the three named
     * functions, sets the shared globals, chooses a configuration source and update path, and
     * registers the app-level event listeners. The return value is the result of the last
     * addEventListener call.
     */
    private static Object runScript(app fn, Context cx, Scriptable scope, Scriptable thisObj, Object args[])
    {
        // Declares the body's variables and named functions in scope before any statement runs.
        // This is what lets the later bind calls find resDir, vars and the rest in the top scope.
        ScriptRuntime.initScript(fn, thisObj, cx, scope, false);
        Object result = Undefined.instance;
        // Function ids: 1 is setFlurry, 4 is getUpdate, 7 is openHomeWin. Each gets the body
        // instance as parentScript, so the functions it creates can pass the same link on.
        app setFlurryFn = new app(scope, cx, 1);
        setFlurryFn.parentScript = fn;
        // Binds each named function in scope under the name getFunctionName reports. Later
        // callName lookups such as "getUpdate" and "openHomeWin" then resolve, even from inside
        // nested handlers.
        OptRuntime.initFunction(setFlurryFn, 1, scope, cx);
        app getUpdateFn = new app(scope, cx, 4);
        getUpdateFn.parentScript = fn;
        OptRuntime.initFunction(getUpdateFn, 1, scope, cx);
        app openHomeWinFn = new app(scope, cx, 7);
        openHomeWinFn.parentScript = fn;
        OptRuntime.initFunction(openHomeWinFn, 1, scope, cx);
        // Base directory of the bundled resources. The window images and the local config file are
        // built as resDir + "custom/" + a file name.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "resDir"), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "Filesystem", cx, scope), "resourcesDirectory", cx, scope), cx, scope, "resDir");
        // getString returns the stored "uuid" property, or the freshly created UUID as the default
        // when none is stored. createUUID is evaluated on every launch, but its value is used only
        // when nothing is stored yet.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "uuid"), OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "App", cx, scope), "Properties", cx, scope), "getString", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "uuid", OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "Platform", cx, scope), "createUUID", cx, scope), cx, scope), cx, scope, "uuid");
        // Writing the value back makes the UUID persist. On the next launch the getString above
        // returns this same value, so setFlurry reports a stable user ID.
        OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "App", cx, scope), "Properties", cx, scope), "setString", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "uuid", ScriptRuntime.name(cx, scope, "uuid"), cx, scope);
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "API", cx, scope), "info", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add("Application UUID: ", ScriptRuntime.name(cx, scope, "uuid")), cx, scope);
        // localtest is set to false here. While it stays false, the configuration source depends
        // only on the stored property, and the update logic below runs.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "localtest"), Boolean.FALSE, cx, scope, "localtest");
        // storedVars holds the first read, and the condition reads the property again for the
        // empty-string test. Null, undefined and "" all count as no stored config.
        Object storedVars = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "App", cx, scope), "Properties", cx, scope), "getString", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "vars", cx, scope);
        if(storedVars == null || storedVars == Undefined.instance || ScriptRuntime.eq(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "App", cx, scope), "Properties", cx, scope), "getString", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "vars", cx, scope), "") || ScriptRuntime.eq(ScriptRuntime.name(cx, scope, "localtest"), Boolean.TRUE))
        {
            // Bundled configuration path: opens resDir/custom/var2.json and logs its native path
            // before reading it.
            ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "f"), OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "Filesystem", cx, scope), "getFile", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "resDir"), "custom/var2.json", cx, scope), cx, scope, "f");
            OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "API", cx, scope), "info", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add("local config file: ", ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "f"), "nativePath", cx, scope)), cx, scope);
            ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "configfile"), OptRuntime.callProp0(ScriptRuntime.name(cx, scope, "f"), "read", cx, scope), cx, scope, "configfile");
            try
            {
                // Parses the file's text into the global vars. A parse error or a missing file
                // surfaces as one of the three exceptions below, which are only logged.
                ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "vars"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "JSON"), "parse", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "configfile"), "text", cx, scope), cx, scope), cx, scope, "vars");
                OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "API", cx, scope), "info", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add("read local var2.json file: ", ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "vars"), "project_title", cx, scope)), cx, scope);
            }
            catch(JavaScriptException ex)
            {
                // Each handler binds the caught error as "err" in a new scope, runs the log call
                // inside it, and then restores the outer scope. The three catch blocks are
                // identical apart from the exception type.
                Scriptable catchScope = ScriptRuntime.newCatchScope(ex, null, "err", cx, scope);
                scope = ScriptRuntime.enterWith(catchScope, cx, scope);
                OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "API", cx, scope), "info", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "error reading local var2.json file.", cx, scope);
                scope = ScriptRuntime.leaveWith(scope);
            }
            catch(EcmaError ex)
            {
                Scriptable catchScope = ScriptRuntime.newCatchScope(ex, null, "err", cx, scope);
                scope = ScriptRuntime.enterWith(catchScope, cx, scope);
                OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "API", cx, scope), "info", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "error reading local var2.json file.", cx, scope);
                scope = ScriptRuntime.leaveWith(scope);
            }
            catch(EvaluatorException ex)
            {
                Scriptable catchScope = ScriptRuntime.newCatchScope(ex, null, "err", cx, scope);
                scope = ScriptRuntime.enterWith(catchScope, cx, scope);
                OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "API", cx, scope), "info", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "error reading local var2.json file.", cx, scope);
                scope = ScriptRuntime.leaveWith(scope);
            }
        } else
        {
            // Stored configuration path: vars is parsed from the "vars" app property, which is
            // written as a JSON string by setString elsewhere in this file.
            ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "vars"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "JSON"), "parse", cx, scope), ScriptRuntime.lastStoredScriptable(cx), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "App", cx, scope), "Properties", cx, scope), "getString", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "vars", cx, scope), cx, scope), cx, scope, "vars");
        }
        // Loads the flurry module into the global flurry, which setFlurry, the position callback
        // and the logEvent listener all call into.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "flurry"), OptRuntime.callName(new Object[] {
            "sg.flurry"
        }, "require", cx, scope), cx, scope, "flurry");
        Callable addListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "App", cx, scope), "addEventListener", cx, scope);
        Scriptable addListenerThis = ScriptRuntime.lastStoredScriptable(cx);
        // Anonymous listener (id 3) for app-level "logEvent" events. It is created with the top
        // scope as its parent, so it resolves flurry and Titanium there.
        app logEventListener = new app(scope, cx, 3);
        logEventListener.parentScript = fn;
        OptRuntime.call2(addListener, addListenerThis, "logEvent", logEventListener, cx, scope);
        // The home window is created here with its background taken from vars.homepage_background
        // and its content from home.js. It is not opened until runShowHomeWin runs after
        // openHomeWin's delay.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "homeWin"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createWindow", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {
            "title", "exitOnClose", "backgroundImage", "url", "hideNavBar"
        }, new Object[] {
            "Home", Boolean.TRUE, ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.name(cx, scope, "resDir"), "custom/"), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "vars"), "homepage_background", cx, scope), cx), "home.js", Boolean.TRUE
        }, new int[] {
            0, 0, 0, 0, 0
        }, cx, scope), cx, scope), cx, scope, "homeWin");
        // Activity indicator shown while an update is downloaded. runShowHomeWin hides it, and so
        // do the update error paths before their alert.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "loader"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createActivityIndicator", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {
            "height", "width", "message", "style", "zIndex"
        }, new Object[] {
            LOADER_HEIGHT, "auto", "Fetching Latest Data...", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "iPhone", cx, scope), "ActivityIndicatorStyle", cx, scope), "DARK", cx, scope), LOADER_Z_INDEX
        }, new int[] {
            0, 0, 0, 0, 0
        }, cx, scope), cx, scope), cx, scope, "loader");
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "API", cx, scope), "info", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add(ScriptRuntime.add((Object) ScriptRuntime.add("bg image = ", ScriptRuntime.name(cx, scope, "resDir")), "custom/"), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "vars"), "app_splashscreen", cx, scope), cx), cx, scope);
        // Background image comes from vars.app_splashscreen, using the same path as the "bg image"
        // log line just above.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "splashWin"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createWindow", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {
            "backgroundImage"
        }, new Object[] {
            ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.name(cx, scope, "resDir"), "custom/"), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "vars"), "app_splashscreen", cx, scope), cx)
        }, new int[] {
            0
        }, cx, scope), cx, scope), cx, scope, "splashWin");
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "API", cx, scope), "info", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "opening second splash window.", cx, scope);
        // The splash window is opened right away, before any update decision, so it is visible
        // while the update runs or the home-window delay runs.
        OptRuntime.callProp0(ScriptRuntime.name(cx, scope, "splashWin"), "open", cx, scope);
        // Decision table. With localtest true, the loaded vars are saved and the home window
        // opens. Otherwise, with no stored vars: if online, show the loader and call
        // getUpdate(true); if offline, alert, save the bundled vars and open the home window. With
        // stored vars: if offline, open the home window; if online, show the loader and call
        // getUpdate(false).
        if(!ScriptRuntime.eq(ScriptRuntime.name(cx, scope, "localtest"), Boolean.TRUE))
        {
            // The property is read again rather than reused, with the same null, undefined and
            // empty-string test as the first check.
            storedVars = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "App", cx, scope), "Properties", cx, scope), "getString", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "vars", cx, scope);
            if(storedVars == null || storedVars == Undefined.instance || ScriptRuntime.eq(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "App", cx, scope), "Properties", cx, scope), "getString", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "vars", cx, scope), ""))
            {
                OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "API", cx, scope), "info", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "First Run - no Vars property", cx, scope);
                // Only a strict true from Titanium.Network.online counts as online. Any other
                // value takes the offline branch.
                if(ScriptRuntime.eq(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "Network", cx, scope), "online", cx, scope), Boolean.TRUE))
                {
                    OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "API", cx, scope), "info", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "online - trying update", cx, scope);
                    OptRuntime.callProp0(ScriptRuntime.name(cx, scope, "loader"), "show", cx, scope);
                    // getUpdate(true) marks a first run. If the download or parse then fails, its
                    // handlers hide the loader and alert instead of opening the home window,
                    // because no stored configuration exists yet.
                    OptRuntime.callName(new Object[] {
                        Boolean.TRUE
                    }, "getUpdate", cx, scope);
                } else
                {
                    OptRuntime.callName(new Object[] {
                        "Please make sure you are connected to the internet so we can download the newest configuration file."
                    }, "alert", cx, scope);
                    // The bundled vars are stored as a JSON string. The next launch then finds a
                    // "vars" property and takes the stored-configuration branch.
                    OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "App", cx, scope), "Properties", cx, scope), "setString", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "vars", OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "JSON"), "stringify", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "vars"), cx, scope), cx, scope);
                    OptRuntime.callName0("openHomeWin", cx, scope);
                }
            } else
            {
                OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "API", cx, scope), "info", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "Vars property exists", cx, scope);
                // With a stored configuration and no network, the app opens the home window with
                // what it already has and skips the update.
                if(!ScriptRuntime.eq(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "Network", cx, scope), "online", cx, scope), Boolean.TRUE))
                {
                    OptRuntime.callName0("openHomeWin", cx, scope);
                    OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "API", cx, scope), "info", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "offline, so can't check for updates", cx, scope);
                } else
                {
                    OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "API", cx, scope), "info", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "online - trying update", cx, scope);
                    OptRuntime.callProp0(ScriptRuntime.name(cx, scope, "loader"), "show", cx, scope);
                    // getUpdate(false): if the update fails, the error handlers open the home
                    // window instead of alerting, because a stored configuration already exists.
                    OptRuntime.callName(new Object[] {
                        Boolean.FALSE
                    }, "getUpdate", cx, scope);
                }
            }
        } else
        {
            // Local-test path: stores the loaded vars without any network attempt and opens the
            // home window.
            OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "App", cx, scope), "Properties", cx, scope), "setString", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "vars", OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "JSON"), "stringify", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "vars"), cx, scope), cx, scope);
            OptRuntime.callName0("openHomeWin", cx, scope);
        }
        Callable addOpenUrlListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "App", cx, scope), "addEventListener", cx, scope);
        Scriptable addOpenUrlListenerThis = ScriptRuntime.lastStoredScriptable(cx);
        // Anonymous "openURL" listener (id 9), created with the top scope as its parent.
        app openUrlListener = new app(scope, cx, 9);
        openUrlListener.parentScript = fn;
        // The result of this registration becomes the body's return value.
        result = OptRuntime.call2(addOpenUrlListener, addOpenUrlListenerThis, "openURL", openUrlListener, cx, scope);
        return result;
    }

    /**
     * setFlurry: starts an analytics session when vars.flurry_key is present and logs a "started"
     * event with the current time. On non-Android platforms it also requests the current position
     * for the module.
     */
    private static Object runSetFlurry(app fn, Context cx, Scriptable scope, Scriptable thisObj, Object args[])
    {
        Object result = Undefined.instance;
        // Builds an activation object holding the local now, as listed by getParamOrVarName for id
        // 1. Its parent is the scope the function was created in, so vars, flurry and uuid resolve
        // to the script globals.
        scope = ScriptRuntime.createFunctionActivation(fn, fn.getParentScope(), args);
        ScriptRuntime.enterActivationFunction(cx, scope);
        try
        {
            Object emptyArgs[] = ScriptRuntime.emptyArgs;
            Object flurryKey = ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "vars"), "flurry_key", cx, scope);
            // Both null and undefined skip all analytics. Any other value, including an empty
            // string, goes on to start a session.
            if(flurryKey != null && flurryKey != Undefined.instance)
            {
                // now is bound in this activation, so the position callback created below can see
                // it through its parent scope.
                ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "now"), ScriptRuntime.newObject(ScriptRuntime.name(cx, scope, "Date"), cx, scope, emptyArgs), cx, scope, "now");
                OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "API", cx, scope), "info", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add("FLURRY key: ", ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "vars"), "flurry_key", cx, scope)), cx, scope);
                // Every platform other than "android" uses the startSession/logEvent calls.
                // Android uses onStartSession/onEvent and closes the session straight away with
                // onEndSession.
                if(!ScriptRuntime.eq(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "Platform", cx, scope), "osname", cx, scope), "android"))
                {
                    OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "flurry"), "logUncaughtExceptions", cx, scope), ScriptRuntime.lastStoredScriptable(cx), Boolean.TRUE, cx, scope);
                    OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "flurry"), "startSession", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "vars"), "flurry_key", cx, scope), cx, scope);
                    OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "flurry"), "logEvent", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "started", ScriptRuntime.newObjectLiteral(new Object[] {
                        "time"
                    }, new Object[] {
                        OptRuntime.callProp0(ScriptRuntime.name(cx, scope, "now"), "toString", cx, scope)
                    }, new int[] {
                        0
                    }, cx, scope), cx, scope);
                    OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "flurry"), "setUserID", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "uuid"), cx, scope);
                    // Geolocation settings are set before getCurrentPosition is called, so the
                    // request uses them.
                    ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "Geolocation", cx, scope), "preferredProvider", "gps", cx);
                    ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "Geolocation", cx, scope), "purpose", "GPS", cx);
                    Callable getPosition = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "Geolocation", cx, scope), "getCurrentPosition", cx, scope);
                    Scriptable getPositionThis = ScriptRuntime.lastStoredScriptable(cx);
                    // The callback (id 2) is created with this activation as its parent scope. Its
                    // lookups of flurry and Titanium go through setFlurry's scope to the globals.
                    app positionCallback = new app(scope, cx, 2);
                    // Passes on the script-body link rather than this function, so every nested
                    // function points at the same parentScript.
                    positionCallback.parentScript = fn.parentScript;
                    OptRuntime.call1(getPosition, getPositionThis, positionCallback, cx, scope);
                } else
                {
                    // On Android the whole session is opened, given one event and the user ID, and
                    // then closed within this call.
                    OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "flurry"), "onStartSession", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "vars"), "flurry_key", cx, scope), cx, scope);
                    OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "flurry"), "onEvent", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "started", ScriptRuntime.newObjectLiteral(new Object[] {
                        "time"
                    }, new Object[] {
                        OptRuntime.callProp0(ScriptRuntime.name(cx, scope, "now"), "toString", cx, scope)
                    }, new int[] {
                        0
                    }, cx, scope), cx, scope);
                    OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "flurry"), "setUserID", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "uuid"), cx, scope);
                    OptRuntime.callProp0(ScriptRuntime.name(cx, scope, "flurry"), "onEndSession", cx, scope);
                }
            }
        }
        finally
        {
            // Pops the activation from the Context even if a call above throws, so later frames do
            // not see a stale activation.
            ScriptRuntime.exitActivationFunction(cx);
        }
        return result;
    }

    /**
     * Receives the geolocation result e and passes a location to flurry.setLatitude. It has no
     * activation of its own: names resolve through the scope it was created in, and the event is
     * read from args.
     */
    private static Object runPositionCallback(app fn, Context cx, Scriptable scope, Scriptable thisObj, Object args[])
    {
        Object result = Undefined.instance;
        Scriptable parentScope = fn.getParentScope();
        // Padding makes args[0] undefined rather than out of bounds when the callback is invoked
        // with no arguments.
        if(args.length < 1)
            args = ScriptRuntime.padArguments(args, 1);
        Object e = args[0];
        // A missing or falsy success property takes the first branch.
        if(!ScriptRuntime.toBoolean(ScriptRuntime.getObjectPropNoWarn(e, "success", cx)))
        {
            // Without a successful fix, it sends MIN_LATITUDE and 0 as the first two arguments,
            // with MAX_COORDINATE as the last two.
            OptRuntime.callN(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, parentScope, "flurry"), "setLatitude", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), new Object[] {
                MIN_LATITUDE, OptRuntime.zeroObj, MAX_COORDINATE, MAX_COORDINATE
            }, cx, parentScope);
        } else
        {
            OptRuntime.callN(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, parentScope, "flurry"), "setLatitude", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), new Object[] {
                ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(e, "coords", cx, parentScope), "latitude", cx, parentScope), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(e, "coords", cx, parentScope), "longitude", cx, parentScope), MAX_COORDINATE, MAX_COORDINATE
            }, cx, parentScope);
            // On success, the coordinates are also stored as the "geo" property, as
            // "latitude,longitude". For example, latitude 12.5 and longitude 77.2 are stored as
            // "12.5,77.2".
            OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Titanium"), "App", cx, parentScope), "Properties", cx, parentScope), "setString", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), "geo", ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(e, "coords", cx, parentScope), "latitude", cx, parentScope), ","), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(e, "coords", cx, parentScope), "longitude", cx, parentScope), cx), cx, parentScope);
        }
        return result;
    }

    /**
     * Forwards an app "logEvent" event to the analytics module. The event type becomes the event
     * name, and page, value and the current time become its parameters.
     */
    private static Object runLogEventListener(app fn, Context cx, Scriptable scope, Scriptable thisObj, Object args[])
    {
        Object result = Undefined.instance;
        Scriptable parentScope = fn.getParentScope();
        if(args.length < 1)
            args = ScriptRuntime.padArguments(args, 1);
        Object e = args[0];
        // A new Date is created per event, so each logged time is the moment the event was
        // handled.
        Scriptable now = ScriptRuntime.newObject(ScriptRuntime.name(cx, parentScope, "Date"), cx, parentScope, ScriptRuntime.emptyArgs);
        if(!ScriptRuntime.eq(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Titanium"), "Platform", cx, parentScope), "osname", cx, parentScope), "android"))
        {
            OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, parentScope, "flurry"), "logEvent", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.getObjectProp(e, "eventType", cx, parentScope), ScriptRuntime.newObjectLiteral(new Object[] {
                "page", "value", "time"
            }, new Object[] {
                ScriptRuntime.getObjectProp(e, "page", cx, parentScope), ScriptRuntime.getObjectProp(e, "value", cx, parentScope), OptRuntime.callProp0(now, "toString", cx, parentScope)
            }, new int[] {
                0, 0, 0
            }, cx, parentScope), cx, parentScope);
        } else
        {
            // On Android each event opens a session with e.flurry_key, logs one event and ends the
            // session, so each event is its own session.
            OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, parentScope, "flurry"), "onStartSession", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.getObjectProp(e, "flurry_key", cx, parentScope), cx, parentScope);
            OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, parentScope, "flurry"), "onEvent", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.getObjectProp(e, "eventType", cx, parentScope), ScriptRuntime.newObjectLiteral(new Object[] {
                "page", "value", "time"
            }, new Object[] {
                ScriptRuntime.getObjectProp(e, "page", cx, parentScope), ScriptRuntime.getObjectProp(e, "value", cx, parentScope), OptRuntime.callProp0(now, "toString", cx, parentScope)
            }, new int[] {
                0, 0, 0
            }, cx, parentScope), cx, parentScope);
            OptRuntime.callProp0(ScriptRuntime.name(cx, parentScope, "flurry"), "onEndSession", cx, parentScope);
        }
        return result;
    }

    /**
     * getUpdate(firstTime): downloads the configuration from vars.config_file_url with an HTTP
     * GET. The request is asynchronous, so the outcome is handled later by the onload and onerror
     * handlers created here.
     */
    private static Object runGetUpdate(app fn, Context cx, Scriptable scope, Scriptable thisObj, Object args[])
    {
        Object result = Undefined.instance;
        scope = ScriptRuntime.createFunctionActivation(fn, fn.getParentScope(), args);
        ScriptRuntime.enterActivationFunction(cx, scope);
        try
        {
            // url, xhr, datastring and datajson are locals in this activation, per
            // getParamOrVarName for id 4, and firstTime is its one parameter.
            ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "url"), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "vars"), "config_file_url", cx, scope), cx, scope, "url");
            OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "API", cx, scope), "info", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add("attempting update for: ", ScriptRuntime.name(cx, scope, "url")), cx, scope);
            ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "xhr"), OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "Network", cx, scope), "createHTTPClient", cx, scope), cx, scope, "xhr");
            // datastring and datajson start as "" and null. The onload handler overwrites them
            // through its scope chain.
            ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "datastring"), "", cx, scope, "datastring");
            ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "datajson"), null, cx, scope, "datajson");
            Object xhrForOnload = ScriptRuntime.name(cx, scope, "xhr");
            // Both handlers get this activation as their parent scope. That is how they later read
            // firstTime and write datastring and datajson.
            app onloadFn = new app(scope, cx, 5);
            onloadFn.parentScript = fn.parentScript;
            ScriptRuntime.setObjectProp(xhrForOnload, "onload", onloadFn, cx);
            Object xhrForOnerror = ScriptRuntime.name(cx, scope, "xhr");
            app onerrorFn = new app(scope, cx, 6);
            onerrorFn.parentScript = fn.parentScript;
            ScriptRuntime.setObjectProp(xhrForOnerror, "onerror", onerrorFn, cx);
            // Sets the client timeout to HTTP_TIMEOUT_MS before open and send.
            OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "xhr"), "setTimeout", cx, scope), ScriptRuntime.lastStoredScriptable(cx), HTTP_TIMEOUT_MS, cx, scope);
            OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "xhr"), "open", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "GET", ScriptRuntime.name(cx, scope, "url"), cx, scope);
            // send returns without waiting for the response. getUpdate itself therefore always
            // returns undefined, before either handler runs.
            OptRuntime.callProp0(ScriptRuntime.name(cx, scope, "xhr"), "send", cx, scope);
        }
        finally
        {
            ScriptRuntime.exitActivationFunction(cx);
        }
        return result;
    }

    /**
     * onload handler for the update request. It accepts a non-empty response, stores it as the new
     * "vars" property, starts analytics and opens the home window. An empty or unparseable
     * response takes the failure path.
     */
    private static Object runUpdateOnLoad(app fn, Context cx, Scriptable scope, Scriptable thisObj, Object args[])
    {
        Object result = Undefined.instance;
        scope = ScriptRuntime.createFunctionActivation(fn, fn.getParentScope(), args);
        ScriptRuntime.enterActivationFunction(cx, scope);
        try
        {
            try
            {
                // responseText is read from thisObj, the object the handler was invoked on, and
                // assigned to datastring in getUpdate's activation.
                ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "datastring"), ScriptRuntime.getObjectProp(thisObj, "responseText", cx), cx, scope, "datastring");
                OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "API", cx, scope), "info", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add("got back: ", ScriptRuntime.name(cx, scope, "datastring")), cx, scope);
                // Only a non-empty response is used. An empty one is logged and then taken as a
                // failed request by onerror.
                if(ScriptRuntime.cmp_LT("", ScriptRuntime.name(cx, scope, "datastring")))
                {
                    // JSON.parse runs before setString. Invalid JSON throws into the catch blocks
                    // below, and the previously stored "vars" property is left unchanged.
                    ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "datajson"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "JSON"), "parse", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "datastring"), cx, scope), cx, scope, "datajson");
                    OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "App", cx, scope), "Properties", cx, scope), "setString", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "vars", ScriptRuntime.name(cx, scope, "datastring"), cx, scope);
                    OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "API", cx, scope), "info", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "Got the update & saved as vars", cx, scope);
                    OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "API", cx, scope), "info", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "lanching home win", cx, scope);
                    // setFlurry reads the global vars, which this handler does not replace. The
                    // parsed object only goes to datajson.
                    OptRuntime.callName0("setFlurry", cx, scope);
                    OptRuntime.callName0("openHomeWin", cx, scope);
                }
                else
                {
                    // Looks up onerror on thisObj, the same object responseText came from, and
                    // calls it with "empty response" as its argument.
                    OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(thisObj, "onerror", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "empty response", cx, scope);
                }
            }
            catch(JavaScriptException ex)
            {
                // The caught error is bound as err, so the log message includes its text.
                Scriptable catchScope = ScriptRuntime.newCatchScope(ex, null, "err", cx, scope);
                scope = ScriptRuntime.enterWith(catchScope, cx, scope);
                OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "API", cx, scope), "info", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add("Problem with the returned data: ", ScriptRuntime.name(cx, scope, "err")), cx, scope);
                // firstTime resolves through this handler's activation to getUpdate's parameter.
                // With getUpdate(true), eq(true, false) is false, so the loader is hidden and an
                // alert is shown. Only getUpdate(false) opens the home window. An undefined
                // firstTime also alerts.
                if(!ScriptRuntime.eq(ScriptRuntime.name(cx, scope, "firstTime"), Boolean.FALSE))
                {
                    OptRuntime.callProp0(ScriptRuntime.name(cx, scope, "loader"), "hide", cx, scope);
                    OptRuntime.callName(new Object[] {
                        "sorry - there was a problem loading the configuration data. Please make sure you are connected to the internet and restart the app."
                    }, "alert", cx, scope);
                } else
                {
                    OptRuntime.callName0("openHomeWin", cx, scope);
                }
                scope = ScriptRuntime.leaveWith(scope);
            }
            catch(EcmaError ex)
            {
                Scriptable catchScope = ScriptRuntime.newCatchScope(ex, null, "err", cx, scope);
                scope = ScriptRuntime.enterWith(catchScope, cx, scope);
                OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "API", cx, scope), "info", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add("Problem with the returned data: ", ScriptRuntime.name(cx, scope, "err")), cx, scope);
                if(!ScriptRuntime.eq(ScriptRuntime.name(cx, scope, "firstTime"), Boolean.FALSE))
                {
                    OptRuntime.callProp0(ScriptRuntime.name(cx, scope, "loader"), "hide", cx, scope);
                    OptRuntime.callName(new Object[] {
                        "sorry - there was a problem loading the configuration data. Please make sure you are connected to the internet and restart the app."
                    }, "alert", cx, scope);
                } else
                {
                    OptRuntime.callName0("openHomeWin", cx, scope);
                }
                scope = ScriptRuntime.leaveWith(scope);
            }
            catch(EvaluatorException ex)
            {
                Scriptable catchScope = ScriptRuntime.newCatchScope(ex, null, "err", cx, scope);
                scope = ScriptRuntime.enterWith(catchScope, cx, scope);
                OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "API", cx, scope), "info", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add("Problem with the returned data: ", ScriptRuntime.name(cx, scope, "err")), cx, scope);
                if(!ScriptRuntime.eq(ScriptRuntime.name(cx, scope, "firstTime"), Boolean.FALSE))
                {
                    OptRuntime.callProp0(ScriptRuntime.name(cx, scope, "loader"), "hide", cx, scope);
                    OptRuntime.callName(new Object[] {
                        "sorry - there was a problem loading the configuration data. Please make sure you are connected to the internet and restart the app."
                    }, "alert", cx, scope);
                } else
                {
                    OptRuntime.callName0("openHomeWin", cx, scope);
                }
                scope = ScriptRuntime.leaveWith(scope);
            }
        }
        finally
        {
            ScriptRuntime.exitActivationFunction(cx);
        }
        return result;
    }

    /**
     * Error handler for the update request, also called from the onload handler for an empty
     * response. With no activation, firstTime resolves through getUpdate's activation, so the
     * outcome follows the same first-run rule as the onload catch blocks.
     */
    private static Object runUpdateOnError(app fn, Context cx, Scriptable scope, Scriptable thisObj, Object args[])
    {
        Object result = Undefined.instance;
        Scriptable parentScope = fn.getParentScope();
        if(args.length < 1)
            args = ScriptRuntime.padArguments(args, 1);
        Object e = args[0];
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Ti"), "API", cx, parentScope), "info", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add("Trouble getting the update data: ", e), cx, parentScope);
        // Any firstTime other than false leaves the user at the alert with the loader hidden, and
        // the home window is not opened from here.
        if(!ScriptRuntime.eq(ScriptRuntime.name(cx, parentScope, "firstTime"), Boolean.FALSE))
        {
            OptRuntime.callProp0(ScriptRuntime.name(cx, parentScope, "loader"), "hide", cx, parentScope);
            OptRuntime.callName(new Object[] {
                "sorry - there was a problem loading the configuration data. Please make sure you are connected to the internet and restart the app."
            }, "alert", cx, parentScope);
        } else
        {
            OptRuntime.callName0("openHomeWin", cx, parentScope);
        }
        return result;
    }

    /**
     * openHomeWin: does not open anything itself. It schedules the home-window opener (id 8) with
     * setTimeout and returns straight away.
     */
    private static Object runOpenHomeWin(app fn, Context cx, Scriptable scope, Scriptable thisObj, Object args[])
    {
        Object result = Undefined.instance;
        scope = ScriptRuntime.createFunctionActivation(fn, fn.getParentScope(), args);
        ScriptRuntime.enterActivationFunction(cx, scope);
        try
        {
            Object timeoutArgs[] = new Object[2];
            // The opener gets this activation as its parent scope and looks up loader and homeWin
            // through it.
            app openFn = new app(scope, cx, 8);
            openFn.parentScript = fn.parentScript;
            timeoutArgs[0] = openFn;
            timeoutArgs[1] = HOME_WINDOW_DELAY_MS;
            OptRuntime.callName(timeoutArgs, "setTimeout", cx, scope);
        }
        finally
        {
            ScriptRuntime.exitActivationFunction(cx);
        }
        return result;
    }

    /**
     * Runs after the HOME_WINDOW_DELAY_MS timeout: logs, hides the loader and opens homeWin with a
     * flip-from-left transition.
     */
    private static Object runShowHomeWin(app fn, Context cx, Scriptable scope, Scriptable thisObj, Object args[])
    {
        Object result = Undefined.instance;
        Scriptable parentScope = fn.getParentScope();
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Ti"), "API", cx, parentScope), "info", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), "opening main home window in 2 sec.", cx, parentScope);
        OptRuntime.callProp0(ScriptRuntime.name(cx, parentScope, "loader"), "hide", cx, parentScope);
        // The transition constant is read from Ti.UI.iPhone.AnimationStyle and passed as the
        // transition option of open.
        Object flipStyle = ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Ti"), "UI", cx, parentScope), "iPhone", cx, parentScope), "AnimationStyle", cx, parentScope), "FLIP_FROM_LEFT", cx, parentScope);
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, parentScope, "homeWin"), "open", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {
            "transition"
        }, new Object[] {
            flipStyle
        }, new int[] {
            0
        }, cx, parentScope), cx, parentScope);
        return result;
    }

    /**
     * Handles app "openURL" events: logs the event object and hands e.URL to Ti.Platform.openURL.
     */
    private static Object runOpenUrlListener(app fn, Context cx, Scriptable scope, Scriptable thisObj, Object args[])
    {
        Object result = Undefined.instance;
        Scriptable parentScope = fn.getParentScope();
        if(args.length < 1)
            args = ScriptRuntime.padArguments(args, 1);
        Object e = args[0];
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Ti"), "API", cx, parentScope), "info", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), "openURL: ", cx, parentScope);
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Ti"), "API", cx, parentScope), "info", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), e, cx, parentScope);
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Ti"), "Platform", cx, parentScope), "openURL", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.getObjectProp(e, "URL", cx, parentScope), cx, parentScope);
        return result;
    }

    /**
     * Builds the script-body instance (functionId 0). Unlike the id constructor, it does not call
     * initScriptFunction; the body runs in whatever scope exec or call is given.
     */
    public app()
    {
        functionId = 0;
    }

    /**
     * Builds the nested function with this id and sets up its parent scope from the given scope.
     * That parent scope decides where its unbound names resolve.
     */
    public app(Scriptable scope, Context cx, int id)
    {
        functionId = id;
        switch(functionId)
        {
        // An id outside 1 to 9 also runs initSetFlurry. All nine init helpers only call
        // initScriptFunction, so every id gets the same setup.
        default:
            initSetFlurry(cx, scope);
            break;

        case 1:
            initSetFlurry(cx, scope);
            break;

        case 2:
            initPositionCallback(cx, scope);
            break;

        case 3:
            initLogEventListener(cx, scope);
            break;

        case 4:
            initGetUpdate(cx, scope);
            break;

        case 5:
            initUpdateOnLoad(cx, scope);
            break;

        case 6:
            initUpdateOnError(cx, scope);
            break;

        case 7:
            initOpenHomeWin(cx, scope);
            break;

        case 8:
            initShowHomeWin(cx, scope);
            break;

        case 9:
            initOpenUrlListener(cx, scope);
            break;
        }
    }

    /**
     * initScriptFunction gives the function its parent scope, which getParentScope later returns
     * to the run methods, and its function prototype.
     */
    private final void initSetFlurry(Context cx, Scriptable scope)
    {
        initScriptFunction(cx, scope);
    }

    private final void initPositionCallback(Context cx, Scriptable scope)
    {
        initScriptFunction(cx, scope);
    }

    private final void initLogEventListener(Context cx, Scriptable scope)
    {
        initScriptFunction(cx, scope);
    }

    private final void initGetUpdate(Context cx, Scriptable scope)
    {
        initScriptFunction(cx, scope);
    }

    private final void initUpdateOnLoad(Context cx, Scriptable scope)
    {
        initScriptFunction(cx, scope);
    }

    private final void initUpdateOnError(Context cx, Scriptable scope)
    {
        initScriptFunction(cx, scope);
    }

    private final void initOpenHomeWin(Context cx, Scriptable scope)
    {
        initScriptFunction(cx, scope);
    }

    private final void initShowHomeWin(Context cx, Scriptable scope)
    {
        initScriptFunction(cx, scope);
    }

    private final void initOpenUrlListener(Context cx, Scriptable scope)
    {
        initScriptFunction(cx, scope);
    }

    /**
     * Hands a new script-body instance and the command-line arguments to TiScriptRunner.main.
     */
    public static void main(String args[])
    {
        TiScriptRunner.main(new app(), args);
    }

    /**
     * Entry point for every invocation, whether the body through exec or a nested function called
     * from script.
     */
    @Override
    public final Object call(Context cx, Scriptable scope, Scriptable thisObj, Object args[])
    {
        // With no top-level call in progress on this Context, doTopCall sets up top-call state and
        // re-enters call. The second pass then reaches the switch.
        if(!ScriptRuntime.hasTopCall(cx))
            return ScriptRuntime.doTopCall(this, cx, scope, thisObj, args);
        // Each instance runs either the script body or one of its nested functions, chosen by functionId
        switch(functionId)
        {
        default:
            return runScript(this, cx, scope, thisObj, args);

        case 1:
            return runSetFlurry(this, cx, scope, thisObj, args);

        case 2:
            return runPositionCallback(this, cx, scope, thisObj, args);

        case 3:
            return runLogEventListener(this, cx, scope, thisObj, args);

        case 4:
            return runGetUpdate(this, cx, scope, thisObj, args);

        case 5:
            return runUpdateOnLoad(this, cx, scope, thisObj, args);

        case 6:
            return runUpdateOnError(this, cx, scope, thisObj, args);

        case 7:
            return runOpenHomeWin(this, cx, scope, thisObj, args);

        case 8:
            return runShowHomeWin(this, cx, scope, thisObj, args);

        case 9:
            return runOpenUrlListener(this, cx, scope, thisObj, args);
        }
    }

    @Override
    public final Object exec(Context cx, Scriptable scope)
    {
        // Runs the body with scope as both the scope and this. The arguments are null, which
        // runScript does not read.
        return call(cx, scope, scope, null);
    }

    @Override
    public String getFunctionName()
    {
        // Only the declared functions (ids 1, 4 and 7) have names. The other ids are anonymous
        // functions that are passed as values, and the body reports "".
        switch(functionId)
        {
        default:
            return "";

        case 1:
            return "setFlurry";

        case 2:
            return "";

        case 3:
            return "";

        case 4:
            return "getUpdate";

        case 5:
            return "";

        case 6:
            return "";

        case 7:
            return "openHomeWin";

        case 8:
            return "";

        case 9:
            return "";
        }
    }

    @Override
    public int getLanguageVersion()
    {
        // Reports 0 for every function id.
        return 0;
    }

    @Override
    public int getParamAndVarCount()
    {
        // The count fixes how many slots createFunctionActivation and initScript make, and it must
        // match the index range of getParamOrVarName. For example, the body's 13 covers indices 0
        // to 12, resDir to openHomeWin.
        switch(functionId)
        {
        default:
            return 13;

        case 1:
            return 1;

        case 2:
            return 1;

        case 3:
            return 2;

        case 4:
            return 5;

        case 5:
            return 0;

        case 6:
            return 1;

        case 7:
            return 0;

        case 8:
            return 1;

        case 9:
            return 1;
        }
    }

    @Override
    public int getParamCount()
    {
        // Parameters occupy the first slots. For id 4, count 1 means index 0 (firstTime) takes the
        // first argument and indices 1 to 4 are plain variables.
        switch(functionId)
        {
        default:
            return 0;

        case 1:
            return 0;

        case 2:
            return 1;

        case 3:
            return 1;

        case 4:
            return 1;

        case 5:
            return 0;

        case 6:
            return 1;

        case 7:
            return 0;

        case 8:
            return 0;

        case 9:
            return 1;
        }
    }

    @Override
    public boolean getParamOrVarConst(int index)
    {
// Every branch reaches the final return, so no parameter or variable is reported as const for any
// id or index.
label0:
        switch(functionId)
        {
        case 3:
            switch(index)
            {
            }
            break;

        case 4:
            switch(index)
            {
            }
            break;

        case 1:
        case 2:
        case 5:
        case 6:
        case 7:
        case 8:
        case 9:
            break;

        default:
            switch(index)
            {
            }
            break label0;
        }
        return false;
    }

    @Override
    public String getParamOrVarName(int index)
    {
        // An index out of range falls into each inner default and returns the index-0 name. Ids 5
        // and 7 have no slots and return null, and ids 6, 8 and 9 return their single name for any
        // index.
        switch(functionId)
        {
        default:
            switch(index)
            {
            case 0:
            default:
                return "resDir";

            case 1:
                return "uuid";

            case 2:
                return "localtest";

            case 3:
                return "f";

            case 4:
                return "configfile";

            case 5:
                return "vars";

            case 6:
                return "flurry";

            case 7:
                return "setFlurry";

            case 8:
                return "homeWin";

            case 9:
                return "loader";

            case 10:
                return "getUpdate";

            case 11:
                return "splashWin";

            case 12:
                return "openHomeWin";
            }

        case 1:
            switch(index)
            {
            case 0:
            default:
                return "now";
            }

        case 2:
            switch(index)
            {
            case 0:
            default:
                return "e";
            }

        case 3:
            switch(index)
            {
            case 0:
            default:
                return "e";

            case 1:
                return "now";
            }

        case 4:
            switch(index)
            {
            case 0:
            default:
                return "firstTime";

            case 1:
                return "url";

            case 2:
                return "xhr";

            case 3:
                return "datastring";

            case 4:
                return "datajson";
            }

        case 5:
            return null;

        case 6:
            return "e";

        case 7:
            return null;

        case 8:
            return "t";

        case 9:
            return "e";
        }
    }

    private Object regexpCache[];
    /**
     * 0 selects the script body. Values 1 to 9 select the nested function run by call() and
     * described by the metadata methods.
     */
    private int functionId;
    /**
     * Set by whoever creates the function: runScript stores the body instance, and nested creators
     * copy their own parentScript.
     */
    private app parentScript;
    /**
     * Height and zIndex values for the activity indicator created in runScript.
     */
    private static Integer LOADER_HEIGHT = new Integer(50);
    private static Integer LOADER_Z_INDEX = new Integer(20);
    /**
     * MAX_COORDINATE is the third and fourth setLatitude argument in both position branches.
     * MIN_LATITUDE is the first argument when no fix was obtained.
     */
    private static Integer MAX_COORDINATE = new Integer(100);
    private static Integer MIN_LATITUDE = new Integer(-90);
    /**
     * Passed to the HTTP client's setTimeout in runGetUpdate.
     */
    private static Integer HTTP_TIMEOUT_MS = new Integer(5000);
    /**
     * Delay passed to setTimeout in runOpenHomeWin before the home window opens.
     */
    private static Integer HOME_WINDOW_DELAY_MS = new Integer(2000);


}
