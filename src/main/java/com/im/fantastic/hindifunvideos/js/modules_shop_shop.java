/*
 * Builds a shop screen for a Titanium app by running a compiled JavaScript module through Rhino.
 * One class serves as both the top-level script and its nested populateTable function, told apart
 * by functionId: call sends the script to runScript and the function to populateTable. runScript
 * loads a shared functions file and reads the current page's shop links. It then either opens a
 * single link in a web view, or has populateTable fill the rows array, which is turned into a
 * table. populateTable must run after runScript binds rows, because it pushes into that name
 * through its parent scope.
 */
package com.im.fantastic.hindifunvideos.js;

import org.appcelerator.titanium.TiScriptRunner;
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
 * A Rhino function object whose body depends on functionId; as a Script, exec runs the top-level
 * body.
 */
public class modules_shop_shop
    extends NativeFunction
    implements Script
{
    /**
     * Base sizes that populateTable multiplies by the JS global scaleFactor; for example, with
     * scaleFactor 2 a row is 45*2 = 90 high and the title font is 15*2 = 30.
     */
    private static Integer ROW_HEIGHT_FACTOR = new Integer(45);
    private static Integer TITLE_FONT_FACTOR = new Integer(15);
    /**
     * The small size becomes each icon's height and the large size its width. The large size also
     * offsets the tweet icon from the right edge so it sits beside the like icon, which is
     * anchored at right 0.
     */
    private static Integer ICON_SIZE_SMALL = new Integer(25);
    private static Integer ICON_SIZE_LARGE = new Integer(60);
    /**
     * 0 selects the top-level script body and 1 the populateTable function; every dispatching
     * method below switches on it.
     */
    private int functionId;
    /**
     * Set only on the populateTable function object, to the script instance that created it.
     */
    private modules_shop_shop parentScript;
    private Object[] _reserved;
    
    /**
     * Top-level script body; each step's value goes into result, and the value of the last call
     * made (createOptionsMenu or placeholder) is returned.
     */
    private static Object runScript(modules_shop_shop script, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
        ScriptRuntime.initScript(script, thisObj, cx, scope, false);
        // Creates the populateTable function object with the script scope as its parent, so names
        // it does not declare, such as rows, scaleFactor, padding and resDir, resolve there.
        modules_shop_shop populateTableFunction = new modules_shop_shop(scope, cx, 1);
        populateTableFunction.parentScript = script;
        // Type 1 declares it as a function statement in scope, which is how the later
        // callName("populateTable") finds it.
        OptRuntime.initFunction(populateTableFunction, 1, scope, cx);
        Object result = Undefined.instance;
        // Includes the resources directory plus "functions/functions.js". Helpers called below,
        // such as getWebView or createLinkTable, are looked up by name only when called, so they
        // must exist in scope by then.
        result = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "Titanium"), "include", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "Filesystem", cx, scope), "resourcesDirectory", cx, scope), "functions/functions.js"), cx, scope);
        // Restricts the current window to portrait only.
        result = ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "UI", cx, scope), "currentWindow", cx, scope), "orientationModes", OptRuntime.newArrayLiteral(new Object[] { ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "PORTRAIT", cx, scope) }, null, 0, cx, scope), cx);
        result = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "win"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "actInd"), cx, scope);
        // rows is reset to an empty array before populateTable pushes into it.
        result = ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "rows"), OptRuntime.newArrayLiteral(ScriptRuntime.emptyArgs, null, 0, cx, scope), cx, scope, "rows");
        // data is pages[win.pageIndex].data.shop_links; reading a property of a missing page or
        // data object throws here, before anything is shown.
        result = ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "data"), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, scope, "pages"), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "win"), "pageIndex", cx, scope), cx, scope), "data", cx, scope), "shop_links", cx, scope), cx, scope, "data");
        result = ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "data"), "length", cx, scope);
        // a single link opens directly in a web view, any other number is listed in a table
        if (ScriptRuntime.eq(result, OptRuntime.oneObj)) {
            // getWebView receives the first entry's link, true and "home".
            result = OptRuntime.callName(new Object[] { ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, scope, "data"), OptRuntime.zeroObj, cx, scope), "link", cx, scope), Boolean.TRUE, "home" }, "getWebView", cx, scope);
        } else {
            // With zero links this branch still runs, so an empty table is created and added to
            // the window.
            result = OptRuntime.callName(new Object[] { ScriptRuntime.name(cx, scope, "data") }, "populateTable", cx, scope);
            result = ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "tableView"), OptRuntime.callName(new Object[] { ScriptRuntime.name(cx, scope, "rows") }, "createLinkTable", cx, scope), cx, scope, "tableView");
            result = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "UI", cx, scope), "currentWindow", cx, scope), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "tableView"), cx, scope);
        }
        // These calls run after either branch.
        result = OptRuntime.callName0("addHomeButton", cx, scope);
        result = OptRuntime.callName0("makeAdView", cx, scope);
        result = OptRuntime.callName0("placeholder", cx, scope);
        // Uses loose equality, so the options menu is created only when is_android compares equal
        // to true.
        if (ScriptRuntime.eq(ScriptRuntime.name(cx, scope, "is_android"), Boolean.TRUE)) {
            result = OptRuntime.callName0("createOptionsMenu", cx, scope);
        }
        return result;
    }
    
    /**
     * Body of the JS function populateTable(data): builds one table row per entry of data and
     * appends each to the script-level rows array.
     */
    private static Object populateTable(modules_shop_shop script, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
        // The activation object holds data, c, row and titleLabel for this call. Its parent is the
        // script scope, so rows resolves to the array bound by runScript.
        Scriptable localScope = ScriptRuntime.createFunctionActivation(script, script.getParentScope(), args);
        ScriptRuntime.enterActivationFunction(cx, localScope);
        try {
            // Logs, for example, "populating table with: 3 rows".
            OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, localScope, "Ti"), "API", cx, localScope), "info", cx, localScope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add((Object) ScriptRuntime.add("populating table with: ", ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, localScope, "data"), "length", cx, localScope)), " rows"), cx, localScope);
            // The try wraps the whole loop, so a failure on one entry ends the loop. Rows pushed
            // before the failure stay in rows and are still shown.
            try {
                ScriptRuntime.setName(ScriptRuntime.bind(cx, localScope, "c"), OptRuntime.zeroObj, cx, localScope, "c");
                // data.length is read again on every pass.
                while (ScriptRuntime.cmp_LT(ScriptRuntime.name(cx, localScope, "c"), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, localScope, "data"), "length", cx, localScope))) {
                    // Each row has height ROW_HEIGHT_FACTOR*scaleFactor and hasDetail true, and
                    // stores the entry's link twice, as myLink and as link.
                    ScriptRuntime.setName(ScriptRuntime.bind(cx, localScope, "row"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, localScope, "Ti"), "UI", cx, localScope), "createTableViewRow", cx, localScope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] { "backgroundColor", "height", "myLink", "link", "hasDetail" }, new Object[] { "transparent", OptRuntime.wrapDouble(ScriptRuntime.toNumber(ROW_HEIGHT_FACTOR) * ScriptRuntime.toNumber(ScriptRuntime.name(cx, localScope, "scaleFactor"))), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, localScope, "data"), ScriptRuntime.name(cx, localScope, "c"), cx, localScope), "link", cx, localScope), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, localScope, "data"), ScriptRuntime.name(cx, localScope, "c"), cx, localScope), "link", cx, localScope), Boolean.TRUE }, new int[] { 0, 0, 0, 0, 0 }, cx, localScope), cx, localScope), cx, localScope, "row");
                    // The title label shows the entry's title in bold black, indented by padding,
                    // with font size TITLE_FONT_FACTOR*scaleFactor.
                    ScriptRuntime.setName(ScriptRuntime.bind(cx, localScope, "titleLabel"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, localScope, "Titanium"), "UI", cx, localScope), "createLabel", cx, localScope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] { "text", "height", "width", "left", "color", "font" }, new Object[] { ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, localScope, "data"), ScriptRuntime.name(cx, localScope, "c"), cx, localScope), "title", cx, localScope), "auto", "auto", ScriptRuntime.name(cx, localScope, "padding"), "black", ScriptRuntime.newObjectLiteral(new Object[] { "fontSize", "fontWeight" }, new Object[] { OptRuntime.wrapDouble(ScriptRuntime.toNumber(TITLE_FONT_FACTOR) * ScriptRuntime.toNumber(ScriptRuntime.name(cx, localScope, "scaleFactor"))), "bold" }, new int[] { 0, 0 }, cx, localScope) }, new int[] { 0, 0, 0, 0, 0, 0 }, cx, localScope), cx, localScope), cx, localScope, "titleLabel");
                    OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, localScope, "row"), "add", cx, localScope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, localScope, "titleLabel"), cx, localScope);
                    // The like icon is stored on the row as likeFB and tagged with type "FB". With
                    // scaleFactor 1.5 it is 25*1.5 = 37.5 high and 60*1.5 = 90 wide, pinned at
                    // right 0.
                    ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, localScope, "row"), "likeFB", OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, localScope, "Titanium"), "UI", cx, localScope), "createImageView", cx, localScope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] { "height", "width", "right", "type", "image" }, new Object[] { OptRuntime.wrapDouble(ScriptRuntime.toNumber(ICON_SIZE_SMALL) * ScriptRuntime.toNumber(ScriptRuntime.name(cx, localScope, "scaleFactor"))), OptRuntime.wrapDouble(ScriptRuntime.toNumber(ICON_SIZE_LARGE) * ScriptRuntime.toNumber(ScriptRuntime.name(cx, localScope, "scaleFactor"))), OptRuntime.zeroObj, "FB", ScriptRuntime.add(ScriptRuntime.name(cx, localScope, "resDir"), "images/postlike.png") }, new int[] { 0, 0, 0, 0, 0 }, cx, localScope), cx, localScope), cx);
                    OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, localScope, "row"), "add", cx, localScope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, localScope, "row"), "likeFB", cx, localScope), cx, localScope);
                    // The tweet icon has the same size and is placed at right
                    // ICON_SIZE_LARGE*scaleFactor; at scaleFactor 1.5 that is 90, just left of the
                    // 90-wide like icon.
                    ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, localScope, "row"), "tweet", OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, localScope, "Titanium"), "UI", cx, localScope), "createImageView", cx, localScope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] { "height", "width", "right", "type", "image" }, new Object[] { OptRuntime.wrapDouble(ScriptRuntime.toNumber(ICON_SIZE_SMALL) * ScriptRuntime.toNumber(ScriptRuntime.name(cx, localScope, "scaleFactor"))), OptRuntime.wrapDouble(ScriptRuntime.toNumber(ICON_SIZE_LARGE) * ScriptRuntime.toNumber(ScriptRuntime.name(cx, localScope, "scaleFactor"))), OptRuntime.wrapDouble(ScriptRuntime.toNumber(ICON_SIZE_LARGE) * ScriptRuntime.toNumber(ScriptRuntime.name(cx, localScope, "scaleFactor"))), "TW", ScriptRuntime.add(ScriptRuntime.name(cx, localScope, "resDir"), "images/twitter.png") }, new int[] { 0, 0, 0, 0, 0 }, cx, localScope), cx, localScope), cx);
                    OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, localScope, "row"), "add", cx, localScope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, localScope, "row"), "tweet", cx, localScope), cx, localScope);
                    // The row is appended only after all three children have been added to it.
                    OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, localScope, "rows"), "push", cx, localScope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, localScope, "row"), cx, localScope);
                    // Increments c after the row is pushed.
                    ScriptRuntime.nameIncrDecr(localScope, "c", cx, 2);
                }
            } catch (JavaScriptException | EvaluatorException | EcmaError ex) {
                // bind the caught error as "err" in a catch scope, as a JS catch block would
                Scriptable catchScope = ScriptRuntime.enterWith(ScriptRuntime.newCatchScope(ex, null, "err", cx, localScope), cx, localScope);
                // Logs the caught error text after a fixed prefix; the failed entry and any after
                // it get no row.
                OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, catchScope, "Ti"), "API", cx, catchScope), "info", cx, catchScope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add("there was a problem with some of the data populating the table: ", ScriptRuntime.name(cx, catchScope, "err")), cx, catchScope);
                // Leaves the catch scope so the activation scope is current again.
                ScriptRuntime.leaveWith(catchScope);
            }
            return Undefined.instance;
        } finally {
            // Pairs with enterActivationFunction on every exit, including errors of other types
            // that are not caught above.
            ScriptRuntime.exitActivationFunction(cx);
        }
    }
    
    /**
     * Used for the top-level script only. initPopulateTable is not run, so there is no parent scope
     * here.
     */
    public modules_shop_shop() {
        this.functionId = 0;
    }
    
    /**
     * Used for populateTable (functionId 1); initScriptFunction sets the given scope as the parent
     * that populateTable later uses for its activation.
     */
    public modules_shop_shop(Scriptable scope, Context cx, int functionId) {
        this.functionId = functionId;
        this.initPopulateTable(cx, scope);
    }
    
    private final void initPopulateTable(Context cx, Scriptable scope) {
        this.initScriptFunction(cx, scope);
    }
    
    /**
     * Hands a fresh top-level instance (functionId 0) to TiScriptRunner.
     */
    public static void main(String[] args) {
        TiScriptRunner.main(new modules_shop_shop(), args);
    }
    
    /**
     * Without a top call on the context, doTopCall sets one up and calls back into call, which
     * then reaches the switch. Any functionId other than 1 runs the script body.
     */
    public final Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
        if (!ScriptRuntime.hasTopCall(cx)) {
            return ScriptRuntime.doTopCall(this, cx, scope, thisObj, args);
        }
        Object result;
        switch (this.functionId) {
        case 1:
            result = populateTable(this, cx, scope, thisObj, args);
            break;
        default:
			result = runScript(this, cx, scope, thisObj, args);
            break;
        }
        return result;
    }
    
    /**
     * Runs the script with scope as both scope and this, and with null args.
     */
    public final Object exec(Context cx, Scriptable scope) {
        return call(cx, scope, scope, null);
    }
    
    /**
     * populateTable takes one parameter, data; the script takes none.
     */
    public int getParamCount() {
        int count = 0;
        switch (this.functionId) {
        case 1:
            count = 1;
            break;
        default:
			count = 0;
            break;
        }
        return count;
    }
    
    /**
     * Both bodies report four names: parameters plus variables.
     */
    public int getParamAndVarCount() {
        int count = 0;
        switch (this.functionId) {
        case 1:
            count = 4;
            break;
        default:
            count = 4;
            break;
        }
        return count;
    }
    
    /**
     * Index 0 and any index outside 1..3 fall to the default names, data for populateTable and
     * rows for the script.
     */
    public String getParamOrVarName(int index) {
        String name = null;
        switch (this.functionId) {
        case 1:
            switch (index) {
            case 1:
                name = "c";
                break;
            case 2:
                name = "row";
                break;
            case 3:
                name = "titleLabel";
                break;
            default:
                name = "data";
                break;
            }
            break;
        default:
            switch (index) {
            case 1:
                name = "data";
                break;
            case 2:
                name = "populateTable";
                break;
            case 3:
                name = "tableView";
                break;
            default:
                name = "rows";
                break;
            }
            break;
        }
        return name;
    }
    
    /**
     * Always false: no parameter or variable in either body is const.
     */
    public boolean getParamOrVarConst(int index) {
        boolean constness = false;
        switch (this.functionId) {
        case 1:
            switch (index) {
            default:
                constness = false;
                break;
            }
            break;
        default:
            switch (index) {
            default:
                constness = false;
                break;
            }
            break;
        }
        return constness;
    }
    
    /**
     * The empty name marks the top-level script.
     */
    public String getFunctionName() {
        String name = null;
        switch (this.functionId) {
        case 1:
            name = "populateTable";
            break;
        default:
            name = "";
            break;
        }
        return name;
    }
    
    /**
     * 0 is Rhino's Context.VERSION_DEFAULT.
     */
    public int getLanguageVersion() {
        return 0;
    }
	
}
