/*
 * Runs the map screen script in Rhino. It loads the shared functions.js, lets the window rotate to
 * all four orientations, and stores the current page's map_url as link. It then shows link through
 * getWebView, adds an ad view and a placeholder, and builds the options menu on Android. exec and
 * call both end in runScript, and call first makes sure a top-level Rhino call is active. The
 * result is what placeholder returns, or createOptionsMenu's result when is_android loosely equals
 * true.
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

public class modules_map_map
  extends NativeFunction
  implements Script
{
  private Object[] savedArgs;
  private modules_map_map parentScript;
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
   * The only variable, link, is not a const, so every index reports false.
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
   * Index 0 is link, and any other index also gives link because no case changes retval.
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
   * One slot in total: no parameters plus the script-level variable link.
   */
  public int getParamAndVarCount()
  {
    return 1;
  }
  
  private static Object runScript(modules_map_map script, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
  {
    // initScript declares link in scope before the statements below assign or read it.
    ScriptRuntime.initScript(script, thisObj, cx, scope, false);
    
    Object result = Undefined.instance;
    
    // getPropFunctionAndThis stores Titanium as the this value for include, and
    // lastStoredScriptable reads it back. That works only because Java evaluates these arguments
    // left to right.
    OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "Titanium"), "include", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "Filesystem", cx, scope), "resourcesDirectory", cx, scope), "functions/functions.js"), cx, scope);
    
    ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "win"), "orientationModes", OptRuntime.newArrayLiteral(new Object[] { ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "PORTRAIT", cx, scope), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "UPSIDE_PORTRAIT", cx, scope), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "LANDSCAPE_LEFT", cx, scope), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "LANDSCAPE_RIGHT", cx, scope) }, null, 0, cx, scope), cx);
    
    // With win.pageIndex of 2, link becomes pages[2].data.map_url. Each name lookup throws a
    // ReferenceError if win or pages is not defined in scope.
    ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "link"), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, scope, "pages"), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "win"), "pageIndex", cx, scope), cx, scope), "data", cx, scope), "map_url", cx, scope), cx, scope, "link");
    
    OptRuntime.callName(new Object[] { ScriptRuntime.name(cx, scope, "link"), Boolean.valueOf(true), "home" }, "getWebView", cx, scope);
    
    OptRuntime.callName0("makeAdView", cx, scope);
    
    result = OptRuntime.callName0("placeholder", cx, scope);
    // eq is JavaScript loose equality, so an is_android of the number 1 also matches and replaces
    // placeholder's result.
    if (ScriptRuntime.eq(ScriptRuntime.name(cx, scope, "is_android"), Boolean.valueOf(true))) {
      result = OptRuntime.callName0("createOptionsMenu", cx, scope);
    }
    return result;
  }
  
  public static void main(String[] args)
  {
    TiScriptRunner.main(new modules_map_map(), args);
  }
  
  public final Object exec(Context cx, Scriptable scope)
  {
    return call(cx, scope, scope, null);
  }
  
  public final Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
  {
    // doTopCall sets up the top-level call and re-enters call, which then reaches runScript.
    if (!ScriptRuntime.hasTopCall(cx)) {
      return ScriptRuntime.doTopCall(this, cx, scope, thisObj, args);
    }
    return runScript(this, cx, scope, thisObj, args);
  }
}
