/*
 * Runs the blog screen script in Rhino. It loads functions.js, functions_format.js and
 * feedtable.js, locks the current window to portrait, and builds a feed table from the current
 * page's my_blog_feed with a bundled fallback image. It then calls placeholder, addHomeButton and
 * makeAdView in that order, and on Android also createOptionsMenu, returning the last call's
 * result. exec and call both lead to runScript once a top-level Rhino call is active.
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

public class modules_my_blog_my_blog
  extends NativeFunction
  implements Script
{
  private Object[] regExps;
  private modules_my_blog_my_blog parentScript;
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
   * Neither feeds nor defaultImage is const, so every index returns false.
   */
  public boolean getParamOrVarConst(int index)
  {
    boolean retval = false;
    switch (index)
    {
    case 0: 
    case 1: 
      break;
    }
    return retval;
  }
  
  /**
   * Index 1 is defaultImage; index 0 and any other index return feeds.
   */
  public String getParamOrVarName(int index)
  {
    String retval = "feeds";
    switch (index)
    {
    case 0: 
      break;
    case 1: 
      retval = "defaultImage";
    }
    return retval;
  }
  
  public int getParamCount()
  {
    return 0;
  }
  
  /**
   * Two script-level variables, feeds and defaultImage, and no parameters.
   */
  public int getParamAndVarCount()
  {
    return 2;
  }
  
  private static Object runScript(modules_my_blog_my_blog script, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
  {
    // initScript declares feeds and defaultImage in scope before they are assigned below.
    ScriptRuntime.initScript(script, thisObj, cx, scope, false);
    
    Object result = Undefined.instance;
    
    // getPropFunctionAndThis stores Titanium as this for include, and lastStoredScriptable reads
    // it back. This relies on Java's left-to-right argument order.
    OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "Titanium"), "include", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "Filesystem", cx, scope), "resourcesDirectory", cx, scope), "functions/functions.js"), cx, scope);
    
    // Unlike the first include, this path is built from resDir, so resDir must exist in scope by
    // now or the lookup throws a ReferenceError.
    OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "Titanium"), "include", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add(ScriptRuntime.name(cx, scope, "resDir"), "functions/functions_format.js"), cx, scope);
    
    OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "Titanium"), "include", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add(ScriptRuntime.name(cx, scope, "resDir"), "functions/feedtable.js"), cx, scope);
    
    // Only Titanium.UI.PORTRAIT is allowed here, and it is set on Ti.UI.currentWindow rather than
    // on win, so both Ti and Titanium must be bound.
    ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "UI", cx, scope), "currentWindow", cx, scope), "orientationModes", OptRuntime.newArrayLiteral(new Object[] { ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "PORTRAIT", cx, scope) }, null, 0, cx, scope), cx);
    
    // With win.pageIndex of 0, feeds becomes pages[0].data.my_blog_feed.
    ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "feeds"), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, scope, "pages"), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "win"), "pageIndex", cx, scope), cx, scope), "data", cx, scope), "my_blog_feed", cx, scope), cx, scope, "feeds");
    
    // add concatenates because the right operand is a string, giving resDir followed by
    // images/menu/my_blog.png.
    ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "defaultImage"), ScriptRuntime.add(ScriptRuntime.name(cx, scope, "resDir"), "images/menu/my_blog.png"), cx, scope, "defaultImage");
    
    OptRuntime.callName(new Object[] { ScriptRuntime.name(cx, scope, "feeds"), ScriptRuntime.name(cx, scope, "defaultImage") }, "makeFeedTable", cx, scope);
    
    OptRuntime.callName0("placeholder", cx, scope);
    
    OptRuntime.callName0("addHomeButton", cx, scope);
    
    result = OptRuntime.callName0("makeAdView", cx, scope);
    // Loose equality means an is_android of 1 also counts as true, and then makeAdView's result is
    // replaced by createOptionsMenu's.
    if (ScriptRuntime.eq(ScriptRuntime.name(cx, scope, "is_android"), Boolean.valueOf(true))) {
      result = OptRuntime.callName0("createOptionsMenu", cx, scope);
    }
    return result;
  }
  
  public static void main(String[] args)
  {
    TiScriptRunner.main(new modules_my_blog_my_blog(), args);
  }
  
  public final Object exec(Context cx, Scriptable scope)
  {
    return call(cx, scope, scope, null);
  }
  
  public final Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
  {
    // doTopCall opens the top-level call and re-enters call, which then runs runScript.
    if (!ScriptRuntime.hasTopCall(cx)) {
      return ScriptRuntime.doTopCall(this, cx, scope, thisObj, args);
    }
    return runScript(this, cx, scope, thisObj, args);
  }
}
