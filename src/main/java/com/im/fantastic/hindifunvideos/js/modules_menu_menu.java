/*
 * Runs the menu screen script in Rhino. It loads functions.js from the resources directory, allows
 * portrait, upside-down portrait and both landscape orientations on win, and reads menu_url from
 * the current page's data into link. getWebView then shows that link, followed by makeAdView,
 * placeholder and, on Android, createOptionsMenu. call routes through doTopCall when no top-level
 * call is active, and otherwise runs runScript directly.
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

public class modules_menu_menu
  extends NativeFunction
  implements Script
{
  private Object[] savedArgs;
  private modules_menu_menu parentScript;
  private int functionId = 0;
  
  public String getFunctionName()
  {
    return "";
  }
  
  public int getLanguageVersion()
  {
    return 0;
  }
  
  /**
   * link is the only variable and is not const, so the answer is false for any index.
   */
  public boolean getParamOrVarConst(int index)
  {
    boolean retval = false;
    switch (index)
    {
    case 0: 
      break;
    }
    return retval;
  }
  
  /**
   * Every index, including 0, resolves to link because the switch never reassigns retval.
   */
  public String getParamOrVarName(int index)
  {
    String retval = "link";
    switch (index)
    {
    case 0: 
      break;
    }
    return retval;
  }
  
  public int getParamCount()
  {
    return 0;
  }
  
  /**
   * Counts zero parameters and one variable, link.
   */
  public int getParamAndVarCount()
  {
    return 1;
  }
  
  private static Object runScript(modules_menu_menu script, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
  {
    // Declares link in scope up front so the assignment below binds to it.
    ScriptRuntime.initScript(script, thisObj, cx, scope, false);
    
    Object result = Undefined.instance;
    
    // Java's left-to-right evaluation lets lastStoredScriptable return the Titanium object that
    // getPropFunctionAndThis just stored as this for include. The + here concatenates because the
    // path operand is a string.
    OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "Titanium"), "include", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "Filesystem", cx, scope), "resourcesDirectory", cx, scope), "functions/functions.js"), cx, scope);
    
    ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "win"), "orientationModes", OptRuntime.newArrayLiteral(new Object[] { ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "PORTRAIT", cx, scope), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "UPSIDE_PORTRAIT", cx, scope), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "LANDSCAPE_LEFT", cx, scope), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "LANDSCAPE_RIGHT", cx, scope) }, null, 0, cx, scope), cx);
    
    // For win.pageIndex 1, link is pages[1].data.menu_url. A missing win or pages in scope makes
    // the lookup throw a ReferenceError.
    ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "link"), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, scope, "pages"), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "win"), "pageIndex", cx, scope), cx, scope), "data", cx, scope), "menu_url", cx, scope), cx, scope, "link");
    
    OptRuntime.callName(new Object[] { ScriptRuntime.name(cx, scope, "link"), Boolean.valueOf(true), "home" }, "getWebView", cx, scope);
    
    OptRuntime.callName0("makeAdView", cx, scope);
    
    result = OptRuntime.callName0("placeholder", cx, scope);
    // Loose equality also accepts an is_android of 1, and then createOptionsMenu's result is
    // returned instead of placeholder's.
    if (ScriptRuntime.eq(ScriptRuntime.name(cx, scope, "is_android"), Boolean.valueOf(true))) {
      result = OptRuntime.callName0("createOptionsMenu", cx, scope);
    }
    return result;
  }
  
  public static void main(String[] args)
  {
    TiScriptRunner.main(new modules_menu_menu(), args);
  }
  
  public final Object exec(Context cx, Scriptable scope)
  {
    return call(cx, scope, scope, null);
  }
  
  public final Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
  {
    // Without an active top-level call, doTopCall creates one and calls back into call.
    if (!ScriptRuntime.hasTopCall(cx)) {
      return ScriptRuntime.doTopCall(this, cx, scope, thisObj, args);
    }
    return runScript(this, cx, scope, thisObj, args);
  }
}
