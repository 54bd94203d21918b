// Shared by every page: included first, it gives the page its window, the config and the page furniture.
var win = Titanium.UI.currentWindow;
var resDir = Titanium.Filesystem.resourcesDirectory;
var is_android = Titanium.Platform.osname == "android";

// The stored config; before app.js has stored one, the bundled file.
var vars = JSON.parse(Titanium.App.Properties.getString("vars", "") ||
    Titanium.Filesystem.getFile(resDir, "custom/var2.json").read().text);
var pages = vars.pages;

// layout: sizes are for a 320 wide screen, scaled to this one
var deviceWidth = Titanium.Platform.displayCaps.platformWidth;
var deviceHeight = Titanium.Platform.displayCaps.platformHeight;
var scaleFactor = deviceWidth / 320;
var border = 10 * scaleFactor;
var padding = 5 * scaleFactor;
var radius = 10 * scaleFactor;
var opacity = vars.bg_opacity == undefined ? 0.5 : vars.bg_opacity;
var buttonHeight = 30 * scaleFactor;
var buttonFontSize = 12 * scaleFactor;
var homeButtonSize = 40 * scaleFactor;
var ads_on = vars.ads_on;
var adWindowHeight = 50 * scaleFactor;
var col_title = vars.col_title;
var col_text = vars.col_text;
var col_back = vars.col_back;

var actInd = Titanium.UI.createActivityIndicator({message: "Loading...", height: 50, width: "auto"});

// Sends an analytics event to app.js, which passes it to Flurry.
function logIt(type, page, value) {
    Ti.App.fireEvent("logEvent", {eventType: type, page: page, value: value, flurry_key: vars.flurry_key});
}

// true when the network is up; when it is not, says so, unless quiet (the caller shows error.html instead).
function checkNetwork(quiet) {
    if (Titanium.Network.online == true) {
        return true;
    }
    if (!quiet) {
        alert("No network connection. Please connect to the internet and try again.");
    }
    return false;
}

// A Home button at the top right that closes the page back to the home grid.
function addHomeButton(zIndex) {
    var homeBtn = Titanium.UI.createButton({title: "Home", top: 0, right: 0, width: homeButtonSize * 2,
        height: homeButtonSize, zIndex: zIndex || 10});
    homeBtn.addEventListener("click", function() {
        win.close();
    });
    win.add(homeBtn);
    return homeBtn;
}

// The ad strip at the bottom, shown when the config turns ads on.
var adWebView = null;
function makeAdView() {
    if (ads_on > 0) {
        adWebView = Titanium.UI.createWebView({bottom: 0, left: 0, right: 0, height: adWindowHeight, url: vars.ad_url, zIndex: 900});
        win.add(adWebView);
    }
    return adWebView;
}

// With ads off, a plain strip keeps the page's bottom where the ad would be.
function placeholder() {
    if (!(ads_on > 0)) {
        win.add(Titanium.UI.createView({bottom: 0, left: 0, right: 0, height: adWindowHeight, backgroundColor: col_back}));
    }
}

// The page's Android menu: back to the home grid, or the preferences.
function createOptionsMenu() {
    Titanium.Android.currentActivity.onCreateOptionsMenu = function(e) {
        var home = e.menu.add({title: "Home"});
        home.addEventListener("click", function() {
            win.close();
        });
        var prefs = e.menu.add({title: "Preferences"});
        prefs.addEventListener("click", function() {
            Titanium.UI.createWindow({url: "modules/preferences/preferences.js", title: "Preferences", navBarHidden: true}).open();
        });
    };
}

// ---- web views and the in-app browser ----
var mainWindowWidth = deviceWidth;
var statusBar = 25 * scaleFactor;

// The in-app browser: Titanium.UI.createWindow({url: "modules/about/browser.js", address: url}).open() (or htmlstring: html; hideBreakout: true drops its new-window button).
// A web view of url on the page (error.html when offline); withBreakout adds the new-window button to the system browser (false for the maker's own pages); "home" adds the Home button.
function getWebView(url, withBreakout, home) {
    var view = Titanium.UI.createWebView({top: homeButtonSize + padding, left: border, right: border, bottom: adWindowHeight + border,
        borderRadius: radius, backgroundColor: "#fff", url: resDir + "loading.html"});
    win.add(view);
    view.url = checkNetwork(true) == true ? url : resDir + "error.html";
    if (withBreakout) {
        var breakoutBtn = Titanium.UI.createImageView({top: padding, left: border, width: buttonHeight, height: buttonHeight,
            image: resDir + "images/new_window.png"});
        breakoutBtn.addEventListener("click", function() {
            breakout(view.url);
        });
        win.add(breakoutBtn);
    }
    if (home == "home") {
        addHomeButton();
    }
    return view;
}

// Opens url in the system browser through app.js's openURL listener, and logs it.
function breakout(url) {
    logIt("breakout", "browser", url);
    Ti.App.fireEvent("openURL", {URL: url});
}

// A dialog with a title and a message.
function shoutOut(title, message) {
    Titanium.UI.createAlertDialog({title: title, message: message}).show();
}

// Enables a browser's Back and Forward buttons as far as the web view's history goes.
function webWindowNavButtons(view, fwdBtn, backBtn) {
    backBtn.enabled = view.canGoBack();
    fwdBtn.enabled = view.canGoForward();
}

// A location error code (Titanium.Geolocation.ERROR_*) in words.
function translateErrorCode(code) {
    switch (code) {
        case Titanium.Geolocation.ERROR_LOCATION_UNKNOWN: return "Location unknown";
        case Titanium.Geolocation.ERROR_DENIED: return "Access denied";
        case Titanium.Geolocation.ERROR_NETWORK: return "Network error";
        case Titanium.Geolocation.ERROR_HEADING_FAILURE: return "Failure to detect heading";
    }
    return "Unknown error " + code;
}

// ---- feeds and videos ----
// makehtml and the other format helpers, for the pages that include only this file
Titanium.include(resDir + "functions/functions_format.js");

// the list rows of the feed and video pages
var tableOpacity = opacity;
var tableBgColor = col_back;
var imageSize = 50 * scaleFactor;
var rowMargin = 5 * scaleFactor;
var titleSize = 14 * scaleFactor;
var descSize = 11 * scaleFactor;
var dateSize = 10 * scaleFactor;
var titleColor = col_title;
var descColor = col_text;
var dateColor = "#888888";

// Share buttons for a link (Facebook, Twitter) in a small or large view; each opens its share page in the system browser.
function getSocialButtons(link, text, size) {
    var side = (size == "small" ? 20 : 30) * scaleFactor;
    var view = Titanium.UI.createView({width: side * 2 + padding, height: side, layout: "horizontal"});
    var shares = [["images/postlike.png", "http://www.facebook.com/sharer.php?u=" + escape(link)],
        ["images/twitter.png", "http://twitter.com/share?url=" + escape(link) + "&text=" + escape(text)]];
    for (var i = 0; i < shares.length; i++) {
        var button = Titanium.UI.createImageView({image: resDir + shares[i][0], width: side, height: side, left: i * padding, shareUrl: shares[i][1]});
        button.addEventListener("click", function(e) {
            Titanium.Platform.openURL(e.source.shareUrl);
        });
        view.add(button);
    }
    return view;
}

// ---- link tables and content pages ----
var tableRadius = radius;
var dayOfWeek = new Date().getDay();
var isVibration = true;
var isSound = true;
var BH = new BirdHouse({});

// The page's table of link rows; a tap opens the row's link (or shares it from shop's FB/TW icons) in the in-app browser.
function createLinkTable(rows) {
    var table = Titanium.UI.createTableView({data: rows, backgroundColor: col_back, top: homeButtonSize,
        bottom: adWindowHeight + 10, left: border, right: border, opacity: opacity, borderRadius: radius});
    table.addEventListener("click", function(e) {
        var link = e.row.link;
        if (e.source.type == "FB") {
            link = "http://www.facebook.com/sharer.php?u=" + escape(link);
        } else if (e.source.type == "TW") {
            link = "http://twitter.com/share?url=" + escape(link);
        }
        Titanium.UI.createWindow({url: "modules/about/browser.js", address: link}).open();
    });
    return table;
}

// The rounded page container between the home button and the ad strip.
function createContainer() {
    return Titanium.UI.createView({top: homeButtonSize, bottom: adWindowHeight + padding, left: border, right: border,
        borderRadius: radius, backgroundImage: resDir + "images/bg_light.png"});
}

// Shows a page of html in the in-app browser window.
function openHTMLWebWindow(html, backTitle) {
    Titanium.UI.createWindow({url: "modules/about/browser.js", htmlstring: html, backButtonTitle: backTitle}).open();
}

// Turns the web addresses of a text into links and its line breaks into <br/>.
function makeClickableHTML(text) {
    return text.replace(/(^|[^"'=])(https?:\/\/[^\s<"']+)/g, "$1<a href='$2'>$2</a>").replace(/\n/g, "<br/>");
}

// Minutes after midnight of a "HH:MM" time; NaN for anything else (e.g. "closed").
function dayMinutes(time) {
    var parts = String(time).split(":");
    return parts[0] * 60 + Number(parts[1]);
}

// true when now is between today's opening and closing time (hours[0] is Sunday, each ["HH:MM", "HH:MM"]).
function checkHours(hours) {
    var now = new Date();
    var minutes = now.getHours() * 60 + now.getMinutes();
    return minutes >= dayMinutes(hours[dayOfWeek][0]) && minutes < dayMinutes(hours[dayOfWeek][1]);
}
