/*
 * Builds a scrolling list of books for the current page and opens a store link when one of a row's
 * store buttons is tapped. Run as the script body, it reads
 * pages[win.pageIndex].data.book_collections and turns every book of every collection into a table
 * row. Each row holds a cover image, a title, an author line, a "Buy now from:" label and up to
 * two store image buttons; the table is then added to a container in the current window. A second
 * instance of the same class, built with functionId 1, is registered as the table's click
 * listener, and call picks the body or the handler from that id. The two share data only through
 * the rows, which carry itunesUrl and amazonUrl, and through each button's title, which the
 * handler matches to choose a URL.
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
 * Compiled form of the bookshelf screen script. One class serves two functions, chosen by functionId: 0
 * is the script body and 1 is the table's click handler.
 */
public class modules_bookshelf_bookshelf
    extends NativeFunction
    implements Script
{
    /**
     * Base layout sizes. Every use multiplies them by the scope's scaleFactor except IMAGE_TOP,
     * which is used as is. With scaleFactor 1.5, ROW_HEIGHT gives a 187.5 high row and ICON_SIZE
     * gives a 60 by 60 cover image.
     */
    private static Integer ROW_HEIGHT = new Integer(125);
    private static Integer ICON_SIZE = new Integer(40);
    /**
     * Top offset of the cover image inside the row container, the one size here that scaleFactor
     * does not multiply.
     */
    private static Integer IMAGE_TOP = new Integer(2);
    /**
     * Scaled height of the title label; the author label's top is read back from that label's
     * height, so changing this also moves the author line down.
     */
    private static Integer TITLE_HEIGHT = new Integer(16);
    private static Integer TEXT_WIDTH = new Integer(230);
    /**
     * Used three ways: title font size, author label height and "Buy now from:" label height, so
     * one change resizes all three.
     */
    private static Integer SMALL_TEXT = new Integer(12);
    /**
     * Font size for the author line and the "Buy now from:" label.
     */
    private static Integer TEXT_FONT_SIZE = new Integer(10);
    /**
     * Shared by both store buttons; BUTTON_WIDTH also sets how far leftBtnFactor moves after each
     * button that is shown.
     */
    private static Integer BUTTON_TOP = new Integer(65);
    private static Integer BUTTON_HEIGHT = new Integer(25);
    private static Integer BUTTON_WIDTH = new Integer(100);
    /**
     * Set only on the click handler instance, to the script instance that created and registered
     * it.
     */
    private modules_bookshelf_bookshelf parentScript;
    private Object[] regExps;
    /**
     * Selects what call runs: 1 runs onClick, and 0 or any other value runs runScript. It also
     * selects the answers of the metadata getters below.
     */
    private int functionId;

    /**
     * No-argument form used by main and for running the whole script; functionId 0 makes call run
     * the script body.
     */
    public modules_bookshelf_bookshelf()
    {
        functionId = 0;
    }

    /**
     * Used for the click handler: id 1 selects onClick, and initFunction ties the function to the
     * given scope, which onClick later reads back through getParentScope.
     */
    public modules_bookshelf_bookshelf(Scriptable scope, Context context, int id)
    {
        functionId = id;
        initFunction(context, scope);
    }

    private final void initFunction(Context context, Scriptable scope)
    {
        initScriptFunction(context, scope);
    }

    /**
     * Entry point that hands a script-body instance (functionId 0) to TiScriptRunner together with
     * the command-line arguments.
     */
    public static void main(String args[])
    {
        TiScriptRunner.main(new modules_bookshelf_bookshelf(), args);
    }

    @Override
    public final Object call(Context context, Scriptable scope, Scriptable thisObj, Object args[])
    {
        Object result;
        // When no top-level call is active yet, doTopCall sets one up and calls back into this
        // method, so the switch below always runs inside a top-level call.
        if(!ScriptRuntime.hasTopCall(context))
        {
            result = ScriptRuntime.doTopCall(this, context, scope, thisObj, args);
        } else
        {
            // The id fixed at construction decides the code path: 1 is the table click listener,
            // and everything else runs the full script.
            switch(functionId)
            {
            case 1:
                result = onClick(this, context, scope, thisObj, args);
                break;

            default:
                result = runScript(this, context, scope, thisObj, args);
                break;
            }
        }
        return result;
    }

    /**
     * Running as a Script uses the scope as both the variable scope and this, with no arguments;
     * runScript does not read its arguments.
     */
    @Override
    public final Object exec(Context context, Scriptable scope)
    {
        return call(context, scope, scope, null);
    }

    /**
     * Both the script body and the click handler report an empty name, so neither is a named
     * function.
     */
    @Override
    public String getFunctionName()
    {
        String s;
        switch(functionId)
        {
        default:
            s = "";
            break;
        }
        return s;
    }

    @Override
    public int getLanguageVersion()
    {
        // 0 is Rhino's default language version.
        return 0;
    }

    /**
     * The counts match the name tables in getParamOrVarName: 18 names (indices 0 to 17) for the
     * script body and 2 (e and rowData) for the click handler.
     */
    @Override
    public int getParamAndVarCount()
    {
        int count;
        switch(functionId)
        {
        case 1:
            count = 2;
            break;

        default:
            count = 18;
            break;
        }
        return count;
    }

    /**
     * Only the click handler declares a parameter, the event object e at index 0; the script body
     * takes none.
     */
    @Override
    public int getParamCount()
    {
        int count;
        switch(functionId)
        {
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
     * No parameter or variable of either function is declared const, whatever the index.
     */
    @Override
    public boolean getParamOrVarConst(int index)
    {
        boolean flag = false;
        switch(functionId)
        {
        case 1:
            switch(index)
            {
            default:
                flag = false;
                break;
            }
            break;

        default:
            switch(index)
            {
            default:
                flag = false;
                break;
            }
            break;
        }
        return flag;
    }

    /**
     * For the click handler index 0 is the parameter e and index 1 is rowData. For the script body
     * index 0 (the default branch) is container and 1 to 17 are the other top-level variables. Any
     * index outside these ranges falls to the default name.
     */
    @Override
    public String getParamOrVarName(int index)
    {
        String s = null;
        switch(functionId)
        {
        case 1:
            switch(index)
            {
            case 1:
                s = "rowData";
                break;

            default:
                s = "e";
                break;
            }
            break;

        default:
            switch(index)
            {
            case 1:
                s = "link_data";
                break;

            case 2:
                s = "trackrows";
                break;

            case 3:
                s = "row";
                break;

            case 4:
                s = "collections";
                break;

            case 5:
                s = "c";
                break;

            case 6:
                s = "albumimage";
                break;

            case 7:
                s = "itunesUrl";
                break;

            case 8:
                s = "amazonUrl";
                break;

            case 9:
                s = "rowContainer";
                break;

            case 10:
                s = "post_image";
                break;

            case 11:
                s = "post_title";
                break;

            case 12:
                s = "post_discr";
                break;

            case 13:
                s = "buyLabel";
                break;

            case 14:
                s = "leftBtnFactor";
                break;

            case 15:
                s = "itunesBtn";
                break;

            case 16:
                s = "amazonBtn";
                break;

            case 17:
                s = "tableview";
                break;

            default:
                s = "container";
                break;
            }
            break;
        }
        return s;
    }

    /**
     * Runs the page in one pass: set up the window, collect the rows, build the table, register
     * the click handler, then add the window extras. Names such as scaleFactor, border, padding,
     * radius, col_title, col_text, col_back, opacity, tableRadius, resDir, pages, win and
     * is_android are not assigned here; each is looked up in the scope at the moment its line
     * runs.
     */
    private static Object runScript(modules_bookshelf_bookshelf script, Context context, Scriptable scope, Scriptable thisObj, Object args[])
    {
        // Declares this script's variables (the names from getParamOrVarName) in the scope before
        // the body assigns them.
        ScriptRuntime.initScript(script, thisObj, context, scope, false);
        // Includes functions/functions.js from the resources directory; the path is the directory
        // string with the relative file name appended by JavaScript +.
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, scope, "Titanium"),
                "include", context, scope), ScriptRuntime.lastStoredScriptable(context),
                ScriptRuntime.add(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
                scope, "Titanium"), "Filesystem", context, scope), "resourcesDirectory", context, scope),
                "functions/functions.js"), context, scope);
        // Lets the current window use both portrait and both landscape orientations.
        ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
                scope, "Ti"), "UI", context, scope), "currentWindow", context, scope),
                "orientationModes",
                OptRuntime.newArrayLiteral(new Object[]{ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
                scope, "Titanium"), "UI", context, scope), "PORTRAIT", context, scope),
                ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope,
                "Titanium"), "UI", context, scope), "UPSIDE_PORTRAIT", context, scope),
                ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope,
                "Titanium"), "UI", context, scope), "LANDSCAPE_LEFT", context, scope),
                ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope,
                "Titanium"), "UI", context, scope), "LANDSCAPE_RIGHT", context, scope)}, null, 0, context,
                scope), context);
        // The container comes from a function found in the scope and gets borderRadius from the
        // scope's radius value; the table and the window attach to it later.
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "container"),
                OptRuntime.callName0("createContainer", context, scope), context, scope, "container");
        ScriptRuntime.setObjectProp(ScriptRuntime.name(context, scope, "container"), "borderRadius",
                ScriptRuntime.name(context, scope, "radius"), context);
        // link_data is set to an empty array and is not read again in this code.
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "link_data"),
                OptRuntime.newArrayLiteral(ScriptRuntime.emptyArgs, null, 0, context, scope), context, scope,
                "link_data");
        // Collects one row per book; the table reads this array as its data only after the loops
        // finish, so every row must be pushed before the table is created.
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "trackrows"),
                OptRuntime.newArrayLiteral(ScriptRuntime.emptyArgs, null, 0, context, scope), context, scope,
                "trackrows");
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "row"), null, context, scope, "row");
        // Resolves pages[win.pageIndex].data.book_collections. Each step is a plain property read,
        // so a missing page or data object fails here before any row is built.
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "collections"),
                ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(context,
                scope, "pages"),
                ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "win"), "pageIndex", context,
                scope), context, scope), "data", context, scope), "book_collections", context,
                scope), context, scope, "collections");
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
                scope, "Ti"), "API", context, scope), "info", context, scope),
                ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.name(context, scope, "collections"),
                context, scope);
        // Outer loop index over collections; it starts at 0 and runs while c < collections.length,
        // so an empty array builds a table with no rows.
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "c"), OptRuntime.zeroObj, context, scope,
                "c");
        while(ScriptRuntime.cmp_LT(ScriptRuntime.name(context, scope, "c"),
                ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "collections"), "length", context,
                scope)))
        {
            // for (book in collections[c].books)
            Object booksEnum = ScriptRuntime.enumInit(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(context,
                    scope, "collections"), ScriptRuntime.name(context, scope, "c"), context, scope),
                    "books", context, scope), context, 0);
            // Iterates the keys of collections[c].books; book receives each key (an index for an
            // array), not the book itself, which is why each book field below is read as
            // books[book].
            while(ScriptRuntime.toBoolean(ScriptRuntime.enumNext(booksEnum)))
            {
                ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "book"),
                        ScriptRuntime.enumId(booksEnum, context), context, scope, "book");
                // Reads the cover image and the two store links for this book. The links are
                // copied onto the row below, because the click handler only sees the row, not the
                // book.
                ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "albumimage"),
                        ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(context,
                        scope, "collections"), ScriptRuntime.name(context, scope, "c"), context, scope),
                        "books", context, scope), ScriptRuntime.name(context, scope, "book"), context,
                        scope), "image", context, scope), context, scope, "albumimage");
                ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "itunesUrl"),
                        ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(context,
                        scope, "collections"), ScriptRuntime.name(context, scope, "c"), context, scope),
                        "books", context, scope), ScriptRuntime.name(context, scope, "book"), context,
                        scope), "itunes_url", context, scope), context, scope, "itunesUrl");
                ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "amazonUrl"),
                        ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(context,
                        scope, "collections"), ScriptRuntime.name(context, scope, "c"), context, scope),
                        "books", context, scope), ScriptRuntime.name(context, scope, "book"), context,
                        scope), "amazon_url", context, scope), context, scope, "amazonUrl");
                // Each book gets a new transparent row with automatic height. itunesUrl and
                // amazonUrl are stored as row properties so the click event's rowData can return
                // them; link is always an empty string here.
                ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "row"),
                        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
                        scope, "Ti"), "UI", context, scope), "createTableViewRow", context, scope),
                        ScriptRuntime.lastStoredScriptable(context),
                        ScriptRuntime.newObjectLiteral(new Object[]{"className", "backgroundColor", "height", "link",
                        "itunesUrl", "amazonUrl", "selectedBackgroundColor"},
                        new Object[]{"row", "transparent", "auto", "",
                        ScriptRuntime.name(context, scope, "itunesUrl"),
                        ScriptRuntime.name(context, scope, "amazonUrl"), "transparent"},
                        new int[]{0, 0, 0, 0, 0, 0, 0}, context, scope), context, scope), context, scope,
                        "row");
                // A full-width view holds all row content, pinned top, left and right at 0, with
                // height ROW_HEIGHT times scaleFactor, for example 125 at scale 1 or 250 at scale
                // 2.
                ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "rowContainer"),
                        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
                        scope, "Titanium"), "UI", context, scope), "createView", context, scope),
                        ScriptRuntime.lastStoredScriptable(context),
                        ScriptRuntime.newObjectLiteral(new Object[]{"top", "left", "right", "height"},
                        new Object[]{OptRuntime.zeroObj, OptRuntime.zeroObj, OptRuntime.zeroObj,
                        OptRuntime.wrapDouble(ScriptRuntime.toNumber(ROW_HEIGHT)
                        * ScriptRuntime.toNumber(ScriptRuntime.name(context, scope, "scaleFactor")))},
                        new int[]{0, 0, 0, 0}, context, scope), context, scope), context, scope,
                        "rowContainer");
                // Cover image of ICON_SIZE by ICON_SIZE scaled, placed at top IMAGE_TOP and left
                // 0.
                ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "post_image"),
                        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
                        scope, "Ti"), "UI", context, scope), "createImageView", context, scope),
                        ScriptRuntime.lastStoredScriptable(context),
                        ScriptRuntime.newObjectLiteral(new Object[]{"image", "width", "height", "top", "left"},
                        new Object[]{ScriptRuntime.name(context, scope, "albumimage"),
                        OptRuntime.wrapDouble(ScriptRuntime.toNumber(ICON_SIZE)
                        * ScriptRuntime.toNumber(ScriptRuntime.name(context, scope, "scaleFactor"))),
                        OptRuntime.wrapDouble(ScriptRuntime.toNumber(ICON_SIZE)
                        * ScriptRuntime.toNumber(ScriptRuntime.name(context, scope, "scaleFactor"))), IMAGE_TOP,
                        OptRuntime.zeroObj}, new int[]{0, 0, 0, 0, 0}, context, scope), context, scope),
                        context, scope, "post_image");
                OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, scope,
                        "rowContainer"), "add", context, scope), ScriptRuntime.lastStoredScriptable(context),
                        ScriptRuntime.name(context, scope, "post_image"), context, scope);
                // Bold title label placed to the right of the cover. Its left is ICON_SIZE times
                // scaleFactor plus border; with scale 1 and border 5 that is 45. The sum uses
                // JavaScript +, so a string border would be concatenated rather than added.
                ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "post_title"),
                        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
                        scope, "Ti"), "UI", context, scope), "createLabel", context, scope),
                        ScriptRuntime.lastStoredScriptable(context),
                        ScriptRuntime.newObjectLiteral(new Object[]{"text", "color", "textAlign", "top", "left",
                        "height", "width", "font"},
                        new Object[]{ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(context,
                        scope, "collections"), ScriptRuntime.name(context, scope, "c"), context, scope),
                        "books", context, scope), ScriptRuntime.name(context, scope, "book"), context,
                        scope), "title", context, scope),
                        ScriptRuntime.name(context, scope, "col_title"), "left", OptRuntime.zeroObj,
                        ScriptRuntime.add(OptRuntime.wrapDouble(ScriptRuntime.toNumber(ICON_SIZE)
                        * ScriptRuntime.toNumber(ScriptRuntime.name(context, scope, "scaleFactor"))),
                        ScriptRuntime.name(context, scope, "border"), context),
                        OptRuntime.wrapDouble(ScriptRuntime.toNumber(TITLE_HEIGHT)
                        * ScriptRuntime.toNumber(ScriptRuntime.name(context, scope, "scaleFactor"))),
                        OptRuntime.wrapDouble(ScriptRuntime.toNumber(TEXT_WIDTH)
                        * ScriptRuntime.toNumber(ScriptRuntime.name(context, scope, "scaleFactor"))),
                        ScriptRuntime.newObjectLiteral(new Object[]{"fontWeight", "fontSize"},
                        new Object[]{"bold",
                        OptRuntime.wrapDouble(ScriptRuntime.toNumber(SMALL_TEXT)
                        * ScriptRuntime.toNumber(ScriptRuntime.name(context, scope, "scaleFactor")))},
                        new int[]{0, 0}, context, scope)}, new int[]{0, 0, 0, 0, 0, 0, 0, 0}, context, scope),
                        context, scope), context, scope, "post_title");
                OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, scope,
                        "rowContainer"), "add", context, scope), ScriptRuntime.lastStoredScriptable(context),
                        ScriptRuntime.name(context, scope, "post_title"), context, scope);
                // Author label aligned with the title. Its top is read from post_title.height, so
                // it sits just below the title: 16 at scale 1.
                ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "post_discr"),
                        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
                        scope, "Ti"), "UI", context, scope), "createLabel", context, scope),
                        ScriptRuntime.lastStoredScriptable(context),
                        ScriptRuntime.newObjectLiteral(new Object[]{"text", "color", "textAlign", "top", "left",
                        "height", "width", "font"},
                        new Object[]{ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(context,
                        scope, "collections"), ScriptRuntime.name(context, scope, "c"), context, scope),
                        "books", context, scope), ScriptRuntime.name(context, scope, "book"), context,
                        scope), "author", context, scope),
                        ScriptRuntime.name(context, scope, "col_text"), "left",
                        ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "post_title"), "height",
                        context, scope),
                        ScriptRuntime.add(OptRuntime.wrapDouble(ScriptRuntime.toNumber(ICON_SIZE)
                        * ScriptRuntime.toNumber(ScriptRuntime.name(context, scope, "scaleFactor"))),
                        ScriptRuntime.name(context, scope, "border"), context),
                        OptRuntime.wrapDouble(ScriptRuntime.toNumber(SMALL_TEXT)
                        * ScriptRuntime.toNumber(ScriptRuntime.name(context, scope, "scaleFactor"))),
                        OptRuntime.wrapDouble(ScriptRuntime.toNumber(TEXT_WIDTH)
                        * ScriptRuntime.toNumber(ScriptRuntime.name(context, scope, "scaleFactor"))),
                        ScriptRuntime.newObjectLiteral(new Object[]{"fontSize"},
                        new Object[]{OptRuntime.wrapDouble(ScriptRuntime.toNumber(TEXT_FONT_SIZE)
                        * ScriptRuntime.toNumber(ScriptRuntime.name(context, scope, "scaleFactor")))},
                        new int[]{0}, context, scope)}, new int[]{0, 0, 0, 0, 0, 0, 0, 0}, context, scope),
                        context, scope), context, scope, "post_discr");
                OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, scope,
                        "rowContainer"), "add", context, scope), ScriptRuntime.lastStoredScriptable(context),
                        ScriptRuntime.name(context, scope, "post_discr"), context, scope);
                // The "Buy now from:" label's top uses the same sum as the text's left offset,
                // ICON_SIZE times scaleFactor plus border, so it sits below the cover image; its
                // left is padding.
                ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "buyLabel"),
                        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
                        scope, "Titanium"), "UI", context, scope), "createLabel", context, scope),
                        ScriptRuntime.lastStoredScriptable(context),
                        ScriptRuntime.newObjectLiteral(new Object[]{"top", "text", "left", "height", "font"},
                        new Object[]{ScriptRuntime.add(OptRuntime.wrapDouble(ScriptRuntime.toNumber(ICON_SIZE)
                        * ScriptRuntime.toNumber(ScriptRuntime.name(context, scope, "scaleFactor"))),
                        ScriptRuntime.name(context, scope, "border"), context), "Buy now from:",
                        ScriptRuntime.name(context, scope, "padding"),
                        OptRuntime.wrapDouble(ScriptRuntime.toNumber(SMALL_TEXT)
                        * ScriptRuntime.toNumber(ScriptRuntime.name(context, scope, "scaleFactor"))),
                        ScriptRuntime.newObjectLiteral(new Object[]{"fontSize"},
                        new Object[]{OptRuntime.wrapDouble(ScriptRuntime.toNumber(TEXT_FONT_SIZE)
                        * ScriptRuntime.toNumber(ScriptRuntime.name(context, scope, "scaleFactor")))},
                        new int[]{0}, context, scope)}, new int[]{0, 0, 0, 0, 0}, context, scope), context,
                        scope), context, scope, "buyLabel");
                OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, scope,
                        "rowContainer"), "add", context, scope), ScriptRuntime.lastStoredScriptable(context),
                        ScriptRuntime.name(context, scope, "buyLabel"), context, scope);
                // Running left edge for the store buttons, reset to padding for every row. Each
                // button that is shown is placed here, and the edge then moves right by
                // BUTTON_WIDTH times scaleFactor plus border.
                ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "leftBtnFactor"),
                        ScriptRuntime.name(context, scope, "padding"), context, scope, "leftBtnFactor");
                // Logs the iTunes link of each book before it is tested, whether or not a button
                // follows.
                OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
                        scope, "Ti"), "API", context, scope), "info", context, scope),
                        ScriptRuntime.lastStoredScriptable(context),
                        ScriptRuntime.add("testing for itunes link for: ",
                        ScriptRuntime.name(context, scope, "itunesUrl")), context, scope);
                // The iTunes button is added only when itunesUrl is neither null nor undefined and
                // not loosely equal to "". Loose equality means values such as 0 also count as
                // missing.
                Object itunesUrl = ScriptRuntime.name(context, scope, "itunesUrl");
                if(itunesUrl != null && itunesUrl != Undefined.instance
                        && !ScriptRuntime.eq(ScriptRuntime.name(context, scope, "itunesUrl"), ""))
                {
                    OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
                            scope, "Ti"), "API", context, scope), "info", context, scope),
                            ScriptRuntime.lastStoredScriptable(context),
                            ScriptRuntime.add("showing itunes button for: ",
                            ScriptRuntime.name(context, scope, "itunesUrl")), context, scope);
                    // The button is an image view whose title "itunes" (lowercase) is the exact
                    // string the click handler compares against to open this row's itunesUrl.
                    ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "itunesBtn"),
                            OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
                            scope, "Ti"), "UI", context, scope), "createImageView", context, scope),
                            ScriptRuntime.lastStoredScriptable(context),
                            ScriptRuntime.newObjectLiteral(new Object[]{"image", "top", "height", "width", "left",
                            "title"},
                            new Object[]{ScriptRuntime.add(ScriptRuntime.name(context, scope, "resDir"),
                            "modules/bookshelf/itunes.png"),
                            OptRuntime.wrapDouble(ScriptRuntime.toNumber(BUTTON_TOP)
                            * ScriptRuntime.toNumber(ScriptRuntime.name(context, scope, "scaleFactor"))),
                            OptRuntime.wrapDouble(ScriptRuntime.toNumber(BUTTON_HEIGHT)
                            * ScriptRuntime.toNumber(ScriptRuntime.name(context, scope, "scaleFactor"))),
                            OptRuntime.wrapDouble(ScriptRuntime.toNumber(BUTTON_WIDTH)
                            * ScriptRuntime.toNumber(ScriptRuntime.name(context, scope, "scaleFactor"))),
                            ScriptRuntime.name(context, scope, "leftBtnFactor"), "itunes"},
                            new int[]{0, 0, 0, 0, 0, 0}, context, scope), context, scope), context,
                            scope, "itunesBtn");
                    // Moves the next button's left edge right. With padding 10, scale 1 and border
                    // 5, the iTunes button sits at 10 and the Amazon button at 115.
                    ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "leftBtnFactor"),
                            ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.name(context, scope, "leftBtnFactor"),
                            OptRuntime.wrapDouble(ScriptRuntime.toNumber(BUTTON_WIDTH)
                            * ScriptRuntime.toNumber(ScriptRuntime.name(context, scope, "scaleFactor"))), context),
                            ScriptRuntime.name(context, scope, "border"), context), context, scope,
                            "leftBtnFactor");
                    OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, scope,
                            "rowContainer"), "add", context, scope), ScriptRuntime.lastStoredScriptable(context),
                            ScriptRuntime.name(context, scope, "itunesBtn"), context, scope);
                }
                OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
                        scope, "Ti"), "API", context, scope), "info", context, scope),
                        ScriptRuntime.lastStoredScriptable(context),
                        ScriptRuntime.add("testing for amazon link for: ",
                        ScriptRuntime.name(context, scope, "amazonUrl")), context, scope);
                // The same three-part test as for iTunes, applied to amazonUrl; when iTunes was
                // skipped, the Amazon button takes the first position at padding.
                Object amazonUrl = ScriptRuntime.name(context, scope, "amazonUrl");
                if(amazonUrl != null && amazonUrl != Undefined.instance
                        && !ScriptRuntime.eq(ScriptRuntime.name(context, scope, "amazonUrl"), ""))
                {
                    OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
                            scope, "Ti"), "API", context, scope), "info", context, scope),
                            ScriptRuntime.lastStoredScriptable(context),
                            ScriptRuntime.add("showing amazon button for: ",
                            ScriptRuntime.name(context, scope, "amazonUrl")), context, scope);
                    // Title "Amazon" with a capital A is what the click handler matches to open
                    // amazonUrl; a change here needs the same change there.
                    ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "amazonBtn"),
                            OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
                            scope, "Ti"), "UI", context, scope), "createImageView", context, scope),
                            ScriptRuntime.lastStoredScriptable(context),
                            ScriptRuntime.newObjectLiteral(new Object[]{"image", "top", "height", "width", "left",
                            "title"},
                            new Object[]{ScriptRuntime.add(ScriptRuntime.name(context, scope, "resDir"),
                            "modules/bookshelf/amazon.png"),
                            OptRuntime.wrapDouble(ScriptRuntime.toNumber(BUTTON_TOP)
                            * ScriptRuntime.toNumber(ScriptRuntime.name(context, scope, "scaleFactor"))),
                            OptRuntime.wrapDouble(ScriptRuntime.toNumber(BUTTON_HEIGHT)
                            * ScriptRuntime.toNumber(ScriptRuntime.name(context, scope, "scaleFactor"))),
                            OptRuntime.wrapDouble(ScriptRuntime.toNumber(BUTTON_WIDTH)
                            * ScriptRuntime.toNumber(ScriptRuntime.name(context, scope, "scaleFactor"))),
                            ScriptRuntime.name(context, scope, "leftBtnFactor"), "Amazon"},
                            new int[]{0, 0, 0, 0, 0, 0}, context, scope), context, scope), context,
                            scope, "amazonBtn");
                    // Moves the left edge again even though no later button reads it in this row;
                    // it is reset for the next book.
                    ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "leftBtnFactor"),
                            ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.name(context, scope, "leftBtnFactor"),
                            OptRuntime.wrapDouble(ScriptRuntime.toNumber(BUTTON_WIDTH)
                            * ScriptRuntime.toNumber(ScriptRuntime.name(context, scope, "scaleFactor"))), context),
                            ScriptRuntime.name(context, scope, "border"), context), context, scope,
                            "leftBtnFactor");
                    OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, scope,
                            "rowContainer"), "add", context, scope), ScriptRuntime.lastStoredScriptable(context),
                            ScriptRuntime.name(context, scope, "amazonBtn"), context, scope);
                }
                // The finished row container goes into the row, and the row is queued in trackrows
                // in the order collections and keys are visited.
                OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, scope, "row"),
                        "add", context, scope), ScriptRuntime.lastStoredScriptable(context),
                        ScriptRuntime.name(context, scope, "rowContainer"), context, scope);
                OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, scope,
                        "trackrows"), "push", context, scope), ScriptRuntime.lastStoredScriptable(context),
                        ScriptRuntime.name(context, scope, "row"), context, scope);
            }
            // Increments c by one after all books of the current collection are done, which
            // advances the outer loop.
            ScriptRuntime.nameIncrDecr(scope, "c", context, 2);
        }
        // The table takes every queued row as its data, fills the container on all four sides, and
        // takes its opacity, background and corner radius from scope values.
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "tableview"),
                OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
                scope, "Titanium"), "UI", context, scope), "createTableView", context, scope),
                ScriptRuntime.lastStoredScriptable(context),
                ScriptRuntime.newObjectLiteral(new Object[]{"data", "opacity", "backgroundColor", "top", "bottom",
                "left", "right", "borderRadius"},
                new Object[]{ScriptRuntime.name(context, scope, "trackrows"),
                ScriptRuntime.name(context, scope, "opacity"), ScriptRuntime.name(context, scope, "col_back"),
                OptRuntime.zeroObj, OptRuntime.zeroObj, OptRuntime.zeroObj, OptRuntime.zeroObj,
                ScriptRuntime.name(context, scope, "tableRadius")}, new int[]{0, 0, 0, 0, 0, 0, 0, 0}, context,
                scope), context, scope), context, scope, "tableview");
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, scope, "container"),
                "add", context, scope), ScriptRuntime.lastStoredScriptable(context),
                ScriptRuntime.name(context, scope, "tableview"), context, scope);
        // The listener function and its this value are fetched together, before the click handler
        // is built, and both are passed to the call below.
        Callable addEventListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, scope,
                "tableview"), "addEventListener", context, scope);
        Scriptable listenerThis = ScriptRuntime.lastStoredScriptable(context);
        // A new instance with id 1 is the listener. It is bound to the current scope, so onClick
        // resolves Ti and Titanium in the same scope as this script.
        modules_bookshelf_bookshelf clickHandler = new modules_bookshelf_bookshelf(scope, context, 1);
        clickHandler.parentScript = script;
        // Registers the handler for "click" on the whole table; taps anywhere in a row reach
        // onClick, which filters them.
        OptRuntime.call2(addEventListener, listenerThis, "click", clickHandler, context, scope);
        // The container, now holding the table, is added to the current window only after the
        // table and its listener are in place.
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
                scope, "Ti"), "UI", context, scope), "currentWindow", context, scope), "add", context,
                scope), ScriptRuntime.lastStoredScriptable(context),
                ScriptRuntime.name(context, scope, "container"), context, scope);
        // addHomeButton, makeAdView and placeholder are looked up in the scope and always called,
        // in this order.
        OptRuntime.callName0("addHomeButton", context, scope);
        OptRuntime.callName0("makeAdView", context, scope);
        Object placeholderResult = OptRuntime.callName0("placeholder", context, scope);
        // createOptionsMenu is called only when is_android loosely equals true. The script returns
        // that call's result in that case, otherwise the result of placeholder.
        return ScriptRuntime.eq(ScriptRuntime.name(context, scope, "is_android"), Boolean.TRUE)
                ? OptRuntime.callName0("createOptionsMenu", context, scope) : placeholderResult;
    }

    /**
     * Acts only when the tapped element's string form is one of two image-view names, that is, one
     * of the store buttons. The button's title then picks the URL from the row's data, and taps
     * elsewhere in the row return undefined with no effect.
     */
    private static Object onClick(modules_bookshelf_bookshelf function, Context context, Scriptable scope, Scriptable thisObj, Object args[])
    {
        // The scope given at construction, the script's scope, is used for every lookup instead of
        // the scope passed to this call.
        Scriptable parentScope = function.getParentScope();
        // padArguments fills missing arguments with undefined, so reading the first element is in
        // range even when the listener is called with none.
        Object event = (args.length < 1 ? ScriptRuntime.padArguments(args, 1) : args)[0];
        // rowData holds the properties given when the row was created, including itunesUrl and
        // amazonUrl.
        Object rowData = ScriptRuntime.getObjectProp(event, "rowData", context, parentScope);
        // Loose equality of a string with the source object compares the string against the
        // object's string form, so either of the two image-view names matches.
        if(ScriptRuntime.eq("[Ti.UI.ImageView]", ScriptRuntime.getObjectProp(event, "source", context, parentScope))
                || ScriptRuntime.eq("[object TiUIImageView]",
                ScriptRuntime.getObjectProp(event, "source", context, parentScope)))
        {
            Object title = ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(event, "source", context,
                    parentScope), "title", context, parentScope);
            // Strict comparisons on the title: "Amazon" opens amazonUrl, "itunes" opens itunesUrl,
            // and any other title only writes a log line.
            if(!ScriptRuntime.shallowEq("Amazon", title))
            {
                if(!ScriptRuntime.shallowEq("itunes", title))
                {
                    OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
                            parentScope, "Ti"), "API", context, parentScope), "info", context, parentScope),
                            ScriptRuntime.lastStoredScriptable(context), "there is no way ", context, parentScope);
                } else
                {
                    // Opens the iTunes link saved on the row when it was built; a row only has
                    // this button when that link passed the checks in runScript.
                    OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
                            parentScope, "Titanium"), "Platform", context, parentScope), "openURL", context,
                            parentScope), ScriptRuntime.lastStoredScriptable(context),
                            ScriptRuntime.getObjectProp(rowData, "itunesUrl", context, parentScope), context,
                            parentScope);
                }
            } else
            {
                // Opens the Amazon link saved on the row when it was built.
                OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
                        parentScope, "Titanium"), "Platform", context, parentScope), "openURL", context, parentScope),
                        ScriptRuntime.lastStoredScriptable(context),
                        ScriptRuntime.getObjectProp(rowData, "amazonUrl", context, parentScope), context,
                        parentScope);
            }
        }
        // The handler always returns undefined, whichever branch ran.
        return Undefined.instance;
    }

}
