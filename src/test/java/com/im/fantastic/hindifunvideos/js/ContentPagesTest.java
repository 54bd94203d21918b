/*
 * Drives the content pages one at a time. Each test starts a compiled page script with its
 * pageIndex, taps views by text through the view numbers in the printed tree, then checks the
 * tree, the console output and that the host logged no errors. Tests that need other settings call
 * storeConfig before start, because the page reads the stored config as it opens. Every
 * storeConfig starts again from the bundled file, so a second call undoes the first.
 */
package com.im.fantastic.hindifunvideos.js;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.regex.Pattern;

import org.junit.Test;
import org.mozilla.javascript.Script;

public class ContentPagesTest extends HostTest {

    /**
     * Splits the current tree on the literal text with limit -1, so a match at the very end still
     * leaves a trailing piece. Pieces minus one is the match count: two matches give three pieces
     * and a count of 2.
     */
    private int count(String text) {
        return host.tree().split(Pattern.quote(text), -1).length - 1;
    }

    @Test
    public void websitesOpensATappedLinkInTheInAppBrowser() {
        start(new modules_websites_websites(), "pageIndex=23");
        assertTrue(host.tree().contains("Label text=\"Fan Club\""));
        click("text=\"Fan Club\"");
        String tree = host.tree();
        assertTrue(tree.startsWith("[0] Window url=\"modules/about/browser.js\""));
        assertTrue(tree.contains("WebView url=\"http://fans.hindifunvideos.example/\""));
        assertTrue(host.errors().isEmpty());
    }

    @Test
    public void shopOpensTheLinkOrItsFacebookShare() {
        start(new modules_shop_shop(), "pageIndex=24");
        // The view numbered one after the DVDs label opens the share link rather than the plain
        // link.
        host.command("click " + (find("text=\"DVDs\"") + 1));
        assertTrue(host.tree().contains("WebView url=\"http://www.facebook.com/sharer.php?u=http%3A//shop.hindifunvideos.example/dvds.html\""));
        // Returns to the list so that the row itself can be tapped next.
        host.command("back");
        click("text=\"DVDs\"");
        assertTrue(host.tree().contains("WebView url=\"http://shop.hindifunvideos.example/dvds.html\""));
        assertTrue(host.errors().isEmpty());
    }

    @Test
    public void ticketsOpensItsOnlyLinkStraightAway() {
        start(new modules_tickets_tickets(), "pageIndex=25");
        String tree = host.tree();
        assertTrue(tree.contains("WebView url=\"http://tickets.hindifunvideos.example/live.html\""));
        // With a single configured link the page opens it directly and never builds a table.
        assertFalse(tree.contains("TableView"));
        assertTrue(host.errors().isEmpty());
    }

    @Test
    public void linkPagesWithNoLinksKeepTheirHomeButton() throws IOException {
        // One pass empties web_links, shop_links and ticket_links; $1 keeps the captured prefix in
        // each key.
        storeConfig("\"(web|shop|ticket)_links\": \\[[^\\]]*\\]", "\"$1_links\": []");
        Script[] pages = {new modules_websites_websites(), new modules_shop_shop(), new modules_tickets_tickets()};
        for (int i = 0; i < pages.length; i++) {
            // The three scripts use consecutive page indexes 23 to 25, in array order.
            start(pages[i], "pageIndex=" + (23 + i));
            // Passing the tree as the message prints it when a page has lost its Home button.
            assertTrue(host.tree(), host.tree().contains("Button title=\"Home\""));
            assertTrue(host.errors().isEmpty());
        }
    }

    @Test
    public void catalogShowsTheDecodedContentOfATappedItem() {
        start(new modules_catalog_catalog(), "pageIndex=26");
        assertTrue(host.tree().contains("ImageView image=\"" + host.resources() + "images/menu/catalog.png\""));
        click("text=\"Comedy DVD Vol. 1\"");
        // Only a prefix of the decoded html is compared, starting at the space that replaces the
        // markup.
        assertTrue(host.tree().contains("WebView html=\" Comedy DVD Vol. 1 Ten sketches on one disc, 90 mi"));
        assertTrue(host.errors().isEmpty());
    }

    @Test
    public void customContentShowsItsHtmlUnderOneHomeButton() {
        start(new modules_custom_content_custom_content(), "pageIndex=27");
        assertTrue(host.tree().contains("WebView html=\" About Us Hindi Fun Videos makes"));
        assertEquals(1, count("Button title=\"Home\""));
        assertTrue(host.errors().isEmpty());
    }

    @Test
    public void hoursShowsOpenOrClosedForToday() throws IOException {
        // Rewrites every pair of HH:MM times to 00:00 and 24:00 and keeps the whitespace between
        // them through $1, so today counts as open at any hour.
        storeConfig("\"\\d\\d:\\d\\d\",(\\s*)\"\\d\\d:\\d\\d\"", "\"00:00\",$1\"24:00\"");
        start(new modules_hours_hours(), "pageIndex=28");
        assertTrue(host.tree().contains("ImageView image=\"" + host.resources() + "modules/hours/open.png\""));

        // Starts from the bundled file again, so every time becomes "closed" and the closed icon
        // must show.
        storeConfig("\"\\d\\d:\\d\\d\"", "\"closed\"");
        start(new modules_hours_hours(), "pageIndex=28");
        assertTrue(host.tree().contains("ImageView image=\"" + host.resources() + "modules/hours/closed.png\""));
        assertTrue(host.errors().isEmpty());
    }

    @Test
    public void clickToCallDialsAndOpensTheMailComposer() {
        start(new modules_click_to_call_click_to_call(), "pageIndex=29");
        click("title=\"Call: 555-0100\"");
        assertTrue(output().contains("[OPEN URL] tel:555-0100\n"));
        click("title=\"Email: info@hindifunvideos.example\"");
        assertTrue(output().contains("[MAIL] to=info@hindifunvideos.example subject=mail sending! "));
        assertTrue(host.errors().isEmpty());
    }

    @Test
    public void clickToCallLeavesOutAnEmptyPhoneOrEmail() throws IOException {
        storeConfig("\"phone\": \"555-0100\"", "\"phone\": \"\"");
        start(new modules_click_to_call_click_to_call(), "pageIndex=29");
        assertFalse(host.tree().contains("Call:"));
        assertTrue(host.tree().contains("Email:"));

        // The email becomes the literal string "null", which must drop the row just as the empty
        // phone did; the phone is back because the bundled file is used again.
        storeConfig("\"email\": \"info@hindifunvideos.example\"", "\"email\": \"null\"");
        start(new modules_click_to_call_click_to_call(), "pageIndex=29");
        assertTrue(host.tree().contains("Call:"));
        assertFalse(host.tree().contains("Email:"));
        assertTrue(host.errors().isEmpty());
    }

    @Test
    public void bookshelfOpensTheStoreButtonsOfEachBook() {
        start(new modules_bookshelf_bookshelf(), "pageIndex=30");
        // The bookshelf data gives one book an itunes button and two books an Amazon button.
        assertEquals(1, count("title=\"itunes\""));
        assertEquals(2, count("title=\"Amazon\""));
        click("title=\"itunes\"");
        assertTrue(output().contains("[OPEN URL] http://itunes.example/book/100-hindi-jokes\n"));
        // The second book's Amazon button is the view three after its title label.
        host.command("click " + (find("text=\"Funny Stories\"") + 3));
        assertTrue(output().contains("[OPEN URL] http://amazon.example/book/funny-stories\n"));
        assertTrue(host.errors().isEmpty());
    }

    @Test
    public void songlinksListsEachSongsLinksAndOpensThem() {
        start(new modules_songlinks_songlinks(), "pageIndex=31");
        String tree = host.tree();
        assertTrue(tree.contains("TableViewSection headerTitle=\"Dil Se Hasna\""));
        assertTrue(tree.contains("TableViewSection headerTitle=\"Artist Links\""));
        click("title=\"Ringtone\"");
        assertTrue(output().contains("[OPEN URL] http://media.hindifunvideos.example/ringtones/dil-se-hasna.mp3\n"));
        assertTrue(host.errors().isEmpty());
    }

    @Test
    public void preferencesFromThePageMenuKeepTheSwitches() {
        start(new modules_websites_websites(), "pageIndex=23");
        click("MenuItem title=\"Preferences\"");
        // "change n false" turns off the switch that follows the Sound label.
        host.command("change " + (find("text=\"Sound: \"") + 1) + " false");
        host.command("back");
        click("MenuItem title=\"Preferences\"");
        String tree = host.tree();
        // The view numbers and indentation tie each switch to its label: Vibration keeps true and
        // Sound keeps the false set before leaving.
        assertTrue(tree.contains("Label text=\"Vibration: \"\n[6]         Switch value=true"));
        assertTrue(tree.contains("Label text=\"Sound: \"\n[9]         Switch value=false"));
        assertFalse(tree.contains("Twitter"));
        assertTrue(host.errors().isEmpty());
    }

    @Test
    public void adDetailMailsPhonesAndGoesBack() {
        // The ad is passed in as one JSON argument, the form in which the detail window receives
        // it.
        start(new modules_classified_ads_adDetail(), "ad_data={\"ad_name\":\"Old bicycle\",\"ad_username\":\"ravi\","
                + "\"ad_phone\":\"555-0199\",\"ad_email\":\"ravi@mail.example\",\"ad_price\":\"Rs 2000\","
                + "\"ad_image\":\"http://media.hindifunvideos.example/covers/jokes.png\",\"ad_description\":\"Red.\"}");
        click("title=\"Email\"");
        assertTrue(output().contains("[MAIL] to=ravi@mail.example subject=Re. your ad: Old bicycle, Rs 2000 "));
        click("title=\"Phone\"");
        assertTrue(output().contains("[OPEN URL] tel:555-0199\n"));
        click("title=\"Back\"");
        // Back must finish the detail window itself, not only navigate inside it.
        assertTrue(host.isFinished());
        assertTrue(host.errors().isEmpty());
    }
}
