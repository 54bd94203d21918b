/*
 * Tests the pages that fetch and list items. feedPage holds the common path: start the page, find
 * the feed's section header, check that the newer item comes before the older one, tap it and
 * expect its link in a web view. Offline runs set ti.online to false and look for the alert. The
 * editor keeps its posts in properties, so some tests store properties first or start it several
 * times in one data folder.
 */
package com.im.fantastic.hindifunvideos.js;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.Collections;

import org.junit.Test;
import org.mozilla.javascript.Script;

/** The pages that fetch and list items: the feed pages, videos and editor. */
public class FeedPagesTest extends HostTest {

    /** Starts a feed page, checks its items newest first, taps the first and sees it in the in-app browser. */
    private void feedPage(Script page, String pageIndex, String header, String newest, String older, String link) {
        start(page, "pageIndex=" + pageIndex);
        String tree = host.tree();
        assertTrue(tree, tree.contains("headerTitle=\"" + header + "\""));
        // Both positions come from the same tree; if older is absent its index is -1 and the check
        // fails, as it does when newest is missing.
        assertTrue(tree, tree.indexOf(newest) >= 0 && tree.indexOf(newest) < tree.indexOf(older));
        click(newest);
        assertTrue(host.tree(), host.tree().contains("WebView url=\"" + link + "\""));
        // Comparing with an empty list prints the logged errors when there are any.
        assertEquals(Collections.emptyList(), host.errors());
    }

    @Test
    public void blogListsTheBuzzFeed() {
        feedPage(new modules_blog_blog(), "1", "Hindi Fun Videos Buzz", "New episodes every Friday & Sunday",
                "Top 5 comedy sketches of February", "http://buzz.example/hindifunvideos/schedule");
        // Goes offline after the online run and starts the page again to get the alert.
        System.setProperty("ti.online", "false");
        start(new modules_blog_blog(), "pageIndex=1");
        assertTrue(output().contains("[ALERT] No network connection."));
    }

    @Test
    public void newsListsEachFeedInItsSection() {
        feedPage(new modules_news_news(), "2", "Entertainment News", "Comedy festival comes to Mumbai",
                "Web series break viewing records", "http://news.example/hindi/comedy-festival");
        // The second feed's section header must be in the printed output as well.
        assertTrue(output().contains("headerTitle=\"Bollywood Today\""));
    }

    @Test
    public void facebookListsTheTopLevelFeeds() {
        feedPage(new modules_facebook_facebook(), "3", "Hindi Fun Videos's Facebook Wall", "Who guessed the ending?",
                "10,000 fans", "http://feeds.facebook.example/hindifunvideos/posts/1002");
        assertTrue(output().contains("modules/facebook/icon.png\""));
    }

    @Test
    public void tumblrListsItsFeed() {
        feedPage(new modules_tumblr_tumblr(), "4", "Hindi Fun Videos on Tumblr", "Quote of the week",
                "Photo: the chai stall set", "http://hindifunvideos.tumblr.example/post/305");
    }

    @Test
    public void posterousListsItsFeed() {
        feedPage(new modules_posterous_posterous(), "5", "Hindi Fun Videos Posterous", "Casting call for our next sketch",
                "On location in Jaipur", "http://hindifunvideos.posterous.example/casting-call");
        assertTrue(output().contains("image=\"http://hindifunvideos.posterous.example/jaipur.png\""));
    }

    @Test
    public void myBlogListsItsFeed() {
        feedPage(new modules_my_blog_my_blog(), "6", "The Hindi Fun Videos Blog", "Our app is here",
                "How we write a sketch in one day", "http://blog.hindifunvideos.example/2012/03/our-app.html");
    }

    @Test
    public void aFeedThatIsNotThereSaysSoAndTheOthersShow() throws IOException {
        // Puts a missing feed before the real one, so one section fails and the other still loads.
        storeConfig("\"http://buzz.example/hindifunvideos/feed.rss\"",
                "\"http://buzz.example/hindifunvideos/missing.rss\", \"http://buzz.example/hindifunvideos/feed.rss\"");
        start(new modules_blog_blog(), "pageIndex=1");
        String tree = host.tree();
        assertTrue(tree, tree.contains("TableViewRow title=\"This feed could not be loaded.\""));
        assertTrue(tree, tree.contains("Label text=\"New episodes every Friday & Sunday\""));
        assertEquals(Collections.emptyList(), host.errors());
    }

    @Test
    public void videosListsTheUsersVideosAndOpensOne() {
        start(new modules_videos_videos(), "pageIndex=0");
        String tree = host.tree();
        // The newer video is listed first.
        assertTrue(tree, tree.indexOf("Uncle Sharma's wedding dance") < tree.indexOf("Holi prank gone wrong"));
        assertTrue(tree, tree.contains("Label text=\"Mar 16, 2012\""));
        assertTrue(tree, tree.contains("ImageView url=\"" + host.resources() + "modules/videos/icon.png\""));
        // This video from the served data must not be listed.
        assertTrue(tree, !tree.contains("Office chai break"));
        click("Uncle Sharma's wedding dance");
        assertTrue(output().contains("[OPEN URL] http://videos.hindifunvideos.example/watch/wedding-dance"));
        assertEquals(Collections.emptyList(), host.errors());

        System.setProperty("ti.online", "false");
        start(new modules_videos_videos(), "pageIndex=0");
        assertTrue(output().contains("[ALERT] No network connection."));
    }

    @Test
    public void editorListsThePostsAndShowsOne() {
        start(new modules_editor_editor(), "pageIndex=7");
        String tree = host.tree();
        assertTrue(tree, tree.indexOf("Send us your videos") < tree.indexOf("Welcome to the editor's desk"));
        click("Welcome to the editor's desk");
        assertTrue(host.tree(), host.tree().contains("Window title=\"Details\""));
        assertTrue(host.tree(), host.tree().contains("WebView html=\" Every week the editor picks the best fan videos"));
        assertEquals(Collections.emptyList(), host.errors());
    }

    @Test
    public void editorKeepsTheEarlierPostsAfterANewerOne() throws IOException {
        // A stored last post date from an earlier launch must not hide the posts that came before
        // it.
        storeProperties("lastPostDate", "2012-03-08T12:00");
        start(new modules_editor_editor(), "pageIndex=7");
        assertTrue(host.tree(), host.tree().contains("Welcome to the editor's desk"));
        assertTrue(host.tree(), host.tree().contains("Send us your videos"));
    }

    @Test
    public void editorOfflineShowsItsCachedPostsOrSaysItHasNone() {
        System.setProperty("ti.online", "false");
        // With no cached posts, the offline start only alerts.
        start(new modules_editor_editor(), "pageIndex=7");
        assertTrue(output().contains("[ALERT] sorry : there was a problem loading"));
        System.clearProperty("ti.online");
        // An online start in between fills the cache that the next offline start reads.
        start(new modules_editor_editor(), "pageIndex=7");
        System.setProperty("ti.online", "false");
        start(new modules_editor_editor(), "pageIndex=7");
        assertTrue(host.tree(), host.tree().contains("TableViewRow title=\"This week's pick: the wedding dance\""));
        click("This week's pick");
        assertTrue(host.tree(), host.tree().contains("Window title=\"Details\""));
        assertEquals(Collections.emptyList(), host.errors());
    }
}
