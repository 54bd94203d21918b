/*
 * Tests the pages that show one link in a web view, and the in-app browser. assertPage holds the
 * common frame each page must have: the expected URL, a Home button, the ad banner, a Preferences
 * menu item and no errors. NEW_WINDOW finds the button that opens the link in the system browser,
 * and the console shows that as an OPEN URL line.
 */
package com.im.fantastic.hindifunvideos.js;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.mozilla.javascript.Script;

/** The pages that show one link in a web view, the in-app browser, and their furniture. */
public class WebPagesTest extends HostTest {
    private static final String SITE = "http://www.hindifunvideos.example/";
    /**
     * Tree line of the ad banner shown on each web page.
     */
    private static final String AD = "WebView url=\"http://ads.example/banner.html\"";
    /**
     * Image path of the button that opens the current link outside the app.
     */
    private static final String NEW_WINDOW = "images/new_window.png\"";

    /**
     * Passing the tree or the errors as the message shows them on failure.
     */
    private void assertPage(String url) {
        String tree = host.tree();
        assertTrue(tree, tree.contains("WebView url=\"" + url + "\""));
        assertTrue(tree, tree.contains("Button title=\"Home\""));
        assertTrue(tree, tree.contains(AD));
        assertTrue(tree, tree.contains("MenuItem title=\"Preferences\""));
        assertTrue(host.errors().toString(), host.errors().isEmpty());
    }

    @Test
    public void menuFromItsIconShowsItsLinkOpensItOutsideAndGoesHome() {
        start(new app());
        // Taps the menu page's icon on the home screen, reaching the page through the home menu
        // rather than through a direct start.
        click("image=\"images/menu/menu.png\"");
        assertPage(SITE + "menu.html");
        click(NEW_WINDOW);
        assertTrue(output().contains("[OPEN URL] " + SITE + "menu.html"));
        click("Button title=\"Home\"");
        assertTrue(host.tree().startsWith("[0] Window title=\"Home\""));
        assertTrue(host.errors().isEmpty());
    }

    @Test
    public void eachLinkPageShowsItsConfiguredLink() {
        // Each row holds the script, its page index and the URL that page must show.
        Object[][] pages = {
            { new modules_my_team_my_team(), 10, SITE + "team.html" },
            { new modules_map_map(), 11, SITE + "map.html" },
            { new modules_opentable_opentable(), 12, SITE + "opentable.html" },
            { new modules_yelp_yelp(), 13, "http://m.yelp.ca/biz/hindi-fun-videos" },
            { new modules_forms_forms(), 15, SITE + "form.html" },
            { new modules_live_video_live_video(), 16, SITE + "live.html" },
            { new modules_chat_chat(), 17, SITE + "chat.html" },
        };
        for (Object[] p : pages) {
            start((Script) p[0], "pageIndex=" + p[1]);
            assertPage((String) p[2]);
            assertTrue(host.tree().contains(NEW_WINDOW));
        }
    }

    @Test
    public void theMakersCalendarAndDealsPagesHaveNoNewWindowButton() {
        start(new modules_calendar_calendar(), "pageIndex=14");
        assertPage("http://calendar.example/calendar/calendar.php?file=hindifunvideos@calendar.example");
        assertFalse(host.tree().contains(NEW_WINDOW));
        start(new modules_deals_deals(), "pageIndex=18");
        assertPage("http://utils.example/pontiflex/start.php");
        assertFalse(host.tree().contains(NEW_WINDOW));
    }

    @Test
    public void offlineAPageShowsTheErrorPage() {
        System.setProperty("ti.online", "false");
        // Offline, the page must load the bundled error page instead of its link.
        start(new modules_menu_menu(), "pageIndex=9");
        assertPage(host.resources() + "error.html");
    }

    @Test
    public void donateOpensItsLinkInTheSystemBrowser() {
        start(new modules_donate_donate(), "pageIndex=19");
        // The link opens in the system browser as soon as the page starts, with no tap.
        assertTrue(output().contains("[OPEN URL] " + SITE + "donate.html"));
        assertTrue(host.tree().contains(AD));
        assertTrue(host.errors().isEmpty());
    }

    @Test
    public void directionsStartFromTheLocationFix() {
        // A latitude and longitude pair the host reports as the location fix.
        System.setProperty("ti.location", "28.61,77.2");
        start(new modules_directions_directions(), "pageIndex=20");
        // Spaces in the destination become '+' and the comma in the fix becomes %2C.
        String url = SITE + "directions.html?to=Hindi+Fun+Videos+Studio&start=28.61%2C77.2";
        assertTrue(host.tree().contains("WebView url=\"" + url + "\""));
        click(NEW_WINDOW);
        assertTrue(output().contains("[OPEN URL] " + url));
        assertTrue(host.errors().isEmpty());
    }

    @Test
    public void directionsWithoutAFixSayWhyAndKeepTheBareLink() {
        start(new modules_directions_directions(), "pageIndex=20");
        // Without a fix the page alerts and keeps the link without a start parameter.
        assertTrue(output().contains("[ALERT] error \"location is not available\""));
        assertTrue(host.tree().contains("WebView url=\"" + SITE + "directions.html?to=Hindi+Fun+Videos+Studio\""));
        assertTrue(host.errors().toString(), host.errors().isEmpty());
    }

    @Test
    public void theOldDirectionsCopyShowsTheTopLevelLink() {
        // Started with no arguments at all.
        start(new modules_directions_Copy_of_directions());
        String url = SITE + "directions.html?to=Hindi+Fun+Videos+Studio";
        assertTrue(host.tree().contains("WebView url=\"" + url + "\""));
        assertTrue(host.tree().contains("Button title=\"Home\""));
        click(NEW_WINDOW);
        assertTrue(output().contains("[OPEN URL] " + url));
        assertTrue(host.errors().isEmpty());
    }

    @Test
    public void scoresStatsAndLeaguesSwitchTheWebView() {
        start(new modules_scores_stats_scores_stats(), "pageIndex=21");
        assertPage(SITE + "scores.html");
        // Each button swaps the URL in the same web view.
        click("Button title=\"Stats\"");
        assertTrue(host.tree().contains("WebView url=\"" + SITE + "stats.html\""));
        click("Button title=\"Leagues\"");
        assertTrue(host.tree().contains("WebView url=\"" + SITE + "standings.html\""));
        click("Button title=\"Score\"");
        assertPage(SITE + "scores.html");
    }

    @Test
    public void soundcloudPlaysThroughTheWrapperPage() {
        start(new modules_soundcloud_soundcloud(), "pageIndex=22");
        // The song URL is encoded into the wrapper page's url parameter, and the outside button
        // opens the plain song URL.
        assertPage("http://utils.example/soundcloud/soundcloud.php?url=http%3A//soundcloud.example/hindifunvideos/title-song");
        click(NEW_WINDOW);
        assertTrue(output().contains("[OPEN URL] http://soundcloud.example/hindifunvideos/title-song"));
    }

    @Test
    public void theBrowserPageShowsTheConfiguredSite() {
        start(new modules_browser_browser(), "pageIndex=8");
        assertPage(SITE + "browser.html");
        click(NEW_WINDOW);
        assertTrue(output().contains("[OPEN URL] " + SITE + "browser.html"));
    }

    @Test
    public void theInAppBrowserGoesBackAndForwardBreaksOutAndCloses() {
        start(new app());
        // A second start on the same host opens the browser over the home window, which is why
        // Close returns to Home.
        host.start(new modules_about_browser(), "address=" + SITE + "browser.html");
        String page = "WebView url=\"" + SITE + "browser.html\"";
        assertTrue(host.tree().contains(page));
        click("Button title=\"Back\"");
        // Back leads to the bundled loading page the browser shows first.
        assertTrue(host.tree().contains("WebView url=\"" + host.resources() + "loading.html\""));
        click("Button title=\"Forward\"");
        assertTrue(host.tree().contains(page));
        click(NEW_WINDOW);
        assertTrue(output().contains("[OPEN URL] " + SITE + "browser.html"));
        click("Button title=\"Close\"");
        assertTrue(host.tree().startsWith("[0] Window title=\"Home\""));
        assertTrue(host.errors().isEmpty());

        // hideBreakout=true must remove the outside button.
        host.start(new modules_about_browser(), "address=" + SITE + "browser.html", "hideBreakout=true");
        assertTrue(host.tree().contains(page));
        assertFalse(host.tree().contains(NEW_WINDOW));
    }
}
