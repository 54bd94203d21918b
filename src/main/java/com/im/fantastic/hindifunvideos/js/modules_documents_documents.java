/*
 * Runs a Titanium screen on the Rhino runtime that lists files in a table and opens the one the
 * user taps. One class serves both as the top-level script and as each of its nested functions,
 * and functionId picks which private static body call() runs. The script body creates the other
 * functions, stores them on the shared myDoc object or in scope, and calls myDoc.open. open builds
 * the panel once and calls setFileData to fill the table. A row click reaches openFile, which
 * shows the file in a web view, or on Android hands a temporary copy to a viewer activity.
 */
package com.im.fantastic.hindifunvideos.js;

import org.appcelerator.titanium.TiScriptRunner;
import org.mozilla.javascript.Callable;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.EcmaError;
import org.mozilla.javascript.EvaluatorException;
import org.mozilla.javascript.JavaScriptException;
import org.mozilla.javascript.NativeFunction;
import org.mozilla.javascript.RegExpProxy;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;
import org.mozilla.javascript.optimizer.OptRuntime;

/**
 * Extending NativeFunction lets Rhino call an instance as a JavaScript function, and implementing
 * Script lets the same class run as a whole script through exec.
 */
public class modules_documents_documents
    extends NativeFunction
    implements Script
{

    /**
     * These compiled patterns for image, mp3, doc and pdf endings are static, so initRegExps
     * compiles them once per class load and every getFileImage instance wraps the same compiled
     * objects.
     */
    private static Object imageRegExp;

    private static Object mp3RegExp;

    private static Object docRegExp;

    private static Object pdfRegExp;

    /**
     * Guards initRegExps so that the four patterns are compiled only on the first call; the flag
     * is read and written only inside that synchronized method.
     */
    private static boolean regExpsInitialized;

    /**
     * main uses this constructor to run the top-level script. It skips the init step and leaves
     * regExps null, which id 0 never reads because it runs runScript.
     */
    public modules_documents_documents() {
        functionId = 0;
    }

    /**
     * Builds the instance for one nested function: id picks the body that call() dispatches to and
     * the init method that gives the function its parent scope and prototype. Ids 0 and 1 both
     * fall to the default branch. Id 4 also receives its own wrapped regex array.
     */
    public modules_documents_documents(Scriptable scope, Context ctx, int id) {
        functionId = id;
        switch (id)
        {
        case 2:
            initCreateDocumentPanel(ctx, scope);
            break;
        case 3:
            initOpenRowFile(ctx, scope);
            break;
        case 4:
            initGetFileImage(ctx, scope);
            break;
        case 5:
            initOpenFile(ctx, scope);
            break;
        case 6:
            initCloseDetailWindow(ctx, scope);
            break;
        default:
            initBuildFileRows(ctx, scope);
            break;
        }
    }

    /**
     * The top-level script body declares getFileImage, loads two helper scripts, sets up myDoc and
     * the global openFile, then opens the panel and adds the shared screen pieces. It returns what
     * makeAdView returned, or what createOptionsMenu returned when is_android loosely equals true.
     */
    private static Object runScript(modules_documents_documents self, Context ctx, Scriptable scope, Scriptable thisObj, Object[] args){
        // Sets up the script's top-level declarations in scope before any statement runs, as Rhino
        // requires for a script body.
        ScriptRuntime.initScript(self, thisObj, ctx, scope, false);
        modules_documents_documents function;
        Object result;
        function = new modules_documents_documents(scope, ctx, 4);
        function.parentScript = self;
        // Type 1 marks a function statement, so Rhino defines the id-4 function in scope under the
        // name getFunctionName returns, getFileImage; buildFileRows later calls it by that bare
        // name.
        OptRuntime.initFunction(function, 1, scope, ctx);

        // Titanium.include(Titanium.Filesystem.resourcesDirectory + "functions/functions.js")
        Callable include = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(ctx, scope, "Titanium"), "include", ctx, scope);
        // lastStoredScriptable returns the this-object that getPropFunctionAndThis just saved,
        // here Titanium. It must be read right after that lookup, before another lookup overwrites
        // it; the same pairing recurs throughout this file.
        Scriptable includeThis = ScriptRuntime.lastStoredScriptable(ctx);
        Object path = ScriptRuntime.name(ctx, scope, "Titanium");
        path = ScriptRuntime.getObjectProp(path, "Filesystem", ctx, scope);
        path = ScriptRuntime.getObjectProp(path, "resourcesDirectory", ctx, scope);
        // ScriptRuntime.add follows JavaScript +, so the directory value is used exactly as given,
        // with no separator inserted before functions/functions.js.
        path = ScriptRuntime.add(path, "functions/functions.js");
        OptRuntime.call1(include, includeThis, path, ctx, scope);

        // Titanium.include(Titanium.Filesystem.resourcesDirectory + "functions/mimetypes.js")
        include = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(ctx, scope, "Titanium"), "include", ctx, scope);
        includeThis = ScriptRuntime.lastStoredScriptable(ctx);
        path = ScriptRuntime.name(ctx, scope, "Titanium");
        path = ScriptRuntime.getObjectProp(path, "Filesystem", ctx, scope);
        path = ScriptRuntime.getObjectProp(path, "resourcesDirectory", ctx, scope);
        path = ScriptRuntime.add(path, "functions/mimetypes.js");
        // Both includes run before anything below, so whatever they define is already in scope for
        // the later name lookups.
        OptRuntime.call1(include, includeThis, path, ctx, scope);

        // Limits the current window to portrait only by assigning a one-element orientationModes
        // array holding Titanium.UI.PORTRAIT.
        Object currentWindow = ScriptRuntime.name(ctx, scope, "Ti");
        currentWindow = ScriptRuntime.getObjectProp(currentWindow, "UI", ctx, scope);
        currentWindow = ScriptRuntime.getObjectProp(currentWindow, "currentWindow", ctx, scope);
        Object portrait = ScriptRuntime.name(ctx, scope, "Titanium");
        portrait = ScriptRuntime.getObjectProp(portrait, "UI", ctx, scope);
        portrait = ScriptRuntime.getObjectProp(portrait, "PORTRAIT", ctx, scope);
        ScriptRuntime.setObjectProp(currentWindow, "orientationModes", OptRuntime.newArrayLiteral(new Object[] {
            portrait
        }, null, 0, ctx, scope), ctx);
        // myDoc starts as an empty object whose tbl, container, navWin and main slots are set to
        // null. createDocumentPanel reads a null container as "panel not built yet".
        ScriptRuntime.setName(ScriptRuntime.bind(ctx, scope, "myDoc"), ScriptRuntime.newObjectLiteral(
            ScriptRuntime.emptyArgs, ScriptRuntime.emptyArgs, new int[0], ctx, scope), ctx, scope, "myDoc");
        ScriptRuntime.setObjectProp(ScriptRuntime.name(ctx, scope, "myDoc"), "tbl", null, ctx);
        ScriptRuntime.setObjectProp(ScriptRuntime.name(ctx, scope, "myDoc"), "container", null, ctx);
        ScriptRuntime.setObjectProp(ScriptRuntime.name(ctx, scope, "myDoc"), "navWin", null, ctx);
        ScriptRuntime.setObjectProp(ScriptRuntime.name(ctx, scope, "myDoc"), "main", null, ctx);
        ScriptRuntime.setName(ScriptRuntime.bind(ctx, scope, "is_wav"), Boolean.FALSE, ctx, scope, "is_wav");

        // All three functions must be in place before myDoc.open runs below, because open calls
        // setFileData and the table's click handler calls openFile by name.
        Object myDoc = ScriptRuntime.name(ctx, scope, "myDoc");
        function = new modules_documents_documents(scope, ctx, 1);
        function.parentScript = self;
        ScriptRuntime.setObjectProp(myDoc, "setFileData", function, ctx);
        myDoc = ScriptRuntime.name(ctx, scope, "myDoc");
        function = new modules_documents_documents(scope, ctx, 2);
        function.parentScript = self;
        ScriptRuntime.setObjectProp(myDoc, "open", function, ctx);
        // openFile is stored as a scope name rather than on myDoc, so openRowFile can reach it
        // with a bare name lookup.
        Scriptable openFileBinding = ScriptRuntime.bind(ctx, scope, "openFile");
        function = new modules_documents_documents(scope, ctx, 5);
        function.parentScript = self;
        ScriptRuntime.setName(openFileBinding, function, ctx, scope, "openFile");
        // Builds and shows the panel now. placeholder, addHomeButton and makeAdView are resolved
        // by name from scope and run after the panel is already in the window.
        OptRuntime.callProp0(ScriptRuntime.name(ctx, scope, "myDoc"), "open", ctx, scope);
        OptRuntime.callName0("placeholder", ctx, scope);
        OptRuntime.callName0("addHomeButton", ctx, scope);
        result = OptRuntime.callName0("makeAdView", ctx, scope);
        // ScriptRuntime.eq is JavaScript ==, so any value that loosely equals true, such as the
        // number 1, also creates the options menu.
        if (ScriptRuntime.eq(ScriptRuntime.name(ctx, scope, "is_android"), Boolean.TRUE))
        {
            result = OptRuntime.callName0("createOptionsMenu", ctx, scope);
        }
        return result;
    }

    /**
     * setFileData turns the current page's documents list into table rows and assigns them to
     * myDoc.tbl.data. It needs myDoc.tbl to exist already, which is why createDocumentPanel
     * creates the table before calling it.
     */
    private static Object buildFileRows(modules_documents_documents self, Context ctx, Scriptable scope, Scriptable thisObj, Object[] args){
        // This function has no activation object of its own, so every name resolves from the scope
        // it was created in, the script scope.
        Scriptable parentScope = self.getParentScope();

        // fileNames = pages[win.pageIndex].data.documents
        Scriptable fileNamesBinding = ScriptRuntime.bind(ctx, parentScope, "fileNames");
        Object documents = ScriptRuntime.name(ctx, parentScope, "pages");
        Object pageIndex = ScriptRuntime.name(ctx, parentScope, "win");
        pageIndex = ScriptRuntime.getObjectProp(pageIndex, "pageIndex", ctx, parentScope);
        documents = ScriptRuntime.getObjectElem(documents, pageIndex, ctx, parentScope);
        documents = ScriptRuntime.getObjectProp(documents, "data", ctx, parentScope);
        documents = ScriptRuntime.getObjectProp(documents, "documents", ctx, parentScope);
        ScriptRuntime.setName(fileNamesBinding, documents, ctx, parentScope, "fileNames");
        // An empty documents list leaves rows empty, so the assignment after the loop clears the
        // table.
        Scriptable rows = OptRuntime.newArrayLiteral(ScriptRuntime.emptyArgs, null, 0, ctx, parentScope);
        // i is a boxed JavaScript number compared with cmp_LT, and fileNames.length is re-read on
        // every pass. For three documents the body runs for i = 0, 1 and 2.
        for (Object i = OptRuntime.zeroObj; ScriptRuntime.cmp_LT(i, ScriptRuntime.getObjectProp(ScriptRuntime.name(ctx, parentScope, "fileNames"), "length", ctx, parentScope)); i = OptRuntime.wrapDouble(ScriptRuntime.toNumber(i) + 1.0))
        {
            // Ti.UI is re-resolved for each view, and the this-object for each create call is
            // captured right after its lookup.
            Object ui = ScriptRuntime.name(ctx, parentScope, "Ti");
            ui = ScriptRuntime.getObjectProp(ui, "UI", ctx, parentScope);
            Callable create = ScriptRuntime.getPropFunctionAndThis(ui, "createTableViewRow", ctx, parentScope);
            Scriptable createThis = ScriptRuntime.lastStoredScriptable(ctx);
            // Every size is a design value multiplied by scaleFactor. With scaleFactor 1.5 the row
            // is 44 * 1.5 = 66 high.
            Object height = OptRuntime.wrapDouble(ScriptRuntime.toNumber(rowHeight) * ScriptRuntime.toNumber(ScriptRuntime.name(ctx, parentScope, "scaleFactor")));
            Object properties = ScriptRuntime.newObjectLiteral(new Object[] {
                "height"
            }, new Object[] {
                height
            }, new int[] {
                0
            }, ctx, parentScope);
            Object row = OptRuntime.call1(create, createThis, properties, ctx, parentScope);

            Object file = ScriptRuntime.name(ctx, parentScope, "fileNames");
            file = ScriptRuntime.getObjectElem(file, i, ctx, parentScope);
            // fileUrl is copied onto the row because openFile later reads row.fileUrl from the row
            // object that the click event delivers.
            ScriptRuntime.setObjectProp(row, "fileUrl", ScriptRuntime.getObjectProp(file, "file_url", ctx, parentScope), ctx);

            // row icon
            ui = ScriptRuntime.name(ctx, parentScope, "Ti");
            ui = ScriptRuntime.getObjectProp(ui, "UI", ctx, parentScope);
            create = ScriptRuntime.getPropFunctionAndThis(ui, "createImageView", ctx, parentScope);
            createThis = ScriptRuntime.lastStoredScriptable(ctx);
            // The icon is square, 40 * scaleFactor on each side and pinned to the row's left edge:
            // for example 60 by 60 at scale 1.5. Its image path comes from getFileImage applied to
            // the entry's file_url.
            Object iconHeight = OptRuntime.wrapDouble(ScriptRuntime.toNumber(iconSize) * ScriptRuntime.toNumber(ScriptRuntime.name(ctx, parentScope, "scaleFactor")));
            Object iconWidth = OptRuntime.wrapDouble(ScriptRuntime.toNumber(iconSize) * ScriptRuntime.toNumber(ScriptRuntime.name(ctx, parentScope, "scaleFactor")));
            Object iconLeft = OptRuntime.zeroObj;
            file = ScriptRuntime.name(ctx, parentScope, "fileNames");
            file = ScriptRuntime.getObjectElem(file, i, ctx, parentScope);
            Object fileUrl = ScriptRuntime.getObjectProp(file, "file_url", ctx, parentScope);
            Object image = OptRuntime.callName(new Object[] {
                fileUrl
            }, "getFileImage", ctx, parentScope);
            properties = ScriptRuntime.newObjectLiteral(new Object[] {
                "height", "width", "left", "image"
            }, new Object[] {
                iconHeight, iconWidth, iconLeft, image
            }, new int[] {
                0, 0, 0, 0
            }, ctx, parentScope);
            // Each child view is kept on the row as fileIcon, fileTitle or desc before it is
            // added, so later code can reach it. openFile reads fileTitle.text as the detail
            // window title.
            ScriptRuntime.setObjectProp(row, "fileIcon", OptRuntime.call1(create, createThis, properties, ctx, parentScope), ctx);
            Callable add = ScriptRuntime.getPropFunctionAndThis(row, "add", ctx, parentScope);
            Scriptable addThis = ScriptRuntime.lastStoredScriptable(ctx);
            OptRuntime.call1(add, addThis, ScriptRuntime.getObjectProp(row, "fileIcon", ctx, parentScope), ctx, parentScope);

            // row title
            ui = ScriptRuntime.name(ctx, parentScope, "Ti");
            ui = ScriptRuntime.getObjectProp(ui, "UI", ctx, parentScope);
            create = ScriptRuntime.getPropFunctionAndThis(ui, "createLabel", ctx, parentScope);
            createThis = ScriptRuntime.lastStoredScriptable(ctx);
            file = ScriptRuntime.name(ctx, parentScope, "fileNames");
            file = ScriptRuntime.getObjectElem(file, i, ctx, parentScope);
            Object text = ScriptRuntime.getObjectProp(file, "file_title", ctx, parentScope);
            Object top = OptRuntime.zeroObj;
            // The title starts at labelLeft * scaleFactor, just past the 40-wide icon. It stays
            // one line high (wordWrap false, ellipsize true) and uses a bold font of smallFontSize
            // * scaleFactor, for example 18 at scale 1.5.
            Object left = OptRuntime.wrapDouble(ScriptRuntime.toNumber(labelLeft) * ScriptRuntime.toNumber(ScriptRuntime.name(ctx, parentScope, "scaleFactor")));
            height = OptRuntime.wrapDouble(ScriptRuntime.toNumber(titleHeight) * ScriptRuntime.toNumber(ScriptRuntime.name(ctx, parentScope, "scaleFactor")));
            Object color = ScriptRuntime.name(ctx, parentScope, "col_title");
            Object fontSize = OptRuntime.wrapDouble(ScriptRuntime.toNumber(smallFontSize) * ScriptRuntime.toNumber(ScriptRuntime.name(ctx, parentScope, "scaleFactor")));
            Object font = ScriptRuntime.newObjectLiteral(new Object[] {
                "fontSize", "fontWeight"
            }, new Object[] {
                fontSize, "bold"
            }, new int[] {
                0, 0
            }, ctx, parentScope);
            properties = ScriptRuntime.newObjectLiteral(new Object[] {
                "text", "top", "left", "height", "ellipsize", "wordWrap", "color", "font", "textAlign"
            }, new Object[] {
                text, top, left, height, Boolean.TRUE, Boolean.FALSE, color, font, "left"
            }, new int[] {
                0, 0, 0, 0, 0, 0, 0, 0, 0
            }, ctx, parentScope);
            ScriptRuntime.setObjectProp(row, "fileTitle", OptRuntime.call1(create, createThis, properties, ctx, parentScope), ctx);
            add = ScriptRuntime.getPropFunctionAndThis(row, "add", ctx, parentScope);
            addThis = ScriptRuntime.lastStoredScriptable(ctx);
            OptRuntime.call1(add, addThis, ScriptRuntime.getObjectProp(row, "fileTitle", ctx, parentScope), ctx, parentScope);

            // row description, placed below the title
            ui = ScriptRuntime.name(ctx, parentScope, "Ti");
            ui = ScriptRuntime.getObjectProp(ui, "UI", ctx, parentScope);
            create = ScriptRuntime.getPropFunctionAndThis(ui, "createLabel", ctx, parentScope);
            createThis = ScriptRuntime.lastStoredScriptable(ctx);
            file = ScriptRuntime.name(ctx, parentScope, "fileNames");
            file = ScriptRuntime.getObjectElem(file, i, ctx, parentScope);
            text = ScriptRuntime.getObjectProp(file, "file_description", ctx, parentScope);
            // The description's top is the height value set on the title label, so it begins where
            // the title ends: 20 at scale 1.
            top = ScriptRuntime.getObjectProp(row, "fileTitle", ctx, parentScope);
            top = ScriptRuntime.getObjectProp(top, "height", ctx, parentScope);
            left = OptRuntime.wrapDouble(ScriptRuntime.toNumber(labelLeft) * ScriptRuntime.toNumber(ScriptRuntime.name(ctx, parentScope, "scaleFactor")));
            height = OptRuntime.wrapDouble(ScriptRuntime.toNumber(smallFontSize) * ScriptRuntime.toNumber(ScriptRuntime.name(ctx, parentScope, "scaleFactor")));
            Object width = OptRuntime.wrapDouble(ScriptRuntime.toNumber(descWidth) * ScriptRuntime.toNumber(ScriptRuntime.name(ctx, parentScope, "scaleFactor")));
            color = ScriptRuntime.name(ctx, parentScope, "col_title");
            // The description font size reuses padding, giving 10 * scaleFactor, smaller than the
            // title's 12 * scaleFactor.
            fontSize = OptRuntime.wrapDouble(ScriptRuntime.toNumber(padding) * ScriptRuntime.toNumber(ScriptRuntime.name(ctx, parentScope, "scaleFactor")));
            font = ScriptRuntime.newObjectLiteral(new Object[] {
                "fontSize"
            }, new Object[] {
                fontSize
            }, new int[] {
                0
            }, ctx, parentScope);
            properties = ScriptRuntime.newObjectLiteral(new Object[] {
                "text", "top", "left", "height", "width", "ellipsize", "wordWrap", "color", "font", "textAlign"
            }, new Object[] {
                text, top, left, height, width, Boolean.TRUE, Boolean.FALSE, color, font, "left"
            }, new int[] {
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0
            }, ctx, parentScope);
            ScriptRuntime.setObjectProp(row, "desc", OptRuntime.call1(create, createThis, properties, ctx, parentScope), ctx);
            add = ScriptRuntime.getPropFunctionAndThis(row, "add", ctx, parentScope);
            addThis = ScriptRuntime.lastStoredScriptable(ctx);
            OptRuntime.call1(add, addThis, ScriptRuntime.getObjectProp(row, "desc", ctx, parentScope), ctx, parentScope);

            // Rows are collected in a plain array and assigned to the table once after the loop,
            // instead of being added one by one.
            Callable push = ScriptRuntime.getPropFunctionAndThis(rows, "push", ctx, parentScope);
            Scriptable pushThis = ScriptRuntime.lastStoredScriptable(ctx);
            OptRuntime.call1(push, pushThis, row, ctx, parentScope);
        }

        Object table = ScriptRuntime.name(ctx, parentScope, "myDoc");
        table = ScriptRuntime.getObjectProp(table, "tbl", ctx, parentScope);
        // This replaces the table's whole data set, so calling setFileData again after pages or
        // win.pageIndex change rebuilds the list.
        ScriptRuntime.setObjectProp(table, "data", rows, ctx);
        return Undefined.instance;
    }

    /**
     * open builds the Files panel the first time it runs and adds it to the current window; later
     * calls find myDoc.container set and do nothing. It runs in its own activation scope, which
     * also becomes the parent scope of the click handler it creates.
     */
    private static Object createDocumentPanel(modules_documents_documents self, Context ctx, Scriptable scope, Scriptable thisObj, Object[] args){
        // The activation is entered here and left in the finally block, so it is popped even when
        // a Titanium call throws.
        Scriptable activation = ScriptRuntime.createFunctionActivation(self, self.getParentScope(), args);
        ScriptRuntime.enterActivationFunction(ctx, activation);
        try
        {
            Object container = ScriptRuntime.name(ctx, activation, "myDoc");
            container = ScriptRuntime.getObjectProp(container, "container", ctx, activation);
            // the panel is only built once
            if (container == null || container == Undefined.instance)
            {
                Object myDoc = ScriptRuntime.name(ctx, activation, "myDoc");
                // createContainer is resolved from scope. Its result is stored on myDoc first and
                // then re-read from myDoc for each style assignment.
                ScriptRuntime.setObjectProp(myDoc, "container", OptRuntime.callName0("createContainer", ctx, activation), ctx);
                container = ScriptRuntime.getObjectProp(ScriptRuntime.name(ctx, activation, "myDoc"), "container", ctx, activation);
                ScriptRuntime.setObjectProp(container, "backgroundColor", ScriptRuntime.name(ctx, activation, "col_back"), ctx);
                container = ScriptRuntime.getObjectProp(ScriptRuntime.name(ctx, activation, "myDoc"), "container", ctx, activation);
                ScriptRuntime.setObjectProp(container, "opacity", ScriptRuntime.name(ctx, activation, "opacity"), ctx);
                container = ScriptRuntime.getObjectProp(ScriptRuntime.name(ctx, activation, "myDoc"), "container", ctx, activation);
                // borderRadius takes the raw padding value of 10, unlike every other use of
                // padding, which is multiplied by scaleFactor.
                ScriptRuntime.setObjectProp(container, "borderRadius", padding, ctx);

                // header label
                myDoc = ScriptRuntime.name(ctx, activation, "myDoc");
                Object ui = ScriptRuntime.name(ctx, activation, "Ti");
                ui = ScriptRuntime.getObjectProp(ui, "UI", ctx, activation);
                Callable create = ScriptRuntime.getPropFunctionAndThis(ui, "createLabel", ctx, activation);
                Scriptable createThis = ScriptRuntime.lastStoredScriptable(ctx);
                // The header height is a share of the device height, deviceHeight * 0.09, for
                // example 72 on an 800-high screen. The font size is headerFontSize * scaleFactor.
                Object height = OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(ctx, activation, "deviceHeight")) * ScriptRuntime.toNumber(titleHeightRatio));
                Object fontSize = OptRuntime.wrapDouble(ScriptRuntime.toNumber(headerFontSize) * ScriptRuntime.toNumber(ScriptRuntime.name(ctx, activation, "scaleFactor")));
                Object font = ScriptRuntime.newObjectLiteral(new Object[] {
                    "fontSize", "fontWeight"
                }, new Object[] {
                    fontSize, "bold"
                }, new int[] {
                    0, 0
                }, ctx, activation);
                Object backgroundColor = ScriptRuntime.name(ctx, activation, "col_back");
                Object color = ScriptRuntime.name(ctx, activation, "col_title");
                Object properties = ScriptRuntime.newObjectLiteral(new Object[] {
                    "height", "left", "right", "top", "text", "font", "backgroundColor", "color", "textAlign"
                }, new Object[] {
                    height, OptRuntime.zeroObj, OptRuntime.zeroObj, OptRuntime.zeroObj, "Files", font, backgroundColor, color, "center"
                }, new int[] {
                    0, 0, 0, 0, 0, 0, 0, 0, 0
                }, ctx, activation);
                ScriptRuntime.setObjectProp(myDoc, "title", OptRuntime.call1(create, createThis, properties, ctx, activation), ctx);
                container = ScriptRuntime.getObjectProp(ScriptRuntime.name(ctx, activation, "myDoc"), "container", ctx, activation);
                Callable add = ScriptRuntime.getPropFunctionAndThis(container, "add", ctx, activation);
                Scriptable addThis = ScriptRuntime.lastStoredScriptable(ctx);
                OptRuntime.call1(add, addThis, ScriptRuntime.getObjectProp(ScriptRuntime.name(ctx, activation, "myDoc"), "title", ctx, activation), ctx, activation);

                // file table
                myDoc = ScriptRuntime.name(ctx, activation, "myDoc");
                ui = ScriptRuntime.name(ctx, activation, "Ti");
                ui = ScriptRuntime.getObjectProp(ui, "UI", ctx, activation);
                create = ScriptRuntime.getPropFunctionAndThis(ui, "createTableView", ctx, activation);
                createThis = ScriptRuntime.lastStoredScriptable(ctx);
                // The table starts at deviceHeight * 0.1, for example 80 on an 800-high screen,
                // just below the 72-high header. It is inset by padding * scaleFactor on both
                // sides.
                Object top = OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(ctx, activation, "deviceHeight")) * ScriptRuntime.toNumber(tableTopRatio));
                Object left = OptRuntime.wrapDouble(ScriptRuntime.toNumber(padding) * ScriptRuntime.toNumber(ScriptRuntime.name(ctx, activation, "scaleFactor")));
                Object right = OptRuntime.wrapDouble(ScriptRuntime.toNumber(padding) * ScriptRuntime.toNumber(ScriptRuntime.name(ctx, activation, "scaleFactor")));
                properties = ScriptRuntime.newObjectLiteral(new Object[] {
                    "top", "left", "right", "backgroundColor", "separatorColor"
                }, new Object[] {
                    top, left, right, "transparent", "#616D7E"
                }, new int[] {
                    0, 0, 0, 0, 0
                }, ctx, activation);
                ScriptRuntime.setObjectProp(myDoc, "tbl", OptRuntime.call1(create, createThis, properties, ctx, activation), ctx);

                // Once attached, the click listener calls openRowFile with the event for the
                // tapped row.
                Object table = ScriptRuntime.getObjectProp(ScriptRuntime.name(ctx, activation, "myDoc"), "tbl", ctx, activation);
                Callable addEventListener = ScriptRuntime.getPropFunctionAndThis(table, "addEventListener", ctx, activation);
                Scriptable tableThis = ScriptRuntime.lastStoredScriptable(ctx);
                // The click handler gets the activation as its parent scope and inherits this
                // function's parentScript, so it belongs to the same script instance.
                modules_documents_documents clickHandler = new modules_documents_documents(activation, ctx, 3);
                clickHandler.parentScript = self.parentScript;
                OptRuntime.call2(addEventListener, tableThis, "click", clickHandler, ctx, activation);
                // Rows are filled after the table exists but before the table joins the container;
                // setFileData reaches the table through myDoc.tbl.
                OptRuntime.callProp0(ScriptRuntime.name(ctx, activation, "myDoc"), "setFileData", ctx, activation);
                container = ScriptRuntime.getObjectProp(ScriptRuntime.name(ctx, activation, "myDoc"), "container", ctx, activation);
                add = ScriptRuntime.getPropFunctionAndThis(container, "add", ctx, activation);
                addThis = ScriptRuntime.lastStoredScriptable(ctx);
                OptRuntime.call1(add, addThis, ScriptRuntime.getObjectProp(ScriptRuntime.name(ctx, activation, "myDoc"), "tbl", ctx, activation), ctx, activation);
                Object currentWindow = ScriptRuntime.name(ctx, activation, "Ti");
                currentWindow = ScriptRuntime.getObjectProp(currentWindow, "UI", ctx, activation);
                currentWindow = ScriptRuntime.getObjectProp(currentWindow, "currentWindow", ctx, activation);
                add = ScriptRuntime.getPropFunctionAndThis(currentWindow, "add", ctx, activation);
                addThis = ScriptRuntime.lastStoredScriptable(ctx);
                // Adding the container to the current window is the last step, so the window
                // receives only a fully built panel.
                OptRuntime.call1(add, addThis, ScriptRuntime.getObjectProp(ScriptRuntime.name(ctx, activation, "myDoc"), "container", ctx, activation), ctx, activation);
            }
            return Undefined.instance;
        }
        finally
        {
            ScriptRuntime.exitActivationFunction(ctx);
        }
    }

    /**
     * This is the table click handler: it takes the event object and passes its row property to
     * openFile.
     */
    private static Object openRowFile(modules_documents_documents self, Context ctx, Scriptable scope, Scriptable thisObj, Object[] args){
        Scriptable parentScope = self.getParentScope();

        // Padding makes args[0] undefined when the handler is called with no argument, and reading
        // row from undefined then throws a TypeError.
        args = args.length < 1 ? ScriptRuntime.padArguments(args, 1) : args;
        Object row = ScriptRuntime.getObjectProp(args[0], "row", ctx, parentScope);
        // openFile is looked up by name at click time, so it resolves to whatever function the
        // scope holds under that name at that moment.
        OptRuntime.callName(new Object[] {
            row
        }, "openFile", ctx, parentScope);
        return Undefined.instance;
    }

    /**
     * getFileImage maps a file URL to an icon path under resDir. It starts from the generic
     * documents icon and replaces it when one of the four suffix patterns matches.
     */
    private static Object getFileImage(modules_documents_documents self, Context ctx, Scriptable scope, Scriptable thisObj, Object[] args){
        Scriptable parentScope = self.getParentScope();

        // With no argument, args[0] is undefined and test sees the string "undefined", which
        // matches no pattern, so the generic icon is returned.
        args = args.length < 1 ? ScriptRuntime.padArguments(args, 1) : args;
        Object fileUrl = args[0];
        Object image = ScriptRuntime.add(ScriptRuntime.name(ctx, parentScope, "resDir"), "images/menu/documents.png");
        Callable test;
        Scriptable regExp;
        Object iconDir;
        // every pattern is tested; the last match wins
        test = ScriptRuntime.getPropFunctionAndThis(self.regExps[IMAGE_REGEXP], "test", ctx, parentScope);
        regExp = ScriptRuntime.lastStoredScriptable(ctx);
        if (ScriptRuntime.toBoolean(OptRuntime.call1(test, regExp, fileUrl, ctx, parentScope)))
        {
            iconDir = ScriptRuntime.add(ScriptRuntime.name(ctx, parentScope, "resDir"), "modules/documents/");
            image = ScriptRuntime.add(iconDir, "icon/image.png");
        }
        test = ScriptRuntime.getPropFunctionAndThis(self.regExps[MP3_REGEXP], "test", ctx, parentScope);
        regExp = ScriptRuntime.lastStoredScriptable(ctx);
        if (ScriptRuntime.toBoolean(OptRuntime.call1(test, regExp, fileUrl, ctx, parentScope)))
        {
            iconDir = ScriptRuntime.add(ScriptRuntime.name(ctx, parentScope, "resDir"), "modules/documents/");
            image = ScriptRuntime.add(iconDir, "icon/mp3.png");
        }
        test = ScriptRuntime.getPropFunctionAndThis(self.regExps[DOC_REGEXP], "test", ctx, parentScope);
        regExp = ScriptRuntime.lastStoredScriptable(ctx);
        if (ScriptRuntime.toBoolean(OptRuntime.call1(test, regExp, fileUrl, ctx, parentScope)))
        {
            iconDir = ScriptRuntime.add(ScriptRuntime.name(ctx, parentScope, "resDir"), "modules/documents/");
            image = ScriptRuntime.add(iconDir, "icon/doc.png");
        }
        test = ScriptRuntime.getPropFunctionAndThis(self.regExps[PDF_REGEXP], "test", ctx, parentScope);
        regExp = ScriptRuntime.lastStoredScriptable(ctx);
        if (ScriptRuntime.toBoolean(OptRuntime.call1(test, regExp, fileUrl, ctx, parentScope)))
        {
            iconDir = ScriptRuntime.add(ScriptRuntime.name(ctx, parentScope, "resDir"), "modules/documents/");
            image = ScriptRuntime.add(iconDir, "icon/pdf.png");
        }
        return image;
    }

    /**
     * openFile(row) finds the bundled file for a table row and opens it. On platforms whose osname
     * isn't android it uses a modal web view; on Android it copies the file to a temp file and
     * launches an ACTION_VIEW intent. It runs in its own activation, whose parameter is named row.
     */
    private static Object openFile(modules_documents_documents self, Context ctx, Scriptable scope, Scriptable thisObj, Object[] args){
        Scriptable activation = ScriptRuntime.createFunctionActivation(self, self.getParentScope(), args);
        ScriptRuntime.enterActivationFunction(ctx, activation);
        try
        {
            Scriptable binding;
            Callable method;
            Scriptable methodThis;
            Object value;

            // f = Ti.Filesystem.getFile(Ti.Filesystem.resourcesDirectory, "custom/" + row.fileUrl)
            binding = ScriptRuntime.bind(ctx, activation, "f");
            value = ScriptRuntime.getObjectProp(ScriptRuntime.name(ctx, activation, "Ti"), "Filesystem", ctx, activation);
            method = ScriptRuntime.getPropFunctionAndThis(value, "getFile", ctx, activation);
            methodThis = ScriptRuntime.lastStoredScriptable(ctx);
            Object resourcesDirectory = ScriptRuntime.getObjectProp(ScriptRuntime.name(ctx, activation, "Ti"), "Filesystem", ctx, activation);
            resourcesDirectory = ScriptRuntime.getObjectProp(resourcesDirectory, "resourcesDirectory", ctx, activation);
            Object relativePath = ScriptRuntime.add("custom/", ScriptRuntime.getObjectProp(ScriptRuntime.name(ctx, activation, "row"), "fileUrl", ctx, activation));
            value = OptRuntime.call2(method, methodThis, resourcesDirectory, relativePath, ctx, activation);
            ScriptRuntime.setName(binding, value, ctx, activation, "f");

            // fileType = row.fileUrl.split(".").pop()
            binding = ScriptRuntime.bind(ctx, activation, "fileType");
            value = ScriptRuntime.getObjectProp(ScriptRuntime.name(ctx, activation, "row"), "fileUrl", ctx, activation);
            method = ScriptRuntime.getPropFunctionAndThis(value, "split", ctx, activation);
            methodThis = ScriptRuntime.lastStoredScriptable(ctx);
            value = OptRuntime.call1(method, methodThis, ".", ctx, activation);
            value = OptRuntime.callProp0(value, "pop", ctx, activation);
            ScriptRuntime.setName(binding, value, ctx, activation, "fileType");
            ScriptRuntime.setName(ScriptRuntime.bind(ctx, activation, "mimetype"), "*/*", ctx, activation, "mimetype");

            // The mimetypes table is keyed by dotted extension, so "pdf" is looked up as ".pdf".
            // Any truthy entry replaces the default; the entry is read three times, once to test,
            // once to log and once to assign.
            value = ScriptRuntime.getObjectElem(ScriptRuntime.name(ctx, activation, "mimetypes"), ScriptRuntime.add(".", ScriptRuntime.name(ctx, activation, "fileType")), ctx, activation);
            if (ScriptRuntime.toBoolean(value))
            {
                method = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(ctx, activation, "Ti"), "API", ctx, activation), "info", ctx, activation);
                methodThis = ScriptRuntime.lastStoredScriptable(ctx);
                value = ScriptRuntime.getObjectElem(ScriptRuntime.name(ctx, activation, "mimetypes"), ScriptRuntime.add(".", ScriptRuntime.name(ctx, activation, "fileType")), ctx, activation);
                OptRuntime.call1(method, methodThis, ScriptRuntime.add("mimetype found: ", value), ctx, activation);
                binding = ScriptRuntime.bind(ctx, activation, "mimetype");
                value = ScriptRuntime.getObjectElem(ScriptRuntime.name(ctx, activation, "mimetypes"), ScriptRuntime.add(".", ScriptRuntime.name(ctx, activation, "fileType")), ctx, activation);
                ScriptRuntime.setName(binding, value, ctx, activation, "mimetype");
            }

            // Only the exact osname "android" takes the intent branch; every other value goes to
            // the web-view branch.
            Object osname = ScriptRuntime.getObjectProp(ScriptRuntime.name(ctx, activation, "Ti"), "Platform", ctx, activation);
            osname = ScriptRuntime.getObjectProp(osname, "osname", ctx, activation);
            if (!ScriptRuntime.eq(osname, "android"))
            {
                // iOS: show the file in a modal web view
                method = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(ctx, activation, "Ti"), "API", ctx, activation), "info", ctx, activation);
                methodThis = ScriptRuntime.lastStoredScriptable(ctx);
                value = ScriptRuntime.getObjectProp(ScriptRuntime.name(ctx, activation, "f"), "nativePath", ctx, activation);
                OptRuntime.call1(method, methodThis, ScriptRuntime.add("IOS - trying to open: ", value), ctx, activation);

                // winDetail isn't among this function's declared names, so it is stored through
                // the scope chain, where the Close handler created below later finds it by name.
                binding = ScriptRuntime.bind(ctx, activation, "winDetail");
                method = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(ctx, activation, "Ti"), "UI", ctx, activation), "createWindow", ctx, activation);
                methodThis = ScriptRuntime.lastStoredScriptable(ctx);
                Object title = ScriptRuntime.getObjectProp(ScriptRuntime.name(ctx, activation, "row"), "fileTitle", ctx, activation);
                title = ScriptRuntime.getObjectProp(title, "text", ctx, activation);
                value = ScriptRuntime.newObjectLiteral(new Object[] {
                    "title", "backgroundColor"
                }, new Object[] {
                    title, "#fff"
                }, new int[] {
                    0, 0
                }, ctx, activation);
                ScriptRuntime.setName(binding, OptRuntime.call1(method, methodThis, value, ctx, activation), ctx, activation, "winDetail");

                binding = ScriptRuntime.bind(ctx, activation, "webView");
                method = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(ctx, activation, "Ti"), "UI", ctx, activation), "createWebView", ctx, activation);
                methodThis = ScriptRuntime.lastStoredScriptable(ctx);
                value = ScriptRuntime.newObjectLiteral(new Object[] {
                    "url"
                }, new Object[] {
                    ScriptRuntime.getObjectProp(ScriptRuntime.name(ctx, activation, "f"), "nativePath", ctx, activation)
                }, new int[] {
                    0
                }, ctx, activation);
                ScriptRuntime.setName(binding, OptRuntime.call1(method, methodThis, value, ctx, activation), ctx, activation, "webView");

                // The Close button uses the iPhone bordered system style and becomes the window's
                // left navigation button.
                binding = ScriptRuntime.bind(ctx, activation, "b");
                method = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(ctx, activation, "Titanium"), "UI", ctx, activation), "createButton", ctx, activation);
                methodThis = ScriptRuntime.lastStoredScriptable(ctx);
                Object style = ScriptRuntime.name(ctx, activation, "Titanium");
                style = ScriptRuntime.getObjectProp(style, "UI", ctx, activation);
                style = ScriptRuntime.getObjectProp(style, "iPhone", ctx, activation);
                style = ScriptRuntime.getObjectProp(style, "SystemButtonStyle", ctx, activation);
                style = ScriptRuntime.getObjectProp(style, "BORDERED", ctx, activation);
                value = ScriptRuntime.newObjectLiteral(new Object[] {
                    "title", "style", "enabled"
                }, new Object[] {
                    "Close", style, Boolean.TRUE
                }, new int[] {
                    0, 0, 0
                }, ctx, activation);
                ScriptRuntime.setName(binding, OptRuntime.call1(method, methodThis, value, ctx, activation), ctx, activation, "b");

                method = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(ctx, activation, "b"), "addEventListener", ctx, activation);
                methodThis = ScriptRuntime.lastStoredScriptable(ctx);
                // The Close handler (id 6) gets this activation as its parent scope, so its name
                // lookups start here.
                modules_documents_documents closeHandler = new modules_documents_documents(activation, ctx, 6);
                closeHandler.parentScript = self.parentScript;
                OptRuntime.call2(method, methodThis, "click", closeHandler, ctx, activation);
                method = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(ctx, activation, "winDetail"), "setLeftNavButton", ctx, activation);
                methodThis = ScriptRuntime.lastStoredScriptable(ctx);
                OptRuntime.call1(method, methodThis, ScriptRuntime.name(ctx, activation, "b"), ctx, activation);
                method = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(ctx, activation, "winDetail"), "add", ctx, activation);
                methodThis = ScriptRuntime.lastStoredScriptable(ctx);
                OptRuntime.call1(method, methodThis, ScriptRuntime.name(ctx, activation, "webView"), ctx, activation);
                method = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(ctx, activation, "winDetail"), "open", ctx, activation);
                methodThis = ScriptRuntime.lastStoredScriptable(ctx);
                // The window opens modally over the current screen, with the web view loading the
                // file's native path.
                value = ScriptRuntime.newObjectLiteral(new Object[] {
                    "modal"
                }, new Object[] {
                    Boolean.TRUE
                }, new int[] {
                    0
                }, ctx, activation);
                OptRuntime.call1(method, methodThis, value, ctx, activation);
            }
            else
            {
                // Android: copy the file to a temporary file and hand it to a viewer activity
                binding = ScriptRuntime.bind(ctx, activation, "appFilePath");
                value = ScriptRuntime.getObjectProp(ScriptRuntime.name(ctx, activation, "f"), "nativePath", ctx, activation);
                ScriptRuntime.setName(binding, value, ctx, activation, "appFilePath");
                method = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(ctx, activation, "Ti"), "API", ctx, activation), "info", ctx, activation);
                methodThis = ScriptRuntime.lastStoredScriptable(ctx);
                OptRuntime.call1(method, methodThis, ScriptRuntime.add("Android - trying to open: ", ScriptRuntime.name(ctx, activation, "appFilePath")), ctx, activation);
                binding = ScriptRuntime.bind(ctx, activation, "appFile");
                method = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(ctx, activation, "Ti"), "Filesystem", ctx, activation), "getFile", ctx, activation);
                methodThis = ScriptRuntime.lastStoredScriptable(ctx);
                value = OptRuntime.call1(method, methodThis, ScriptRuntime.name(ctx, activation, "appFilePath"), ctx, activation);
                ScriptRuntime.setName(binding, value, ctx, activation, "appFile");
                binding = ScriptRuntime.bind(ctx, activation, "tmpFile");
                ScriptRuntime.setName(binding, ScriptRuntime.name(ctx, activation, "undefined"), ctx, activation, "tmpFile");
                binding = ScriptRuntime.bind(ctx, activation, "newPath");
                ScriptRuntime.setName(binding, ScriptRuntime.name(ctx, activation, "undefined"), ctx, activation, "newPath");

                value = OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(ctx, activation, "Ti"), "Filesystem", ctx, activation), "isExternalStoragePresent", ctx, activation);
                // Without external storage only an error is logged; tmpFile stays undefined and
                // nothing is launched.
                if (!ScriptRuntime.toBoolean(value))
                {
                    method = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(ctx, activation, "Ti"), "API", ctx, activation), "error", ctx, activation);
                    methodThis = ScriptRuntime.lastStoredScriptable(ctx);
                    OptRuntime.call1(method, methodThis, "No external storage present", ctx, activation);
                }
                else
                {
                    binding = ScriptRuntime.bind(ctx, activation, "tmpFile");
                    // The copy is made in four steps. A temp file is created and moved to the same
                    // path with "." + fileType appended (for example /x/tmp123 to /x/tmp123.pdf),
                    // that path is reopened, and the bundled file's contents are written into it.
                    // The viewer therefore gets a file whose name carries the right extension.
                    value = OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(ctx, activation, "Ti"), "Filesystem", ctx, activation), "createTempFile", ctx, activation);
                    ScriptRuntime.setName(binding, value, ctx, activation, "tmpFile");
                    binding = ScriptRuntime.bind(ctx, activation, "newPath");
                    value = ScriptRuntime.getObjectProp(ScriptRuntime.name(ctx, activation, "tmpFile"), "nativePath", ctx, activation);
                    value = ScriptRuntime.add(value, ".");
                    value = ScriptRuntime.add(value, ScriptRuntime.name(ctx, activation, "fileType"), ctx);
                    ScriptRuntime.setName(binding, value, ctx, activation, "newPath");
                    method = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(ctx, activation, "tmpFile"), "move", ctx, activation);
                    methodThis = ScriptRuntime.lastStoredScriptable(ctx);
                    OptRuntime.call1(method, methodThis, ScriptRuntime.name(ctx, activation, "newPath"), ctx, activation);
                    binding = ScriptRuntime.bind(ctx, activation, "tmpFile");
                    method = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(ctx, activation, "Ti"), "Filesystem", ctx, activation), "getFile", ctx, activation);
                    methodThis = ScriptRuntime.lastStoredScriptable(ctx);
                    value = OptRuntime.call1(method, methodThis, ScriptRuntime.name(ctx, activation, "newPath"), ctx, activation);
                    ScriptRuntime.setName(binding, value, ctx, activation, "tmpFile");
                    method = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(ctx, activation, "tmpFile"), "write", ctx, activation);
                    methodThis = ScriptRuntime.lastStoredScriptable(ctx);
                    value = OptRuntime.callProp0(ScriptRuntime.name(ctx, activation, "appFile"), "read", ctx, activation);
                    OptRuntime.call1(method, methodThis, value, ctx, activation);
                }

                // The launch runs only when a temp copy exists, which means tmpFile is truthy.
                if (ScriptRuntime.toBoolean(ScriptRuntime.name(ctx, activation, "tmpFile")))
                {
                    try
                    {
                        method = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(ctx, activation, "Ti"), "API", ctx, activation), "info", ctx, activation);
                        methodThis = ScriptRuntime.lastStoredScriptable(ctx);
                        Object message = ScriptRuntime.add("trying to launch: ", ScriptRuntime.getObjectProp(ScriptRuntime.name(ctx, activation, "tmpFile"), "nativePath", ctx, activation));
                        message = ScriptRuntime.add(message, " of mimetype: ");
                        message = ScriptRuntime.add(message, ScriptRuntime.name(ctx, activation, "mimetype"), ctx);
                        OptRuntime.call1(method, methodThis, message, ctx, activation);

                        // The intent pairs ACTION_VIEW with the looked-up mime type and the temp
                        // file's native path, and it is started from the current activity.
                        binding = ScriptRuntime.bind(ctx, activation, "intent");
                        method = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(ctx, activation, "Ti"), "Android", ctx, activation), "createIntent", ctx, activation);
                        methodThis = ScriptRuntime.lastStoredScriptable(ctx);
                        Object action = ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(ctx, activation, "Ti"), "Android", ctx, activation), "ACTION_VIEW", ctx, activation);
                        Object type = ScriptRuntime.name(ctx, activation, "mimetype");
                        Object data = ScriptRuntime.getObjectProp(ScriptRuntime.name(ctx, activation, "tmpFile"), "nativePath", ctx, activation);
                        value = ScriptRuntime.newObjectLiteral(new Object[] {
                            "action", "type", "data"
                        }, new Object[] {
                            action, type, data
                        }, new int[] {
                            0, 0, 0
                        }, ctx, activation);
                        ScriptRuntime.setName(binding, OptRuntime.call1(method, methodThis, value, ctx, activation), ctx, activation, "intent");
                        Object currentActivity = ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(ctx, activation, "Ti"), "Android", ctx, activation), "currentActivity", ctx, activation);
                        method = ScriptRuntime.getPropFunctionAndThis(currentActivity, "startActivity", ctx, activation);
                        methodThis = ScriptRuntime.lastStoredScriptable(ctx);
                        OptRuntime.call1(method, methodThis, ScriptRuntime.name(ctx, activation, "intent"), ctx, activation);
                    }
                    catch (JavaScriptException | EvaluatorException | EcmaError ex)
                    {
                        // retry with a wildcard mime type
                        Scriptable catchScope = ScriptRuntime.enterWith(ScriptRuntime.newCatchScope(ex, null, "e", ctx, activation), ctx, activation);
                        method = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(ctx, catchScope, "Ti"), "API", ctx, catchScope), "info", ctx, catchScope);
                        methodThis = ScriptRuntime.lastStoredScriptable(ctx);
                        OptRuntime.call1(method, methodThis, ScriptRuntime.name(ctx, catchScope, "e"), ctx, catchScope);
                        method = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(ctx, catchScope, "Ti"), "API", ctx, catchScope), "info", ctx, catchScope);
                        methodThis = ScriptRuntime.lastStoredScriptable(ctx);
                        OptRuntime.call1(method, methodThis, "mimetype didn't work, so trying wildcard", ctx, catchScope);

                        binding = ScriptRuntime.bind(ctx, catchScope, "intent");
                        method = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(ctx, catchScope, "Ti"), "Android", ctx, catchScope), "createIntent", ctx, catchScope);
                        methodThis = ScriptRuntime.lastStoredScriptable(ctx);
                        Object action = ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(ctx, catchScope, "Ti"), "Android", ctx, catchScope), "ACTION_VIEW", ctx, catchScope);
                        Object data = ScriptRuntime.getObjectProp(ScriptRuntime.name(ctx, catchScope, "tmpFile"), "nativePath", ctx, catchScope);
                        value = ScriptRuntime.newObjectLiteral(new Object[] {
                            "action", "type", "data"
                        }, new Object[] {
                            action, "*/*", data
                        }, new int[] {
                            0, 0, 0
                        }, ctx, catchScope);
                        ScriptRuntime.setName(binding, OptRuntime.call1(method, methodThis, value, ctx, catchScope), ctx, catchScope, "intent");
                        Object currentActivity = ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(ctx, catchScope, "Ti"), "Android", ctx, catchScope), "currentActivity", ctx, catchScope);
                        method = ScriptRuntime.getPropFunctionAndThis(currentActivity, "startActivity", ctx, catchScope);
                        methodThis = ScriptRuntime.lastStoredScriptable(ctx);
                        OptRuntime.call1(method, methodThis, ScriptRuntime.name(ctx, catchScope, "intent"), ctx, catchScope);
                        ScriptRuntime.leaveWith(catchScope);
                    }
                }
            }
            return Undefined.instance;
        }
        finally
        {
            ScriptRuntime.exitActivationFunction(ctx);
        }
    }

    /**
     * The Close button handler logs the click and closes winDetail. winDetail is resolved by name
     * along the scope chain that starts at the openFile activation where the handler was created.
     */
    private static Object closeDetailWindow(modules_documents_documents self, Context ctx, Scriptable scope, Scriptable thisObj, Object[] args){
        Scriptable parentScope = self.getParentScope();

        Object api = ScriptRuntime.name(ctx, parentScope, "Ti");
        api = ScriptRuntime.getObjectProp(api, "API", ctx, parentScope);
        Callable info = ScriptRuntime.getPropFunctionAndThis(api, "info", ctx, parentScope);
        Scriptable infoThis = ScriptRuntime.lastStoredScriptable(ctx);
        OptRuntime.call1(info, infoThis, "Clicked left button!", ctx, parentScope);
        OptRuntime.callProp0(ScriptRuntime.name(ctx, parentScope, "winDetail"), "close", ctx, parentScope);
        return Undefined.instance;
    }

    /**
     * The command-line entry point hands a fresh top-level instance to TiScriptRunner.
     */
    public static void main(String args[])
    {
        TiScriptRunner.main(new modules_documents_documents(), args);
    }

    /**
     * Every call first makes sure a top-level call context exists, re-entering through doTopCall
     * if it doesn't. Then it runs the body chosen by functionId; 0 and any unlisted id run the
     * whole script.
     */
    @Override
    public final Object call(Context context, Scriptable scope, Scriptable thisObj, Object args[])
    {
        if (!ScriptRuntime.hasTopCall(context))
            return ScriptRuntime.doTopCall(this, context, scope, thisObj, args);
        switch (functionId)
        {

        case 1:
            return buildFileRows(this, context, scope, thisObj, args);
        case 2:
            return createDocumentPanel(this, context, scope, thisObj, args);
        case 3:
            return openRowFile(this, context, scope, thisObj, args);
        case 4:
            return getFileImage(this, context, scope, thisObj, args);
        case 5:
            return openFile(this, context, scope, thisObj, args);
        case 6:
            return closeDetailWindow(this, context, scope, thisObj, args);
        default:
            return runScript(this, context, scope, thisObj, args);
        }
    }

    /**
     * Running as a Script calls the top-level body with scope as both scope and this, and with no
     * arguments.
     */
    @Override
    public final Object exec(Context context, Scriptable scope)
    {
        return call(context, scope, scope, null);
    }

    /**
     * Only id 4 has a name, getFileImage, which runScript's function declaration binds in scope;
     * the other functions are anonymous.
     */
    @Override
    public String getFunctionName()
    {
        switch (functionId)
        {
        case 1:
            return "";
        case 2:
            return "";
        case 3:
            return "";
        case 4:
            return "getFileImage";
        case 5:
            return "";
        case 6:
            return "";
        default:
            return "";
        }
    }

    /**
     * Returns 0, Rhino's default language version.
     */
    @Override
    public int getLanguageVersion()
    {
        return 0;
    }

    /**
     * Reports how many parameters plus declared variables each function body has; Rhino uses this
     * with getParamOrVarName when it builds an activation.
     */
    @Override
    public int getParamAndVarCount()
    {
        switch (functionId)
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
            return 10;
        case 6:
            return 0;
        default:
            return 6;
        }
    }

    /**
     * Gives the number of leading names that are parameters; for ids 3, 4 and 5 the single
     * parameter takes args[0].
     */
    @Override
    public int getParamCount()
    {
        switch (functionId)
        {
        case 1:
            return 0;
        case 2:
            return 0;
        case 3:
            return 1;
        case 4:
            return 1;
        case 5:
            return 1;
        case 6:
            return 0;
        default:
            return 0;
        }
    }

    /**
     * No parameter or variable of any function body is declared const.
     */
    @Override
    public boolean getParamOrVarConst(int i)
    {
        switch (functionId)
        {
        case 1:
            switch (i)
            {
            default:
                return false;
            }

        case 4:
            switch (i)
            {
            default:
                return false;
            }

        case 5:
            switch (i)
            {
            default:
                return false;
            }

        case 2:
        case 3:
        case 6:
        default:
            switch (i)
            {
            default:
                return false;
            }
        }
    }

    /**
     * Returns the name of slot i among a function's parameters and variables, with the parameter
     * at index 0 where there is one. For id 5, args[0] is bound as row, which is the name openFile
     * reads.
     */
    @Override
    public String getParamOrVarName(int i)
    {
        switch (functionId)
        {
        case 2:
        case 6:
            return null;

        default:
            switch (i)
            {
            case 1:
                return "sound";
            case 2:
                return "is_wav";
            case 3:
                return "fileNames";
            case 4:
                return "getFileImage";
            case 5:
                return "openFile";
            default:
                return "myDoc";
            }

        case 1:
            switch (i)
            {
            case 1:
                return "i";
            case 2:
                return "row";
            default:
                return "rows";
            }

        case 4:
            switch (i)
            {
            case 1:
                return "image";
            default:
                return "file_url";
            }

        case 5:
            switch (i)
            {
            case 1:
                return "f";
            case 2:
                return "fileType";
            case 3:
                return "mimetype";
            case 4:
                return "appFilePath";
            case 5:
                return "appFile";
            case 6:
                return "tmpFile";
            case 7:
                return "newPath";
            case 8:
                return "intent";
            case 9:
                return "b";
            default:
                return "row";
            }

        case 3:
            return "e";
        }
    }

    /**
     * Like every init method except initGetFileImage, this only performs the standard function
     * setup.
     */
    private final void initBuildFileRows(Context ctx, Scriptable scope)
    {
        initScriptFunction(ctx, scope);
    }

    private final void initCreateDocumentPanel(Context ctx, Scriptable scope)
    {
        initScriptFunction(ctx, scope);
    }

    private final void initOpenRowFile(Context ctx, Scriptable scope)
    {
        initScriptFunction(ctx, scope);
    }

    /**
     * Gives each getFileImage instance its own array of RegExp objects, wrapped in this scope
     * around the shared compiled patterns, in the order the *_REGEXP indexes expect.
     */
    private final void initGetFileImage(Context ctx, Scriptable scope)
    {
        initScriptFunction(ctx, scope);
        Object regExps[] = new Object[4];
        RegExpProxy regExpProxy = ScriptRuntime.checkRegExpProxy(ctx);
        initRegExps(regExpProxy, ctx);
        int i = 0;
        regExps[i++] = regExpProxy.wrapRegExp(ctx, scope, imageRegExp);
        regExps[i++] = regExpProxy.wrapRegExp(ctx, scope, mp3RegExp);
        regExps[i++] = regExpProxy.wrapRegExp(ctx, scope, docRegExp);
        regExps[i++] = regExpProxy.wrapRegExp(ctx, scope, pdfRegExp);
        this.regExps = regExps;
    }

    private final void initOpenFile(Context ctx, Scriptable scope)
    {
        initScriptFunction(ctx, scope);
    }

    private final void initCloseDetailWindow(Context ctx, Scriptable scope)
    {
        initScriptFunction(ctx, scope);
    }

    /**
     * It is synchronized so two threads can't compile at once, and the flag stops later calls from
     * compiling again.
     */
    private static synchronized void initRegExps(RegExpProxy reProxy, Context ctx)
    {
        if (!regExpsInitialized)
        {
            imageRegExp = reProxy.compileRegExp(ctx, "(\\.bmp|\\.gif|\\.jpg|\\.jpeg|\\.png)$", "i");
            mp3RegExp = reProxy.compileRegExp(ctx, "(\\.mp3)$", "i");
            docRegExp = reProxy.compileRegExp(ctx, "(\\.doc)$", "i");
            pdfRegExp = reProxy.compileRegExp(ctx, "(\\.pdf)$", "i");
            regExpsInitialized = true;
        }
    }

    /**
     * These are layout sizes in design units. Each use multiplies them by scaleFactor, except
     * padding when used as borderRadius. They are kept boxed because ScriptRuntime.toNumber takes
     * an Object.
     */
    private static Integer rowHeight = new Integer(44);

    private static Integer iconSize = new Integer(40);

    /**
     * The left offset of the row labels.
     */
    private static Integer labelLeft = new Integer(45);

    private static Integer titleHeight = new Integer(20);

    private static Integer smallFontSize = new Integer(12);

    private static Integer descWidth = new Integer(150);

    private static Integer padding = new Integer(10);

    /**
     * Header height as a fraction of deviceHeight, 0.09.
     */
    private static Double titleHeightRatio = OptRuntime.wrapDouble(0.089999999999999997D);

    private static Integer headerFontSize = new Integer(18);

    /**
     * Table top as a fraction of deviceHeight, 0.1, slightly more than the header's share so the
     * table starts below it.
     */
    private static Double tableTopRatio = OptRuntime.wrapDouble(0.10000000000000001D);

    /**
     * Positions in regExps, matching the fill order in initGetFileImage.
     */
    private static final int IMAGE_REGEXP = 0;

    private static final int MP3_REGEXP = 1;

    private static final int DOC_REGEXP = 2;

    private static final int PDF_REGEXP = 3;

    /**
     * The script instance that created this function; handlers created by a nested function copy
     * their creator's value.
     */
    private modules_documents_documents parentScript;

    /**
     * Wrapped patterns, set only on id-4 instances by initGetFileImage.
     */
    private Object regExps[];

    /**
     * Selects which body call() runs and what the metadata methods report; 0 means the whole
     * script.
     */
    private int functionId;

}
