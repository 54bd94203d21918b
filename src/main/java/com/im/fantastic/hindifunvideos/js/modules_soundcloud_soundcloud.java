/*
 * Builds a screen that shows a SoundCloud page in a web view and wires up its events, all from one
 * NativeFunction class whose functionId picks the body to run: 0 for the top-level setup, 1 to 7
 * for the handlers it registers. The setup in runScript reads soundcloud_url for the current page
 * from the shared pages array and builds a link that carries it, escaped, as a query value. It
 * then creates a container, a web view and a browser button, and attaches handlers for loading,
 * errors, orientation, clicks and window close. Each handler instance gets a scope whose chain
 * reaches the top-level scope, so all bodies share url, link, loading, view and container through
 * name lookup rather than Java fields. The loading flag links onBeforeLoad and onLoadingTimeout so
 * that at most one timeout is pending at a time.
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
 * Each instance is one callable body: functionId, set once in a constructor, decides which private
 * static method call runs and which values the metadata overrides return.
 */
public class modules_soundcloud_soundcloud extends NativeFunction implements Script
{
    /**
     * Used as the container view's zIndex.
     */
    private static Integer containerZIndex = new Integer(500);
    /**
     * Multiplies padding in the web view's top offset; see the createWebView call.
     */
    private static Integer paddingMultiplier = new Integer(2);
    /**
     * Passed as the only argument to addHomeButton.
     */
    private static Integer homeButtonId = new Integer(999);
    /**
     * Delay handed to setTimeout before onLoadingTimeout runs; setTimeout takes milliseconds, so
     * 3000 is three seconds.
     */
    private static Integer loadingTimeoutMs = new Integer(3000);

    /**
     * Top-level setup, run when functionId is 0. Titanium.include is called first, before any of
     * the helpers this script calls but never defines, such as checkNetwork, logIt, addHomeButton
     * and makeAdView. Handlers are registered on the web view before its url is set, so the first
     * navigation already reaches them. The container goes into win only after its children and
     * listeners are in place.
     */
    private static Object runScript(modules_soundcloud_soundcloud self, Context __ctx, Scriptable __parent, Scriptable __tv, Object[] __args)
    {
        // Rhino's initScript declares the script's variables, as listed by getParamAndVarCount and
        // getParamOrVarName, in __parent; that is why the handlers later find url, view and
        // loading there.
        ScriptRuntime.initScript(self, __tv, __ctx, __parent, false);
        Object retval = Undefined.instance;
//Include functions file
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(__ctx, __parent,"Titanium"),"include"
        , __ctx, __parent), ScriptRuntime.lastStoredScriptable(__ctx)
        , ScriptRuntime.add((ScriptRuntime.getObjectProp(ScriptRuntime
        .getObjectProp(ScriptRuntime.name(__ctx, __parent,"Titanium"),"Filesystem", __ctx, __parent)
        ,"resourcesDirectory", __ctx, __parent)),"functions/functions.js")
        , __ctx, __parent);
//Allow portrait and landscape orientations
        ScriptRuntime.setObjectProp(ScriptRuntime.name(__ctx, __parent,"win"),"orientationModes",
        OptRuntime.newArrayLiteral(new Object[]{(ScriptRuntime
        .getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime
        .name(__ctx, __parent,"Titanium"),"UI", __ctx, __parent)
        ,"PORTRAIT", __ctx, __parent)),(ScriptRuntime
        .getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime
        .name(__ctx, __parent,"Titanium"),"UI", __ctx, __parent)
        ,"UPSIDE_PORTRAIT", __ctx, __parent)),(ScriptRuntime
        .getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime
        .name(__ctx, __parent,"Titanium"),"UI", __ctx, __parent)
        ,"LANDSCAPE_LEFT", __ctx, __parent)),(ScriptRuntime
        .getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime
        .name(__ctx, __parent,"Titanium"),"UI", __ctx, __parent)
        ,"LANDSCAPE_RIGHT", __ctx, __parent))}, null, 0, __ctx, __parent)
        , __ctx);
//Private variables
        ScriptRuntime.setName(ScriptRuntime.bind(__ctx, __parent, "url"), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime
        .name(__ctx, __parent,"pages")
        ,ScriptRuntime.getObjectProp(ScriptRuntime.name(__ctx, __parent,"win"),"pageIndex", __ctx, __parent), __ctx, __parent)
        ,"data", __ctx, __parent),"soundcloud_url", __ctx, __parent), __ctx, __parent
        , "url");
        // The JavaScript escape function percent-encodes the raw url so it fits as one query
        // value. For example, ':' becomes %3A.
        ScriptRuntime.setName(ScriptRuntime.bind(__ctx, __parent, "link"), ScriptRuntime.add("http://utils.example/soundcloud/soundcloud.php?url=", OptRuntime.callName(new Object[]{(ScriptRuntime.name(__ctx, __parent,"url"))}, "escape", __ctx, __parent)), __ctx, __parent
        , "link");
        // Logs the final link, so the log shows the encoded form actually loaded.
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(__ctx, __parent,"Ti"),"API", __ctx, __parent)
        ,"info", __ctx, __parent), ScriptRuntime.lastStoredScriptable(__ctx)
        , ScriptRuntime.add("browsing to: ", ScriptRuntime.name(__ctx, __parent,"link"))
        , __ctx, __parent);
        // Starts false so that the first beforeload event shows the spinner and schedules the
        // timeout.
        ScriptRuntime.setName(ScriptRuntime.bind(__ctx, __parent, "loading"), Boolean.FALSE, __ctx, __parent
        , "loading");
//Create view
        ScriptRuntime.setName(ScriptRuntime.bind(__ctx, __parent, "container"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(__ctx, __parent,"Titanium"),"UI", __ctx, __parent)
        ,"createView", __ctx, __parent), ScriptRuntime.lastStoredScriptable(__ctx)
        , ScriptRuntime.newObjectLiteral(new Object[]{"top","left","bottom","width","backgroundColor","zIndex"}, new Object[]{OptRuntime.zeroObj,OptRuntime.zeroObj,(ScriptRuntime.toBoolean(ScriptRuntime.cmp_LT(OptRuntime.zeroObj, ScriptRuntime.name(__ctx, __parent,"ads_on")) ? Boolean.TRUE : Boolean.FALSE))?ScriptRuntime.name(__ctx, __parent,"adWindowHeight"):OptRuntime.zeroObj,"100%",ScriptRuntime.name(__ctx, __parent,"col_back"),containerZIndex}, new int[]{0,0,0,0,0,0}, __ctx, __parent)
        , __ctx, __parent), __ctx, __parent, "container")
        ;
        // The top offset is padding*2 + buttonHeight, which leaves room for the breakout button at
        // top=padding, height buttonHeight, plus one more padding. With padding 5 and buttonHeight
        // 40 this gives 50. loading.html is shown until the real url is set further down. The
        // container's bottom is adWindowHeight only when ads_on > 0 (e.g. ads_on 1, adWindowHeight
        // 50 gives 50), otherwise 0.
        ScriptRuntime.setName(ScriptRuntime.bind(__ctx, __parent, "view"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(__ctx, __parent,"Titanium"),"UI", __ctx, __parent)
        ,"createWebView", __ctx, __parent), ScriptRuntime.lastStoredScriptable(__ctx)
        , ScriptRuntime.newObjectLiteral(new Object[]{"top","right","left","borderRadius","bottom","backgroundColor","showScrollbars","scalesPageToFit","url"}, new Object[]{(ScriptRuntime.add((OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(__ctx, __parent,"padding")) * ScriptRuntime.toNumber(paddingMultiplier))),(ScriptRuntime.name(__ctx, __parent,"buttonHeight")), __ctx)),(ScriptRuntime.name(__ctx, __parent,"padding")),(ScriptRuntime.name(__ctx, __parent,"padding")),(ScriptRuntime.name(__ctx, __parent,"radius")),(ScriptRuntime.name(__ctx, __parent,"padding")),"#fff",Boolean.FALSE,Boolean.TRUE,"loading.html"}, new int[]{0,0,0,0,0,0,0,0,0}, __ctx, __parent)
        , __ctx, __parent), __ctx, __parent, "view")
        ;
//Add spinner
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(__ctx, __parent,"view"),"add", __ctx, __parent)
        , ScriptRuntime.lastStoredScriptable(__ctx)
        , ScriptRuntime.name(__ctx, __parent,"actInd")
        , __ctx, __parent);
        // The spinner is shown now while loading is still false, so the first beforeload will
        // still schedule the hide timeout.
        OptRuntime.callProp0(ScriptRuntime.name(__ctx, __parent,"actInd"),"show", __ctx, __parent);
//Event listeners for webview
        Callable beforeLoadAdd = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(__ctx, __parent,"view"),"addEventListener", __ctx, __parent);
        Scriptable beforeLoadThis = ScriptRuntime.lastStoredScriptable(__ctx);
        // Built with __parent as its scope, so its parent scope is the top-level scope; id 1
        // selects onBeforeLoad in call.
        modules_soundcloud_soundcloud beforeLoadHandler = new modules_soundcloud_soundcloud(__parent, __ctx, 1);
        // parentScript records the top-level script that created the handler. Handlers read state
        // through getParentScope, not through this field.
        beforeLoadHandler.parentScript = self;
        // Every registration takes the function and its this value from getPropFunctionAndThis and
        // lastStoredScriptable right before the call. The same pair of steps must stay together,
        // because the next lookup overwrites the stored scriptable.
        OptRuntime.call2(beforeLoadAdd, beforeLoadThis, "beforeload", beforeLoadHandler, __ctx, __parent);
        Callable errorAdd = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(__ctx, __parent,"view"),"addEventListener", __ctx, __parent);
        Scriptable errorThis = ScriptRuntime.lastStoredScriptable(__ctx);
        // Id 3 selects onError.
        modules_soundcloud_soundcloud errorHandler = new modules_soundcloud_soundcloud(__parent, __ctx, 3);
        errorHandler.parentScript = self;
        OptRuntime.call2(errorAdd, errorThis, "error", errorHandler, __ctx, __parent);
        Callable loadAdd = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(__ctx, __parent,"view"),"addEventListener", __ctx, __parent);
        Scriptable loadThis = ScriptRuntime.lastStoredScriptable(__ctx);
        // Id 4 selects onLoad.
        modules_soundcloud_soundcloud loadHandler = new modules_soundcloud_soundcloud(__parent, __ctx, 4);
        loadHandler.parentScript = self;
        OptRuntime.call2(loadAdd, loadThis, "load", loadHandler, __ctx, __parent);
//Add webview and start page loading
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(__ctx, __parent,"container"),"add", __ctx, __parent)
        , ScriptRuntime.lastStoredScriptable(__ctx)
        , ScriptRuntime.name(__ctx, __parent,"view")
        , __ctx, __parent);
//Check for network connectivity
        if(!(ScriptRuntime.eq(OptRuntime.callName(new Object[]{Boolean.TRUE}, "checkNetwork", __ctx, __parent),Boolean.TRUE)))
        {
//No network - show error page
            ScriptRuntime.setObjectProp(ScriptRuntime.name(__ctx, __parent,"view"),"url","error.html", __ctx);
        }
        else
        {
//Set webview url
            OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(__ctx, __parent,"Titanium"),"API", __ctx, __parent)
            ,"info", __ctx, __parent), ScriptRuntime.lastStoredScriptable(__ctx)
            , ScriptRuntime.add("setting webview url to: ", ScriptRuntime.name(__ctx, __parent,"link"))
            , __ctx, __parent);
            // Only reached when checkNetwork(true) is loosely equal to true, so a result of 1 also
            // counts. Any other result leaves url as "error.html" with no prefix, whereas onError
            // prefixes resDir.
            ScriptRuntime.setObjectProp(ScriptRuntime.name(__ctx, __parent,"view"),"url",ScriptRuntime.name(__ctx, __parent,"link"), __ctx);
        }
//Log page open
        OptRuntime.callName(new Object[]{"soundcloud_url",ScriptRuntime.getObjectProp(ScriptRuntime.name(__ctx, __parent,"win"),"url", __ctx, __parent),ScriptRuntime.name(__ctx, __parent,"link")}, "logIt", __ctx, __parent);
//Orientation change listener
        Callable orientationAdd = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(__ctx, __parent,"Ti"),"Gesture", __ctx, __parent)
        ,"addEventListener", __ctx, __parent);
        Scriptable orientationThis = ScriptRuntime.lastStoredScriptable(__ctx);
        // Listens on Ti.Gesture rather than on the view or window; id 5 selects
        // onOrientationChange.
        modules_soundcloud_soundcloud orientationHandler = new modules_soundcloud_soundcloud(__parent, __ctx, 5);
        orientationHandler.parentScript = self;
        OptRuntime.call2(orientationAdd, orientationThis, "orientationchange", orientationHandler, __ctx, __parent);
        // Called after the container's listeners are set, but the container is added to win only
        // later.
        OptRuntime.callName(new Object[]{homeButtonId}, "addHomeButton", __ctx, __parent);
//Button that opens the page in the system browser
        ScriptRuntime.setName(ScriptRuntime.bind(__ctx, __parent, "breakoutBtn"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(__ctx, __parent,"Titanium"),"UI", __ctx, __parent)
        ,"createImageView", __ctx, __parent), ScriptRuntime.lastStoredScriptable(__ctx)
        , ScriptRuntime.newObjectLiteral(new Object[]{"top","left","width","height","image"}, new Object[]{(ScriptRuntime.name(__ctx, __parent,"padding")),(ScriptRuntime.name(__ctx, __parent,"border")),(ScriptRuntime.name(__ctx, __parent,"buttonHeight")),(ScriptRuntime.name(__ctx, __parent,"buttonHeight")),(ScriptRuntime.add(ScriptRuntime.name(__ctx, __parent,"resDir"),"images/new_window.png"))}, new int[]{0,0,0,0,0}, __ctx, __parent)
        , __ctx, __parent), __ctx, __parent, "breakoutBtn")
        ;
        // The button sits at top=padding and left=border, with width and height buttonHeight,
        // inside the strip that the web view's top offset leaves free.
        Callable clickAdd = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(__ctx, __parent,"breakoutBtn"),"addEventListener", __ctx, __parent);
        Scriptable clickThis = ScriptRuntime.lastStoredScriptable(__ctx);
        // Id 6 selects onBreakoutClick.
        modules_soundcloud_soundcloud clickHandler = new modules_soundcloud_soundcloud(__parent, __ctx, 6);
        clickHandler.parentScript = self;
        OptRuntime.call2(clickAdd, clickThis, "click", clickHandler, __ctx, __parent);
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(__ctx, __parent,"container"),"add", __ctx, __parent)
        , ScriptRuntime.lastStoredScriptable(__ctx)
        , ScriptRuntime.name(__ctx, __parent,"breakoutBtn")
        , __ctx, __parent);
//Window event listeners
        Callable closeAdd = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(__ctx, __parent,"win"),"addEventListener", __ctx, __parent);
        Scriptable closeThis = ScriptRuntime.lastStoredScriptable(__ctx);
        // Id 7 selects onWindowClose, registered on win itself.
        modules_soundcloud_soundcloud closeHandler = new modules_soundcloud_soundcloud(__parent, __ctx, 7);
        closeHandler.parentScript = self;
        OptRuntime.call2(closeAdd, closeThis, "close", closeHandler, __ctx, __parent);
        // Adds the finished container, with the web view and button already inside it, to the
        // window.
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(__ctx, __parent,"win"),"add", __ctx, __parent)
        , ScriptRuntime.lastStoredScriptable(__ctx)
        , ScriptRuntime.name(__ctx, __parent,"container")
        , __ctx, __parent);
//Add ad view
        OptRuntime.callName0("makeAdView", __ctx, __parent);
        // placeholder is always called, and its result is the script's return value unless
        // is_android is loosely equal to true. In that case the script returns createOptionsMenu's
        // result instead.
        Object placeholderResult = OptRuntime.callName0("placeholder", __ctx, __parent);
//Create options menu for android
        return (ScriptRuntime.eq(ScriptRuntime.name(__ctx, __parent,"is_android"),Boolean.TRUE)) ? OptRuntime.callName0("createOptionsMenu", __ctx, __parent) : placeholderResult;
    }

    /**
     * Unlike the other handlers, it runs inside a full activation because it creates a nested
     * function. The activation's parent is this function's parent scope, the top-level scope, so
     * loading and actInd resolve there. It returns undefined whether or not the flag was already
     * set.
     */
    private static Object onBeforeLoad(modules_soundcloud_soundcloud self, Context __ctx, Scriptable __parent, Scriptable __tv, Object[] __args)
    {
        Scriptable activation = ScriptRuntime.createFunctionActivation(self, self.getParentScope(), __args);
        ScriptRuntime.enterActivationFunction(__ctx, activation);
        try {
//Show the spinner and hide it again after a timeout
            if(!(ScriptRuntime.toBoolean(ScriptRuntime.name(__ctx, activation,"loading"))))
            {
                // bind finds the scope that already holds loading, which is the top-level one, so
                // this write is seen by onLoadingTimeout and by later beforeload calls. For
                // example, beforeload at 0 ms sets the flag and schedules a timeout for 3000 ms. A
                // second beforeload at 1000 ms does nothing, and at 3000 ms the flag is cleared.
                ScriptRuntime.setName(ScriptRuntime.bind(__ctx, activation, "loading"), Boolean.TRUE, __ctx, activation
                , "loading");
                OptRuntime.callProp0(ScriptRuntime.name(__ctx, activation,"actInd"),"show", __ctx, activation);
                {
                    Object[] timeoutArgs = new Object[2];
                    // The timeout body (id 2) takes this activation as its scope, so its
                    // getParentScope returns the activation, and lookups continue from there up to
                    // the top-level scope.
                    modules_soundcloud_soundcloud timeoutHandler = new modules_soundcloud_soundcloud(activation, __ctx, 2);
                    // Copies the top-level script reference along, since this handler's own
                    // parentScript already points at it.
                    timeoutHandler.parentScript = self.parentScript;
                    timeoutArgs[0] = timeoutHandler;
                    // setTimeout receives (function, 3000).
                    timeoutArgs[1] = loadingTimeoutMs;
                    OptRuntime.callName(timeoutArgs, "setTimeout", __ctx, activation);
                }

            }
            return Undefined.instance;
        }
        finally {
            // Runs in finally so the context leaves this activation even if show or setTimeout
            // throws.
            ScriptRuntime.exitActivationFunction(__ctx);
        }
    }

    /**
     * Runs only via setTimeout from onBeforeLoad. It checks the flag again and hides the spinner
     * only if the flag is still set. If the flag is already false it does nothing.
     */
    private static Object onLoadingTimeout(modules_soundcloud_soundcloud self, Context __ctx, Scriptable __parent, Scriptable __tv, Object[] __args)
    {
        Scriptable parent_ = self.getParentScope();
        if(ScriptRuntime.toBoolean(ScriptRuntime.name(__ctx, parent_,"loading")))
        {
            // Clearing the flag lets the next beforeload show the spinner and schedule a new
            // timeout.
            ScriptRuntime.setName(ScriptRuntime.bind(__ctx, parent_, "loading"), Boolean.FALSE, __ctx, parent_
            , "loading");
            OptRuntime.callProp0(ScriptRuntime.name(__ctx, parent_,"actInd"),"hide", __ctx, parent_);
        }
        return Undefined.instance;
    }

    /**
     * It hides the spinner, logs the event's message and points the web view at resDir +
     * "error.html". It leaves loading untouched, so a pending timeout still clears it later.
     */
    private static Object onError(modules_soundcloud_soundcloud self, Context __ctx, Scriptable __parent, Scriptable __tv, Object[] __args)
    {
        Scriptable parent_ = self.getParentScope();
        // If the event arrives with no argument, padArguments fills the slot with undefined, so e
        // is always index 0 of a one-element-or-longer array.
        Object e = ((__args.length < 1) ? ScriptRuntime.padArguments(__args, 1) : __args)[0];
//Stop Activity Indicator
        OptRuntime.callProp0(ScriptRuntime.name(__ctx, parent_,"actInd"),"hide", __ctx, parent_);
//Log errors
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(__ctx, parent_,"Titanium"),"API", __ctx, parent_)
        ,"info", __ctx, parent_), ScriptRuntime.lastStoredScriptable(__ctx)
        , ScriptRuntime.getObjectProp(e, "message", __ctx, parent_)
        , __ctx, parent_);
//Show error page
        ScriptRuntime.setObjectProp(ScriptRuntime.name(__ctx, parent_,"view"),"url",(ScriptRuntime.add((ScriptRuntime.name(__ctx, parent_,"resDir")),"error.html")), __ctx);
        return Undefined.instance;
    }

    /**
     * It only hides the spinner and leaves loading set until the timeout fires. A load at 500 ms
     * after a beforeload at 0 ms therefore hides the spinner, and any beforeload before 3000 ms
     * will not show it again.
     */
    private static Object onLoad(modules_soundcloud_soundcloud self, Context __ctx, Scriptable __parent, Scriptable __tv, Object[] __args)
    {
        Scriptable parent_ = self.getParentScope();
        Object e = ((__args.length < 1) ? ScriptRuntime.padArguments(__args, 1) : __args)[0];
//Stop Activity Indicator
        OptRuntime.callProp0(ScriptRuntime.name(__ctx, parent_,"actInd"),"hide", __ctx, parent_);
        return Undefined.instance;
    }

    /**
     * Any orientation other than LANDSCAPE_LEFT or LANDSCAPE_RIGHT, including PORTRAIT,
     * UPSIDE_PORTRAIT or a missing value, takes the portrait branch. Both comparisons use loose
     * equality.
     */
    private static Object onOrientationChange(modules_soundcloud_soundcloud self, Context __ctx, Scriptable __parent, Scriptable __tv, Object[] __args)
    {
        Scriptable parent_ = self.getParentScope();
        Object e = ((__args.length < 1) ? ScriptRuntime.padArguments(__args, 1) : __args)[0];
//Resize window
        if(!(ScriptRuntime.eq(ScriptRuntime.getObjectProp(e, "orientation", __ctx, parent_),(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(__ctx, parent_,"Titanium"),"UI", __ctx, parent_)
        ,"LANDSCAPE_LEFT", __ctx, parent_)))) 
        && 
        !(ScriptRuntime.eq(ScriptRuntime.getObjectProp(e, "orientation", __ctx, parent_),(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(__ctx, parent_,"Titanium"),"UI", __ctx, parent_)
        ,"LANDSCAPE_RIGHT", __ctx, parent_)))))
        {
//portrait mode
            OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(__ctx, parent_,"Ti"),"API", __ctx, parent_)
            ,"info", __ctx, parent_), ScriptRuntime.lastStoredScriptable(__ctx)
            , "resizing for portrait"
            , __ctx, parent_);
            // The portrait height is deviceHeight minus statusBar. With deviceHeight 800 and
            // statusBar 25 this gives 775.
            OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(__ctx, parent_,"win"),"setHeight", __ctx, parent_)
            , ScriptRuntime.lastStoredScriptable(__ctx)
            , OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(__ctx, parent_,"deviceHeight")) - ScriptRuntime.toNumber(ScriptRuntime.name(__ctx, parent_,"statusBar")))
            , __ctx, parent_);
        }
        else
        {
//landscape mode
            OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(__ctx, parent_,"Ti"),"API", __ctx, parent_)
            ,"info", __ctx, parent_), ScriptRuntime.lastStoredScriptable(__ctx)
            , "resizing for landscape"
            , __ctx, parent_);
            // The landscape height uses deviceWidth instead, because the device's long and short
            // sides swap. With deviceWidth 480 and statusBar 25 this gives 455.
            OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(__ctx, parent_,"win"),"setHeight", __ctx, parent_)
            , ScriptRuntime.lastStoredScriptable(__ctx)
            , OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(__ctx, parent_,"deviceWidth")) - ScriptRuntime.toNumber(ScriptRuntime.name(__ctx, parent_,"statusBar")))
            , __ctx, parent_);
        }
        return Undefined.instance;
    }

    /**
     * Uses the raw url, not link, for both the log entry and openURL, so the system browser gets
     * the page address itself. Logging happens before the browser is opened.
     */
    private static Object onBreakoutClick(modules_soundcloud_soundcloud self, Context __ctx, Scriptable __parent, Scriptable __tv, Object[] __args)
    {
        Scriptable parent_ = self.getParentScope();
//Open in system browser
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(__ctx, parent_,"Ti"),"API", __ctx, parent_)
        ,"info", __ctx, parent_), ScriptRuntime.lastStoredScriptable(__ctx)
        , ScriptRuntime.add("opening link with system browser: ", ScriptRuntime.name(__ctx, parent_,"url"))
        , __ctx, parent_);
//Log breakout
        OptRuntime.callName(new Object[]{"breakout","browser",ScriptRuntime.name(__ctx, parent_,"url")}, "logIt", __ctx, parent_);
        // Titanium.Platform.openURL hands the address to the system browser; this screen stays as
        // it is.
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(__ctx, parent_,"Titanium"),"Platform", __ctx, parent_)
        ,"openURL", __ctx, parent_), ScriptRuntime.lastStoredScriptable(__ctx)
        , ScriptRuntime.name(__ctx, parent_,"url")
        , __ctx, parent_);
        return Undefined.instance;
    }

    private static Object onWindowClose(modules_soundcloud_soundcloud self, Context __ctx, Scriptable __parent, Scriptable __tv, Object[] __args)
    {
        Scriptable parent_ = self.getParentScope();
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(__ctx, parent_,"Ti"),"API", __ctx, parent_)
        ,"info", __ctx, parent_), ScriptRuntime.lastStoredScriptable(__ctx)
        , "trying to kill page"
        , __ctx, parent_);
//Clear webview
        ScriptRuntime.setObjectProp(ScriptRuntime.name(__ctx, parent_,"view"),"url","about:blank", __ctx);
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(__ctx, parent_,"win"),"remove", __ctx, parent_)
        , ScriptRuntime.lastStoredScriptable(__ctx)
        , ScriptRuntime.name(__ctx, parent_,"view")
        , __ctx, parent_);
        // bind resolves to the top-level scope, so after this every body that reads view gets
        // null.
        ScriptRuntime.setName(ScriptRuntime.bind(__ctx, parent_, "view"), null, __ctx, parent_, "view");
        return Undefined.instance;
    }


    /**
     * Creates the top-level script body; functionId 0 falls to the default branch in call and in
     * every metadata override. No scope is set here.
     */
    public modules_soundcloud_soundcloud()
    {
        functionId = 0;
    }

    /**
     * Any id outside 1 to 7 is treated as the top-level script, both here and in call.
     */
    public modules_soundcloud_soundcloud(Scriptable scope, Context cx, int id)
    {
        // Stored before the switch; call and the metadata methods read only this field to pick
        // their branch.
        functionId = id;
        switch (id) {

        case 1:
        initBeforeLoadHandler(cx, scope);
        break;

        case 2:
        initLoadingTimeoutHandler(cx, scope);
        break;

        case 3:
        initErrorHandler(cx, scope);
        break;

        case 4:
        initLoadHandler(cx, scope);
        break;

        case 5:
        initOrientationHandler(cx, scope);
        break;

        case 6:
        initBreakoutClickHandler(cx, scope);
        break;

        case 7:
        initWindowCloseHandler(cx, scope);
        break;

        default:
        initScript(cx, scope);
        break;

        }
    }

    /**
     * All eight init methods are identical: each passes scope to initScriptFunction, which sets
     * this function's parent scope and prototype. That parent scope is what the handlers read back
     * with getParentScope.
     */
    private final void initScript(Context cx, Scriptable scope)
    {
        initScriptFunction(cx, scope);
    }

    private final void initBeforeLoadHandler(Context cx, Scriptable scope)
    {
        initScriptFunction(cx, scope);
    }

    private final void initLoadingTimeoutHandler(Context cx, Scriptable scope)
    {
        initScriptFunction(cx, scope);
    }

    private final void initErrorHandler(Context cx, Scriptable scope)
    {
        initScriptFunction(cx, scope);
    }

    private final void initLoadHandler(Context cx, Scriptable scope)
    {
        initScriptFunction(cx, scope);
    }

    private final void initOrientationHandler(Context cx, Scriptable scope)
    {
        initScriptFunction(cx, scope);
    }

    private final void initBreakoutClickHandler(Context cx, Scriptable scope)
    {
        initScriptFunction(cx, scope);
    }

    private final void initWindowCloseHandler(Context cx, Scriptable scope)
    {
        initScriptFunction(cx, scope);
    }

    /**
     * Hands a fresh top-level instance (functionId 0) to TiScriptRunner.main along with the
     * command-line arguments.
     */
    public static void main(String[] args)
    {
        TiScriptRunner.main(new modules_soundcloud_soundcloud(), args);
    }

    /**
     * If no top-level call is active on this context, doTopCall sets one up and calls back into
     * this method. The switch then runs on that second entry.
     */
    @Override
    public final Object call(Context __ctx, Scriptable __parent, Scriptable __tv, Object[] __args)
    {
        Object __ret = null;
        if (!ScriptRuntime.hasTopCall(__ctx)) {
            return ScriptRuntime.doTopCall(this, __ctx, __parent, __tv, __args);
        }
        // Ids 1 to 7 reach the handler bodies; every other value, including 0, runs the setup
        // script.
        switch (functionId) {

        case 1:
        __ret = onBeforeLoad(this, __ctx, __parent, __tv, __args);
        break;

        case 2:
        __ret = onLoadingTimeout(this, __ctx, __parent, __tv, __args);
        break;

        case 3:
        __ret = onError(this, __ctx, __parent, __tv, __args);
        break;

        case 4:
        __ret = onLoad(this, __ctx, __parent, __tv, __args);
        break;

        case 5:
        __ret = onOrientationChange(this, __ctx, __parent, __tv, __args);
        break;

        case 6:
        __ret = onBreakoutClick(this, __ctx, __parent, __tv, __args);
        break;

        case 7:
        __ret = onWindowClose(this, __ctx, __parent, __tv, __args);
        break;

        default:
        __ret = runScript(this, __ctx, __parent, __tv, __args);
        break;

        }
        return __ret;
    }

    /**
     * Runs the top-level body with the scope as both parent and this, and no arguments.
     */
    @Override
    public final Object exec(Context __ctx, Scriptable __parent)
    {
        return call(__ctx, __parent, __parent, null);
    }

    /**
     * The switch has only a default branch, so every id reports an empty name.
     */
    @Override
    public String getFunctionName()
    {
        String __ret = null;
        switch (functionId) {

        
        default:
        __ret = "";
        break;

        }
        return __ret;
    }

    /**
     * Every id reports language version 0.
     */
    @Override
    public int getLanguageVersion()
    {
        int __ret = 0;
        switch (functionId) {

        default:
            __ret = 0;
            break;

        }
        return __ret;
    }

    /**
     * Each event handler counts its single parameter e; the three no-argument handlers and the
     * timeout count 0. The top-level script reports its six variables: url, link, loading,
     * container, view and breakoutBtn.
     */
    @Override
    public int getParamAndVarCount()
    {
        int __ret = 0;
        switch (functionId) {

        case 1:
            /* anonymous function */
        __ret = 1;
        break;

        case 2:
            /* anonymous function */
        __ret = 0;
        break;

        case 3:
            /* anonymous function */
        __ret = 1;
        break;

        case 4:
            /* anonymous function */
        __ret = 1;
        break;

        case 5:
            /* anonymous function */
        __ret = 1;
        break;

        case 6:
            /* anonymous function */
        __ret = 0;
        break;

        case 7:
            /* anonymous function */
        __ret = 0;
        break;

        default:
            __ret = 6;
            break;

        }
        return __ret;
    }

    /**
     * Only handlers 1, 3, 4 and 5 declare a parameter; the top-level script declares none, so its
     * six names are all variables.
     */
    @Override
    public int getParamCount()
    {
        int __ret = 0;
        switch (functionId) {

        case 1:
            /* anonymous function */
        __ret = 1;
        break;

        case 2:
            /* anonymous function */
        __ret = 0;
        break;

        case 3:
            /* anonymous function */
        __ret = 1;
        break;

        case 4:
            /* anonymous function */
        __ret = 1;
        break;

        case 5:
            /* anonymous function */
        __ret = 1;
        break;

        case 6:
            /* anonymous function */
        __ret = 0;
        break;

        case 7:
            /* anonymous function */
        __ret = 0;
        break;

        default:
            __ret = 0;
            break;

        }
        return __ret;
    }

    /**
     * Returns false for every id and every index; no parameter or variable is constant.
     */
    @Override
    public boolean getParamOrVarConst(int __i)
    {
        boolean __ret = false;
        switch (functionId) {

        case 1:
        case 2:
        case 3:
        case 4:
        case 5:
        case 6:
        case 7:
            /* anonymous function */
        break;

        default:
        {
            switch (__i) {

            default:
                __ret = false;
                break;

            }
            break;
        }
        }
        return __ret;
    }

    /**
     * For handlers, __i is ignored: those with a parameter always answer "e" and the rest answer
     * null. For the top-level script, indices 1 to 5 map to link, loading, container, view and
     * breakoutBtn. Index 0, and any index outside 1 to 5, answers "url".
     */
    @Override
    public String getParamOrVarName(int __i)
    {
        String __ret = null;
        switch (functionId) {

        case 1:
            /* anonymous function */
        __ret = "e";
        break;

        case 2:
            /* anonymous function */
        __ret = null;
        break;

        case 3:
            /* anonymous function */
        __ret = "e";
        break;

        case 4:
            /* anonymous function */
        __ret = "e";
        break;

        case 5:
            /* anonymous function */
        __ret = "e";
        break;

        case 6:
            /* anonymous function */
        __ret = null;
        break;

        case 7:
            /* anonymous function */
        __ret = null;
        break;

        default:
            {
                /* top-level script variables */
                switch (__i) {

                case 1:
                __ret = "link";
                break;

                case 2:
                __ret = "loading";
                break;

                case 3:
                __ret = "container";
                break;

                case 4:
                __ret = "view";
                break;

                case 5:
                __ret = "breakoutBtn";
                break;

                default:
                __ret = "url";
                break;

                }
            }
            break;

        }
        return __ret;
    }


    /**
     * Assigned only in the constructors; it is 0 for the top-level script and 1 to 7 for the
     * handlers.
     */
    private int functionId;

    private modules_soundcloud_soundcloud parentScript;
    private Object[] regExps;

}
