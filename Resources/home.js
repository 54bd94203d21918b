// The home window: the app's title over the grid of page icons.
Titanium.include("functions/functions.js");

var titleHeight = 40 * scaleFactor;
var container = Titanium.UI.createView({top: 0, left: 0, right: 0, bottom: 0});
win.add(container);
container.add(Titanium.UI.createLabel({text: vars.app_title, top: 0, height: titleHeight, left: 0, right: 0,
    textAlign: "center", color: col_title, font: {fontSize: 20 * scaleFactor, fontWeight: "bold"}}));

var menuViewTop = titleHeight;
var menuViewHeight = deviceHeight - titleHeight - adWindowHeight - border * 2;

// Opens the page of the tapped icon in its module window.
function menuClick(index) {
    var page = pages[index];
    logIt("page", page.name, page.title);
    Titanium.UI.createWindow({url: "modules/" + page.name + "/" + page.name + ".js", pageIndex: index,
        title: page.title, navBarHidden: true}).open();
}

Titanium.include("functions/getGrid.js");
makeAdView();
placeholder();
