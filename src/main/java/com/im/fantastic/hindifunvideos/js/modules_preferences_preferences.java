/*
 * Builds a preferences screen out of Titanium JavaScript calls and wires its event handlers. One
 * class serves as both the top-level script and each nested handler, and functionId chooses which.
 * runScript (id 0) makes a container holding a heading label and a table view. It fills the table
 * with vibration and sound switch rows read from Ti.App.Properties, adds a Facebook row when
 * Titanium.Facebook.loggedIn is truthy and a Twitter row when BH.authorized() is truthy, then adds
 * the container to the current window. Handlers 1 to 5 are new instances reached through call(),
 * and they share state with runScript only through names in its scope (rows, tableview, viewC, k),
 * so runScript must run before any event fires.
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

/** Compiled preferences screen script; ids 1 to 5 are its nested event handlers. */
public class modules_preferences_preferences extends NativeFunction implements Script {
    /**
     * Set on every handler instance to the script instance that created it; handler 2 passes it on
     * unchanged to the callback it builds.
     */
    private modules_preferences_preferences parentScript;
    private Object[] resumeArgs;
    /**
     * Picks the body that call() runs and the answers the metadata methods give: 0 is the
     * top-level script and 1 to 5 are the handlers.
     */
    private int functionId;

    /**
     * Builds the whole screen in one pass; every name it writes is a variable in scope, so the
     * handlers can later find it through their parent scope.
     */
    private static Object runScript(modules_preferences_preferences self, Context context, Scriptable scope, Scriptable thisObj, Object[] args)
    {
        // Declares the script's variables in scope, using getParamAndVarCount and
        // getParamOrVarName, so that each bind(...,"rows") and similar call below finds an
        // existing slot.
        ScriptRuntime.initScript(self, thisObj, context, scope, false);
        Object instance = Undefined.instance;
                
     // Titanium.include loads resourcesDirectory + "functions/functions.js" before anything else
     // runs. Names that are read here but never assigned, such as deviceWidth, padding, col_text,
     // addHomeButton and makeAdView, must resolve in scope by the time each is used.
     OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, scope,"Titanium"),"include",context, scope),ScriptRuntime.lastStoredScriptable(context),ScriptRuntime.add(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope,"Titanium"),"Filesystem", context, scope),"resourcesDirectory", context, scope),"functions/functions.js"),context, scope);
     // A one-element array locks the current window to portrait.
     ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope,"Ti"),"UI", context, scope),"currentWindow", context, scope),"orientationModes", OptRuntime.newArrayLiteral(new Object[] {
                ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope,"Titanium"),"UI", context, scope),"PORTRAIT", context, scope)
            }, null, 0, context, scope), context);
     // widthA is deviceWidth * 0.3, the width shared by both preference labels; for example,
     // deviceWidth 320 gives 96.
     ScriptRuntime.setName(ScriptRuntime.bind(context, scope,"widthA"), OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(context, scope,"deviceWidth")) * ScriptRuntime.toNumber(widthFactor)), context, scope,"widthA");
     ScriptRuntime.setName(ScriptRuntime.bind(context, scope,"rows"), OptRuntime.newArrayLiteral(ScriptRuntime.emptyArgs, null, 0, context, scope), context, scope,"rows");
     // The container sits below homeButtonSize and leaves adWindowHeight + padding at the bottom.
     // ScriptRuntime.add follows JavaScript +, so 50 and 10 give 60, but if either value is a
     // string the two are joined as text.
     ScriptRuntime.setName(ScriptRuntime.bind(context, scope,"container"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope,"Titanium"),"UI", context, scope),"createView", context, scope),ScriptRuntime.lastStoredScriptable(context),ScriptRuntime.newObjectLiteral(new Object[] {
                "top", "bottom", "left", "right", "backgroundImage", "borderRadius"
            }, new Object[] {
                ScriptRuntime.name(context, scope,"homeButtonSize"), ScriptRuntime.add(ScriptRuntime.name(context, scope,"adWindowHeight"), ScriptRuntime.name(context, scope,"padding"), context), ScriptRuntime.name(context, scope,"border"), ScriptRuntime.name(context, scope,"border"), ScriptRuntime.add(ScriptRuntime.name(context, scope,"resDir"),"images/bg_light.png"), ScriptRuntime.name(context, scope,"radius")
            }, new int[] {
                0, 0, 0, 0, 0, 0
            }, context, scope), context, scope), context, scope,"container");
     // The font size is deviceWidth * 0.05 and the label height is that size plus border; with
     // deviceWidth 320 and border 5 the size is 16 and the height is 21.
     ScriptRuntime.setName(ScriptRuntime.bind(context, scope,"heading"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope,"Titanium"),"UI", context, scope),"createLabel", context, scope),ScriptRuntime.lastStoredScriptable(context),ScriptRuntime.newObjectLiteral(new Object[] {
                "text", "color", "font", "textAlign", "height", "backgroundColor", "top", "left", 
                "right"
            }, new Object[] {
                "Preferences", ScriptRuntime.name(context, scope,"col_title"), ScriptRuntime.newObjectLiteral(new Object[] {
                    "fontSize", "fontWeight"
                }, new Object[] {
                    OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(context, scope,"deviceWidth")) * ScriptRuntime.toNumber(titleFactor)),"bold"
                }, new int[] {
                    0, 0
                }, context, scope),"center", ScriptRuntime.add(OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(context, scope,"deviceWidth")) * ScriptRuntime.toNumber(titleFactor)), ScriptRuntime.name(context, scope,"border"), context),"#ADDFFF", OptRuntime.zeroObj, OptRuntime.zeroObj, OptRuntime.zeroObj
            }, new int[] {
                0, 0, 0, 0, 0, 0, 0, 0, 0
            }, context, scope), context, scope), context, scope,"heading");
     // top is read back from the heading proxy as heading.top + heading.height + padding, so the
     // heading must be created first; with the numbers above and padding 10 that gives 0 + 21 + 10
     // = 31.
     ScriptRuntime.setName(ScriptRuntime.bind(context, scope,"tableview"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope,"Titanium"),"UI", context, scope),"createTableView", context, scope),ScriptRuntime.lastStoredScriptable(context),ScriptRuntime.newObjectLiteral(new Object[] {
                "opacity", "backgroundColor", "top", "bottom", "left", "right", "borderRadius"
            }, new Object[] {
                ScriptRuntime.name(context, scope,"opacity"), ScriptRuntime.name(context, scope,"col_back"), ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope,"heading"),"top", context, scope), ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope,"heading"),"height", context, scope), context), ScriptRuntime.name(context, scope,"padding"), context), OptRuntime.zeroObj, OptRuntime.zeroObj, OptRuntime.zeroObj, ScriptRuntime.name(context, scope,"radius")
            }, new int[] {
                0, 0, 0, 0, 0, 0, 0
            }, context, scope), context, scope), context, scope,"tableview");
     // Heading and table are added in this order; the table is filled later, through setData.
     OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, scope,"container"),"add", context, scope),ScriptRuntime.lastStoredScriptable(context),ScriptRuntime.name(context, scope,"heading"), context, scope);
     OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, scope,"container"),"add", context, scope),ScriptRuntime.lastStoredScriptable(context),ScriptRuntime.name(context, scope,"tableview"), context, scope);
     // Each preference row pairs a label of width widthA with a switch placed to its right.
     ScriptRuntime.setName(ScriptRuntime.bind(context, scope,"viewA"), OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope,"Ti"),"UI", context, scope),"createTableViewRow", context, scope), context, scope,"viewA");
     ScriptRuntime.setName(ScriptRuntime.bind(context, scope,"preferenceA"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope,"Ti"),"UI", context, scope),"createLabel", context, scope),ScriptRuntime.lastStoredScriptable(context),ScriptRuntime.newObjectLiteral(new Object[] {
                "text", "left", "color", "width"
            }, new Object[] {
                "Vibration: ", ScriptRuntime.name(context, scope,"padding"), ScriptRuntime.name(context, scope,"col_text"), ScriptRuntime.name(context, scope,"widthA")
            }, new int[] {
                0, 0, 0, 0
            }, context, scope), context, scope), context, scope,"preferenceA");
     // left is preferenceA.left + preferenceA.width + padding, for example 10 + 96 + 10 = 116.
     // value comes from the stored "vibration" property, and isVibration is used only when nothing
     // has been stored yet; onVibrationChange writes that same key.
     ScriptRuntime.setName(ScriptRuntime.bind(context, scope,"switchA"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope,"Ti"),"UI", context, scope),"createSwitch", context, scope),ScriptRuntime.lastStoredScriptable(context),ScriptRuntime.newObjectLiteral(new Object[] {
                "left", "visible", "value"
            }, new Object[] {
                ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope,"preferenceA"),"left", context, scope), ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope,"preferenceA"),"width", context, scope), context), ScriptRuntime.name(context, scope,"padding"), context), Boolean.TRUE, OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope,"Ti"),"App", context, scope),"Properties", context, scope),"getBool", context, scope),ScriptRuntime.lastStoredScriptable(context),"vibration", ScriptRuntime.name(context, scope,"isVibration"), context, scope)
            }, new int[] {
                0, 0, 0
            }, context, scope), context, scope), context, scope,"switchA");
            // Only on Android, and only when is_android is truthy, the switch is turned into a
            // checkbox after it has been created.
            if(ScriptRuntime.toBoolean(ScriptRuntime.name(context, scope,"is_android")))
        ScriptRuntime.setObjectProp(ScriptRuntime.name(context, scope,"switchA"),"style", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope,"Ti"),"UI", context, scope),"Android", context, scope),"SWITCH_STYLE_CHECKBOX", context, scope), context);
     OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, scope,"viewA"),"add", context, scope),ScriptRuntime.lastStoredScriptable(context),ScriptRuntime.name(context, scope,"preferenceA"), context, scope);
     OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, scope,"viewA"),"add", context, scope),ScriptRuntime.lastStoredScriptable(context),ScriptRuntime.name(context, scope,"switchA"), context, scope);
     // Push order fixes the row indexes: viewA is 0 and viewB is 1.
     OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, scope,"rows"),"push", context, scope),ScriptRuntime.lastStoredScriptable(context),ScriptRuntime.name(context, scope,"viewA"), context, scope);
     ScriptRuntime.setName(ScriptRuntime.bind(context, scope,"viewB"), OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope,"Ti"),"UI", context, scope),"createTableViewRow", context, scope), context, scope,"viewB");
     ScriptRuntime.setName(ScriptRuntime.bind(context, scope,"preferenceB"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope,"Ti"),"UI", context, scope),"createLabel", context, scope),ScriptRuntime.lastStoredScriptable(context),ScriptRuntime.newObjectLiteral(new Object[] {
                "text", "left", "width", "color"
            }, new Object[] {
                "Sound: ", ScriptRuntime.name(context, scope,"padding"), ScriptRuntime.name(context, scope,"widthA"), ScriptRuntime.name(context, scope,"col_text")
            }, new int[] {
                0, 0, 0, 0
            }, context, scope), context, scope), context, scope,"preferenceB");
     // Built the same way as switchA, but with the "sound" key and the isSound default, which
     // onSoundChange writes back.
     ScriptRuntime.setName(ScriptRuntime.bind(context, scope,"switchB"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope,"Ti"),"UI", context, scope),"createSwitch", context, scope),ScriptRuntime.lastStoredScriptable(context),ScriptRuntime.newObjectLiteral(new Object[] {
                "left", "visible", "value"
            }, new Object[] {
                ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope,"preferenceB"),"left", context, scope), ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope,"preferenceB"),"width", context, scope), context), ScriptRuntime.name(context, scope,"padding"), context), Boolean.TRUE, OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope,"Ti"),"App", context, scope),"Properties", context, scope),"getBool", context, scope),ScriptRuntime.lastStoredScriptable(context),"sound", ScriptRuntime.name(context, scope,"isSound"), context, scope)
            }, new int[] {
                0, 0, 0
            }, context, scope), context, scope), context, scope,"switchB");
            if(ScriptRuntime.toBoolean(ScriptRuntime.name(context, scope,"is_android")))
        ScriptRuntime.setObjectProp(ScriptRuntime.name(context, scope,"switchB"),"style", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope,"Ti"),"UI", context, scope),"Android", context, scope),"SWITCH_STYLE_CHECKBOX", context, scope), context);
     OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, scope,"viewB"),"add", context, scope),ScriptRuntime.lastStoredScriptable(context),ScriptRuntime.name(context, scope,"preferenceB"), context, scope);
     OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, scope,"viewB"),"add", context, scope),ScriptRuntime.lastStoredScriptable(context),ScriptRuntime.name(context, scope,"switchB"), context, scope);
     OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, scope,"rows"),"push", context, scope),ScriptRuntime.lastStoredScriptable(context),ScriptRuntime.name(context, scope,"viewB"), context, scope);
     // k holds the index of the last row pushed, which is 1 at this point (viewB).
     ScriptRuntime.setName(ScriptRuntime.bind(context, scope,"k"),OptRuntime.oneObj, context, scope,"k");
            // Reads loggedIn without a missing-property warning; an absent value is undefined,
            // which counts as false, so the Facebook row is skipped.
            if(ScriptRuntime.toBoolean(ScriptRuntime.getObjectPropNoWarn(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope,"Titanium"),"Facebook", context, scope),"loggedIn", context))) {
                // Flag 2 is a postfix increment (k++), so k goes from 1 to 2 and matches the index
                // at which viewC is pushed below.
                ScriptRuntime.nameIncrDecr(scope,"k", context, 2);
                ScriptRuntime.setName(ScriptRuntime.bind(context, scope,"viewC"), OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope,"Ti"),"UI", context, scope),"createTableViewRow", context, scope), context, scope,"viewC");
                ScriptRuntime.setName(ScriptRuntime.bind(context, scope,"fbLabel"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope,"Titanium"),"UI", context, scope),"createLabel", context, scope),ScriptRuntime.lastStoredScriptable(context),ScriptRuntime.newObjectLiteral(new Object[] {
                    "text", "left", "color"
                }, new Object[] {
                    "Facebook", ScriptRuntime.name(context, scope,"padding"), ScriptRuntime.name(context, scope,"col_text")
                }, new int[] {
                    0, 0, 0
                }, context, scope), context, scope), context, scope,"fbLabel");
         OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, scope,"viewC"),"add", context, scope),ScriptRuntime.lastStoredScriptable(context),ScriptRuntime.name(context, scope,"fbLabel"), context, scope);
                // Both logout buttons use the fixed static size of 70 by 30.
                ScriptRuntime.setName(ScriptRuntime.bind(context, scope,"logoutFB"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope,"Titanium"),"UI", context, scope),"createButton", context, scope),ScriptRuntime.lastStoredScriptable(context),ScriptRuntime.newObjectLiteral(new Object[] {
                    "title", "width", "height"
                }, new Object[] {
                    "Logout", buttonWidth, buttonHeight
                }, new int[] {
                    0, 0, 0
                }, context, scope), context, scope), context, scope,"logoutFB");
                Callable addFbListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, scope,"logoutFB"),"addEventListener", context, scope);
                Scriptable fbListenerTarget = ScriptRuntime.lastStoredScriptable(context);
                // Handler id 1 has this scope as its parent, which is where it later finds
                // tableview, rows, viewC and k.
                modules_preferences_preferences logoutFbHandler = new modules_preferences_preferences(scope, context, 1);
                logoutFbHandler.parentScript = self;
            OptRuntime.call2(addFbListener,fbListenerTarget,"click", logoutFbHandler, context, scope);
         OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, scope,"viewC"),"add", context, scope),ScriptRuntime.lastStoredScriptable(context),ScriptRuntime.name(context, scope,"logoutFB"), context, scope);
         OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, scope,"rows"),"push", context, scope),ScriptRuntime.lastStoredScriptable(context),ScriptRuntime.name(context, scope,"viewC"), context, scope);
            }
            // BH.authorized() is called as a method, and any truthy result adds the row. k then
            // becomes 3 if the Facebook row is present, otherwise 2, in both cases the index of
            // viewD.
            if(ScriptRuntime.toBoolean(OptRuntime.callProp0(ScriptRuntime.name(context, scope,"BH"),"authorized", context, scope))) {
                ScriptRuntime.nameIncrDecr(scope,"k", context, 2);
                ScriptRuntime.setName(ScriptRuntime.bind(context, scope,"viewD"), OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope,"Ti"),"UI", context, scope),"createTableViewRow", context, scope), context, scope,"viewD");
                ScriptRuntime.setName(ScriptRuntime.bind(context, scope,"twLabel"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope,"Titanium"),"UI", context, scope),"createLabel", context, scope),ScriptRuntime.lastStoredScriptable(context),ScriptRuntime.newObjectLiteral(new Object[] {
                    "text", "left", "color"
                }, new Object[] {
                    "Twitter", ScriptRuntime.name(context, scope,"padding"), ScriptRuntime.name(context, scope,"col_text")
                }, new int[] {
                    0, 0, 0
                }, context, scope), context, scope), context, scope,"twLabel");
         OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, scope,"viewD"),"add", context, scope),ScriptRuntime.lastStoredScriptable(context),ScriptRuntime.name(context, scope,"twLabel"), context, scope);
                ScriptRuntime.setName(ScriptRuntime.bind(context, scope,"logoutTW"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope,"Titanium"),"UI", context, scope),"createButton", context, scope),ScriptRuntime.lastStoredScriptable(context),ScriptRuntime.newObjectLiteral(new Object[] {
                    "title", "width", "height"
                }, new Object[] {
                    "Logout", buttonWidth, buttonHeight
                }, new int[] {
                    0, 0, 0
                }, context, scope), context, scope), context, scope,"logoutTW");
                Callable addTwListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, scope,"logoutTW"),"addEventListener", context, scope);
                Scriptable twListenerTarget = ScriptRuntime.lastStoredScriptable(context);
                // Id 2 gets a function activation of its own when clicked, because it creates a
                // further nested function.
                modules_preferences_preferences logoutTwHandler = new modules_preferences_preferences(scope, context, 2);
                logoutTwHandler.parentScript = self;
            OptRuntime.call2(addTwListener,twListenerTarget,"click", logoutTwHandler, context, scope);
         OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, scope,"viewD"),"add", context, scope),ScriptRuntime.lastStoredScriptable(context),ScriptRuntime.name(context, scope,"logoutTW"), context, scope);
         OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, scope,"rows"),"push", context, scope),ScriptRuntime.lastStoredScriptable(context),ScriptRuntime.name(context, scope,"viewD"), context, scope);
            }
     // setData runs only after every row has been pushed, so the table receives the complete list
     // at once.
     OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, scope,"tableview"),"setData", context, scope),ScriptRuntime.lastStoredScriptable(context),ScriptRuntime.name(context, scope,"rows"), context, scope);
     Callable addVibrationListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, scope,"switchA"),"addEventListener", context, scope);
     Scriptable vibrationTarget = ScriptRuntime.lastStoredScriptable(context);
  // Ids 4 and 5 handle "change" events. Each one persists the new switch value, so the getBool
  // reads above return it the next time the screen is built.
  modules_preferences_preferences vibrationHandler = new modules_preferences_preferences(scope, context, 4);
  vibrationHandler.parentScript = self;
            OptRuntime.call2(addVibrationListener,vibrationTarget,"change", vibrationHandler, context, scope);
     Callable addSoundListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, scope,"switchB"),"addEventListener", context, scope);
     Scriptable soundTarget = ScriptRuntime.lastStoredScriptable(context);
  modules_preferences_preferences soundHandler = new modules_preferences_preferences(scope, context, 5);
  soundHandler.parentScript = self;
            OptRuntime.call2(addSoundListener,soundTarget,"change", soundHandler, context, scope);
     // The container, already filled, goes into the current window after all listeners are
     // attached.
     OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope,"Titanium"),"UI", context, scope),"currentWindow", context, scope),"add", context, scope),ScriptRuntime.lastStoredScriptable(context),ScriptRuntime.name(context, scope,"container"), context, scope);
     OptRuntime.callName0("addHomeButton", context, scope);
            // makeAdView runs on every platform. Its result is returned unless is_android == true,
            // in which case createOptionsMenu's result is returned instead.
            Object result = OptRuntime.callName0("makeAdView", context, scope);
            // ScriptRuntime.eq is loose JavaScript ==, so 1 matches true but "yes" does not. The
            // checkbox tests above use truthiness instead, so a value of "yes" styles the switches
            // yet skips createOptionsMenu.
            return (ScriptRuntime.eq(ScriptRuntime.name(context, scope,"is_android"), Boolean.TRUE))?OptRuntime.callName0("createOptionsMenu", context, scope):result;
    }

    /**
     * Click handler for the Facebook Logout button. Names resolve from the parent scope set when
     * it was built in runScript, so it changes the same rows, tableview and k that runScript made.
     */
    private static Object onFacebookLogoutClick(modules_preferences_preferences self, Context context, Scriptable scope, Scriptable thisObj, Object[] args)
    {
        Scriptable parentScope = self.getParentScope();
        // A missing event argument is padded to undefined, so the array read never goes out of
        // bounds.
        Object e = (args.length >= 1 ? args : ScriptRuntime.padArguments(args, 1))[0];
     // Logs out through Titanium.Facebook before the row is removed.
     OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, parentScope,"Titanium"),"Facebook", context, parentScope),"logout", context, parentScope);
     // Deletes the Facebook row at its index in rows; only the Twitter row, after it, can go first.
     OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, parentScope,"tableview"),"deleteRow", context, parentScope),ScriptRuntime.lastStoredScriptable(context),OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, parentScope,"rows"),"indexOf", context, parentScope),ScriptRuntime.lastStoredScriptable(context),ScriptRuntime.name(context, parentScope,"viewC"), context, parentScope), context, parentScope);
        // Flag 3 is a postfix decrement (k--), leaving k on the new last row.
        ScriptRuntime.nameIncrDecr(parentScope,"k", context, 3);
        // Every handler returns undefined to the caller of the listener.
        return Undefined.instance;
    }

    /**
     * Click handler for the Twitter Logout button. Deleting the row is left to the callback handed
     * to BH.deauthorize, so nothing visible changes until that callback runs.
     */
    private static Object onTwitterLogoutClick(modules_preferences_preferences self, Context context, Scriptable scope, Scriptable thisObj, Object[] args)
   {
        // The activation binds the parameter e from args, using getParamOrVarName, and becomes the
        // scope for the calls below.
        Scriptable activation = ScriptRuntime.createFunctionActivation(self, self.getParentScope(), args);
        ScriptRuntime.enterActivationFunction(context, activation);
        // try/finally makes sure the activation is exited even if deauthorize throws, so the
        // context is left as it was found.
        try
        {
            Callable deauthorize = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, activation,"BH"),"deauthorize", context, activation);
            Scriptable deauthorizeThis = ScriptRuntime.lastStoredScriptable(context);
            // This callback's parent scope is the activation created above, so its lookups pass
            // through that activation before reaching the script scope. parentScript is copied from
            // self, so it still points at the script instance.
            modules_preferences_preferences deauthorizeCallback = new modules_preferences_preferences(activation, context, 3);
            deauthorizeCallback.parentScript = self.parentScript;
            // Hands the id 3 callback to BH.deauthorize; the click handler itself returns at once.
            OptRuntime.call1(deauthorize,deauthorizeThis,deauthorizeCallback, context, activation);
            return Undefined.instance;
        }
        finally
        {
            ScriptRuntime.exitActivationFunction(context);
        }
    }

    /**
     * Receives the result of deauthorize as e. shallowEq is strict ===, so only boolean true
     * counts as success; 1 or "true" take the failure branch.
     */
    private static Object onDeauthorizeResult(modules_preferences_preferences self, Context context, Scriptable scope, Scriptable thisObj, Object[] args)
    {
        Scriptable parentScope = self.getParentScope();
        Object e = (args.length >= 1 ? args : ScriptRuntime.padArguments(args, 1))[0];
            if(ScriptRuntime.shallowEq(e, Boolean.TRUE)) {
     // alert is looked up by name from the parent scope, which reaches the script scope through
     // the activation.
     OptRuntime.callName(new Object[] {
                "Successfully deauthorized."
            }, "alert", context, parentScope);
     // Deletes row k, the last row, which the Twitter row always is, then k--. It runs only on
     // success, so a failed deauthorize leaves both the row and k unchanged.
     OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, parentScope,"tableview"),"deleteRow", context, parentScope),ScriptRuntime.lastStoredScriptable(context),ScriptRuntime.name(context, parentScope,"k"), context, parentScope);
        // For example, with both social rows present, k goes from 3 to 2 after row 3 is deleted.
        ScriptRuntime.nameIncrDecr(parentScope,"k", context, 3);
            } else {
     OptRuntime.callName(new Object[] {
                "Failed to deauthorize."
            }, "alert", context, parentScope);
        }
        return Undefined.instance;
    }

    /**
     * Change handler for switchA: it stores e.value under "vibration", the key whose stored value
     * runScript passes to the switch on the next build.
     */
    private static Object onVibrationChange(modules_preferences_preferences self, Context context, Scriptable scope, Scriptable thisObj, Object[] args)
    {
        Scriptable parentScope = self.getParentScope();
        Object e = (args.length >= 1 ? args : ScriptRuntime.padArguments(args, 1))[0];
     // e.value is passed through unchanged to setBool.
     OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, parentScope,"Ti"),"App", context, parentScope),"Properties", context, parentScope),"setBool", context, parentScope),ScriptRuntime.lastStoredScriptable(context),"vibration", ScriptRuntime.getObjectProp(e,"value", context, parentScope), context, parentScope);
        return Undefined.instance;
    }

    /**
     * Change handler for switchB: it stores e.value under "sound", which is read back by the
     * getBool call for switchB.
     */
    private static Object onSoundChange(modules_preferences_preferences self, Context context, Scriptable scope, Scriptable thisObj, Object[] args)
    {
        Scriptable parentScope = self.getParentScope();
        Object e = (args.length >= 1 ? args : ScriptRuntime.padArguments(args, 1))[0];
     OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, parentScope,"Ti"),"App", context, parentScope),"Properties", context, parentScope),"setBool", context, parentScope),ScriptRuntime.lastStoredScriptable(context),"sound", ScriptRuntime.getObjectProp(e,"value", context, parentScope), context, parentScope);
        return Undefined.instance;
    }


    /**
     * Top-level script instance, where functionId 0 selects runScript. Its scope is set by
     * initScript when runScript runs, not here.
     */
    public modules_preferences_preferences()
    {
        // Id 0 sends call() to runScript.
        functionId = 0;
    }

    /**
     * Builds a nested handler bound to scope, with ids 1 to 5 selecting the body that call runs.
     * initFacebookLogoutClick serves the default case, so any id other than 2 to 5 is initialised
     * the same way, and every init method does the same thing.
     */
    public modules_preferences_preferences(Scriptable scope, Context context, int id)
    {
        // functionId is set first, so call() and the metadata methods answer correctly as soon as
        // construction ends.
        functionId = id;
        
        switch (id) {
        default:
            initFacebookLogoutClick(context, scope);
            break;
        case 2:
            initTwitterLogoutClick(context, scope);
            break;
        case 3:
            initDeauthorizeResult(context, scope);
            break;
        case 4:
            initVibrationChange(context, scope);
            break;
        case 5:
            initSoundChange(context, scope);
            break;
        }
    }

    /**
     * initScriptFunction sets the parent scope and function prototype; the handlers later read
     * this scope back through getParentScope.
     */
    private final void initFacebookLogoutClick(Context context, Scriptable scope)
    {
        initScriptFunction(context, scope);
    }

    private final void initTwitterLogoutClick(Context context, Scriptable scope)
    {
        initScriptFunction(context, scope);
    }

    private final void initDeauthorizeResult(Context context, Scriptable scope)
    {
        initScriptFunction(context, scope);
    }

    private final void initVibrationChange(Context context, Scriptable scope)
    {
        initScriptFunction(context, scope);
    }

    private final void initSoundChange(Context context, Scriptable scope)
    {
        initScriptFunction(context, scope);
    }

    /**
     * Runs the top-level script, id 0, through TiScriptRunner with the given command-line
     * arguments.
     */
    public static void main(String args[])
    {
        TiScriptRunner.main(new modules_preferences_preferences(), args);
    }

    /**
     * Single entry point for the script and for every handler.
     */
    @Override
    public final Object call(Context context, Scriptable scope, Scriptable thisObj, Object args[])
    {
        // If no top-level call is active, doTopCall sets one up and calls back into this method,
        // so the switch below always runs inside a top call.
        if(!ScriptRuntime.hasTopCall(context))
            return ScriptRuntime.doTopCall(this, context, scope, thisObj, args);
        
        switch (functionId) {
        // Id 0, and any id outside 1 to 5, runs the whole screen script.
        default:
            return runScript(this, context, scope, thisObj, args);
        case 1:
            return onFacebookLogoutClick(this, context, scope, thisObj, args);
        case 2:
            return onTwitterLogoutClick(this, context, scope, thisObj, args);
        case 3:
            return onDeauthorizeResult(this, context, scope, thisObj, args);
        case 4:
            return onVibrationChange(this, context, scope, thisObj, args);
        case 5:
            return onSoundChange(this, context, scope, thisObj, args);
        }
    }

    /**
     * Script entry point, used when the instance runs as a whole script rather than as a function.
     */
    @Override
    public final Object exec(Context context, Scriptable scope)
    {
        // Runs with scope as both scope and this. args is null, which runScript never reads.
        return call(context, scope, scope, null);
    }

    /**
     * Reports 0 for every id.
     */
    @Override
    public int getLanguageVersion()
    {
        return 0;
    }

    /**
     * Every id, the script and all five handlers, reports an empty name.
     */
    @Override
    public String getFunctionName()
    {
        switch (functionId) {
        default:
            return "";
        }
    }

    /**
     * The script takes no parameters, and each handler takes one, the event e.
     */
    @Override
    public int getParamCount()
    {
        switch (functionId) {
        default:
            return 0;
        case 1:
            return 1;
        case 2:
            return 1;
        case 3:
            return 1;
        case 4:
            return 1;
        case 5:
            return 1;
        }
    }

    /**
     * The script declares 18 variables: widthA at index 0 and rows through logoutTW at 1 to 17.
     * Each handler has only e. initScript and createFunctionActivation use this count to walk
     * getParamOrVarName.
     */
    @Override
    public int getParamAndVarCount()
    {
        switch (functionId) {
        default:
            return 18;
        case 1:
            return 1;
        case 2:
            return 1;
        case 3:
            return 1;
        case 4:
            return 1;
        case 5:
            return 1;
        }
    }

    /**
     * No parameter or variable is const, whatever the id or index.
     */
    @Override
    public boolean getParamOrVarConst(int i)
    {
        switch (functionId) {
        default:
            switch (i) {
            }
            break;

        case 1:
            switch (i) {
            }
            break;

        case 2:
            switch (i) {
            }
            break;

        case 3:
            switch (i) {
            }
            break;

        case 4:
            switch (i) {
            }
            break;

        case 5:
            switch (i) {
            }
            break;
        }
        return false;
    }

    /**
     * Names that initScript and createFunctionActivation bind in scope.
     */
    @Override
    public String getParamOrVarName(int i)
    {
        switch (functionId) {
        default:
            switch (i) {
            case 1:
                return "rows";

            case 2:
                return "container";

            case 3:
                return "heading";

            case 4:
                return "tableview";

            case 5:
                return "viewA";

            case 6:
                return "preferenceA";

            case 7:
                return "switchA";

            case 8:
                return "viewB";

            case 9:
                return "preferenceB";

            case 10:
                return "switchB";

            case 11:
                return "k";

            case 12:
                return "viewC";

            case 13:
                return "fbLabel";

            case 14:
                return "logoutFB";

            case 15:
                return "viewD";

            case 16:
                return "twLabel";

            case 17:
                return "logoutTW";
            }
            
            // Index 0, and any index outside 1 to 17, falls through to widthA.
            return "widthA";

        case 1:
            switch (i) {
            }
            // Any index maps to e for the handlers, since each has only that one name.
            return "e";

        case 2:
            switch (i) {
            }
            return "e";

        case 3:
            switch (i) {
            }
            return "e";

        case 4:
            switch (i) {
            }
            return "e";

        case 5:
            switch (i) {
            }
            return "e";
        }
    }

    /**
     * Set once in the static block: widthFactor to 0.3 for the label width and titleFactor to 0.05
     * for the heading font size and height.
     */
    private static Double widthFactor;
    private static Double titleFactor;
    /**
     * Width and height in the createButton literals for both logout buttons.
     */
    private static Integer buttonWidth = new Integer(70);
    private static Integer buttonHeight;

    /**
     * Runs once at class load, before any instance exists, so runScript always sees these values.
     */
    static
    {
        widthFactor = OptRuntime.wrapDouble(0.3);
        titleFactor = OptRuntime.wrapDouble(0.05);
        buttonHeight = new Integer(30);
    }
}
