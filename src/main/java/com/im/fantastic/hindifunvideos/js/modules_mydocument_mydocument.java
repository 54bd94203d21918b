/*
 * Builds a "My Files" screen on the Titanium platform as one Rhino script whose nested JavaScript
 * functions all share one Java class. The top-level body includes a helper script and sets up a
 * global myDoc object, then calls myDoc.open. open builds a container with a title label and a
 * table the first time it runs, then calls myDoc.setFileData, which turns each entry of
 * vars.documents into a table row with a type icon, title and description. A row click looks up
 * the same entry by index and opens a modal window with a web view of that file. That window's
 * Back button closes it again.
 */
package com.im.fantastic.hindifunvideos.js;

import org.appcelerator.titanium.TiScriptRunner;
import org.mozilla.javascript.Callable;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeFunction;
import org.mozilla.javascript.RegExpProxy;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;
import org.mozilla.javascript.optimizer.OptRuntime;

/**
 * Every function of the script is an instance of this class, told apart only by functionId: 0 is
 * the top-level body, 1 builds the rows, 2 opens the view, 3 handles row clicks, 4 picks an icon,
 * 5 opens the detail window and 6 closes it.
 */
public class modules_mydocument_mydocument extends NativeFunction implements Script
{
    /**
     * Layout sizes in points; each one is multiplied by the global scaleFactor at use, so with
     * scaleFactor 1.5 a row is 44 × 1.5 = 66 high and an icon is 40 × 1.5 = 60 square.
     */
    private static Integer ROW_HEIGHT = new Integer(44);
    private static Integer ICON_SIZE = new Integer(40);
    private static Integer TITLE_LEFT = new Integer(45);
    private static Integer TITLE_TOP = new Integer(20);
    private static Integer SMALL_FONT = new Integer(12);
    private static Integer DESC_WIDTH = new Integer(150);
    private static Integer PADDING = new Integer(10);
    /**
     * The three ratio fields scale the global deviceHeight rather than scaleFactor, so the title
     * band, table top and web view height follow the screen height.
     */
    private static Double TITLE_HEIGHT_RATIO = OptRuntime.wrapDouble(0.09D);
    private static Integer TITLE_FONT = new Integer(18);
    private static Double TABLE_TOP_RATIO = OptRuntime.wrapDouble(0.1D);
    /**
     * Used as given, not multiplied by scaleFactor, so the web view sits 5 points from the top on
     * every screen.
     */
    private static Integer WEBVIEW_TOP = new Integer(5);
    private static Double WEBVIEW_HEIGHT_RATIO = OptRuntime.wrapDouble(0.9D);
    /**
     * Set to the top-level script instance on each nested function that this class creates.
     */
    private modules_mydocument_mydocument parentScript;
    /**
     * Holds the four wrapped RegExp objects; only id-4 instances fill it, in the order image, mp3,
     * doc, pdf that getFileImage indexes by 0 to 3.
     */
    private Object[] regexps;
    /**
     * Selects which body call runs and which names and counts the metadata getters report; it is
     * fixed at construction.
     */
    private int functionId;
    /**
     * Guards the one-time compile of the four shared patterns below; it is read and written only
     * inside the synchronized initRegExps.
     */
    private static boolean regexpsInitialised;
    /**
     * Compiled pattern objects shared by all instances; each id-4 instance wraps them into its own
     * scope-bound RegExp objects.
     */
    private static Object imagePattern;
    private static Object mp3Pattern;
    private static Object docPattern;
    private static Object pdfPattern;

    /**
     * Top-level body: it declares the script's variables and then builds myDoc. It opens the view
     * at once, adds the shared screen furniture, and returns the ad view or the options-menu
     * result.
     */
    private static Object runScript(modules_mydocument_mydocument script, Context context, Scriptable scope, Scriptable thisObj, Object[] args)
    {
        // Declares the top-level names given by getParamOrVarName (myDoc, fileNames, getFileImage,
        // openDetailWindow) in scope before any of them is read or written.
        ScriptRuntime.initScript(script, thisObj, context, scope, false);
        // getFileImage and openDetailWindow are registered as function declarations before the
        // body runs, so setFileData and the row-click handler can later call them by name from
        // scope.
        modules_mydocument_mydocument getFileImageFunction = new modules_mydocument_mydocument(scope, context, 4);
        getFileImageFunction.parentScript = script;
        OptRuntime.initFunction(getFileImageFunction, 1, scope, context);
        modules_mydocument_mydocument openDetailWindowFunction = new modules_mydocument_mydocument(scope, context, 5);
        openDetailWindowFunction.parentScript = script;
        OptRuntime.initFunction(openDetailWindowFunction, 1, scope, context);
        // Runs functions/functions.js from the resources directory before anything else. Anything
        // it defines in scope can then be used by the name lookups below (placeholder,
        // addHomeButton, makeAdView, createContainer, scaleFactor and so on).
        Object localObject2 = ScriptRuntime.name(context, scope, "Titanium");
        Callable localCallable = ScriptRuntime.getPropFunctionAndThis(localObject2, "include", context, scope);
        Scriptable localScriptable = ScriptRuntime.lastStoredScriptable(context);
        localObject2 = ScriptRuntime.name(context, scope, "Titanium");
        localObject2 = ScriptRuntime.getObjectProp(localObject2, "Filesystem", context, scope);
        localObject2 = ScriptRuntime.getObjectProp(localObject2, "resourcesDirectory", context, scope);
        localObject2 = ScriptRuntime.add(localObject2, "functions/functions.js");
        OptRuntime.call1(localCallable, localScriptable, localObject2, context, scope);
        // Locks the current window to portrait by setting orientationModes to a one-element array
        // holding Titanium.UI.PORTRAIT.
        localObject2 = ScriptRuntime.name(context, scope, "Ti");
        localObject2 = ScriptRuntime.getObjectProp(localObject2, "UI", context, scope);
        localObject2 = ScriptRuntime.getObjectProp(localObject2, "currentWindow", context, scope);
        Object localObject3 = ScriptRuntime.name(context, scope, "Titanium");
        localObject3 = ScriptRuntime.getObjectProp(localObject3, "UI", context, scope);
        localObject3 = ScriptRuntime.getObjectProp(localObject3, "PORTRAIT", context, scope);
        localObject3 = OptRuntime.newArrayLiteral(new Object[] { localObject3 }, null, 0, context, scope);
        ScriptRuntime.setObjectProp(localObject2, "orientationModes", localObject3, context);
        // myDoc starts as an empty object with tbl, container, navWin and main set to null. open
        // checks container for null to decide whether the view still has to be built.
        Scriptable localBound = ScriptRuntime.bind(context, scope, "myDoc");
        localObject3 = ScriptRuntime.newObjectLiteral(ScriptRuntime.emptyArgs, ScriptRuntime.emptyArgs, new int[0], context, scope);
        ScriptRuntime.setName(localBound, localObject3, context, scope, "myDoc");
        ScriptRuntime.setObjectProp(ScriptRuntime.name(context, scope, "myDoc"), "tbl", null, context);
        ScriptRuntime.setObjectProp(ScriptRuntime.name(context, scope, "myDoc"), "container", null, context);
        ScriptRuntime.setObjectProp(ScriptRuntime.name(context, scope, "myDoc"), "navWin", null, context);
        ScriptRuntime.setObjectProp(ScriptRuntime.name(context, scope, "myDoc"), "main", null, context);
        localObject2 = ScriptRuntime.name(context, scope, "myDoc");
        // setFileData has to be attached before open is called on the next lines, because open
        // calls myDoc.setFileData after creating the table.
        modules_mydocument_mydocument setFileDataFunction = new modules_mydocument_mydocument(scope, context, 1);
        setFileDataFunction.parentScript = script;
        ScriptRuntime.setObjectProp(localObject2, "setFileData", setFileDataFunction, context);
        localObject2 = ScriptRuntime.name(context, scope, "myDoc");
        // open is attached and called right away, so the view is built during script start-up.
        modules_mydocument_mydocument openFunction = new modules_mydocument_mydocument(scope, context, 2);
        openFunction.parentScript = script;
        ScriptRuntime.setObjectProp(localObject2, "open", openFunction, context);
        OptRuntime.callProp0(ScriptRuntime.name(context, scope, "myDoc"), "open", context, scope);
        // These globals are called only after myDoc.open has returned, so whatever they add to the
        // window goes on top of the container.
        OptRuntime.callName0("placeholder", context, scope);
        OptRuntime.callName0("addHomeButton", context, scope);
        localObject2 = OptRuntime.callName0("makeAdView", context, scope);
        // The comparison is loose JavaScript equality, so is_android values of true, 1 or "1" all
        // choose the options-menu path. In that case the script's result is createOptionsMenu's
        // return value; otherwise it is makeAdView's.
        localObject3 = ScriptRuntime.name(context, scope, "is_android");
        if (ScriptRuntime.eq(localObject3, Boolean.TRUE))
        {
            return OptRuntime.callName0("createOptionsMenu", context, scope);
        }
        return localObject2;
    }

    /**
     * Body of myDoc.setFileData. It copies vars.documents into the shared fileNames variable and
     * builds one table row per entry. It then replaces myDoc.tbl.data with the new rows, so
     * myDoc.tbl must already exist when it runs.
     */
    private static Object fileRowsBuilder(modules_mydocument_mydocument script, Context context, Scriptable scope, Scriptable thisObj, Object[] args)
    {
        Scriptable localScriptable1 = script.getParentScope();
        // fileNames is bound in the top-level scope, which onRowClick later reads by name. A
        // second call therefore replaces the list that row clicks index into.
        Scriptable localBound = ScriptRuntime.bind(context, localScriptable1, "fileNames");
        Object localObject3 = ScriptRuntime.name(context, localScriptable1, "vars");
        localObject3 = ScriptRuntime.getObjectProp(localObject3, "documents", context, localScriptable1);
        ScriptRuntime.setName(localBound, localObject3, context, localScriptable1, "fileNames");
        // rows collects the new rows in array order; it becomes the table's data only after the
        // loop ends.
        Scriptable localScriptable2 = OptRuntime.newArrayLiteral(ScriptRuntime.emptyArgs, null, 0, context, localScriptable1);
        // The loop counter is a JavaScript number (a Double) starting at 0, so it can be used
        // directly as an array index into fileNames.
        Double localDouble = OptRuntime.zeroObj;
        while (true)
        {
            Object localObject2 = ScriptRuntime.name(context, localScriptable1, "fileNames");
            localObject3 = ScriptRuntime.getObjectProp(localObject2, "length", context, localScriptable1);
            // fileNames.length is read again on every pass using JavaScript <. An empty documents
            // list skips the loop and leaves the table with an empty data array.
            if (!ScriptRuntime.cmp_LT(localDouble, localObject3))
                break;

            // row = Ti.UI.createTableViewRow({ height: ... })
            Object localUi = ScriptRuntime.getObjectProp(ScriptRuntime.name(context, localScriptable1, "Ti"), "UI", context, localScriptable1);
            Callable localCallable = ScriptRuntime.getPropFunctionAndThis(localUi, "createTableViewRow", context, localScriptable1);
            Scriptable localScriptable3 = ScriptRuntime.lastStoredScriptable(context);
            // Row height is ROW_HEIGHT × scaleFactor, for example 44 × 2 = 88 when scaleFactor is
            // 2.
            Object localRowHeight = OptRuntime.wrapDouble(ScriptRuntime.toNumber(ROW_HEIGHT) * ScriptRuntime.toNumber(ScriptRuntime.name(context, localScriptable1, "scaleFactor")));
            Scriptable localProps = ScriptRuntime.newObjectLiteral(new Object[] { "height" }, new Object[] { localRowHeight }, new int[] { 0 }, context, localScriptable1);
            Object localRow = OptRuntime.call1(localCallable, localScriptable3, localProps, context, localScriptable1);

            // row.fileIcon
            localUi = ScriptRuntime.getObjectProp(ScriptRuntime.name(context, localScriptable1, "Ti"), "UI", context, localScriptable1);
            localCallable = ScriptRuntime.getPropFunctionAndThis(localUi, "createImageView", context, localScriptable1);
            localScriptable3 = ScriptRuntime.lastStoredScriptable(context);
            Object localIconHeight = OptRuntime.wrapDouble(ScriptRuntime.toNumber(ICON_SIZE) * ScriptRuntime.toNumber(ScriptRuntime.name(context, localScriptable1, "scaleFactor")));
            Object localIconWidth = OptRuntime.wrapDouble(ScriptRuntime.toNumber(ICON_SIZE) * ScriptRuntime.toNumber(ScriptRuntime.name(context, localScriptable1, "scaleFactor")));
            Object localFile = ScriptRuntime.getObjectElem(ScriptRuntime.name(context, localScriptable1, "fileNames"), localDouble, context, localScriptable1);
            Object localFileUrl = ScriptRuntime.getObjectProp(localFile, "file_url", context, localScriptable1);
            // The icon path comes from getFileImage on the entry's file_url. For a URL with none
            // of the four known extensions it is undefined, and the image view gets no image.
            Object localImage = OptRuntime.callName(new Object[] { localFileUrl }, "getFileImage", context, localScriptable1);
            localProps = ScriptRuntime.newObjectLiteral(new Object[] { "height", "width", "left", "image" }, new Object[] { localIconHeight, localIconWidth, OptRuntime.zeroObj, localImage }, new int[] { 0, 0, 0, 0 }, context, localScriptable1);
            ScriptRuntime.setObjectProp(localRow, "fileIcon", OptRuntime.call1(localCallable, localScriptable3, localProps, context, localScriptable1), context);
            localCallable = ScriptRuntime.getPropFunctionAndThis(localRow, "add", context, localScriptable1);
            localScriptable3 = ScriptRuntime.lastStoredScriptable(context);
            OptRuntime.call1(localCallable, localScriptable3, ScriptRuntime.getObjectProp(localRow, "fileIcon", context, localScriptable1), context, localScriptable1);

            // row.fileTitle
            localUi = ScriptRuntime.getObjectProp(ScriptRuntime.name(context, localScriptable1, "Ti"), "UI", context, localScriptable1);
            localCallable = ScriptRuntime.getPropFunctionAndThis(localUi, "createLabel", context, localScriptable1);
            localScriptable3 = ScriptRuntime.lastStoredScriptable(context);
            localFile = ScriptRuntime.getObjectElem(ScriptRuntime.name(context, localScriptable1, "fileNames"), localDouble, context, localScriptable1);
            Object localTitleText = ScriptRuntime.getObjectProp(localFile, "file_title", context, localScriptable1);
            // The title starts TITLE_LEFT × scaleFactor from the left, just past the icon, and
            // TITLE_TOP × scaleFactor serves as its height. With scaleFactor 1.5 that gives left
            // 67.5 and height 30.
            Object localTitleLeft = OptRuntime.wrapDouble(ScriptRuntime.toNumber(TITLE_LEFT) * ScriptRuntime.toNumber(ScriptRuntime.name(context, localScriptable1, "scaleFactor")));
            Object localTitleHeight = OptRuntime.wrapDouble(ScriptRuntime.toNumber(TITLE_TOP) * ScriptRuntime.toNumber(ScriptRuntime.name(context, localScriptable1, "scaleFactor")));
            Object localColor = ScriptRuntime.name(context, localScriptable1, "col_title");
            Object localFontSize = OptRuntime.wrapDouble(ScriptRuntime.toNumber(SMALL_FONT) * ScriptRuntime.toNumber(ScriptRuntime.name(context, localScriptable1, "scaleFactor")));
            Scriptable localFont = ScriptRuntime.newObjectLiteral(new Object[] { "fontSize", "fontWeight" }, new Object[] { localFontSize, "bold" }, new int[] { 0, 0 }, context, localScriptable1);
            // ellipsize true and wordWrap false keep a long title on one line inside the row.
            localProps = ScriptRuntime.newObjectLiteral(new Object[] { "text", "top", "left", "height", "ellipsize", "wordWrap", "color", "font", "textAlign" }, new Object[] { localTitleText, OptRuntime.zeroObj, localTitleLeft, localTitleHeight, Boolean.TRUE, Boolean.FALSE, localColor, localFont, "left" }, new int[] { 0, 0, 0, 0, 0, 0, 0, 0, 0 }, context, localScriptable1);
            ScriptRuntime.setObjectProp(localRow, "fileTitle", OptRuntime.call1(localCallable, localScriptable3, localProps, context, localScriptable1), context);
            localCallable = ScriptRuntime.getPropFunctionAndThis(localRow, "add", context, localScriptable1);
            localScriptable3 = ScriptRuntime.lastStoredScriptable(context);
            OptRuntime.call1(localCallable, localScriptable3, ScriptRuntime.getObjectProp(localRow, "fileTitle", context, localScriptable1), context, localScriptable1);

            // row.desc, placed just below the title
            localUi = ScriptRuntime.getObjectProp(ScriptRuntime.name(context, localScriptable1, "Ti"), "UI", context, localScriptable1);
            localCallable = ScriptRuntime.getPropFunctionAndThis(localUi, "createLabel", context, localScriptable1);
            localScriptable3 = ScriptRuntime.lastStoredScriptable(context);
            localFile = ScriptRuntime.getObjectElem(ScriptRuntime.name(context, localScriptable1, "fileNames"), localDouble, context, localScriptable1);
            Object localDescText = ScriptRuntime.getObjectProp(localFile, "file_description", context, localScriptable1);
            // The description's top is the title label's height read back from the label, and the
            // title sits at top 0. The description therefore starts directly under the title.
            Object localDescTop = ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(localRow, "fileTitle", context, localScriptable1), "height", context, localScriptable1);
            Object localDescLeft = OptRuntime.wrapDouble(ScriptRuntime.toNumber(TITLE_LEFT) * ScriptRuntime.toNumber(ScriptRuntime.name(context, localScriptable1, "scaleFactor")));
            Object localDescHeight = OptRuntime.wrapDouble(ScriptRuntime.toNumber(SMALL_FONT) * ScriptRuntime.toNumber(ScriptRuntime.name(context, localScriptable1, "scaleFactor")));
            // The description is capped at DESC_WIDTH × scaleFactor wide, 150 × 1.5 = 225 at
            // scaleFactor 1.5. Its text is ellipsized like the title's.
            Object localDescWidth = OptRuntime.wrapDouble(ScriptRuntime.toNumber(DESC_WIDTH) * ScriptRuntime.toNumber(ScriptRuntime.name(context, localScriptable1, "scaleFactor")));
            localColor = ScriptRuntime.name(context, localScriptable1, "col_title");
            // The description's font size is PADDING × scaleFactor, for example 10 × 1.5 = 15,
            // while SMALL_FONT × scaleFactor sets its height.
            localFontSize = OptRuntime.wrapDouble(ScriptRuntime.toNumber(PADDING) * ScriptRuntime.toNumber(ScriptRuntime.name(context, localScriptable1, "scaleFactor")));
            localFont = ScriptRuntime.newObjectLiteral(new Object[] { "fontSize" }, new Object[] { localFontSize }, new int[] { 0 }, context, localScriptable1);
            localProps = ScriptRuntime.newObjectLiteral(new Object[] { "text", "top", "left", "height", "width", "ellipsize", "wordWrap", "color", "font", "textAlign" }, new Object[] { localDescText, localDescTop, localDescLeft, localDescHeight, localDescWidth, Boolean.TRUE, Boolean.FALSE, localColor, localFont, "left" }, new int[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 }, context, localScriptable1);
            ScriptRuntime.setObjectProp(localRow, "desc", OptRuntime.call1(localCallable, localScriptable3, localProps, context, localScriptable1), context);
            localCallable = ScriptRuntime.getPropFunctionAndThis(localRow, "add", context, localScriptable1);
            localScriptable3 = ScriptRuntime.lastStoredScriptable(context);
            OptRuntime.call1(localCallable, localScriptable3, ScriptRuntime.getObjectProp(localRow, "desc", context, localScriptable1), context, localScriptable1);

            // Rows are pushed in the same order as fileNames. A row's table index therefore equals
            // its entry's index, which onRowClick depends on.
            localCallable = ScriptRuntime.getPropFunctionAndThis(localScriptable2, "push", context, localScriptable1);
            localScriptable3 = ScriptRuntime.lastStoredScriptable(context);
            OptRuntime.call1(localCallable, localScriptable3, localRow, context, localScriptable1);
            // The counter is rebuilt as a new Double each pass by adding 1.0 to its numeric value.
            localDouble = OptRuntime.wrapDouble(ScriptRuntime.toNumber(localDouble) + 1.0D);
        }
        localObject3 = ScriptRuntime.name(context, localScriptable1, "myDoc");
        localObject3 = ScriptRuntime.getObjectProp(localObject3, "tbl", context, localScriptable1);
        // Assigning the whole array replaces any rows the table held before, so a repeated call
        // refreshes the list.
        ScriptRuntime.setObjectProp(localObject3, "data", localScriptable2, context);
        return Undefined.instance;
    }

    /**
     * Body of myDoc.open. It builds the container, title and table the first time it is called,
     * fills the table through setFileData and adds the container to the current window. Later
     * calls find container set and do nothing.
     */
    private static Object ensureContainer(modules_mydocument_mydocument script, Context context, Scriptable scope, Scriptable thisObj, Object[] args)
    {
        // A fresh activation scope is pushed for this call and popped in the finally block, so it
        // is removed even if a UI call throws.
        Scriptable localScriptable = ScriptRuntime.createFunctionActivation(script, script.getParentScope(), args);
        ScriptRuntime.enterActivationFunction(context, localScriptable);
        try
        {
            Object localObject2 = ScriptRuntime.name(context, localScriptable, "myDoc");
            localObject2 = ScriptRuntime.getObjectProp(localObject2, "container", context, localScriptable);
            // The view is built only once
            if (localObject2 == null || localObject2 == Undefined.instance)
            {
                // createContainer is looked up by name in scope; its result is stored on myDoc
                // before the styling lines below read it back.
                ScriptRuntime.setObjectProp(ScriptRuntime.name(context, localScriptable, "myDoc"), "container", OptRuntime.callName0("createContainer", context, localScriptable), context);
                localObject2 = ScriptRuntime.getObjectProp(ScriptRuntime.name(context, localScriptable, "myDoc"), "container", context, localScriptable);
                ScriptRuntime.setObjectProp(localObject2, "backgroundColor", ScriptRuntime.name(context, localScriptable, "col_back"), context);
                localObject2 = ScriptRuntime.getObjectProp(ScriptRuntime.name(context, localScriptable, "myDoc"), "container", context, localScriptable);
                ScriptRuntime.setObjectProp(localObject2, "opacity", ScriptRuntime.name(context, localScriptable, "opacity"), context);
                localObject2 = ScriptRuntime.getObjectProp(ScriptRuntime.name(context, localScriptable, "myDoc"), "container", context, localScriptable);
                // The corner radius is PADDING (10) and is not scaled by scaleFactor.
                ScriptRuntime.setObjectProp(localObject2, "borderRadius", PADDING, context);

                // myDoc.title
                localObject2 = ScriptRuntime.name(context, localScriptable, "myDoc");
                Object localObject3 = ScriptRuntime.getObjectProp(ScriptRuntime.name(context, localScriptable, "Ti"), "UI", context, localScriptable);
                Callable localCallable = ScriptRuntime.getPropFunctionAndThis(localObject3, "createLabel", context, localScriptable);
                Scriptable localThis = ScriptRuntime.lastStoredScriptable(context);
                // The title band is deviceHeight × 0.09 high and its font is 18 × scaleFactor.
                // With deviceHeight 800 and scaleFactor 1.5 the band is 72 high and the font 27.
                Object localHeight = OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(context, localScriptable, "deviceHeight")) * ScriptRuntime.toNumber(TITLE_HEIGHT_RATIO));
                Object localFontSize = OptRuntime.wrapDouble(ScriptRuntime.toNumber(TITLE_FONT) * ScriptRuntime.toNumber(ScriptRuntime.name(context, localScriptable, "scaleFactor")));
                Scriptable localFont = ScriptRuntime.newObjectLiteral(new Object[] { "fontSize", "fontWeight" }, new Object[] { localFontSize, "bold" }, new int[] { 0, 0 }, context, localScriptable);
                Object localColor = ScriptRuntime.name(context, localScriptable, "col_title");
                Scriptable localProps = ScriptRuntime.newObjectLiteral(new Object[] { "height", "left", "right", "top", "text", "font", "backgroundColor", "color", "textAlign" }, new Object[] { localHeight, OptRuntime.zeroObj, OptRuntime.zeroObj, OptRuntime.zeroObj, "My Files", localFont, "#ADDFFF", localColor, "center" }, new int[] { 0, 0, 0, 0, 0, 0, 0, 0, 0 }, context, localScriptable);
                ScriptRuntime.setObjectProp(localObject2, "title", OptRuntime.call1(localCallable, localThis, localProps, context, localScriptable), context);
                localObject2 = ScriptRuntime.getObjectProp(ScriptRuntime.name(context, localScriptable, "myDoc"), "container", context, localScriptable);
                localCallable = ScriptRuntime.getPropFunctionAndThis(localObject2, "add", context, localScriptable);
                localThis = ScriptRuntime.lastStoredScriptable(context);
                OptRuntime.call1(localCallable, localThis, ScriptRuntime.getObjectProp(ScriptRuntime.name(context, localScriptable, "myDoc"), "title", context, localScriptable), context, localScriptable);

                // myDoc.tbl
                localObject2 = ScriptRuntime.name(context, localScriptable, "myDoc");
                localObject3 = ScriptRuntime.getObjectProp(ScriptRuntime.name(context, localScriptable, "Ti"), "UI", context, localScriptable);
                localCallable = ScriptRuntime.getPropFunctionAndThis(localObject3, "createTableView", context, localScriptable);
                localThis = ScriptRuntime.lastStoredScriptable(context);
                // The table starts at deviceHeight × 0.1, just under the title band: 80 when
                // deviceHeight is 800. It is inset PADDING × scaleFactor on both sides.
                Object localTop = OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(context, localScriptable, "deviceHeight")) * ScriptRuntime.toNumber(TABLE_TOP_RATIO));
                Object localLeft = OptRuntime.wrapDouble(ScriptRuntime.toNumber(PADDING) * ScriptRuntime.toNumber(ScriptRuntime.name(context, localScriptable, "scaleFactor")));
                Object localRight = OptRuntime.wrapDouble(ScriptRuntime.toNumber(PADDING) * ScriptRuntime.toNumber(ScriptRuntime.name(context, localScriptable, "scaleFactor")));
                localProps = ScriptRuntime.newObjectLiteral(new Object[] { "top", "left", "right", "backgroundColor", "separatorColor" }, new Object[] { localTop, localLeft, localRight, "transparent", "#616D7E" }, new int[] { 0, 0, 0, 0, 0 }, context, localScriptable);
                ScriptRuntime.setObjectProp(localObject2, "tbl", OptRuntime.call1(localCallable, localThis, localProps, context, localScriptable), context);

                localObject2 = ScriptRuntime.getObjectProp(ScriptRuntime.name(context, localScriptable, "myDoc"), "tbl", context, localScriptable);
                localCallable = ScriptRuntime.getPropFunctionAndThis(localObject2, "addEventListener", context, localScriptable);
                localThis = ScriptRuntime.lastStoredScriptable(context);
                // The click handler's parent scope is this call's activation; name lookups inside
                // it, such as fileNames, still continue out to the top-level scope.
                modules_mydocument_mydocument rowClickHandler = new modules_mydocument_mydocument(localScriptable, context, 3);
                rowClickHandler.parentScript = script.parentScript;
                OptRuntime.call2(localCallable, localThis, "click", rowClickHandler, context, localScriptable);
                // setFileData has to run after myDoc.tbl is assigned above, because it writes
                // myDoc.tbl.data.
                OptRuntime.callProp0(ScriptRuntime.name(context, localScriptable, "myDoc"), "setFileData", context, localScriptable);

                localObject2 = ScriptRuntime.getObjectProp(ScriptRuntime.name(context, localScriptable, "myDoc"), "container", context, localScriptable);
                localCallable = ScriptRuntime.getPropFunctionAndThis(localObject2, "add", context, localScriptable);
                localThis = ScriptRuntime.lastStoredScriptable(context);
                OptRuntime.call1(localCallable, localThis, ScriptRuntime.getObjectProp(ScriptRuntime.name(context, localScriptable, "myDoc"), "tbl", context, localScriptable), context, localScriptable);

                localObject2 = ScriptRuntime.name(context, localScriptable, "Ti");
                localObject2 = ScriptRuntime.getObjectProp(localObject2, "UI", context, localScriptable);
                localObject2 = ScriptRuntime.getObjectProp(localObject2, "currentWindow", context, localScriptable);
                localCallable = ScriptRuntime.getPropFunctionAndThis(localObject2, "add", context, localScriptable);
                localThis = ScriptRuntime.lastStoredScriptable(context);
                // The container is added to the current window only after its title and table are
                // in place.
                OptRuntime.call1(localCallable, localThis, ScriptRuntime.getObjectProp(ScriptRuntime.name(context, localScriptable, "myDoc"), "container", context, localScriptable), context, localScriptable);
            }
            return Undefined.instance;
        }
        finally
        {
            ScriptRuntime.exitActivationFunction(context);
        }
    }

    /**
     * Row click handler on myDoc.tbl. It reads e.index, takes the fileNames entry at that index
     * and passes that entry's file_url to openDetailWindow.
     */
    private static Object onRowClick(modules_mydocument_mydocument script, Context context, Scriptable scope, Scriptable thisObj, Object[] args)
    {
        Scriptable localScriptable = script.getParentScope();
        int i = 1;
        Object[] localObject1;
        // If the event argument is missing, padding fills e with undefined rather than reading
        // past the end of args.
        if (args.length < i)
            localObject1 = ScriptRuntime.padArguments(args, i);
        else
            localObject1 = args;
        Object e = localObject1[0];
        Object localObject3 = ScriptRuntime.name(context, localScriptable, "fileNames");
        // e.index is the clicked row's position. Because setFileData pushes rows in fileNames
        // order, it selects the same document the row was built from.
        Object localObject4 = ScriptRuntime.getObjectProp(e, "index", context, localScriptable);
        localObject3 = ScriptRuntime.getObjectElem(localObject3, localObject4, context, localScriptable);
        localObject3 = ScriptRuntime.getObjectProp(localObject3, "file_url", context, localScriptable);
        OptRuntime.callName(new Object[] { localObject3 }, "openDetailWindow", context, localScriptable);
        return Undefined.instance;
    }

    /**
     * Returns an icon path under resDir chosen by the file_url's extension, or undefined when no
     * pattern matches.
     */
    private static Object getFileImage(modules_mydocument_mydocument script, Context context, Scriptable scope, Scriptable thisObj, Object[] args)
    {
        Scriptable localScriptable = script.getParentScope();
        int i = 1;
        Object[] localObject1;
        if (args.length < i)
            localObject1 = ScriptRuntime.padArguments(args, i);
        else
            localObject1 = args;
        Object fileUrl = localObject1[0];
        // Starts as undefined, so a URL such as "notes.txt" that matches none of the tests is
        // returned as undefined.
        Object image = Undefined.instance;

        // The four tests run in a fixed order and each match overwrites image. The patterns are
        // anchored to the end of the string with different extensions, so at most one of them can
        // match a given URL.
        Callable localTest = ScriptRuntime.getPropFunctionAndThis(script.regexps[0], "test", context, localScriptable);
        Scriptable localScriptable2 = ScriptRuntime.lastStoredScriptable(context);
        if (ScriptRuntime.toBoolean(OptRuntime.call1(localTest, localScriptable2, fileUrl, context, localScriptable)))
        {
            // The path is resDir plus a fixed relative path. For "Photo.JPG" the case-insensitive
            // image test matches and the result is resDir + "modules/documents/icon/image.png".
            image = ScriptRuntime.add(ScriptRuntime.name(context, localScriptable, "resDir"), "modules/documents/icon/image.png");
        }

        localTest = ScriptRuntime.getPropFunctionAndThis(script.regexps[1], "test", context, localScriptable);
        localScriptable2 = ScriptRuntime.lastStoredScriptable(context);
        if (ScriptRuntime.toBoolean(OptRuntime.call1(localTest, localScriptable2, fileUrl, context, localScriptable)))
        {
            image = ScriptRuntime.add(ScriptRuntime.name(context, localScriptable, "resDir"), "modules/documents/icon/mp3.png");
        }

        localTest = ScriptRuntime.getPropFunctionAndThis(script.regexps[2], "test", context, localScriptable);
        localScriptable2 = ScriptRuntime.lastStoredScriptable(context);
        if (ScriptRuntime.toBoolean(OptRuntime.call1(localTest, localScriptable2, fileUrl, context, localScriptable)))
        {
            image = ScriptRuntime.add(ScriptRuntime.name(context, localScriptable, "resDir"), "modules/documents/icon/doc.png");
        }

        localTest = ScriptRuntime.getPropFunctionAndThis(script.regexps[3], "test", context, localScriptable);
        localScriptable2 = ScriptRuntime.lastStoredScriptable(context);
        if (ScriptRuntime.toBoolean(OptRuntime.call1(localTest, localScriptable2, fileUrl, context, localScriptable)))
        {
            image = ScriptRuntime.add(ScriptRuntime.name(context, localScriptable, "resDir"), "modules/documents/icon/pdf.png");
        }
        // For "report.pdf" only the fourth test matches, so the pdf icon path is returned.
        return image;
    }

    /**
     * Opens a modal window named Details whose web view loads the escaped file_url appended to a
     * fixed base address. It adds a Back button that closes that same window.
     */
    private static Object openDetailWindow(modules_mydocument_mydocument script, Context context, Scriptable scope, Scriptable thisObj, Object[] args)
    {
        // The activation holds file_url, w, webview and closeBtn for this call only. Each opened
        // window therefore keeps its own w, which its close handler reads later.
        Scriptable localScriptable = ScriptRuntime.createFunctionActivation(script, script.getParentScope(), args);
        ScriptRuntime.enterActivationFunction(context, localScriptable);
        try
        {
            Object localObject2 = ScriptRuntime.name(context, localScriptable, "Ti");
            localObject2 = ScriptRuntime.getObjectProp(localObject2, "API", context, localScriptable);
            Callable localCallable = ScriptRuntime.getPropFunctionAndThis(localObject2, "info", context, localScriptable);
            Scriptable localScriptable1 = ScriptRuntime.lastStoredScriptable(context);
            // Writes an info line to the Titanium log before building the window.
            OptRuntime.call1(localCallable, localScriptable1, "opening detail page", context, localScriptable);

            // w = Titanium.UI.createWindow(...)
            Scriptable localBound = ScriptRuntime.bind(context, localScriptable, "w");
            localObject2 = ScriptRuntime.getObjectProp(ScriptRuntime.name(context, localScriptable, "Titanium"), "UI", context, localScriptable);
            localCallable = ScriptRuntime.getPropFunctionAndThis(localObject2, "createWindow", context, localScriptable);
            localScriptable1 = ScriptRuntime.lastStoredScriptable(context);
            // layout "vertical" stacks the window's children top to bottom, and navBarHidden false
            // keeps the bar that holds leftNavButton visible.
            Scriptable localProps = ScriptRuntime.newObjectLiteral(new Object[] { "title", "backgroundColor", "layout", "navBarHidden" }, new Object[] { "Details", "#fff", "vertical", Boolean.FALSE }, new int[] { 0, 0, 0, 0 }, context, localScriptable);
            ScriptRuntime.setName(localBound, OptRuntime.call1(localCallable, localScriptable1, localProps, context, localScriptable), context, localScriptable, "w");

            // webview showing the remote copy of the file
            localBound = ScriptRuntime.bind(context, localScriptable, "webview");
            localObject2 = ScriptRuntime.getObjectProp(ScriptRuntime.name(context, localScriptable, "Ti"), "UI", context, localScriptable);
            localCallable = ScriptRuntime.getPropFunctionAndThis(localObject2, "createWebView", context, localScriptable);
            localScriptable1 = ScriptRuntime.lastStoredScriptable(context);
            // file_url is passed through the JavaScript escape function before being appended, so
            // spaces and other reserved characters in file names become percent escapes.
            Object localUrl = ScriptRuntime.add("https://files.example/userfiles/", OptRuntime.callName(new Object[] { ScriptRuntime.name(context, localScriptable, "file_url") }, "escape", context, localScriptable));
            // The web view is deviceHeight × 0.9 high, for example 720 when deviceHeight is 800,
            // and starts WEBVIEW_TOP points down.
            Object localHeight = OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(context, localScriptable, "deviceHeight")) * ScriptRuntime.toNumber(WEBVIEW_HEIGHT_RATIO));
            localProps = ScriptRuntime.newObjectLiteral(new Object[] { "url", "top", "height" }, new Object[] { localUrl, WEBVIEW_TOP, localHeight }, new int[] { 0, 0, 0 }, context, localScriptable);
            ScriptRuntime.setName(localBound, OptRuntime.call1(localCallable, localScriptable1, localProps, context, localScriptable), context, localScriptable, "webview");
            localCallable = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, localScriptable, "w"), "add", context, localScriptable);
            localScriptable1 = ScriptRuntime.lastStoredScriptable(context);
            OptRuntime.call1(localCallable, localScriptable1, ScriptRuntime.name(context, localScriptable, "webview"), context, localScriptable);

            // closeBtn = Titanium.UI.createButton({ title: "Back" })
            localBound = ScriptRuntime.bind(context, localScriptable, "closeBtn");
            localObject2 = ScriptRuntime.getObjectProp(ScriptRuntime.name(context, localScriptable, "Titanium"), "UI", context, localScriptable);
            localCallable = ScriptRuntime.getPropFunctionAndThis(localObject2, "createButton", context, localScriptable);
            localScriptable1 = ScriptRuntime.lastStoredScriptable(context);
            localProps = ScriptRuntime.newObjectLiteral(new Object[] { "title" }, new Object[] { "Back" }, new int[] { 0 }, context, localScriptable);
            ScriptRuntime.setName(localBound, OptRuntime.call1(localCallable, localScriptable1, localProps, context, localScriptable), context, localScriptable, "closeBtn");
            localCallable = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, localScriptable, "closeBtn"), "addEventListener", context, localScriptable);
            localScriptable1 = ScriptRuntime.lastStoredScriptable(context);
            // The close handler is created with this call's activation as its parent scope, so its
            // lookup of w finds the window made by this call and not one from another click.
            modules_mydocument_mydocument closeHandler = new modules_mydocument_mydocument(localScriptable, context, 6);
            closeHandler.parentScript = script.parentScript;
            OptRuntime.call2(localCallable, localScriptable1, "click", closeHandler, context, localScriptable);
            // The Back button becomes the window's left navigation button.
            ScriptRuntime.setObjectProp(ScriptRuntime.name(context, localScriptable, "w"), "leftNavButton", ScriptRuntime.name(context, localScriptable, "closeBtn"), context);

            localCallable = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, localScriptable, "w"), "open", context, localScriptable);
            localScriptable1 = ScriptRuntime.lastStoredScriptable(context);
            // modal true opens the details window over the current one.
            localProps = ScriptRuntime.newObjectLiteral(new Object[] { "modal" }, new Object[] { Boolean.TRUE }, new int[] { 0 }, context, localScriptable);
            OptRuntime.call1(localCallable, localScriptable1, localProps, context, localScriptable);

            Object localObject9 = ScriptRuntime.name(context, localScriptable, "Ti");
            localObject9 = ScriptRuntime.getObjectProp(localObject9, "UI", context, localScriptable);
            localObject9 = ScriptRuntime.getObjectProp(localObject9, "currentWindow", context, localScriptable);
            Object localObject10 = ScriptRuntime.name(context, localScriptable, "Titanium");
            localObject10 = ScriptRuntime.getObjectProp(localObject10, "UI", context, localScriptable);
            localObject10 = ScriptRuntime.getObjectProp(localObject10, "PORTRAIT", context, localScriptable);
            Scriptable localArray = OptRuntime.newArrayLiteral(new Object[] { localObject10 }, null, 0, context, localScriptable);
            // After opening the details window, the current window is set back to portrait only.
            ScriptRuntime.setObjectProp(localObject9, "orientationModes", localArray, context);
            return Undefined.instance;
        }
        finally
        {
            ScriptRuntime.exitActivationFunction(context);
        }
    }

    /**
     * Back-button handler: it closes the w found in its parent scope, the activation of the
     * openDetailWindow call that created it.
     */
    private static Object closeWindow(modules_mydocument_mydocument script, Context context, Scriptable scope, Scriptable thisObj, Object[] args)
    {
        Scriptable localScriptable = script.getParentScope();
        OptRuntime.callProp0(ScriptRuntime.name(context, localScriptable, "w"), "close", context, localScriptable);
        return Undefined.instance;
    }

    /**
     * Creates the top-level script instance with functionId 0, which runs runScript when called;
     * main and the script runner use it.
     */
    public modules_mydocument_mydocument()
    {
        this.functionId = 0;
    }

    /**
     * id is the functionId and must match a case in call. Ids 1 and 0 fall to initSetFileData.
     */
    public modules_mydocument_mydocument(Scriptable scope, Context context, int id)
    {
        // The id is stored before the init call, so functionId is already set when the function is
        // initialised.
        this.functionId = id;
        switch (id)
        {
        case 2:
            initOpen(context, scope);
            break;
        case 3:
            initRowClick(context, scope);
            break;
        case 4:
            initGetFileImage(context, scope);
            break;
        case 5:
            initOpenDetail(context, scope);
            break;
        case 6:
            initClose(context, scope);
            break;
        default:
            initSetFileData(context, scope);
            break;
        }
    }

    private final void initSetFileData(Context context, Scriptable scope)
    {
        initScriptFunction(context, scope);
    }

    private final void initOpen(Context context, Scriptable scope)
    {
        initScriptFunction(context, scope);
    }

    private final void initRowClick(Context context, Scriptable scope)
    {
        initScriptFunction(context, scope);
    }

    /**
     * Besides the standard setup, it wraps the four shared compiled patterns into RegExp objects
     * for this scope and stores them in regexps.
     */
    private final void initGetFileImage(Context context, Scriptable scope)
    {
        initScriptFunction(context, scope);
        int i = 4;
        Object[] arrayOfObject = new Object[i];
        // Gets the context's regular-expression support, which the compile and wrap steps below
        // both need.
        RegExpProxy localRegExpProxy = ScriptRuntime.checkRegExpProxy(context);
        initRegExps(localRegExpProxy, context);
        // The compiled pattern is shared between instances, but each wrap makes a separate RegExp
        // object bound to the given scope.
        Object localObject = localRegExpProxy.wrapRegExp(context, scope, imagePattern);
        arrayOfObject[0] = localObject;
        localObject = localRegExpProxy.wrapRegExp(context, scope, mp3Pattern);
        arrayOfObject[1] = localObject;
        localObject = localRegExpProxy.wrapRegExp(context, scope, docPattern);
        arrayOfObject[2] = localObject;
        localObject = localRegExpProxy.wrapRegExp(context, scope, pdfPattern);
        arrayOfObject[3] = localObject;
        this.regexps = arrayOfObject;
    }

    private final void initOpenDetail(Context context, Scriptable scope)
    {
        initScriptFunction(context, scope);
    }

    private final void initClose(Context context, Scriptable scope)
    {
        initScriptFunction(context, scope);
    }

    /**
     * Compiles the four patterns once per class load. Being synchronized keeps two threads from
     * compiling them at the same time, and later calls return at once.
     */
    private static synchronized void initRegExps(RegExpProxy regExpProxy, Context context)
    {
        if (!regexpsInitialised)
        {
            // Each pattern matches only at the end of the string, and the "i" flag makes it
            // case-insensitive. The image pattern accepts .bmp, .gif, .jpg, .jpeg and .png.
            String source = "(\\.bmp|\\.gif|\\.jpg|\\.jpeg|\\.png)$";
            String flags = "i";
            imagePattern = regExpProxy.compileRegExp(context, source, flags);
            source = "(\\.mp3)$";
            flags = "i";
            mp3Pattern = regExpProxy.compileRegExp(context, source, flags);
            source = "(\\.doc)$";
            flags = "i";
            docPattern = regExpProxy.compileRegExp(context, source, flags);
            source = "(\\.pdf)$";
            flags = "i";
            pdfPattern = regExpProxy.compileRegExp(context, source, flags);
            // The flag is set only after all four patterns are assigned, so a caller that sees it
            // true finds every pattern field filled.
            regexpsInitialised = true;
        }
    }

    /**
     * Hands a top-level instance to the Titanium script runner together with the command-line
     * arguments.
     */
    public static void main(String[] args)
    {
        TiScriptRunner.main(new modules_mydocument_mydocument(), args);
    }

    // Dispatches to the script body or one of its nested functions by functionId
    @Override
    public final Object call(Context context, Scriptable scope, Scriptable thisObj, Object[] args)
    {
        Object result;
        // With no top-level call active, Rhino's doTopCall sets one up and then calls this method
        // again. The dispatch below then runs inside that top-level call.
        if (!ScriptRuntime.hasTopCall(context))
        {
            result = ScriptRuntime.doTopCall(this, context, scope, thisObj, args);
        }
        else
        {
            // Ids 1 to 6 select the nested function bodies; 0 and any other id run the top-level
            // script body.
            switch (this.functionId)
            {
            case 1:
                result = fileRowsBuilder(this, context, scope, thisObj, args);
                break;
            case 2:
                result = ensureContainer(this, context, scope, thisObj, args);
                break;
            case 3:
                result = onRowClick(this, context, scope, thisObj, args);
                break;
            case 4:
                result = getFileImage(this, context, scope, thisObj, args);
                break;
            case 5:
                result = openDetailWindow(this, context, scope, thisObj, args);
                break;
            case 6:
                result = closeWindow(this, context, scope, thisObj, args);
                break;
            default:
                result = runScript(this, context, scope, thisObj, args);
                break;
            }
        }
        return result;
    }

    @Override
    public final Object exec(Context context, Scriptable scope)
    {
        // Runs the script with the scope as both scope and this object. The null argument array is
        // never read by runScript.
        return call(context, scope, scope, null);
    }

    @Override
    public String getFunctionName()
    {
        // Only the two function declarations, getFileImage and openDetailWindow, report a name;
        // every other id, including the top-level script, reports an empty string.
        switch (this.functionId)
        {
        case 4:
            return "getFileImage";
        case 5:
            return "openDetailWindow";
        default:
            return "";
        }
    }

    @Override
    public int getLanguageVersion()
    {
        return 0;
    }

    @Override
    public int getParamAndVarCount()
    {
        // Counts parameters and variables per id; for the top level the 4 are the names that
        // runScript's initScript call declares.
        switch (this.functionId)
        {
        case 1:
            return 3;
        case 2:
            return 0;
        case 3:
            return 1;
        case 4:
            return 2;
        case 5:
            return 4;
        case 6:
            return 0;
        default:
            return 4;
        }
    }

    @Override
    public int getParamCount()
    {
        // Ids 3, 4 and 5 each take one parameter (e, file_url and file_url); the others take none.
        switch (this.functionId)
        {
        case 3:
        case 4:
        case 5:
            return 1;
        default:
            return 0;
        }
    }

    @Override
    public boolean getParamOrVarConst(int index)
    {
        // No parameter or variable of any function here is declared const.
        return false;
    }

    @Override
    public String getParamOrVarName(int index)
    {
        // Index 0 is the parameter for functions that have one, and higher indexes are their
        // variables. Ids 2 and 6 report null because they declare no names.
        String str;
        switch (this.functionId)
        {
        case 1:
            switch (index)
            {
            case 1:
                str = "i";
                break;
            case 2:
                str = "row";
                break;
            default:
                str = "rows";
                break;
            }
            break;
        case 2:
            str = null;
            break;
        case 3:
            str = "e";
            break;
        case 4:
            switch (index)
            {
            case 1:
                str = "image";
                break;
            default:
                str = "file_url";
                break;
            }
            break;
        case 5:
            switch (index)
            {
            case 1:
                str = "w";
                break;
            case 2:
                str = "webview";
                break;
            case 3:
                str = "closeBtn";
                break;
            default:
                str = "file_url";
                break;
            }
            break;
        case 6:
            str = null;
            break;
        // Names for the top-level script; initScript declares these in scope in index order.
        default:
            switch (index)
            {
            case 1:
                str = "fileNames";
                break;
            case 2:
                str = "getFileImage";
                break;
            case 3:
                str = "openDetailWindow";
                break;
            default:
                str = "myDoc";
                break;
            }
            break;
        }
        return str;
    }
}
