/*
 * Builds a video list screen for a Titanium app. One function class stands for the root script and
 * eight nested JavaScript functions, told apart by functionId. The root reads the current page's
 * video type and value. It then either shows a web view (type "url") or builds a feed address and
 * calls getDataTable (types "rss" and "search"). getDataTable lays out a table and calls loadData.
 * loadData's onload handler parses the JSON reply and passes it to populateTable, which builds the
 * rows. The functions share state only through Rhino scopes, looking names such as xhr, tableview
 * and actInd up the scope chain.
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
 * Every instance is a callable NativeFunction. The body it runs, and the name, arity and variable
 * names it reports, all switch on functionId. The ids are: 0 root script, 1 getDataTable, 2
 * isArray, 3 row click handler, 4 loadData, 5 onload handler, 6 onerror handler, 7 populateTable,
 * 8 urlBasedData.
 */
public class modules_videos_videos extends NativeFunction
    implements Script
{

    /**
     * Runs the root script body. It declares the top-level names and binds the two top-level
     * function declarations into scope. It then performs the steps in source order and returns the
     * value of the last expression statement it evaluated.
     */
    private static Object runScript(modules_videos_videos script, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
    {
        // initScript declares the root's variable names (videovalue, videotype, videoUrl,
        // getDataTable, urlBasedData) in scope before any statement runs, so later bind calls find
        // them there.
        ScriptRuntime.initScript(script, thisObj, cx, scope, false);
        // getDataTable (id 1) and urlBasedData (id 8) are created with the script scope as parent.
        // initFunction with type 1 binds each one as a declared function in scope, so the later
        // callName lookups by name find it.
        modules_videos_videos getDataTable = new modules_videos_videos(scope, cx, 1);
        // scriptRoot links each nested function back to the root instance. getDataTable copies
        // this link into every function it creates in turn.
        getDataTable.scriptRoot = script;
        OptRuntime.initFunction(getDataTable, 1, scope, cx);
        modules_videos_videos urlBasedData = new modules_videos_videos(scope, cx, 8);
        urlBasedData.scriptRoot = script;
        OptRuntime.initFunction(urlBasedData, 1, scope, cx);
        // getPropFunctionAndThis returns the function and stores its receiver.
        // lastStoredScriptable must be read straight afterwards, before another property call
        // replaces it, so that include runs with Titanium as this.
        Callable include = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "Titanium"), "include", cx, scope);
        Scriptable includeThis = ScriptRuntime.lastStoredScriptable(cx);
        // The path is resourcesDirectory followed by "functions/functions.js". This file is
        // included before the format file. Names used later, such as shoutOut, checkNetwork,
        // fullClean and dateFormat, are not defined in this class and are found by name only when
        // called.
        Object functionsPath = ScriptRuntime.add(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "Filesystem", cx, scope), "resourcesDirectory", cx, scope), "functions/functions.js");
        OptRuntime.call1(include, includeThis, functionsPath, cx, scope);
        // The function and its receiver are fetched again because lastStoredScriptable holds only
        // the most recent receiver.
        include = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "Titanium"), "include", cx, scope);
        includeThis = ScriptRuntime.lastStoredScriptable(cx);
        Object formatPath = ScriptRuntime.add(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "Filesystem", cx, scope), "resourcesDirectory", cx, scope), "functions/functions_format.js");
        OptRuntime.call1(include, includeThis, formatPath, cx, scope);
        // orientationModes on the current window is set to the four orientation constants.
        // setObjectProp returns the assigned array, and that array stays the script's result when
        // no branch below matches.
        Object currentWindow = ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "UI", cx, scope), "currentWindow", cx, scope);
        Object result = ScriptRuntime.setObjectProp(currentWindow, "orientationModes", OptRuntime.newArrayLiteral(new Object[] {
            ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "PORTRAIT", cx, scope),
            ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "UPSIDE_PORTRAIT", cx, scope),
            ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "LANDSCAPE_LEFT", cx, scope),
            ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "LANDSCAPE_RIGHT", cx, scope)
        }, null, 0, cx, scope), cx);
        // Reads pages[win.pageIndex].data.video.value into videovalue. bind finds the scope that
        // declares the name, so the write lands on the root variable. If any link in the chain is
        // undefined, the read throws and the script stops here.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "videovalue"), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, scope, "pages"), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "win"), "pageIndex", cx, scope), cx, scope), "data", cx, scope), "video", cx, scope), "value", cx, scope), cx, scope, "videovalue");
        // Follows the same chain but reads the type field, which picks the branch below.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "videotype"), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, scope, "pages"), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "win"), "pageIndex", cx, scope), cx, scope), "data", cx, scope), "video", cx, scope), "type", cx, scope), cx, scope, "videotype");
        Object videoType = ScriptRuntime.name(cx, scope, "videotype");
        // shallowEq is strict equality. Only the exact strings "url", "rss" and "search" match,
        // and any other type, including undefined, loads nothing.
        if (ScriptRuntime.shallowEq("url", videoType)) {
            // urlBasedData takes no arguments and reads videovalue itself from the root scope.
            result = OptRuntime.callName0("urlBasedData", cx, scope);
        } else if (ScriptRuntime.shallowEq("rss", videoType)) {
            // For "rss" the value is appended unescaped after the user= query parameter of the
            // feed endpoint. For example, the value abc gives an address ending in user=abc. This
            // address becomes getDataTable's url parameter.
            ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "videoUrl"), ScriptRuntime.add("http://utils.feeds.example/youtube_videos_feed.php?user=", ScriptRuntime.name(cx, scope, "videovalue")), cx, scope, "videoUrl");
            result = OptRuntime.callName(new Object[] {
                ScriptRuntime.name(cx, scope, "videoUrl")
            }, "getDataTable", cx, scope);
        } else if (ScriptRuntime.shallowEq("search", videoType)) {
            // For "search" the value first passes through the global escape function, so "cat
            // videos" becomes "cat%20videos" after search=.
            ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "videoUrl"), ScriptRuntime.add("http://utils.feeds.example/youtube_videos_feed.php?search=", OptRuntime.callName(new Object[] {
                ScriptRuntime.name(cx, scope, "videovalue")
            }, "escape", cx, scope)), cx, scope, "videoUrl");
            result = OptRuntime.callName(new Object[] {
                ScriptRuntime.name(cx, scope, "videoUrl")
            }, "getDataTable", cx, scope);
        }
        return result;
    }

    /**
     * Builds the list screen for one feed address. It declares flags and nested functions in its
     * own activation, then creates a container view and a table and wires the row click handler.
     * It attaches both views to the current window and calls loadData(url). It returns undefined,
     * and the rows are filled in later by loadData's onload handler.
     */
    private static Object getDataTableBody(modules_videos_videos script, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
    {
        // The activation holds url and the ten local names. Nested functions created with it as
        // their parent keep it reachable, so populateTable and the click handler can still read
        // tableview and the flags after this call returns. The finally block pops it even when a
        // step throws.
        Scriptable activation = ScriptRuntime.createFunctionActivation(script, script.getParentScope(), args);
        ScriptRuntime.enterActivationFunction(cx, activation);
        try {
            // isArray, loadData and populateTable are function declarations. initFunction binds
            // each into the activation, so they can be called by name from populateTable and from
            // the onload handler.
            modules_videos_videos isArray = new modules_videos_videos(activation, cx, 2);
            isArray.scriptRoot = script.scriptRoot;
            OptRuntime.initFunction(isArray, 1, activation, cx);
            modules_videos_videos loadData = new modules_videos_videos(activation, cx, 4);
            loadData.scriptRoot = script.scriptRoot;
            OptRuntime.initFunction(loadData, 1, activation, cx);
            modules_videos_videos populateTable = new modules_videos_videos(activation, cx, 7);
            populateTable.scriptRoot = script.scriptRoot;
            OptRuntime.initFunction(populateTable, 1, activation, cx);
            // All three display flags are set true here. populateTable tests imageOn by
            // truthiness, but compares descOn and dateOn loosely with true, so only values loosely
            // equal to true turn those labels on.
            ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "imageOn"), Boolean.TRUE, cx, activation, "imageOn");
            ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "descOn"), Boolean.TRUE, cx, activation, "descOn");
            // descriptionHeight is descSize times heightScale (5). With descSize 12 the
            // description label gets height 60. toNumber turns a non-numeric descSize into NaN.
            ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "descriptionHeight"), OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(cx, activation, "descSize")) * ScriptRuntime.toNumber(heightScale)), cx, activation, "descriptionHeight");
            ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "dateOn"), Boolean.TRUE, cx, activation, "dateOn");
            // defaultImage is resDir followed by the icon path. It is the image for every row that
            // has no usable thumbnail.
            ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "defaultImage"), ScriptRuntime.add(ScriptRuntime.name(cx, activation, "resDir"), "modules/videos/icon.png"), cx, activation, "defaultImage");
            Callable createView = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Titanium"), "UI", cx, activation), "createView", cx, activation);
            Scriptable callThis = ScriptRuntime.lastStoredScriptable(cx);
            // The container spans the window sides inset by border and starts at homeButtonSize
            // from the top. It leaves adWindowHeight + padding free at the bottom, e.g. 50 + 10 =
            // 60 when both are numbers. The zeroed int[5] marks all five entries as plain
            // properties rather than getters or setters.
            Object properties = ScriptRuntime.newObjectLiteral(new Object[] {
                "backgroundColor", "top", "bottom", "left", "right"
            }, new Object[] {
                "transparent", ScriptRuntime.name(cx, activation, "homeButtonSize"), ScriptRuntime.add(ScriptRuntime.name(cx, activation, "adWindowHeight"), ScriptRuntime.name(cx, activation, "padding"), cx), ScriptRuntime.name(cx, activation, "border"), ScriptRuntime.name(cx, activation, "border")
            }, new int[5], cx, activation);
            Object created = OptRuntime.call1(createView, callThis, properties, cx, activation);
            // container is written into this activation, where the click handler and populateTable
            // do not read it. Only tableview is read later.
            ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "container"), created, cx, activation, "container");
            Callable createTableView = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Titanium"), "UI", cx, activation), "createTableView", cx, activation);
            callThis = ScriptRuntime.lastStoredScriptable(cx);
            // The table fills the container on every edge and takes its opacity, background colour
            // and corner radius from names looked up in the enclosing scopes.
            properties = ScriptRuntime.newObjectLiteral(new Object[] {
                "opacity", "backgroundColor", "top", "bottom", "left",
                "right", "borderRadius"
            }, new Object[] {
                ScriptRuntime.name(cx, activation, "tableOpacity"), ScriptRuntime.name(cx, activation, "tableBgColor"), OptRuntime.zeroObj, OptRuntime.zeroObj, OptRuntime.zeroObj, OptRuntime.zeroObj, ScriptRuntime.name(cx, activation, "tableRadius")
            }, new int[7], cx, activation);
            created = OptRuntime.call1(createTableView, callThis, properties, cx, activation);
            // tableview is stored in the activation because populateTable and the click handler
            // reach it by name through their scope chains.
            ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "tableview"), created, cx, activation, "tableview");
            Callable addEventListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "tableview"), "addEventListener", cx, activation);
            callThis = ScriptRuntime.lastStoredScriptable(cx);
            // The click handler (id 3) is created with the activation as its scope so that it can
            // find tableview. Unlike the declarations, it is not bound by name; it is only passed
            // to addEventListener under the event "click".
            modules_videos_videos rowClick = new modules_videos_videos(activation, cx, 3);
            rowClick.scriptRoot = script.scriptRoot;
            OptRuntime.call2(addEventListener, callThis, "click", rowClick, cx, activation);
            // The table goes into the container and the container into the current window before
            // any data is asked for. loadData and its handlers then only supply rows.
            OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "container"), "add", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, activation, "tableview"), cx, activation);
            OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Titanium"), "UI", cx, activation), "currentWindow", cx, activation), "add", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, activation, "container"), cx, activation);
            // loadData receives this function's url parameter. Its handlers, not this call, later
            // fill the table.
            OptRuntime.callName(new Object[] { ScriptRuntime.name(cx, activation, "url") }, "loadData", cx, activation);
            // actInd is added to the current window after loadData has been called. loadData calls
            // show on it when the network check passes.
            OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Ti"), "UI", cx, activation), "currentWindow", cx, activation), "add", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, activation, "actInd"), cx, activation);
            // addHomeButton, makeAdView and placeholder are called by name with no arguments, in
            // this order.
            OptRuntime.callName0("addHomeButton", cx, activation);
            OptRuntime.callName0("makeAdView", cx, activation);
            OptRuntime.callName0("placeholder", cx, activation);
            // is_android is compared loosely with true, so the options menu is built only when the
            // value is loosely equal to true.
            if (ScriptRuntime.eq(ScriptRuntime.name(cx, activation, "is_android"), Boolean.TRUE)) {
                OptRuntime.callName0("createOptionsMenu", cx, activation);
            }
            return Undefined.instance;
        }
        finally {
            ScriptRuntime.exitActivationFunction(cx);
        }
    }

    /**
     * Tests whether obj looks like an array by searching the text of obj.constructor for "Array".
     * For [1,2] the constructor is the native Array function, whose text contains "Array", giving
     * true. For "abc" the String constructor gives false. A missing argument is padded to
     * undefined, and reading constructor of undefined or null throws a TypeError to the caller.
     */
    private static Object isArrayBody(modules_videos_videos funobj, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
    {
        // No activation is made because the function declares no variables. Names resolve through
        // its parent scope, which is getDataTable's activation.
        Scriptable parentScope = funobj.getParentScope();
        // obj.constructor.toString().indexOf("Array") != -1
        Object constructor = ScriptRuntime.getObjectProp((args.length < 1 ? ScriptRuntime.padArguments(args, 1) : args)[0], "constructor", cx, parentScope);
        Object constructorText = OptRuntime.callProp0(constructor, "toString", cx, parentScope);
        Callable indexOf = ScriptRuntime.getPropFunctionAndThis(constructorText, "indexOf", cx, parentScope);
        Scriptable indexOfThis = ScriptRuntime.lastStoredScriptable(cx);
        // indexOf returns -1 when the text is absent. Any other index, even 0, gives true.
        return !ScriptRuntime.eq(OptRuntime.call1(indexOf, indexOfThis, "Array", cx, parentScope), OptRuntime.minusOneObj) ? Boolean.TRUE : Boolean.FALSE;
    }

    private static Object rowClickBody(modules_videos_videos funobj, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
    {
        Scriptable parentScope = funobj.getParentScope();
        // padArguments supplies undefined when the listener is called with no arguments, so e is
        // never out of range.
        Object e = (args.length < 1 ? ScriptRuntime.padArguments(args, 1) : args)[0];
        ScriptRuntime.getObjectProp(e, "index", cx, parentScope);
        ScriptRuntime.getObjectProp(e, "section", cx, parentScope);
        Object row = ScriptRuntime.getObjectProp(e, "row", cx, parentScope);
        Object rowData = ScriptRuntime.getObjectProp(e, "rowData", cx, parentScope);
        Callable info = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Ti"), "API", cx, parentScope), "info", cx, parentScope);
        Scriptable infoThis = ScriptRuntime.lastStoredScriptable(cx);
        // The log line is "row clicked: " plus e.index, e.g. "row clicked: 3" for the fourth row.
        Object message = ScriptRuntime.add("row clicked: ", ScriptRuntime.getObjectProp(e, "index", cx, parentScope));
        OptRuntime.call1(info, infoThis, message, cx, parentScope);
        // Here is_android is tested by truthiness, not by the loose comparison with true used in
        // getDataTable.
        if (ScriptRuntime.toBoolean(ScriptRuntime.name(cx, parentScope, "is_android"))) {
            ScriptRuntime.setObjectProp(row, "backgroundColor", "#0080FF", cx);
        }
        // touchEnabled is set false before openURL and true after it, so taps on the table are
        // ignored while the call runs.
        ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, parentScope, "tableview"), "touchEnabled", Boolean.FALSE, cx);
        Callable openURL = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Titanium"), "Platform", cx, parentScope), "openURL", cx, parentScope);
        Scriptable openURLThis = ScriptRuntime.lastStoredScriptable(cx);
        // myLink is a custom property that populateTable set on the row when creating it, read
        // here from the event's rowData.
        Object link = ScriptRuntime.getObjectProp(rowData, "myLink", cx, parentScope);
        OptRuntime.call1(openURL, openURLThis, link, cx, parentScope);
        ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, parentScope, "tableview"), "touchEnabled", Boolean.TRUE, cx);
        if (ScriptRuntime.toBoolean(ScriptRuntime.name(cx, parentScope, "is_android"))) {
            ScriptRuntime.setObjectProp(row, "backgroundColor", "transparent", cx);
        }
        return Undefined.instance;
    }

    /**
     * Fetches url with a GET when checkNetwork(false) returns a truthy value, and otherwise does
     * nothing. On the fetch path it shows the activity indicator and creates the HTTP client. The
     * client, an empty datastring and a null datajson are stored in this activation, and the
     * onload and onerror handlers, created with the activation as scope, share them.
     */
    private static Object loadDataBody(modules_videos_videos funobj, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
    {
        Scriptable activation = ScriptRuntime.createFunctionActivation(funobj, funobj.getParentScope(), args);
        ScriptRuntime.enterActivationFunction(cx, activation);
        try
        {
            // checkNetwork is called with false, and its result is taken by truthiness, so any
            // truthy return value starts the request.
            if (ScriptRuntime.toBoolean(OptRuntime.callName(new Object[] {
                Boolean.FALSE
            }, "checkNetwork", cx, activation))) {
                OptRuntime.callProp0(ScriptRuntime.name(cx, activation, "actInd"), "show", cx, activation);
                Object client = OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Titanium"), "Network", cx, activation), "createHTTPClient", cx, activation);
                ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "xhr"), client, cx, activation, "xhr");
                ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "datastring"), "", cx, activation, "datastring");
                ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "datajson"), null, cx, activation, "datajson");
                Object xhr = ScriptRuntime.name(cx, activation, "xhr");
                // Both handlers are set before open and send, since the request may complete at
                // any time after send. onload is id 5 and onerror is id 6.
                modules_videos_videos onLoad = new modules_videos_videos(activation, cx, 5);
                onLoad.scriptRoot = funobj.scriptRoot;
                ScriptRuntime.setObjectProp(xhr, "onload", onLoad, cx);
                xhr = ScriptRuntime.name(cx, activation, "xhr");
                modules_videos_videos onError = new modules_videos_videos(activation, cx, 6);
                onError.scriptRoot = funobj.scriptRoot;
                ScriptRuntime.setObjectProp(xhr, "onerror", onError, cx);
                Callable info = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Ti"), "API", cx, activation), "info", cx, activation);
                Scriptable infoThis = ScriptRuntime.lastStoredScriptable(cx);
                // Logs "getting: " followed by the address before the request is opened.
                OptRuntime.call1(info, infoThis, ScriptRuntime.add("getting: ", ScriptRuntime.name(cx, activation, "url")), cx, activation);
                Callable open = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "xhr"), "open", cx, activation);
                Scriptable openThis = ScriptRuntime.lastStoredScriptable(cx);
                // open takes the method "GET" and the address; send with no body then starts the
                // request.
                OptRuntime.call2(open, openThis, "GET", ScriptRuntime.name(cx, activation, "url"), cx, activation);
                OptRuntime.callProp0(ScriptRuntime.name(cx, activation, "xhr"), "send", cx, activation);
            }
            return Undefined.instance;
        }
        finally {
            ScriptRuntime.exitActivationFunction(cx);
        }
    }

    /**
     * Runs when the request succeeds. It reads responseText from its receiver, parses it with
     * JSON.parse, logs the parsed value and passes it to populateTable. datastring and datajson
     * are not declared in this handler, so bind finds them in loadData's activation and the writes
     * land there.
     */
    private static Object onLoadBody(modules_videos_videos funobj, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
        Scriptable activation = ScriptRuntime.createFunctionActivation(funobj, funobj.getParentScope(), args);
        ScriptRuntime.enterActivationFunction(cx, activation);
        try
        {
            try
            {
                ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "datastring"), ScriptRuntime.getObjectProp(thisObj, "responseText", cx), cx, activation, "datastring");
                Callable parse = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "JSON"), "parse", cx, activation);
                Scriptable parseThis = ScriptRuntime.lastStoredScriptable(cx);
                // A reply that is not valid JSON makes JSON.parse throw a SyntaxError, which is
                // handled by the catch below.
                Object parsed = OptRuntime.call1(parse, parseThis, ScriptRuntime.name(cx, activation, "datastring"), cx, activation);
                ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "datajson"), parsed, cx, activation, "datajson");
                Callable info = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Ti"), "API", cx, activation), "info", cx, activation);
                Scriptable infoThis = ScriptRuntime.lastStoredScriptable(cx);
                OptRuntime.call1(info, infoThis, ScriptRuntime.name(cx, activation, "datajson"), cx, activation);
                // populateTable catches errors from its own loop. Only errors outside that loop
                // reach the catch here.
                OptRuntime.callName(new Object[] {
                    ScriptRuntime.name(cx, activation, "datajson")
                }, "populateTable", cx, activation);
            }
            catch (JavaScriptException | EvaluatorException | EcmaError err) {
                // On a parse failure or an escaped error, the catch hides the indicator and shows
                // the "Data Problem" message through shoutOut. The catch scope binds the error as
                // err for the block, and leaveWith removes that scope again.
                Scriptable catchScope = ScriptRuntime.enterWith(ScriptRuntime.newCatchScope(err, null, "err", cx, activation), cx, activation);
                OptRuntime.callProp0(ScriptRuntime.name(cx, catchScope, "actInd"), "hide", cx, catchScope);
                OptRuntime.callName(new Object[] {
                    "Data Problem", "Problem with the returned data..."
                }, "shoutOut", cx, catchScope);
                ScriptRuntime.leaveWith(catchScope);
            }
            return Undefined.instance;
        }
        finally {
            ScriptRuntime.exitActivationFunction(cx);
        }
    }

    /**
     * Runs when the request fails. It hides the indicator and shows "Network Problem" with
     * "Trouble getting a feed" through shoutOut. It takes no parameters and declares nothing, so
     * it needs no activation and finds actInd through loadData's activation.
     */
    private static Object onErrorBody(modules_videos_videos funobj, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
    {
        Scriptable parentScope = funobj.getParentScope();
        OptRuntime.callProp0(ScriptRuntime.name(cx, parentScope, "actInd"), "hide", cx, parentScope);
        OptRuntime.callName(new Object[] { "Network Problem", "Trouble getting a feed" }, "shoutOut", cx, parentScope);
        return Undefined.instance;
    }

    /**
     * Turns the parsed array data into table rows. For each item it derives title, date,
     * description, link and image, with fallbacks for missing fields. It builds a row holding an
     * image and a vertical container of labels and social buttons, then pushes the row onto rows.
     * After the loop, setData installs all rows. Any error in the loop skips the remaining items
     * and the setData, shows "Oops" and logs the error. The indicator is hidden either way.
     */
    private static Object populateTableBody(modules_videos_videos funobj, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
        Scriptable activation = ScriptRuntime.createFunctionActivation(funobj, funobj.getParentScope(), args);
        ScriptRuntime.enterActivationFunction(cx, activation);
        try
        {
            Object[] emptyArgs = ScriptRuntime.emptyArgs;
            // scope chain used by the loop; a catch block hands back the scope that leaveWith restores
            Scriptable loopScope = activation;
            try {
                // rows and c are declared in this activation. imageOn, tableview and the other
                // flags resolve up the chain to getDataTable's activation.
                ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "rows"), OptRuntime.newArrayLiteral(emptyArgs, null, 0, cx, activation), cx, activation, "rows");
                ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "c"), OptRuntime.zeroObj, cx, activation, "c");
                loopScope = activation;
                // The loop runs while c < data.length. An empty array builds no rows, and setData
                // installs an empty list. If data has no length, the comparison is false at once.
                // Null data throws on reading length, and the outer catch handles it.
                while (ScriptRuntime.cmp_LT(ScriptRuntime.name(cx, loopScope, "c"), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, loopScope, "data"), "length", cx, loopScope))) {
                    ScriptRuntime.setName(ScriptRuntime.bind(cx, loopScope, "dataTitle"), null, cx, loopScope, "dataTitle");
                    // in checks the item and its prototype chain. An item that is not an object
                    // makes in throw a TypeError, which ends the loop through the outer catch. An
                    // item without title gets "(untitled)".
                    if (!ScriptRuntime.in("title", ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, loopScope, "data"), ScriptRuntime.name(cx, loopScope, "c"), cx, loopScope), cx)) {
                        ScriptRuntime.setName(ScriptRuntime.bind(cx, loopScope, "dataTitle"), "(untitled)", cx, loopScope, "dataTitle");
                    } else {
                        ScriptRuntime.setName(ScriptRuntime.bind(cx, loopScope, "dataTitle"), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, loopScope, "data"), ScriptRuntime.name(cx, loopScope, "c"), cx, loopScope), "title", cx, loopScope), cx, loopScope, "dataTitle");
                    }
                    // fullClean is applied to the title whichever branch set it, including the
                    // "(untitled)" fallback.
                    ScriptRuntime.setName(ScriptRuntime.bind(cx, loopScope, "dataTitle"), OptRuntime.callName(new Object[] { ScriptRuntime.name(cx, loopScope, "dataTitle") }, "fullClean", cx, loopScope), cx, loopScope, "dataTitle");
                    ScriptRuntime.setName(ScriptRuntime.bind(cx, loopScope, "dateString"), null, cx, loopScope, "dateString");
                    // Without pubDate, dateFormat is called with no arguments. With pubDate, the
                    // call sits in its own try, so a bad date affects only this field and not the
                    // row.
                    if (!ScriptRuntime.in("pubDate", ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, loopScope, "data"), ScriptRuntime.name(cx, loopScope, "c"), cx, loopScope), cx)) {
                        ScriptRuntime.setName(ScriptRuntime.bind(cx, loopScope, "dateString"), OptRuntime.callName0("dateFormat", cx, loopScope), cx, loopScope, "dateString");
                    } else {
                        try {
                            ScriptRuntime.setName(ScriptRuntime.bind(cx, loopScope, "dateString"), OptRuntime.callName(new Object[] {
                                ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, loopScope, "data"), ScriptRuntime.name(cx, loopScope, "c"), cx, loopScope), "pubDate", cx, loopScope)
                            }, "dateFormat", cx, loopScope), cx, loopScope, "dateString");
                        } catch (JavaScriptException | EvaluatorException | EcmaError dateErr) {
                            // fall back to the raw pubDate value
                            Scriptable catchScope = ScriptRuntime.enterWith(ScriptRuntime.newCatchScope(dateErr, null, "dateErr", cx, loopScope), cx, loopScope);
                            ScriptRuntime.setName(ScriptRuntime.bind(cx, catchScope, "dateString"), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, catchScope, "data"), ScriptRuntime.name(cx, catchScope, "c"), cx, catchScope), "pubDate", cx, catchScope), cx, catchScope, "dateString");
                            loopScope = ScriptRuntime.leaveWith(catchScope);
                        }
                    }
                    ScriptRuntime.setName(ScriptRuntime.bind(cx, loopScope, "dataDescription"), null, cx, loopScope, "dataDescription");
                    // A missing description gives the empty string. An array description is joined
                    // with single spaces, e.g. ["a","b"] gives "a b". convert_codes then runs on
                    // either form. Any throw here, including isArray on a null description, resets
                    // only this item's description to "".
                    if (!ScriptRuntime.in("description", ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, loopScope, "data"), ScriptRuntime.name(cx, loopScope, "c"), cx, loopScope), cx)) {
                        ScriptRuntime.setName(ScriptRuntime.bind(cx, loopScope, "dataDescription"), "", cx, loopScope, "dataDescription");
                    } else {
                        try {
                            // The result of isArray is compared loosely with true. Any other
                            // result takes the plain-value branch.
                            if (!ScriptRuntime.eq(OptRuntime.callName(new Object[] {
                                ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, loopScope, "data"), ScriptRuntime.name(cx, loopScope, "c"), cx, loopScope), "description", cx, loopScope)
                            }, "isArray", cx, loopScope), Boolean.TRUE)) {
                                ScriptRuntime.setName(ScriptRuntime.bind(cx, loopScope, "dataDescription"), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, loopScope, "data"), ScriptRuntime.name(cx, loopScope, "c"), cx, loopScope), "description", cx, loopScope), cx, loopScope, "dataDescription");
                            } else {
                                Callable info = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, loopScope, "Ti"), "API", cx, loopScope), "info", cx, loopScope);
                                Scriptable infoThis = ScriptRuntime.lastStoredScriptable(cx);
                                OptRuntime.call1(info, infoThis, "description array detected", cx, loopScope);
                                Callable join = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, loopScope, "data"), ScriptRuntime.name(cx, loopScope, "c"), cx, loopScope), "description", cx, loopScope), "join", cx, loopScope);
                                Scriptable joinThis = ScriptRuntime.lastStoredScriptable(cx);
                                ScriptRuntime.setName(ScriptRuntime.bind(cx, loopScope, "dataDescription"), OptRuntime.call1(join, joinThis, " ", cx, loopScope), cx, loopScope, "dataDescription");
                            }
                            ScriptRuntime.setName(ScriptRuntime.bind(cx, loopScope, "dataDescription"), OptRuntime.callName(new Object[] { ScriptRuntime.name(cx, loopScope, "dataDescription") }, "convert_codes", cx, loopScope), cx, loopScope, "dataDescription");
                        }
                        catch (JavaScriptException | EvaluatorException | EcmaError descErr) {
                            // The catch scope binds the error under the name e. bind then finds
                            // dataDescription in the activation, not in the catch scope.
                            Scriptable catchScope = ScriptRuntime.enterWith(ScriptRuntime.newCatchScope(descErr, null, "e", cx, loopScope), cx, loopScope);
                            ScriptRuntime.setName(ScriptRuntime.bind(cx, catchScope, "dataDescription"), "", cx, catchScope, "dataDescription");
                            loopScope = ScriptRuntime.leaveWith(catchScope);
                        }
                    }
                    ScriptRuntime.setName(ScriptRuntime.bind(cx, loopScope, "dataLink"), null, cx, loopScope, "dataLink");
                    if (!ScriptRuntime.in("link", ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, loopScope, "data"), ScriptRuntime.name(cx, loopScope, "c"), cx, loopScope), cx)) {
                        ScriptRuntime.setName(ScriptRuntime.bind(cx, loopScope, "dataLink"), "http://#", cx, loopScope, "dataLink");
                    } else {
                        ScriptRuntime.setName(ScriptRuntime.bind(cx, loopScope, "dataLink"), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, loopScope, "data"), ScriptRuntime.name(cx, loopScope, "c"), cx, loopScope), "link", cx, loopScope), cx, loopScope, "dataLink");
                    }
                    // The image starts as defaultImage. A thumbnail replaces it and is logged only
                    // when imageOn is truthy and the item's thumbnail is neither null nor
                    // undefined.
                    ScriptRuntime.setName(ScriptRuntime.bind(cx, loopScope, "dataImageUrl"), ScriptRuntime.name(cx, loopScope, "defaultImage"), cx, loopScope, "dataImageUrl");
                    if (ScriptRuntime.toBoolean(ScriptRuntime.name(cx, loopScope, "imageOn"))
                            && ScriptRuntime.in("thumbnail", ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, loopScope, "data"), ScriptRuntime.name(cx, loopScope, "c"), cx, loopScope), cx)) {
                        Object thumbnail = ScriptRuntime.getObjectElem(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, loopScope, "data"), ScriptRuntime.name(cx, loopScope, "c"), cx, loopScope), "thumbnail", cx, loopScope);
                        // The check is Java identity against null and Undefined.instance. Any
                        // other value, including an empty string, is accepted as the image
                        // address.
                        if (thumbnail != null && thumbnail != Undefined.instance) {
                            ScriptRuntime.setName(ScriptRuntime.bind(cx, loopScope, "dataImageUrl"), ScriptRuntime.getObjectElem(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, loopScope, "data"), ScriptRuntime.name(cx, loopScope, "c"), cx, loopScope), "thumbnail", cx, loopScope), cx, loopScope, "dataImageUrl");
                            Callable info = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, loopScope, "Ti"), "API", cx, loopScope), "info", cx, loopScope);
                            Scriptable infoThis = ScriptRuntime.lastStoredScriptable(cx);
                            OptRuntime.call1(info, infoThis, ScriptRuntime.add("found media:thumbnail - ", ScriptRuntime.name(cx, loopScope, "dataImageUrl")), cx, loopScope);
                        }
                    }
                    Callable createTableViewRow = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, loopScope, "Ti"), "UI", cx, loopScope), "createTableViewRow", cx, loopScope);
                    Scriptable callThis = ScriptRuntime.lastStoredScriptable(cx);
                    // className "myrow" puts all rows in one layout class. The my* properties
                    // carry the item's values so the click handler can read myLink from rowData.
                    // Each row is transparent, auto height, and shows a detail indicator.
                    Object rowProperties = ScriptRuntime.newObjectLiteral(new Object[] {
                        "className", "backgroundColor", "height", "hasDetail", "myTitle",
                        "myDescription", "myDate", "myImage", "myLink"
                    }, new Object[] {
                        "myrow", "transparent", "auto", Boolean.TRUE,
                        ScriptRuntime.name(cx, loopScope, "dataTitle"),
                        ScriptRuntime.name(cx, loopScope, "dataDescription"),
                        ScriptRuntime.name(cx, loopScope, "dateString"),
                        ScriptRuntime.name(cx, loopScope, "dataImageUrl"),
                        ScriptRuntime.name(cx, loopScope, "dataLink")
                    }, new int[9], cx, loopScope);
                    ScriptRuntime.setName(ScriptRuntime.bind(cx, loopScope, "row"), OptRuntime.call1(createTableViewRow, callThis, rowProperties, cx, loopScope), cx, loopScope, "row");
                    // The image view is square, imageSize on each side, and inset by rowMargin.
                    // When is_android is not loosely true the source goes through the image
                    // property; otherwise it goes through url.
                    if (ScriptRuntime.toBoolean(ScriptRuntime.name(cx, loopScope, "imageOn"))) {
                        Callable createImageView = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, loopScope, "Ti"), "UI", cx, loopScope), "createImageView", cx, loopScope);
                        callThis = ScriptRuntime.lastStoredScriptable(cx);
                        Object imageProperties = ScriptRuntime.newObjectLiteral(new Object[] {
                            "height", "width", "left"
                        }, new Object[] {
                            ScriptRuntime.name(cx, loopScope, "imageSize"),
                            ScriptRuntime.name(cx, loopScope, "imageSize"),
                            ScriptRuntime.name(cx, loopScope, "rowMargin")
                        }, new int[3], cx, loopScope);
                        ScriptRuntime.setName(ScriptRuntime.bind(cx, loopScope, "image"), OptRuntime.call1(createImageView, callThis, imageProperties, cx, loopScope), cx, loopScope, "image");
                        if (!ScriptRuntime.eq(ScriptRuntime.name(cx, loopScope, "is_android"), Boolean.TRUE)) {
                            ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, loopScope, "image"), "image", ScriptRuntime.name(cx, loopScope, "dataImageUrl"), cx);
                        } else {
                            ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, loopScope, "image"), "url", ScriptRuntime.name(cx, loopScope, "dataImageUrl"), cx);
                        }
                        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, loopScope, "row"), "add", cx, loopScope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, loopScope, "image"), cx, loopScope);
                    }
                    Callable createView = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, loopScope, "Ti"), "UI", cx, loopScope), "createView", cx, loopScope);
                    callThis = ScriptRuntime.lastStoredScriptable(cx);
                    // The text container sits to the right of the image. Its left is rowMargin ×
                    // offsetScale + imageSize, so rowMargin 5 and imageSize 50 give 60 when both
                    // are numbers. The vertical layout stacks the labels top to bottom.
                    Object containerProperties = ScriptRuntime.newObjectLiteral(new Object[] {
                        "top", "left", "right", "height", "layout"
                    }, new Object[] {
                        OptRuntime.zeroObj,
                        ScriptRuntime.add(OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(cx, loopScope, "rowMargin")) * ScriptRuntime.toNumber(offsetScale)), ScriptRuntime.name(cx, loopScope, "imageSize"), cx),
                        ScriptRuntime.name(cx, loopScope, "rowMargin"), "auto", "vertical"
                    }, new int[5], cx, loopScope);
                    ScriptRuntime.setName(ScriptRuntime.bind(cx, loopScope, "rowContainer"), OptRuntime.call1(createView, callThis, containerProperties, cx, loopScope), cx, loopScope, "rowContainer");
                    Callable createLabel = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, loopScope, "Ti"), "UI", cx, loopScope), "createLabel", cx, loopScope);
                    callThis = ScriptRuntime.lastStoredScriptable(cx);
                    // The title label's top is offsetScale (2) and its height is titleSize +
                    // border. It is bold at titleSize and stays on one line, truncated with
                    // ellipsize and no word wrap.
                    Object titleProperties = ScriptRuntime.newObjectLiteral(new Object[] {
                        "top", "left", "height", "textAlign", "text", "font", "color", "ellipsize", "wordWrap"
                    }, new Object[] {
                        offsetScale, OptRuntime.zeroObj,
                        ScriptRuntime.add(ScriptRuntime.name(cx, loopScope, "titleSize"), ScriptRuntime.name(cx, loopScope, "border"), cx),
                        "left",
                        ScriptRuntime.name(cx, loopScope, "dataTitle"),
                        ScriptRuntime.newObjectLiteral(new Object[] { "fontWeight", "fontSize" }, new Object[] { "bold", ScriptRuntime.name(cx, loopScope, "titleSize") }, new int[2], cx, loopScope),
                        ScriptRuntime.name(cx, loopScope, "titleColor"), Boolean.TRUE, Boolean.FALSE
                    }, new int[9], cx, loopScope);
                    ScriptRuntime.setName(ScriptRuntime.bind(cx, loopScope, "titleTxt"), OptRuntime.call1(createLabel, callThis, titleProperties, cx, loopScope), cx, loopScope, "titleTxt");
                    OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, loopScope, "rowContainer"), "add", cx, loopScope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, loopScope, "titleTxt"), cx, loopScope);
                    // description starts as an empty label that is never added. Only when descOn
                    // is loosely true is it replaced by the real label, which is then added to the
                    // container.
                    ScriptRuntime.setName(ScriptRuntime.bind(cx, loopScope, "description"), OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, loopScope, "Ti"), "UI", cx, loopScope), "createLabel", cx, loopScope), cx, loopScope, "description");
                    if (ScriptRuntime.eq(ScriptRuntime.name(cx, loopScope, "descOn"), Boolean.TRUE)) {
                        createLabel = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, loopScope, "Ti"), "UI", cx, loopScope), "createLabel", cx, loopScope);
                        callThis = ScriptRuntime.lastStoredScriptable(cx);
                        // The description's top is offsetScale × scaleFactor, e.g. 2 × 1.5 = 3.
                        // Its height was fixed once in getDataTable, and its text is passed
                        // through fullClean once more.
                        Object descriptionProperties = ScriptRuntime.newObjectLiteral(new Object[] {
                            "top", "left", "height", "textAlign", "text", "font", "color"
                        }, new Object[] {
                            OptRuntime.wrapDouble(ScriptRuntime.toNumber(offsetScale) * ScriptRuntime.toNumber(ScriptRuntime.name(cx, loopScope, "scaleFactor"))),
                            OptRuntime.zeroObj,
                            ScriptRuntime.name(cx, loopScope, "descriptionHeight"),
                            "left",
                            OptRuntime.callName(new Object[] { ScriptRuntime.name(cx, loopScope, "dataDescription") }, "fullClean", cx, loopScope),
                            ScriptRuntime.newObjectLiteral(new Object[] { "fontWeight", "fontSize" }, new Object[] { "normal", ScriptRuntime.name(cx, loopScope, "descSize") }, new int[2], cx, loopScope),
                            ScriptRuntime.name(cx, loopScope, "descColor")
                        }, new int[7], cx, loopScope);
                        ScriptRuntime.setName(ScriptRuntime.bind(cx, loopScope, "description"), OptRuntime.call1(createLabel, callThis, descriptionProperties, cx, loopScope), cx, loopScope, "description");
                        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, loopScope, "rowContainer"), "add", cx, loopScope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, loopScope, "description"), cx, loopScope);
                    }
                    // The date follows the same pattern: an empty label that is not added unless
                    // dateOn is loosely true.
                    ScriptRuntime.setName(ScriptRuntime.bind(cx, loopScope, "date"), OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, loopScope, "Ti"), "UI", cx, loopScope), "createLabel", cx, loopScope), cx, loopScope, "date");
                    if (ScriptRuntime.eq(ScriptRuntime.name(cx, loopScope, "dateOn"), Boolean.TRUE)) {
                        createLabel = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, loopScope, "Ti"), "UI", cx, loopScope), "createLabel", cx, loopScope);
                        callThis = ScriptRuntime.lastStoredScriptable(cx);
                        // The date label is auto height and single line. It shows dateString as
                        // derived above, either formatted or the raw pubDate.
                        Object dateProperties = ScriptRuntime.newObjectLiteral(new Object[] {
                            "top", "left", "height", "textAlign", "text", "font", "color", "ellipsize", "wordWrap"
                        }, new Object[] {
                            OptRuntime.wrapDouble(ScriptRuntime.toNumber(offsetScale) * ScriptRuntime.toNumber(ScriptRuntime.name(cx, loopScope, "scaleFactor"))),
                            OptRuntime.zeroObj, "auto", "left",
                            ScriptRuntime.name(cx, loopScope, "dateString"),
                            ScriptRuntime.newObjectLiteral(new Object[] { "fontWeight", "fontSize" }, new Object[] { "normal", ScriptRuntime.name(cx, loopScope, "dateSize") }, new int[2], cx, loopScope),
                            ScriptRuntime.name(cx, loopScope, "dateColor"), Boolean.TRUE, Boolean.FALSE
                        }, new int[9], cx, loopScope);
                        ScriptRuntime.setName(ScriptRuntime.bind(cx, loopScope, "date"), OptRuntime.call1(createLabel, callThis, dateProperties, cx, loopScope), cx, loopScope, "date");
                        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, loopScope, "rowContainer"), "add", cx, loopScope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, loopScope, "date"), cx, loopScope);
                    }
                    // getSocialButtons receives the link twice plus the size "small". The returned
                    // view is placed padding away from the right and bottom edges.
                    ScriptRuntime.setName(ScriptRuntime.bind(cx, loopScope, "social"), OptRuntime.callName(new Object[] {
                        ScriptRuntime.name(cx, loopScope, "dataLink"), ScriptRuntime.name(cx, loopScope, "dataLink"), "small"
                    }, "getSocialButtons", cx, loopScope), cx, loopScope, "social");
                    ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, loopScope, "social"), "right", ScriptRuntime.name(cx, loopScope, "padding"), cx);
                    ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, loopScope, "social"), "bottom", ScriptRuntime.name(cx, loopScope, "padding"), cx);
                    OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, loopScope, "rowContainer"), "add", cx, loopScope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, loopScope, "social"), cx, loopScope);
                    // Children go into rowContainer, rowContainer goes into the row, and the row
                    // is pushed onto rows. Nothing reaches the table until setData after the loop.
                    OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, loopScope, "row"), "add", cx, loopScope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, loopScope, "rowContainer"), cx, loopScope);
                    OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, loopScope, "rows"), "push", cx, loopScope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, loopScope, "row"), cx, loopScope);
                    // c++
                    ScriptRuntime.nameIncrDecr(loopScope, "c", cx, 2);
                }
                // setData hands the whole array to the table in one call, after which placeholder
                // runs and the separator colour is set.
                OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, loopScope, "tableview"), "setData", cx, loopScope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, loopScope, "rows"), cx, loopScope);
                OptRuntime.callName0("placeholder", cx, loopScope);
                ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, loopScope, "tableview"), "separatorColor", "#BBBBBB", cx);
            }
            catch (JavaScriptException | EvaluatorException | EcmaError err) {
                // The catch scope is built on activation rather than on loopScope. Both name the
                // same scope here, because each inner catch restores loopScope with leaveWith. The
                // error object itself is passed to Ti.API.info.
                Scriptable catchScope = ScriptRuntime.enterWith(ScriptRuntime.newCatchScope(err, null, "err", cx, activation), cx, activation);
                OptRuntime.callName(new Object[] {
                    "Oops", "There was a problem formatting some of the data."
                }, "shoutOut", cx, catchScope);
                Callable info = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, catchScope, "Ti"), "API", cx, catchScope), "info", cx, catchScope);
                Scriptable infoThis = ScriptRuntime.lastStoredScriptable(cx);
                OptRuntime.call1(info, infoThis, ScriptRuntime.name(cx, catchScope, "err"), cx, catchScope);
                loopScope = ScriptRuntime.leaveWith(catchScope);
            }
            // This line runs after both the success path and the catch, so the indicator shown by
            // loadData is hidden whether or not rows were built.
            OptRuntime.callProp0(ScriptRuntime.name(cx, loopScope, "actInd"), "hide", cx, loopScope);
            return Undefined.instance;
        }
        finally {
            ScriptRuntime.exitActivationFunction(cx);
        }
    }

    /**
     * Handles type "url". It logs the value and shows it through getWebView(videovalue, true,
     * "home"), then calls makeAdView and placeholder. When is_android is loosely true, it also
     * builds the options menu and opens videovalue through Titanium.Platform.openURL. It declares
     * nothing, so it reads videovalue straight from the root scope it was created in.
     */
    private static Object urlBasedDataBody(modules_videos_videos funobj, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
        Scriptable parentScope = funobj.getParentScope();
        Callable info = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Ti"), "API", cx, parentScope), "info", cx, parentScope);
        Scriptable infoThis = ScriptRuntime.lastStoredScriptable(cx);
        OptRuntime.call1(info, infoThis, ScriptRuntime.add("browsing to: ", ScriptRuntime.name(cx, parentScope, "videovalue")), cx, parentScope);
        OptRuntime.callName(new Object[] {
            ScriptRuntime.name(cx, parentScope, "videovalue"), Boolean.TRUE, "home"
        }, "getWebView", cx, parentScope);
        OptRuntime.callName0("makeAdView", cx, parentScope);
        OptRuntime.callName0("placeholder", cx, parentScope);
        if (ScriptRuntime.eq(ScriptRuntime.name(cx, parentScope, "is_android"), Boolean.TRUE)) {
            OptRuntime.callName0("createOptionsMenu", cx, parentScope);
            Callable openURL = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Titanium"), "Platform", cx, parentScope), "openURL", cx, parentScope);
            Scriptable openURLThis = ScriptRuntime.lastStoredScriptable(cx);
            Object videoValue = ScriptRuntime.name(cx, parentScope, "videovalue");
            OptRuntime.call1(openURL, openURLThis, videoValue, cx, parentScope);
        }
        return Undefined.instance;
    }

    /**
     * Makes the root instance (id 0) used by main. Unlike the other constructor, it does not run
     * initScriptFunction.
     */
    public modules_videos_videos()
    {
        functionId = 0;
    }

    // id selects which compiled JavaScript function this instance stands for
    public modules_videos_videos(Scriptable scope, Context cx, int id)
    {
        functionId = id;
        // Ids 2 to 8 choose their own init method, and any other id falls to initGetDataTable. The
        // ids passed in this class are 1 to 8, so the default case serves id 1.
        switch(id) {
        case 2:
            initIsArray(cx, scope);
            break;

        case 3:
            initRowClick(cx, scope);
            break;

        case 4:
            initLoadData(cx, scope);
            break;

        case 5:
            initOnLoad(cx, scope);
            break;

        case 6:
            initOnError(cx, scope);
            break;

        case 7:
            initPopulateTable(cx, scope);
            break;

        case 8:
            initUrlBasedData(cx, scope);
            break;

        default:
            initGetDataTable(cx, scope);
            break;
        }
    }

    /**
     * initScriptFunction gives this function its parent scope and sets its prototype from that
     * scope. Every init method below makes the same single call.
     */
    private final void initGetDataTable(Context cx, Scriptable scope) {
        initScriptFunction(cx, scope);
    }

    private final void initIsArray(Context cx, Scriptable scope) {
        initScriptFunction(cx, scope);
    }

    private final void initRowClick(Context cx, Scriptable scope) {
        initScriptFunction(cx, scope);
    }

    private final void initLoadData(Context cx, Scriptable scope) {
        initScriptFunction(cx, scope);
    }

    private final void initOnLoad(Context cx, Scriptable scope) {
        initScriptFunction(cx, scope);
    }

    private final void initOnError(Context cx, Scriptable scope) {
        initScriptFunction(cx, scope);
    }

    private final void initPopulateTable(Context cx, Scriptable scope) {
        initScriptFunction(cx, scope);
    }

    private final void initUrlBasedData(Context cx, Scriptable scope) {
        initScriptFunction(cx, scope);
    }

    /**
     * Starts a root instance through TiScriptRunner.main, passing the command-line arguments
     * along.
     */
    public static void main(String[] args)
    {
        TiScriptRunner.main(new modules_videos_videos(), args);
    }

    /**
     * Entry point for every call from JavaScript. Without a top call in progress, doTopCall sets
     * one up and calls back into this method. On that second pass the switch dispatches on
     * functionId, and id 0 or any unknown id runs the root body.
     */
    @Override
    public final Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
    {
        Object result;
        if(!ScriptRuntime.hasTopCall(cx)) {
            result = ScriptRuntime.doTopCall(this, cx, scope, thisObj, args);
        }
        else {
            switch(functionId) {
            default:
                result = runScript(this, cx, scope, thisObj, args);
                break;

            case 1:
                result = getDataTableBody(this, cx, scope, thisObj, args);
                break;

            case 2:
                result = isArrayBody(this, cx, scope, thisObj, args);
                break;

            case 3:
                result = rowClickBody(this, cx, scope, thisObj, args);
                break;

            case 4:
                result = loadDataBody(this, cx, scope, thisObj, args);
                break;

            case 5:
                result = onLoadBody(this, cx, scope, thisObj, args);
                break;

            case 6:
                result = onErrorBody(this, cx, scope, thisObj, args);
                break;

            case 7:
                result = populateTableBody(this, cx, scope, thisObj, args);
                break;

            case 8:
                result = urlBasedDataBody(this, cx, scope, thisObj, args);
                break;
            }
        }
        return result;
    }

    @Override
    public final Object exec(Context cx, Scriptable scope)
    {
        // Runs the root script with scope as both the scope and this, and with null args, which
        // runScript never reads.
        return call(cx, scope, scope, null);
    }

    /**
     * Reports the declared function names. The click, onload and onerror handlers are unnamed
     * function expressions and, like the root, report an empty string.
     */
    @Override
    public String getFunctionName()
    {
        String result;
        switch(functionId) {
        case 2:
            result = "isArray";
            break;

        case 3:
            result = "";
            break;

        case 4:
            result = "loadData";
            break;

        case 5:
            result = "";
            break;

        case 6:
            result = "";
            break;

        case 7:
            result = "populateTable";
            break;

        case 8:
            result = "urlBasedData";
            break;

        case 1:
            result = "getDataTable";
            break;

        default:
            result = "";
            break;
        }
        return result;
    }

    /**
     * Gives the declared parameter counts. getDataTable, isArray, the click handler, loadData,
     * onload and populateTable each take one. onerror, urlBasedData and the root take none.
     */
    @Override
    public int getParamCount()
    {
        int result;
        switch(functionId) {
        case 2:
            result = 1;
            break;

        case 3:
            result = 1;
            break;

        case 4:
            result = 1;
            break;

        case 5:
            result = 1;
            break;

        case 6:
            result = 0;
            break;

        case 7:
            result = 1;
            break;

        case 8:
            result = 0;
            break;

        case 1:
            result = 1;
            break;

        default:
            result = 0;
            break;
        }
        return result;
    }

    /**
     * Counts parameters plus declared variables and nested declarations. Each count must match the
     * names getParamOrVarName returns for indices 0 to count−1. For example, populateTable has 15:
     * data at index 0 plus fourteen locals.
     */
    @Override
    public int getParamAndVarCount()
    {
        int result;
        switch(functionId) {
        case 2:
            result = 1;
            break;

        case 3:
            result = 5;
            break;

        case 4:
            result = 4;
            break;

        case 5:
            result = 1;
            break;

        case 6:
            result = 0;
            break;

        case 7:
            result = 15;
            break;

        case 8:
            result = 0;
            break;

        case 1:
            result = 11;
            break;

        default:
            result = 5;
            break;
        }
        return result;
    }

    /**
     * Index 0, reached through each default branch, is the parameter when there is one. In the
     * root, which has none, index 0 is videovalue. getDataTable's names include its nested
     * declarations isArray, loadData and populateTable. Functions with no parameters or variables
     * return null.
     */
    @Override
    public String getParamOrVarName(int i)
    {
        String result;
        switch(functionId) {
        case 2:
            result = "obj";
            break;

        case 3:
            switch(i) {
            case 1:
                result = "index";
                break;

            case 2:
                result = "section";
                break;

            case 3:
                result = "row";
                break;

            case 4:
                result = "rowdata";
                break;

            default:
                result = "e";
                break;
            }
            break;

        case 4:
            switch(i) {
            case 1:
                result = "xhr";
                break;

            case 2:
                result = "datastring";
                break;

            case 3:
                result = "datajson";
                break;

            default:
                result = "url";
                break;
            }
            break;

        case 5:
            result = "e";
            break;

        case 6:
            result = null;
            break;

        case 7:
            switch(i) {
            case 1:
                result = "rows";
                break;

            case 2:
                result = "c";
                break;

            case 3:
                result = "dataTitle";
                break;

            case 4:
                result = "dateString";
                break;

            case 5:
                result = "dataDescription";
                break;

            case 6:
                result = "dataLink";
                break;

            case 7:
                result = "dataImageUrl";
                break;

            case 8:
                result = "row";
                break;

            case 9:
                result = "image";
                break;

            case 10:
                result = "rowContainer";
                break;

            case 11:
                result = "titleTxt";
                break;

            case 12:
                result = "description";
                break;

            case 13:
                result = "date";
                break;

            case 14:
                result = "social";
                break;

            default:
                result = "data";
                break;
            }
            break;

        case 8:
            result = null;
            break;

        case 1:
            switch(i) {
            case 1:
                result = "imageOn";
                break;

            case 2:
                result = "descOn";
                break;

            case 3:
                result = "descriptionHeight";
                break;

            case 4:
                result = "dateOn";
                break;

            case 5:
                result = "defaultImage";
                break;

            case 6:
                result = "container";
                break;

            case 7:
                result = "isArray";
                break;

            case 8:
                result = "tableview";
                break;

            case 9:
                result = "loadData";
                break;

            case 10:
                result = "populateTable";
                break;

            default:
                result = "url";
                break;
            }
            break;

        default:
            switch(i) {
            case 1:
                result = "videotype";
                break;

            case 2:
                result = "videoUrl";
                break;

            case 3:
                result = "getDataTable";
                break;

            case 4:
                result = "urlBasedData";
                break;

            default:
                result = "videovalue";
                break;
            }
            break;
        }
        return result;
    }

    /**
     * Every branch leaves result false, so no parameter or variable in any of these functions is
     * const.
     */
    @Override
    public boolean getParamOrVarConst(int i)
    {
        boolean result = false;
        switch(functionId) {
        case 2:
        case 5:
        case 6:
        case 8:
            result = false;
            break;

        case 3:
            switch(i) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                result = false;
                break;
            }
            break;

        case 4:
            switch(i) {
            case 1:
            case 2:
            case 3:
            case 4:
                result = false;
                break;
            }
            break;

        case 7:
            switch(i) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
                result = false;
                break;
            }
            break;

        case 1:
            switch(i) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            default:
                result = false;
                break;
            }
            break;

        default:
            result = false;
            break;
        }
        return result;
    }

    @Override
    public int getLanguageVersion()
    {
        // 0 is Rhino's Context.VERSION_DEFAULT language version.
        return 0;
    }

    /**
     * heightScale multiplies descSize to give descriptionHeight in getDataTable.
     */
    private static Integer heightScale = new Integer(5);
    /**
     * offsetScale is the title label's top. It also multiplies rowMargin in the text container's
     * left offset, and scaleFactor in the description and date tops.
     */
    private static Integer offsetScale = new Integer(2);
    /**
     * Set only in the constructors and read by call and every metadata method. It selects which
     * body and which names this instance reports.
     */
    private int functionId;
    private Object[] regExps;
    /**
     * scriptRoot holds the root instance and is copied into each nested function when that
     * function is created.
     */
    private modules_videos_videos scriptRoot;

}
