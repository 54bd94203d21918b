/*
 * Builds a directions screen in the current Titanium window by running a Rhino script body. It
 * loads a shared functions script, adds a web view showing the current page's directions_url and
 * an image button above it, then calls addHomeButton and makeAdView. One class serves as three
 * functions, chosen by id, and call dispatches on that id: 0 is the top-level script, 1 is a
 * geolocation callback and 2 is the button's click handler. When is_android is loosely equal to
 * true, the position callback rewrites view.url to add a start point built from the device's
 * coordinates. Both callbacks keep the script's scope as their parent and read shared names such
 * as view, pages and win through it.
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
 * Extends NativeFunction so that instances can be handed to JavaScript as callbacks, and
 * implements Script so that the id-0 instance can also run as a whole script through exec.
 */
public class modules_directions_directions extends NativeFunction implements Script {
    private modules_directions_directions parentScript;
    private Object[] constantValues;
    /**
     * Selects which body call runs and which metadata the getters report: 0 for the top-level
     * script, 1 for the position callback and 2 for the click callback.
     */
    private int id;

    private static Object runScript(modules_directions_directions script, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
        // initScript declares this function's variables in scope before the body runs. For id 0,
        // getParamAndVarCount gives 2 and getParamOrVarName maps index 0 to view and index 1 to
        // breakoutBtn, so both names exist, still undefined, before they are assigned below.
        ScriptRuntime.initScript(script, thisObj, cx, scope, false);
        Object blockValue;
        blockValue = Undefined.instance;
        // Titanium.include loads functions/functions.js from the resources directory before any
        // other step. Every later lookup by ScriptRuntime.name (border, buttonHeight, pages, win,
        // addHomeButton and others) throws a ReferenceError if the name is not defined in scope
        // when it is reached.
        blockValue = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "Titanium"), "include", cx, scope),
                                      ScriptRuntime.lastStoredScriptable(cx),
                                      ScriptRuntime.add(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "Filesystem", cx, scope), "resourcesDirectory", cx, scope), "functions/functions.js"),
                                      cx,
                                      scope);
        // ScriptRuntime.eq is JavaScript loose equality, so an is_android of 1 or "1" also passes,
        // while undefined or false skips the geolocation request.
        if (ScriptRuntime.eq(ScriptRuntime.name(cx, scope, "is_android"), Boolean.TRUE)) {
            Callable getCurrentPosition = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "Geolocation", cx, scope), "getCurrentPosition", cx, scope);
            // This must be read right after getPropFunctionAndThis, which leaves Geolocation in cx
            // as the this value. Another ...AndThis lookup in between would overwrite it.
            Scriptable geolocation = ScriptRuntime.lastStoredScriptable(cx);
            // The id-1 instance gets scope as its parent scope, and onCurrentPosition resolves
            // every name through that parent.
            modules_directions_directions positionCallback = new modules_directions_directions(scope, cx, 1);
            positionCallback.parentScript = script;
            // The callback writes view.url. view only holds the web view after the createWebView
            // assignment below, so the callback needs to run after that assignment.
            blockValue = OptRuntime.call1(getCurrentPosition, geolocation, positionCallback, cx, scope);
        }
        // The web view fills the window inside a border-wide margin and leaves a band at the top
        // for the button. For example, border 5, buttonHeight 40 and adWindowHeight 50 give top 45
        // and bottom 55. The all-zero int array marks each literal property as a plain value
        // rather than a getter or setter.
        blockValue = ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "view"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createWebView", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] { "top", "right", "left", "borderRadius", "bottom", "backgroundColor", "url" },
                                                                                                                                                                  new Object[] { ScriptRuntime.add(ScriptRuntime.name(cx, scope, "border"), ScriptRuntime.name(cx, scope, "buttonHeight"), cx), ScriptRuntime.name(cx, scope, "border"), ScriptRuntime.name(cx, scope, "border"), ScriptRuntime.name(cx, scope, "radius"), ScriptRuntime.add(ScriptRuntime.name(cx, scope, "adWindowHeight"), ScriptRuntime.name(cx, scope, "border"), cx), "transparent", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, scope, "pages"), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "win"), "pageIndex", cx, scope), cx, scope), "data", cx, scope), "directions_url", cx, scope) },
                                                                                                                                                                  new int[] { 0, 0, 0, 0, 0, 0, 0 },
                                                                                                                                                                  cx,
                                                                                                                                                                  scope),
                                                                cx,
                                                                scope),
                                             cx,
                                             scope,
                                             "view");
        // The view is shown only once it is added to Ti.UI.currentWindow.
        blockValue = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "UI", cx, scope), "currentWindow", cx, scope), "add", cx, scope),
                                      ScriptRuntime.lastStoredScriptable(cx),
                                      ScriptRuntime.name(cx, scope, "view"),
                                      cx,
                                      scope);
        // The button is a buttonHeight-by-buttonHeight square at top padding. It sits in the band
        // the web view leaves free, which starts at border + buttonHeight.
        blockValue = ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "breakoutBtn"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createImageView", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] { "top", "left", "width", "height", "image" },
                                                                                                                                                                  new Object[] { ScriptRuntime.name(cx, scope, "padding"), ScriptRuntime.name(cx, scope, "border"), ScriptRuntime.name(cx, scope, "buttonHeight"), ScriptRuntime.name(cx, scope, "buttonHeight"), ScriptRuntime.add(ScriptRuntime.name(cx, scope, "resDir"), "images/new_window.png") },
                                                                                                                                                                  new int[] { 0, 0, 0, 0, 0 },
                                                                                                                                                                  cx,
                                                                                                                                                                  scope),
                                                                cx,
                                                                scope),
                                             cx,
                                             scope,
                                             "breakoutBtn");
        Callable addEventListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "breakoutBtn"), "addEventListener", cx, scope);
        Scriptable breakoutButton = ScriptRuntime.lastStoredScriptable(cx);
        // The id-2 instance becomes the click listener and, like the position callback, resolves
        // names through the script's scope.
        modules_directions_directions clickCallback = new modules_directions_directions(scope, cx, 2);
        clickCallback.parentScript = script;
        blockValue = OptRuntime.call2(addEventListener,
                                      breakoutButton,
                                      "click",
                                      clickCallback,
                                      cx,
                                      scope);
        blockValue = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "UI", cx, scope), "currentWindow", cx, scope), "add", cx, scope),
                                      ScriptRuntime.lastStoredScriptable(cx),
                                      ScriptRuntime.name(cx, scope, "breakoutBtn"),
                                      cx,
                                      scope);
        // callName0 calls a global function with no arguments. It throws if addHomeButton or
        // makeAdView is not defined in scope.
        blockValue = OptRuntime.callName0("addHomeButton", cx, scope);
        blockValue = OptRuntime.callName0("makeAdView", cx, scope);
        // The script's result is the result of its last statement, the makeAdView call.
        return blockValue;
    }

    // Position callback: on success points the web view at the directions URL starting from the current location
    private static Object onCurrentPosition(modules_directions_directions script, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
        // Pads a missing argument with undefined so that args[0] can be read. A call with no event
        // still fails on the property reads below, because reading a property of undefined throws
        // a TypeError.
        if (args.length < 1) args = ScriptRuntime.padArguments(args, 1);
        // Names are looked up in the parent scope captured at creation, not in the scope Rhino
        // passes in, so view, pages and win are the script's own.
        Scriptable parent = script.getParentScope();
        Object event = args[0];
        Object blockValue;
        // Failure path, taken when success is falsy or error is truthy. It reports through the
        // log and an alert, and leaves view.url untouched.
        if (!ScriptRuntime.toBoolean(ScriptRuntime.getObjectProp(event, "success", cx, parent)) || ScriptRuntime.toBoolean(ScriptRuntime.getObjectProp(event, "error", cx, parent))) {
            // Logs the result of translateErrorCode(event.code).
            OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parent, "Ti"), "API", cx, parent), "info", cx, parent), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add("Code translation: ", OptRuntime.callName(new Object[] { ScriptRuntime.getObjectProp(event, "code", cx, parent) }, "translateErrorCode", cx, parent)), cx, parent);
            // Shows an alert with "error " followed by event.error serialized with JSON.stringify.
            OptRuntime.callName(new Object[] { ScriptRuntime.add("error ", OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, parent, "JSON"), "stringify", cx, parent), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.getObjectProp(event, "error", cx, parent), cx, parent)) }, "alert", cx, parent);
            blockValue = Undefined.instance;
        } else {
            Object longitude = ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(event, "coords", cx, parent), "longitude", cx, parent);
            Object latitude = ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(event, "coords", cx, parent), "latitude", cx, parent);
            ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(event, "coords", cx, parent), "altitude", cx, parent);
            ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(event, "coords", cx, parent), "heading", cx, parent);
            Object accuracy = ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(event, "coords", cx, parent), "accuracy", cx, parent);
            Object speed = ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(event, "coords", cx, parent), "speed", cx, parent);
            Object timestamp = ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(event, "coords", cx, parent), "timestamp", cx, parent);
            ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(event, "coords", cx, parent), "altitudeAccuracy", cx, parent);
            OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parent, "Ti"), "API", cx, parent), "info", cx, parent), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add("speed ", speed), cx, parent);
            // Logs the fix with timestamp wrapped in a new Date. For example, longitude 77.2,
            // latitude 28.6 and accuracy 10 give "geo - current location: <date> long 77.2 lat
            // 28.6 accuracy 10".
            OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parent, "Titanium"), "API", cx, parent), "info", cx, parent), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add((Object) ScriptRuntime.add("geo - current location: ", ScriptRuntime.newObject(ScriptRuntime.name(cx, parent, "Date"), cx, parent, new Object[] { timestamp })), " long "), longitude, cx), " lat "), latitude, cx), " accuracy "), accuracy, cx), cx, parent);
            // The string concatenation runs left to right, so latitude 28.6 and longitude 77.2
            // give "28.6,77.2".
            Object latlong = ScriptRuntime.add(ScriptRuntime.add(latitude, ","), longitude, cx);
            // Built from the base directions_url each time, so repeated fixes do not stack start
            // parameters. escape turns the comma into %2C, so "28.6,77.2" becomes
            // "&start=28.6%2C77.2". The parameter is joined with "&", which assumes directions_url
            // already has a query part.
            Object updated_url = ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, parent, "pages"), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parent, "win"), "pageIndex", cx, parent), cx, parent), "data", cx, parent), "directions_url", cx, parent), "&start="), OptRuntime.callName(new Object[] { latlong }, "escape", cx, parent), cx);
            ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, parent, "view"), "url", updated_url, cx);
            blockValue = Undefined.instance;
        }
        return blockValue;
    }

    // Click callback: opens the web view's current URL in the system browser
    private static Object onBreakoutClick(modules_directions_directions script, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
        // As in onCurrentPosition, the parent scope holds the script's globals, including view.
        Scriptable parent = script.getParentScope();
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parent, "Ti"), "API", cx, parent), "info", cx, parent),
                         ScriptRuntime.lastStoredScriptable(cx),
                         ScriptRuntime.add("opening link with system browser: ", ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parent, "view"), "url", cx, parent)),
                         cx,
                         parent);
        // Calls the global logIt with the fixed labels "breakout" and "browser" and the URL being
        // opened.
        OptRuntime.callName(new Object[] { "breakout", "browser", ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parent, "view"), "url", cx, parent) }, "logIt", cx, parent);
        // Opens whatever view.url holds when clicked. After a successful position fix, that value
        // includes the start parameter.
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parent, "Titanium"), "Platform", cx, parent), "openURL", cx, parent),
                         ScriptRuntime.lastStoredScriptable(cx),
                         ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parent, "view"), "url", cx, parent),
                         cx,
                         parent);
        return Undefined.instance;
    }
    /**
     * The no-argument form used by main. It skips initScriptFunction and gets its scope through
     * exec or call instead.
     */
    public modules_directions_directions() {
        super();
        this.id = 0;
    }
    /**
     * id 2 builds the click handler, and every other id, including 1, takes initCurrentPosition. Both
     * initializers only call initScriptFunction, which ties the function to scope as its parent.
     */
    public modules_directions_directions(Scriptable scope, Context cx, int id) {
        super();
        // id is set before initialization, because every getter and call read it.
        this.id = id;
        switch (id) {
            case 2:
            initBreakoutClick(cx, scope);
            break;
            default:
            initCurrentPosition(cx, scope);
            break;
        }
    }
    private final void initCurrentPosition(Context cx, Scriptable scope) {
        initScriptFunction(cx, scope);
    }
    private final void initBreakoutClick(Context cx, Scriptable scope) {
        initScriptFunction(cx, scope);
    }
    @Override
    public final Object exec(Context cx, Scriptable scope) {
        // Runs as a top-level script with scope doubling as this. args is null, which runScript
        // never reads.
        return call(cx, scope, scope, null);
    }
    @Override
    public int getLanguageVersion() {
        // 0 is Context.VERSION_DEFAULT.
        return 0;
    }
    @Override
    public String getFunctionName() {
        // All three functions are anonymous, so each id reports an empty name.
        String retVal;
        switch (id) {
            default:
            retVal = "";
        }
        return retVal;
    }
    @Override
    public int getParamCount() {
        // Only the position callback declares a parameter, the event e.
        int retVal;
        switch (id) {
            case 1:
            retVal = 1;
            break;
            case 2:
            retVal = 0;
            break;
            default:
            retVal = 0;
        }
        return retVal;
    }
    @Override
    public int getParamAndVarCount() {
        // For id 1, the count of 11 is the parameter e plus ten locals, longitude through
        // updated_url. For id 0, the count of 2 is view and breakoutBtn.
        int retVal;
        switch (id) {
            case 1:
            retVal = 11;
            break;
            case 2:
            retVal = 0;
            break;
            default:
            retVal = 2;
        }
        return retVal;
    }
    @Override
    public String getParamOrVarName(int index) {
        String retVal;
        switch (id) {
            case 1:
            switch (index) {
                case 1:
                retVal = "longitude";
                break;
                case 2:
                retVal = "latitude";
                break;
                case 3:
                retVal = "altitude";
                break;
                case 4:
                retVal = "heading";
                break;
                case 5:
                retVal = "accuracy";
                break;
                case 6:
                retVal = "speed";
                break;
                case 7:
                retVal = "timestamp";
                break;
                case 8:
                retVal = "altitudeAccuracy";
                break;
                case 9:
                retVal = "latlong";
                break;
                case 10:
                retVal = "updated_url";
                break;
                default:
                retVal = "e";
            }
            break;
            case 2:
            retVal = null;
            break;
            default:
            switch (index) {
                case 1:
                retVal = "breakoutBtn";
                break;
                default:
                retVal = "view";
            }
        }
        return retVal;
    }
    @Override
    public boolean getParamOrVarConst(int index) {
        boolean retVal;
        switch (id) {
            case 0:
            case 1:
            switch (index) {
                default:
                retVal = false;
            }
            break;
            case 2:
            default:
            switch (index) {
                default:
                retVal = false;
            }
        }
        return retVal;
    }
    public static void main(String[] args) {
        // Hands a fresh id-0 instance and the command-line arguments to TiScriptRunner.main.
        TiScriptRunner.main(new modules_directions_directions(), args);
    }
    @Override
    public final Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
        // Without a top-level call in progress, doTopCall sets one up and calls back into this
        // method, which then reaches the dispatch below.
        if (!ScriptRuntime.hasTopCall(cx)) {
            return ScriptRuntime.doTopCall(this, cx, scope, thisObj, args);
        }
        // Any id other than 1 or 2, including the 0 set by the no-argument constructor, runs the
        // top-level script.
        switch (id) {
            case 1:
            return onCurrentPosition(this, cx, scope, thisObj, args);
            case 2:
            return onBreakoutClick(this, cx, scope, thisObj, args);
            default:
            return runScript(this, cx, scope, thisObj, args);
        }
    }
}
