// Formatting for the pages: html pages for web views, plain text for labels, dates for lists.

// A whole html page around the text, as web views take it; color and css are optional. A page stays as it is.
function makehtml(html, color, css) {
    if (/<html/i.test(html)) {
        return html;
    }
    return "<html><head><meta name='viewport' content='width=device-width, initial-scale=1.0'/>" +
        "<style type='text/css'>body{font-family: Helvetica, Arial, sans-serif; color: " + (color || col_text) + ";} " +
        (css || "") + "</style></head><body>" + html + "</body></html>";
}

// The text with its html character codes (&amp; &#39; &#x201C; ...) turned into characters.
function convert_codes(text) {
    var named = {amp: "&", lt: "<", gt: ">", quot: "\"", apos: "'", nbsp: " "};
    return String(text).replace(/&(#x[0-9a-f]+|#[0-9]+|[a-z]+);/gi, function(code, name) {
        if (name.charAt(0) == "#") {
            return String.fromCharCode(name.charAt(1).toLowerCase() == "x" ? parseInt(name.substring(2), 16) : Number(name.substring(1)));
        }
        return named[name.toLowerCase()] || code;
    });
}

// Plain text for a label: no tags, no character codes, no runs of white space.
function fullClean(text) {
    return convert_codes(String(text).replace(/<[^>]*>/g, " ")).replace(/\s+/g, " ").replace(/^ | $/g, "");
}

// A date as "Mar 14, 2012", now when none is given; a date that does not parse throws.
function dateFormat(date) {
    var d = date === undefined ? new Date() : new Date(date);
    if (isNaN(d.getTime())) {
        throw new SyntaxError("invalid date: " + date);
    }
    var months = ["Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"];
    return months[d.getMonth()] + " " + d.getDate() + ", " + d.getFullYear();
}
