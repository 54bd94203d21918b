// The feed pages' table: each RSS feed of the page in a section of its own, its items newest first.

// The text of the first <tag>...</tag> in xml, CDATA unwrapped, or "".
function feedTag(xml, tag) {
    var m = new RegExp("<" + tag + "(?:\\s[^>]*)?>([\\s\\S]*?)</" + tag + ">").exec(xml);
    return m ? m[1].replace(/^\s*<!\[CDATA\[([\s\S]*?)\]\]>\s*$/, "$1") : "";
}

// The items of an RSS text as {title, link, date, time, image}, newest first; null when it is no RSS.
function parseFeed(xml) {
    if (!/<rss[\s>]/.test(xml)) {
        return null;
    }
    var parts = xml.split(/<item[\s>]/).slice(1), items = [];
    for (var i = 0; i < parts.length; i++) {
        var item = parts[i].split("</item>")[0];
        var pubDate = feedTag(item, "pubDate"), date;
        try {
            date = dateFormat(pubDate);
        } catch (err) {
            date = pubDate;
        }
        var image = /<media:thumbnail[^>]*url=["']([^"']+)|<enclosure[^>]*url=["']([^"']+)|<img[^>]*src=["']([^"']+)/.exec(
            item + convert_codes(feedTag(item, "description")));
        items.push({title: fullClean(feedTag(item, "title")) || "(untitled)", link: fullClean(feedTag(item, "link")),
            date: date, time: Date.parse(pubDate) || 0, image: image ? image[1] || image[2] || image[3] : null});
    }
    items.sort(function(a, b) { return b.time - a.time; });
    return items;
}

// A row of an item: its picture (or the page's default), title and date; a tap opens its link.
function feedRow(item, defaultImage) {
    var row = Ti.UI.createTableViewRow({height: "auto", hasChild: true, link: item.link});
    row.add(Ti.UI.createImageView({image: item.image || defaultImage, left: rowMargin, top: rowMargin, width: imageSize, height: imageSize}));
    var text = Ti.UI.createView({left: rowMargin * 2 + imageSize, right: rowMargin, height: "auto", layout: "vertical"});
    text.add(Ti.UI.createLabel({text: item.title, top: 2, left: 0, height: "auto", color: titleColor, font: {fontSize: titleSize, fontWeight: "bold"}}));
    text.add(Ti.UI.createLabel({text: item.date, top: 2, left: 0, height: "auto", color: dateColor, font: {fontSize: dateSize}}));
    row.add(text);
    return row;
}

// Fetches the feed of sections[index] and fills that section; a feed that fails says so.
function loadFeed(url, index, sections, table, defaultImage) {
    var xhr = Titanium.Network.createHTTPClient();
    function show(title, rows) {
        sections[index] = Ti.UI.createTableViewSection({headerTitle: title});
        for (var i = 0; i < rows.length; i++) {
            sections[index].add(rows[i]);
        }
        table.setData(sections);
        actInd.hide();
    }
    function failed() {
        Ti.API.info("feed failed: " + url);
        show(url, [Ti.UI.createTableViewRow({title: "This feed could not be loaded.", color: col_text})]);
    }
    xhr.onload = function() {
        var items = parseFeed(this.responseText), rows = [];
        if (items == null) {
            return failed();
        }
        for (var i = 0; i < items.length; i++) {
            rows.push(feedRow(items[i], defaultImage));
        }
        show(fullClean(feedTag(this.responseText, "title")) || url, rows);
    };
    xhr.onerror = failed;
    xhr.setTimeout(15000);
    xhr.open("GET", url);
    xhr.send();
}

// The table of a feed page: feeds is one feed url or a list of them.
function makeFeedTable(feeds, defaultImage) {
    var list = typeof feeds == "string" ? [feeds] : feeds || [], sections = [];
    var table = Titanium.UI.createTableView({top: homeButtonSize, bottom: adWindowHeight + padding, left: border, right: border,
        backgroundColor: tableBgColor, opacity: tableOpacity, borderRadius: tableRadius});
    table.addEventListener("click", function(e) {
        if (e.rowData && e.rowData.link) {
            Titanium.UI.createWindow({url: "modules/about/browser.js", address: e.rowData.link}).open();
        }
    });
    win.add(table);
    win.add(actInd);
    if (checkNetwork(false)) {
        actInd.show();
        for (var i = 0; i < list.length; i++) {
            sections.push(Ti.UI.createTableViewSection({headerTitle: list[i]}));
            loadFeed(list[i], i, sections, table, defaultImage);
        }
    }
    return table;
}
