/*
 * Shows base64-encoded custom HTML from the current page entry in a web view, running each
 * Titanium step through Mozilla Rhino's runtime. One class serves as two functions, chosen by
 * functionId. Value 0 runs page setup in runScript, and value 1 is the orientation-change handler
 * that setup registers on non-Android platforms. Setup binds the global names BaseView, webView
 * and contents. The handler later looks BaseView up through its parent scope, so setup must run
 * first. The metadata getters report parameter and variable names and counts for each functionId
 * to the runtime.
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
 * Each instance acts as one function: the no-argument constructor gives the page body, and the
 * three-argument one gives a nested function bound to a scope.
 */
public class modules_custom_content_custom_content
    extends NativeFunction
    implements Script
{
    /**
     * Fraction of the screen height kept free on top of the home-button and ad heights; setup and
     * the orientation handler share it, so both size BaseView with the same formula.
     */
    private static Double heightRatio = OptRuntime.wrapDouble(0.06);
    /**
     * Bottom inset of 5 given to the web view inside BaseView.
     */
    private static Integer bottomOffset = new Integer(5);
    private modules_custom_content_custom_content parentScript;
    private Object[] pendingArgs;
    /**
     * Selects the body that call runs: 1 for the orientation handler, any other value for page
     * setup.
     */
    private int functionId;

    /**
     * Every global it reads, such as win, pages, is_android and the helper functions, is looked up
     * by name in scope when its step is reached, and ScriptRuntime.name raises a reference error
     * for a name that is not defined.
     */
    private static Object runScript(modules_custom_content_custom_content script, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
    {
        // Binds the script's top-level declarations into scope before any statement runs.
        ScriptRuntime.initScript(script, thisObj, cx, scope, false);
        Object undefinedValue = Undefined.instance;

        // Titanium.include(resourcesDirectory + "functions/functions.js") and the format helpers
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "Titanium"), "include", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "Filesystem", cx, scope), "resourcesDirectory", cx, scope), "functions/functions.js"), cx, scope);
        // Both includes run before any helper below, such as createContainer, makehtml or
        // makeAdView, is resolved by name.
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "Titanium"), "include", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "Filesystem", cx, scope), "resourcesDirectory", cx, scope), "functions/functions_format.js"), cx, scope);

        // Allows both portrait and both landscape modes so the window can rotate; the handler
        // registered later resizes views after such a rotation.
        ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "win"), "orientationModes", OptRuntime.newArrayLiteral(new Object[] {
            ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "PORTRAIT", cx, scope),
            ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "UPSIDE_PORTRAIT", cx, scope),
            ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "LANDSCAPE_LEFT", cx, scope),
            ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "LANDSCAPE_RIGHT", cx, scope) }, null, 0, cx, scope), cx);

        // contents = String(Titanium.Utils.base64decode(pages[win.pageIndex].data.custom_content))
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "contents"), OptRuntime.callName(new Object[] { OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "Utils", cx, scope), "base64decode", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, scope, "pages"), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "win"), "pageIndex", cx, scope), cx, scope), "data", cx, scope), "custom_content", cx, scope), cx, scope) }, "String", cx, scope), cx, scope, "contents");
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "API", cx, scope), "info", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add("decoded custom content = ", ScriptRuntime.name(cx, scope, "contents")), cx, scope);

        // Wrap the content in an html document when it has none
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "ishtml"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "contents"), "search", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "<html>", cx, scope), cx, scope, "ishtml");
        // search returns the index of the first match or -1, so only text without "<html>" is
        // wrapped. For "<p>Hi</p>" it gives -1, and contents becomes
        // "<html><body><p>Hi</p></body></html>". Text starting with "<html>" gives 0 and stays as
        // is.
        if (ScriptRuntime.cmp_LT(ScriptRuntime.name(cx, scope, "ishtml"), OptRuntime.zeroObj)) {
            ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "contents"), ScriptRuntime.add((Object) ScriptRuntime.add("<html><body>", ScriptRuntime.name(cx, scope, "contents")), "</body></html>"), cx, scope, "contents");
        }

        // BaseView is bound as a global name so onOrientationChange can find and resize it later.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "BaseView"), OptRuntime.callName0("createContainer", cx, scope), cx, scope, "BaseView");
        ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "BaseView"), "opacity", ScriptRuntime.name(cx, scope, "opacity"), cx);
        // Only non-Android platforms get an explicit height and a resize handler; on Android,
        // BaseView keeps what createContainer gave it.
        if (!ScriptRuntime.toBoolean(ScriptRuntime.name(cx, scope, "is_android"))) {
            ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "BaseView"), "bottom", "auto", cx);
            // Height is deviceHeight minus (homeButtonSize + adWindowHeight + 6% of deviceHeight).
            // With deviceHeight 480, homeButtonSize 40 and adWindowHeight 50, that is 480 - (40 +
            // 50 + 28.8) = 361.2.
            ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "BaseView"), "height", OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(cx, scope, "deviceHeight")) - ScriptRuntime.toNumber(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.name(cx, scope, "homeButtonSize"), ScriptRuntime.name(cx, scope, "adWindowHeight"), cx), OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(cx, scope, "deviceHeight")) * ScriptRuntime.toNumber(heightRatio)), cx))), cx);

            // Ti.Gesture.addEventListener("orientationchange", ...)
            Callable addListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "Gesture", cx, scope), "addEventListener", cx, scope);
            Scriptable gesture = ScriptRuntime.lastStoredScriptable(cx);
            // functionId 1 makes call dispatch to onOrientationChange, and the constructor binds
            // the function to this scope so its name lookups reach the same globals.
            modules_custom_content_custom_content listener = new modules_custom_content_custom_content(scope, cx, 1);
            listener.parentScript = script;
            OptRuntime.call2(addListener, gesture, "orientationchange", listener, cx, scope);
        }

        // The web view fills BaseView except for a bottom inset of 5, and its html is whatever
        // makehtml returns for contents.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "webView"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "UI", cx, scope), "createWebView", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] { "top", "bottom", "left", "right", "backgroundColor", "html" }, new Object[] { OptRuntime.zeroObj, bottomOffset, OptRuntime.zeroObj, OptRuntime.zeroObj, "#fff", OptRuntime.callName(new Object[] { ScriptRuntime.name(cx, scope, "contents") }, "makehtml", cx, scope) }, new int[] { 0, 0, 0, 0, 0, 0 }, cx, scope), cx, scope), cx, scope, "webView");
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "BaseView"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "webView"), cx, scope);
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "UI", cx, scope), "currentWindow", cx, scope), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "BaseView"), cx, scope);

        OptRuntime.callName0("addHomeButton", cx, scope);
        // makeAdView runs on every platform, but its result is returned only when is_android is
        // not loosely equal to true.
        Object adViewResult = OptRuntime.callName0("makeAdView", cx, scope);
        return ScriptRuntime.eq(ScriptRuntime.name(cx, scope, "is_android"), Boolean.TRUE) ? OptRuntime.callName0("createOptionsMenu", cx, scope) : adViewResult;
    }

    /**
     * Names are resolved in the scope the function was bound to, through getParentScope, not in
     * the scope argument. This lets it reach the BaseView and adWebView globals.
     */
    private static Object onOrientationChange(modules_custom_content_custom_content script, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
    {
        Scriptable parentScope = script.getParentScope();
        // padArguments fills missing slots with undefined, so reading index 0 is valid even when
        // the handler is called with no arguments.
        Object[] eventArgs = (args.length < 1) ? ScriptRuntime.padArguments(args, 1) : args;

        Object event = eventArgs[0];

        Object undefinedValue = Undefined.instance;

        Object deviceWidth = ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Titanium"), "Platform", cx, parentScope), "displayCaps", cx, parentScope), "platformWidth", cx, parentScope);

        Object deviceHeight = ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Titanium"), "Platform", cx, parentScope), "displayCaps", cx, parentScope), "platformHeight", cx, parentScope);

        Object currentHeight = deviceHeight;

        // Same formula as setup, but with the platform height read after rotation. A 320-high
        // screen with sizes 40 and 50 reserves 40 + 50 + 19.2 = 109.2 and leaves 210.8.
        Object baseView = ScriptRuntime.name(cx, parentScope, "BaseView"); Object 
          reservedHeight = ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.name(cx, parentScope, "homeButtonSize"), ScriptRuntime.name(cx, parentScope, "adWindowHeight"), cx), OptRuntime.wrapDouble(ScriptRuntime.toNumber(currentHeight) * ScriptRuntime.toNumber(heightRatio)), cx); 
          ScriptRuntime.setObjectProp(baseView, "height", OptRuntime.wrapDouble(ScriptRuntime.toNumber(currentHeight) - ScriptRuntime.toNumber(reservedHeight)), cx);




        ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, parentScope, "adWebView"), "bottom", "auto", cx);


        // top is BaseView.top + BaseView.height, read after the height update above, so the ad
        // view starts where BaseView ends. With top 0 and height 210.8, it goes to 210.8.
        ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, parentScope, "adWebView"), "top", ScriptRuntime.add(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "BaseView"), "top", cx, parentScope), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "BaseView"), "height", cx, parentScope), cx), cx);
        return Undefined.instance;
    }

    /**
     * Page-body instance; functionId 0 routes call to runScript.
     */
    public modules_custom_content_custom_content()
    {
        this.functionId = 0;
    }
    /**
     * Used for nested functions; initOrientationChange binds the new function to the given scope.
     */
    public modules_custom_content_custom_content(Scriptable scope, Context cx, int id) {
        this.functionId = id;
        initOrientationChange(cx, scope);
    }

    /**
     * initScriptFunction sets this function's parent scope and prototype from scope;
     * getParentScope in onOrientationChange depends on it.
     */
    private final void initOrientationChange(Context cx, Scriptable scope)
    {
        initScriptFunction(cx, scope);
    }

    public static void main(String[] args) {
        // Hands a page-body instance to TiScriptRunner as the entry point.
        TiScriptRunner.main(new modules_custom_content_custom_content(), args);
    }

    public final Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
        Object result;
        // Without an active top-level call, doTopCall sets one up and calls back into this method,
        // which then reaches the functionId dispatch.
        if (!ScriptRuntime.hasTopCall(cx)) {
            result = ScriptRuntime.doTopCall(this, cx, scope, thisObj, args);
        }
        else {
            switch (this.functionId) {
            case 1:
                result = onOrientationChange(this, cx, scope, thisObj, args);
                break;
            default:
                result = runScript(this, cx, scope, thisObj, args); } 
        } return result;
    }

    public final Object exec(Context cx, Scriptable scope) {
        // args is null; runScript never reads it.
        return call(cx, scope, scope, null);
    }

    public String getFunctionName() {
        // Both functions are anonymous, so the name is always empty.
        switch (this.functionId) { }
        return "";
    }

    public int getLanguageVersion() {
        return 0;
    }

    /**
     * These counts match getParamOrVarName: three names (e, deviceWidth, deviceHeight) for the
     * handler, and four (contents, ishtml, BaseView, webView) for setup.
     */
    public int getParamAndVarCount() {
        int count;
        switch (this.functionId) {
        case 1:
            count = 3;
            break;
        default:
            count = 4;
            break;
        } return count;
    }

    /**
     * Only the handler takes a parameter, the event e.
     */
    public int getParamCount() {
        int count;
        switch (this.functionId) {
        case 1:
            count = 1;
            break;
        default:
            count = 0;
            break;
        } return count;
    }

    /**
     * Neither function declares any parameter or variable const.
     */
    public boolean getParamOrVarConst(int index) {
        switch (this.functionId) {
        case 1:
            switch (index) {
            }
            break;
        default:
            switch (index) { } break;
        }
        return false;
    }

    /**
     * Index 0 falls to the default branch, as does any index outside 1–2 for the handler or 1–3
     * for setup, so each of these yields e or contents.
     */
    public String getParamOrVarName(int index) {
        String name;
        switch (this.functionId) { case 1:
            switch (index) {
            case 1:
                name = "deviceWidth"; break;
            case 2:
                name = "deviceHeight"; break;
            default:
                name = "e"; }
            break;
        default:
            switch (index) {
            case 1:
                name = "ishtml"; break;
            case 2:
                name = "BaseView"; break;
            case 3:
                name = "webView"; break;
            default:
                name = "contents"; } break;
        }
        return name;
    }
}
