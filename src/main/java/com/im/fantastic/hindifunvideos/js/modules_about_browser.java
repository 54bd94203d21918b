/*
 * Builds an in-app browser window on the Titanium platform. One class serves as the top-level
 * script and as every event handler, and an integer id chooses which behavior runs. The script
 * body (id 0) reads the current window's address or htmlstring and fills a web view with it. It
 * then adds Back, Forward and Close buttons and, for an address, an image that hands the page to
 * another browser. Each handler (ids 1 to 8) has the script scope as parent, so it reads and
 * writes the shared variables w, view and loading by name; the loading flag, set on beforeload and
 * cleared by an 8-second timer, stops timers from piling up.
 */
package com.im.fantastic.hindifunvideos.js;

import org.appcelerator.titanium.TiScriptRunner;
import org.mozilla.javascript.Callable;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeFunction;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;
import org.mozilla.javascript.optimizer.OptRuntime;

/**
 * Acts both as a Rhino function and as a runnable Script; call and exec both route through
 * functionId, so instances share all code and differ only by id and parent scope.
 */
public class modules_about_browser extends NativeFunction implements Script {

    /**
     * zIndex value placed in the web view's creation properties.
     */
    private static Integer zIndex = new Integer(9);
    /**
     * Number of characters of htmlstring echoed to the log; substring(0, 100) on a 250-character
     * string logs its first 100, and on a 40-character string logs all 40.
     */
    private static Integer htmlPreviewLength = new Integer(100);
    /**
     * Width given to each of the three buttons.
     */
    private static Integer buttonWidth = new Integer(70);
    /**
     * Subtracted from buttonHeight to size the buttons; with buttonHeight 40 each button is 30
     * tall.
     */
    private static Integer buttonMargin = new Integer(10);
    /**
     * Milliseconds passed to setTimeout after a beforeload, so the loading flag is cleared 8000
     * ms, that is 8 seconds, later.
     */
    private static Integer loadingTimeout = new Integer(8000);

    /**
     * The script instance that created this handler; runScript sets it on each handler it builds,
     * and the timer built in onBeforeLoad copies its creator's value.
     */
    private
    modules_about_browser parentScript;

    /**
     * Selects the behavior of call and of the metadata methods: 0 is the script body, and 1 to 8
     * are the handlers listed in call.
     */
    private int functionId;


    /**
     * Top-level script body; sets up the view, buttons and listeners in order and returns the
     * value of the last call it makes.
     */
    private static Object runScript(modules_about_browser fn, Context cx,
                                    Scriptable scope, Scriptable thisObj,
                                    Object[] args)
    {
        // Declares the script's variables (the seven names given by getParamOrVarName) in scope
        // before any line binds them, so the later bind calls find them there.
        ScriptRuntime.initScript(fn, thisObj, cx, scope, false);
        Callable addListener;
        Scriptable listenerThis;
        modules_about_browser listener;
        Object result = Undefined.instance;
        // Titanium.include loads functions/functions.js from the resources directory before
        // anything else; names such as radius, border, buttonHeight, resDir, padding, col_title,
        // checkNetwork and breakout are only looked up by name afterwards and are not defined in
        // this class.
        result = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "Titanium"), "include", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "Filesystem", cx, scope), "resourcesDirectory", cx, scope), "functions/functions.js"), cx, scope);
        // w is the window this script runs in; every handler reaches it through the shared scope.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "w"), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "currentWindow", cx, scope), cx, scope, "w");
        // Starts false so the first beforeload schedules a timer.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "loading"), Boolean.FALSE, cx, scope, "loading");
        // The web view spans the width inside border and leaves border + buttonHeight at top and
        // bottom for the buttons; with border 5 and buttonHeight 40 it runs from 45 below the top
        // to 45 above the bottom. If either name holds a string, add concatenates instead of
        // summing.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "view"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createWebView", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] { "borderRadius", "left", "right", "top", "bottom", "backgroundColor", "zIndex"}, new Object[] { ScriptRuntime.name(cx, scope, "radius"), ScriptRuntime.name(cx, scope, "border"), ScriptRuntime.name(cx, scope, "border"), ScriptRuntime.add(ScriptRuntime.name(cx, scope, "border"), ScriptRuntime.name(cx, scope, "buttonHeight"), cx), ScriptRuntime.add(ScriptRuntime.name(cx, scope, "border"), ScriptRuntime.name(cx, scope, "buttonHeight"), cx), "#fff", zIndex}, new int[] { 0, 0, 0, 0, 0, 0, 0 }, cx, scope), cx, scope), cx, scope, "view");
        // the platform check has no effect beyond looking up "is_android"
        if (!ScriptRuntime.toBoolean(ScriptRuntime.name(cx, scope, "is_android"))) {
        }
        // Only a truthy address enters this branch, so an empty string or an absent property skips
        // it; getObjectPropNoWarn reads a missing property without a strict-mode warning.
        if (ScriptRuntime.toBoolean(ScriptRuntime.getObjectPropNoWarn(ScriptRuntime.name(cx, scope, "w"), "address", cx))) {
            result = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "API", cx, scope), "info", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add("browser window has an address variable: ", ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "w"), "address", cx, scope)), cx, scope);
            // loading.html is shown first, before the network check decides between the real
            // address and error.html.
            ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "view"), "url", ScriptRuntime.add(ScriptRuntime.name(cx, scope, "resDir"), "loading.html"), cx);
            // Each handler is a new instance of this class with its own id and the script scope as
            // parent; ids 1, 3 and 4 map to onBeforeLoad, onError and onLoad in call.
            addListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "view"), "addEventListener", cx, scope);
            listenerThis = ScriptRuntime.lastStoredScriptable(cx);
            listener = new modules_about_browser(scope, cx, 1);
            listener.parentScript = fn;
            result = OptRuntime.call2(addListener, listenerThis, "beforeload", listener, cx, scope);
            addListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "view"), "addEventListener", cx, scope);
            listenerThis = ScriptRuntime.lastStoredScriptable(cx);
            listener = new modules_about_browser(scope, cx, 3);
            listener.parentScript = fn;
            result = OptRuntime.call2(addListener, listenerThis, "error", listener, cx, scope);
            addListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "view"), "addEventListener", cx, scope);
            listenerThis = ScriptRuntime.lastStoredScriptable(cx);
            listener = new modules_about_browser(scope, cx, 4);
            listener.parentScript = fn;
            result = OptRuntime.call2(addListener, listenerThis, "load", listener, cx, scope);
            result = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "w"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "view"), cx, scope);
            // checkNetwork is called with true and its result compared with loose equality against
            // true; a result such as true or 1 loads the address, while anything else, including
            // undefined, sends the view to error.html.
            if (!ScriptRuntime.eq(OptRuntime.callName(new Object[] { Boolean.TRUE }, "checkNetwork", cx, scope) , Boolean.TRUE)) {
                ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "view"), "url", ScriptRuntime.add(ScriptRuntime.name(cx, scope, "resDir"), "error.html"), cx);
            } else {
                result = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "API", cx, scope), "info", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add("setting webview url to: ", ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "w"), "address", cx, scope)), cx, scope);
                ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "view"), "url", ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "w"), "address", cx, scope), cx);
            }
        }
        // Checked independently of address; when both are set, the html assignment runs after the
        // url assignment above.
        if (ScriptRuntime.toBoolean(ScriptRuntime.getObjectPropNoWarn(ScriptRuntime.name(cx, scope, "w"), "htmlstring", cx))) {
            // Logs only a preview of the markup, the first htmlPreviewLength characters.
            result = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "API", cx, scope), "info", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add("browser window has an HTMLstring variable: ", OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "w"), "htmlstring", cx, scope), "substring", cx, scope), ScriptRuntime.lastStoredScriptable(cx), OptRuntime.zeroObj, htmlPreviewLength, cx, scope)), cx, scope);
            ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "view"), "html", ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "w"), "htmlstring", cx, scope), cx);
        }
        result = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "w"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "view"), cx, scope);
        // Back sits at the bottom-left, padding up from the bottom and border in from the left,
        // with height buttonHeight minus buttonMargin; the subtraction goes through toNumber, so a
        // string buttonHeight of "40" still yields 30.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "backBtn"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createButton", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] { "color", "bottom", "left", "width", "height", "font", "title"}, new Object[] { ScriptRuntime.name(cx, scope, "col_title"), ScriptRuntime.name(cx, scope, "padding"), ScriptRuntime.name(cx, scope, "border"), buttonWidth, OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(cx, scope, "buttonHeight")) - ScriptRuntime.toNumber(buttonMargin)), ScriptRuntime.newObjectLiteral(new Object[] { "fontSize", "fontWeight", "fontFamily"}, new Object[] { ScriptRuntime.name(cx, scope, "buttonFontSize"), "bold", "Helvetica Neue"}, new int[] { 0, 0, 0 }, cx, scope), "Back" }, new int[] { 0, 0, 0, 0, 0, 0, 0 }, cx, scope), cx, scope), cx, scope, "backBtn");
        addListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "backBtn"), "addEventListener", cx, scope);
        listenerThis = ScriptRuntime.lastStoredScriptable(cx);
        // Id 5 routes clicks to onBackClick; the forward and close buttons below follow the same
        // pattern with ids 6 and 7.
        listener = new modules_about_browser(scope, cx, 5);
        listener.parentScript = fn;
        result = OptRuntime.call2(addListener, listenerThis, "click", listener, cx, scope);
        result = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "w"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "backBtn"), cx, scope);
        // Mirrors the back button at the bottom-right, using right: border instead of left.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "fwdBtn"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createButton", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] { "color", "bottom", "right", "width", "height", "font", "title"}, new Object[] { ScriptRuntime.name(cx, scope, "col_title"), ScriptRuntime.name(cx, scope, "padding"), ScriptRuntime.name(cx, scope, "border"), buttonWidth, OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(cx, scope, "buttonHeight")) - ScriptRuntime.toNumber(buttonMargin)), ScriptRuntime.newObjectLiteral(new Object[] { "fontSize", "fontWeight", "fontFamily"}, new Object[] { ScriptRuntime.name(cx, scope, "buttonFontSize"), "bold", "Helvetica Neue"}, new int[] { 0, 0, 0 }, cx, scope), "Forward" }, new int[] { 0, 0, 0, 0, 0, 0, 0 }, cx, scope), cx, scope), cx, scope, "fwdBtn");
        addListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "fwdBtn"), "addEventListener", cx, scope);
        listenerThis = ScriptRuntime.lastStoredScriptable(cx);
        listener = new modules_about_browser(scope, cx, 6);
        listener.parentScript = fn;
        result = OptRuntime.call2(addListener, listenerThis, "click", listener, cx, scope);
        result = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "w"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "fwdBtn"), cx, scope);
        // Close sits at the top-left, padding down from the top, with the same size, color and
        // font as the other buttons.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "closeBtn"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createButton", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] { "title", "top", "left", "width", "height", "color", "font"}, new Object[] { "Close", ScriptRuntime.name(cx, scope, "padding"), ScriptRuntime.name(cx, scope, "border"), buttonWidth, OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(cx, scope, "buttonHeight")) - ScriptRuntime.toNumber(buttonMargin)), ScriptRuntime.name(cx, scope, "col_title"), ScriptRuntime.newObjectLiteral(new Object[] { "fontSize", "fontWeight", "fontFamily"}, new Object[] { ScriptRuntime.name(cx, scope, "buttonFontSize"), "bold", "Helvetica Neue"}, new int[] { 0, 0, 0 }, cx, scope) }, new int[] { 0, 0, 0, 0, 0, 0, 0 }, cx, scope), cx, scope), cx, scope, "closeBtn");
        addListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "closeBtn"), "addEventListener", cx, scope);
        listenerThis = ScriptRuntime.lastStoredScriptable(cx);
        listener = new modules_about_browser(scope, cx, 7);
        listener.parentScript = fn;
        result = OptRuntime.call2(addListener, listenerThis, "click", listener, cx, scope);
        result = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "w"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "closeBtn"), cx, scope);
        // The breakout image exists only when there is an address, because it sends the view's
        // current url elsewhere; a window with only htmlstring gets none.
        if (ScriptRuntime.toBoolean(ScriptRuntime.getObjectPropNoWarn(ScriptRuntime.name(cx, scope, "w"), "address", cx))) {
            // Square image of side buttonHeight at the top-right, loaded from
            // images/new_window.png under resDir.
            ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "breakoutBtn"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createImageView", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] { "top", "right", "width", "height", "image"}, new Object[] { ScriptRuntime.name(cx, scope, "padding"), ScriptRuntime.name(cx, scope, "border"), ScriptRuntime.name(cx, scope, "buttonHeight"), ScriptRuntime.name(cx, scope, "buttonHeight"), ScriptRuntime.add(ScriptRuntime.name(cx, scope, "resDir"), "images/new_window.png") }, new int[] { 0, 0, 0, 0, 0 }, cx, scope), cx, scope), cx, scope, "breakoutBtn");
            addListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "breakoutBtn"), "addEventListener", cx, scope);
            listenerThis = ScriptRuntime.lastStoredScriptable(cx);
            listener = new modules_about_browser(scope, cx, 8);
            listener.parentScript = fn;
            result = OptRuntime.call2(addListener, listenerThis, "click", listener, cx, scope);
            // The click listener is attached either way, but the image is only put on the window
            // when hideBreakout is falsy, so hideBreakout true leaves it built but not shown.
            if (!ScriptRuntime.toBoolean(ScriptRuntime.getObjectPropNoWarn(ScriptRuntime.name(cx, scope, "w"), "hideBreakout", cx))) {
                result = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "w"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "breakoutBtn"), cx, scope);
            }
        }
        return result;
    }


    /**
     * Handler id 1 for the view's beforeload event; it runs in a fresh activation holding the
     * event argument e and starts an 8-second timer only when none is pending, so further
     * beforeload events within those 8 seconds add no timers.
     */
    private static Object onBeforeLoad(modules_about_browser fn, Context cx,
                                       Scriptable scope, Scriptable thisObj,
                                       Object[] args)
    {
        // The activation's parent is this handler's parent scope, the script scope, so the lookup
        // of loading falls through to the shared variable.
        Scriptable activation =
                ScriptRuntime.createFunctionActivation(fn, fn.getParentScope(), args);
        // Must be paired with exitActivationFunction; the finally block makes sure that happens
        // even if setTimeout throws.
        ScriptRuntime.enterActivationFunction(cx, activation);
        try {
            // When loading is already true the handler does nothing.
            if (ScriptRuntime.toBoolean(ScriptRuntime.name(cx, activation, "loading"))) {
            } else {
                // bind finds the scope that declares loading, the script scope, so the flag is set
                // there and not on the activation.
                ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "loading"), Boolean.TRUE, cx, activation, "loading");
                Object[] timeoutArgs = new Object[2];
                // The timer's parent is this activation, so its name lookups reach the script
                // scope through it.
                modules_about_browser timeoutFunction = new modules_about_browser(activation, cx, 2);
                timeoutFunction.parentScript = fn.parentScript;
                timeoutArgs[0] = timeoutFunction;
                timeoutArgs[1] = loadingTimeout;
                // setTimeout is resolved by name from the activation and called with the timer
                // function and 8000.
                OptRuntime.callName(timeoutArgs, "setTimeout", cx, activation);
            }
            return Undefined.instance;
        }
        finally {
            ScriptRuntime.exitActivationFunction(cx);
        }
    }



    /**
     * Handler id 2, the timer body; clearing the shared loading flag lets the next beforeload
     * schedule a new timer, and if the flag is already false nothing changes.
     */
    private static Object onLoadingTimeout(modules_about_browser fn, Context cx,
                                           Scriptable scope, Scriptable thisObj,
                                           Object[] args)
    {
        Scriptable parentScope = fn.getParentScope();
        if (ScriptRuntime.toBoolean(ScriptRuntime.name(cx, parentScope, "loading"))) {
            ScriptRuntime.setName(ScriptRuntime.bind(cx, parentScope, "loading"), Boolean.FALSE, cx, parentScope, "loading");
        }
        return Undefined.instance;
    }



    /**
     * Handler id 3 for the view's error event; logs e.message and replaces the page with
     * error.html from resDir.
     */
    private static Object onError(modules_about_browser fn, Context cx,
                                  Scriptable scope, Scriptable thisObj,
                                  Object[] args)
    {
        Scriptable parentScope = fn.getParentScope();
        // Pads a call made with no arguments to one undefined argument so args[0] can be read.
        if (args.length < 1)
            args = ScriptRuntime.padArguments(args, 1);
        Object e = args[0];
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Titanium"), "API", cx, parentScope), "info", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.getObjectProp(e, "message", cx, parentScope), cx, parentScope);
        ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, parentScope, "view"), "url", ScriptRuntime.add(ScriptRuntime.name(cx, parentScope, "resDir"), "error.html"), cx);
        return Undefined.instance;
    }


    /**
     * Handler id 4 for the view's load event; it takes the event argument and returns undefined
     * without acting on it.
     */
    private static Object onLoad(modules_about_browser fn, Context cx,
                                 Scriptable scope, Scriptable thisObj,
                                 Object[] args)
    {
        fn.getParentScope();
        if (args.length < 1)
            args = ScriptRuntime.padArguments(args, 1);
        Object event = args[0];
        return Undefined.instance;
    }



    /**
     * Handler id 5; logs, then calls goBack on the shared view, leaving history handling to the
     * web view.
     */
    private static Object onBackClick(modules_about_browser fn, Context cx,
                                      Scriptable scope, Scriptable thisObj,
                                      Object[] args)
    {
        Scriptable parentScope = fn.getParentScope();
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Ti"), "API", cx, parentScope), "info", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), "going back", cx, parentScope);
        OptRuntime.callProp0(ScriptRuntime.name(cx, parentScope, "view"), "goBack", cx, parentScope);
        return Undefined.instance;
    }


    /**
     * Handler id 6; the forward counterpart, calling goForward on the shared view.
     */
    private static Object onForwardClick(modules_about_browser fn, Context cx,
                                         Scriptable scope, Scriptable thisObj,
                                         Object[] args)
    {
        Scriptable parentScope = fn.getParentScope();
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Ti"), "API", cx, parentScope), "info", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), "going forward", cx, parentScope);
        OptRuntime.callProp0(ScriptRuntime.name(cx, parentScope, "view"), "goForward", cx, parentScope);
        return Undefined.instance;
    }



    /**
     * Handler id 7; closes the shared window w.
     */
    private static Object onCloseClick(modules_about_browser fn, Context cx,
                                       Scriptable scope, Scriptable thisObj,
                                       Object[] args)
    {
        Scriptable parentScope = fn.getParentScope();
        OptRuntime.callProp0(ScriptRuntime.name(cx, parentScope, "w"), "close", cx, parentScope);
        return Undefined.instance;
    }


    /**
     * Handler id 8; reads the view's url at click time, not at setup, so whatever page is showing
     * is passed to the breakout function found in scope.
     */
    private static Object onBreakoutClick(modules_about_browser fn, Context cx,
                                          Scriptable scope, Scriptable thisObj,
                                          Object[] args)
    {
        Scriptable parentScope = fn.getParentScope();
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Ti"), "API", cx, parentScope), "info", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), "opening link with system browser", cx, parentScope);
        OptRuntime.callName(new Object[] { ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "view"), "url", cx, parentScope) }, "breakout", cx, parentScope);
        return Undefined.instance;
    }



    /**
     * Used for the top-level script; functionId 0 selects runScript, and no initScriptFunction
     * call is made because this instance has no parent scope to bind.
     */
    public modules_about_browser() {
        functionId = 0;
    }

    /**
     * Builds a handler bound to scope; ids 2 to 8 pick their init method, and any other id,
     * including 1, takes the default beforeload init. Every branch ends in initScriptFunction,
     * which sets the parent scope and prototype that getParentScope later returns.
     */
    public modules_about_browser(Scriptable scope , Context cx , int id) {
        functionId = id;
        switch (id) {
            case 2:
                initLoadingTimeout(cx, scope);
                break;
            case 3:
                initError(cx, scope);
                break;
            case 4:
                initLoad(cx, scope);
                break;
            case 5:
                initBackClick(cx, scope);
                break;
            case 6:
                initForwardClick(cx, scope);
                break;
            case 7:
                initCloseClick(cx, scope);
                break;
            case 8:
                initBreakoutClick(cx, scope);
                break;
            default:
                initBeforeLoad(cx, scope);
                break;
        }
    }

    /**
     * Each init method only calls initScriptFunction; they differ in name alone.
     */
    private final void initBeforeLoad(Context cx, Scriptable scope)
    {
        initScriptFunction(cx, scope);
    }


    private final void initLoadingTimeout(Context cx, Scriptable scope)
    {
        initScriptFunction(cx, scope);
    }

    private final void initError(Context cx, Scriptable scope)
    {
        initScriptFunction(cx, scope);
    }


    private final void initLoad(Context cx, Scriptable scope)
    {
        initScriptFunction(cx, scope);
    }


    private final void initBackClick(Context cx, Scriptable scope)
    {
        initScriptFunction(cx, scope);
    }


    private final void initForwardClick(Context cx, Scriptable scope)
    {
        initScriptFunction(cx, scope);
    }


    private final void initCloseClick(Context cx, Scriptable scope)
    {
        initScriptFunction(cx, scope);
    }


    private final void initBreakoutClick(Context cx, Scriptable scope)
    {
        initScriptFunction(cx, scope);
    }




    /**
     * Entry point that hands a top-level instance, id 0, to TiScriptRunner.main with the
     * command-line arguments.
     */
    public static void main(String[] args)
    {
        TiScriptRunner.main(new modules_about_browser(), args);
    }


    /**
     * Dispatches on functionId: 1 to 8 run the matching handler, and any other value, including 0,
     * runs the script body.
     */
    @Override
    public final Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
    {
        // Outside a top-level call, doTopCall sets one up and calls back into this method, so the
        // switch below runs inside a top call.
        if (!ScriptRuntime.hasTopCall(cx)) {
            return ScriptRuntime.doTopCall(this, cx, scope, thisObj,args);
        }
        switch (functionId) {
            case 1: { 
                return onBeforeLoad(this, cx, scope, thisObj, args); 
            }
            case 2: {
                return onLoadingTimeout(this, cx, scope, thisObj, args); 
            }
            case 3: {
                return onError(this, cx, scope, thisObj, args); 
            }
            case 4: { 
                return onLoad(this, cx, scope, thisObj, args); 
            }
            case 5: {
                return onBackClick(this, cx, scope, thisObj, args); 
            }
            case 6: {
                return onForwardClick(this, cx, scope, thisObj, args);
            }
            case 7: {
                return onCloseClick(this, cx, scope, thisObj, args); 
            }
            case 8: { 
                return onBreakoutClick(this, cx, scope, thisObj, args); 
            }
            default: {
                return runScript(this, cx, scope, thisObj, args);
            }
        }
    }



    /**
     * Runs the script with the scope as both scope and this, and null args; runScript never reads
     * args.
     */
    @Override
    public final Object exec(Context cx, Scriptable scope)
    {
        return call(cx, scope, scope, null);
    }

    /**
     * Every id yields an empty name, so all instances are anonymous functions to Rhino.
     */
    @Override
    public String getFunctionName() {
        switch (functionId) {
            default: {
                return "";
            }
        }
    }


    /**
     * Declared parameter counts: 1 for the handlers that take an event e (ids 1, 3 and 4), and 0
     * for the timer, the button handlers and the script.
     */
    @Override
    public int getParamCount() {
        int result;
        switch (functionId) {
            case 1: {
                result = 1;
                break;
            }
            case 2: { 
                result = 0;
                break;
            }
            case 3: { 
                result = 1;
                break;
            }
            case 4: { 
                result = 1;
                break;
            }
            case 5: {
                result = 0;
                break;
            }
            case 6: {
                result = 0;
                break;
            }
            case 7: { 
                result = 0;
                break;
            }
            case 8: {
                result = 0;
                break;
            }
            default: {
                result = 0;
                break;
            }
        }
        return result;
    }


    /**
     * Sizes the activation or script variable table: one slot for e in ids 1, 3 and 4, none for
     * the other handlers, and seven for the script, matching indexes 0 to 6 in getParamOrVarName.
     */
    @Override
    public int getParamAndVarCount() {
        switch (functionId) {
            case 1: { 
                return 1;
            }
            case 2: { 
                return 0;
            }
            case 3: { 
                return 1;
            }
            case 4: {
                return 1;
            }
            case 5: { 
                return 0;
            }
            case 6: { 
                return 0;
            }
            case 7: { 
                return 0;
            }
            case 8: { 
                return 0;
            }
            default: {
                return 7;
            }
        }
    }

    /**
     * For ids 1, 3 and 4 any index yields "e"; ids 2 and 5 to 8 have no names and yield null.
     */
    @Override
    public String getParamOrVarName(int index) {
        switch (functionId) {
            case 1: { 
                return "e";
            }
            case 2: { 
                return null;
            }
            case 3: { 
                return "e";
            }
            case 4: { 
                return "e";
            }
            case 5: { 
                return null;
            }
            case 6: { 
                return null;
            }
            case 7: { 
                return null;
            }
            case 8: { 
                return null;
            }
            // Script variables by index: 0 falls to the default and is w, then loading, view,
            // backBtn, fwdBtn, closeBtn and breakoutBtn; an index past 6 also yields w.
            default: {
                switch (index) {
                    case 1: {
                        return "loading";
                    }
                    case 2: {
                        return "view";
                    }
                    case 3: {
                        return "backBtn";
                    }
                    case 4: {
                        return "fwdBtn";
                    }
                    case 5: {
                        return "closeBtn";
                    }
                    case 6: {
                        return "breakoutBtn";
                    }
                    default: {
                        return "w";
                    }
                }
            }
        }
    }


    /**
     * No parameter or variable is const, for any id or index.
     */
    @Override
    public boolean getParamOrVarConst(int index) {
        switch (functionId) {
            case 0: {
                return false;
            }
            case 1: {
                return false;
            }
            case 2: {
                return false;
            }
            case 3: {
                return false;
            }
            case 4: {
                return false;
            }
            case 5: {
                return false;
            }
            case 6: {
                return false;
            }
            case 7: {
                return false;
            }
            case 8: {
                return false;
            }
        }
        return false;
    }


    /**
     * Reports Rhino's default language version, 0.
     */
    @Override
    public int getLanguageVersion() {
        return 0;
    }

}
