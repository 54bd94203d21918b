/*
 * Runs the team screen script in Rhino. It loads functions.js, lets win rotate to all four
 * orientations, and takes my_team_url from the current page's data as link. It then opens link via
 * getWebView with the arguments true and "home", and follows with makeAdView, placeholder and, on
 * Android, createOptionsMenu. exec passes scope as both scope and this, and call makes sure a
 * top-level call is active before runScript executes.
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

public class modules_my_team_my_team
  extends NativeFunction
  implements Script
{
  private Object[] savedArgs;
  private modules_my_team_my_team parentScript;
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
   * The single variable link is never const, so false comes back for every index.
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
   * No case assigns retval, so index 0 and all others give link.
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
   * One variable, link, and zero parameters.
   */
  public int getParamAndVarCount()
  {
    return 1;
  }
  
  private static Object runScript(modules_my_team_my_team script, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
  {
    // Declares link in scope ahead of its assignment.
    ScriptRuntime.initScript(script, thisObj, cx, scope, false);
    
    Object result = Undefined.instance;
    
    // The this value for include is stored by getPropFunctionAndThis and fetched by
    // lastStoredScriptable. Both depend on Java evaluating the arguments left to right.
    OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "Titanium"), "include", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "Filesystem", cx, scope), "resourcesDirectory", cx, scope), "functions/functions.js"), cx, scope);
    
    ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "win"), "orientationModes", OptRuntime.newArrayLiteral(new Object[] { ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "PORTRAIT", cx, scope), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "UPSIDE_PORTRAIT", cx, scope), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "LANDSCAPE_LEFT", cx, scope), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "LANDSCAPE_RIGHT", cx, scope) }, null, 0, cx, scope), cx);
    
    // If win.pageIndex is 3, link is pages[3].data.my_team_url. An undefined win or pages makes
    // the name lookup throw a ReferenceError.
    ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "link"), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, scope, "pages"), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "win"), "pageIndex", cx, scope), cx, scope), "data", cx, scope), "my_team_url", cx, scope), cx, scope, "link");
    
    OptRuntime.callName(new Object[] { ScriptRuntime.name(cx, scope, "link"), Boolean.valueOf(true), "home" }, "getWebView", cx, scope);
    
    OptRuntime.callName0("makeAdView", cx, scope);
    
    result = OptRuntime.callName0("placeholder", cx, scope);
    // eq is loose, so an is_android of 1 also matches and createOptionsMenu's result is returned.
    if (ScriptRuntime.eq(ScriptRuntime.name(cx, scope, "is_android"), Boolean.valueOf(true))) {
      result = OptRuntime.callName0("createOptionsMenu", cx, scope);
    }
    return result;
  }
  
  public static void main(String[] args)
  {
    TiScriptRunner.main(new modules_my_team_my_team(), args);
  }
  
  public final Object exec(Context cx, Scriptable scope)
  {
    return call(cx, scope, scope, null);
  }
  
  public final Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
  {
    // doTopCall establishes the top-level call and calls back into call.
    if (!ScriptRuntime.hasTopCall(cx)) {
      return ScriptRuntime.doTopCall(this, cx, scope, thisObj, args);
    }
    return runScript(this, cx, scope, thisObj, args);
  }
}
