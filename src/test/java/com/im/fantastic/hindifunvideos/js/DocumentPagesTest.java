/*
 * Tests the document list pages and the three scripture readers. The documents page hands a tapped
 * file to an Android VIEW intent with its mime type, and the test reads the logged intent to check
 * both the type and a copy of the file. readsBookChapterVerse holds the shared flow of books,
 * chapters and verses, and each reader test passes its own page index and sample data.
 */
package com.im.fantastic.hindifunvideos.js;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.mozilla.javascript.Script;

public class DocumentPagesTest extends HostTest {

    @Test
    public void documentsOpensAFileWithItsMimeTypeOrTheWildcard() throws IOException {
        start(new modules_documents_documents(), "pageIndex=32");
        String tree = host.tree();
        assertTrue(tree.contains("Label text=\"Files\""));
        assertTrue(tree.contains("image=\"" + host.resources() + "modules/documents/icon/pdf.png\"\n"));
        assertTrue(tree.contains("Label text=\"Show schedule\""));

        click("text=\"Welcome\"");
        // (?s) lets .* cross line breaks, so the intent line can sit anywhere in the output.
        assertTrue(output().matches("(?s).*\\[INTENT\\] action=android.intent.action.VIEW type=application/pdf data=\\S+\\.pdf\n.*"));
        // .srt has no mime type: the intent goes out with the wildcard
        click("text=\"Subtitles\"");
        assertTrue(output().matches("(?s).*\\[INTENT\\] action=android.intent.action.VIEW type=\\*/\\* data=\\S+\\.srt\n.*"));
        assertTrue(host.errors().isEmpty());

        // a binary file is handed on as an unchanged copy
        storeConfig("documents/welcome.pdf", "splash.png");
        start(new modules_documents_documents(), "pageIndex=32");
        click("text=\"Welcome\"");
        // The data path printed after the png type names the copy that was handed on.
        Matcher copy = Pattern.compile("type=image/png data=(\\S+)\n").matcher(output());
        assertTrue(output(), copy.find());
        // Compares the copy with the bundled image byte for byte.
        assertArrayEquals(Files.readAllBytes(Paths.get("Resources/custom/splash.png")), Files.readAllBytes(Paths.get(copy.group(1))));
    }

    @Test
    public void mydocumentShowsTheTypeIconsAndOpensTheRemoteFile() {
        start(new modules_mydocument_mydocument());
        String tree = host.tree();
        assertTrue(tree.contains("Label text=\"My Files\""));
        // Each file type in the list must show its own icon.
        for (String type : new String[] {"pdf", "mp3", "doc", "image"}) {
            assertTrue(tree.contains("image=\"" + host.resources() + "modules/documents/icon/" + type + ".png\"\n"));
        }
        assertFalse(tree.contains("(missing)"));

        click("text=\"Band photo\"");
        tree = host.tree();
        assertTrue(tree.startsWith("[0] Window title=\"Details\""));
        assertTrue(tree.contains("WebView url=\"https://files.example/userfiles/band%20photo.png\""));
        click("title=\"Back\"");
        assertTrue(host.tree().contains("Label text=\"My Files\""));
        assertTrue(host.errors().isEmpty());
    }

    /** Books, then chapters, then verses; the scroll guard keeps the chapter page shut until a book is picked. */
    private void readsBookChapterVerse(Script page, int pageIndex, String section, String book, String chapters) {
        start(page, "pageIndex=" + pageIndex);
        assertTrue(host.tree().contains("TableViewSection headerTitle=\"" + section + "\""));
        // Asks the scrollable view for page 1 before any book is picked; the page must still be 0
        // afterwards.
        host.command("change 1 1");
        assertTrue(host.tree().contains("ScrollableView currentPage=0"));

        click("title=\"" + book + "\"");
        String tree = host.tree();
        assertTrue(tree.contains("ScrollableView currentPage=1"));
        // chapters is the number of the last chapter expected, so "2" needs a row titled Chapter
        // 2.
        assertTrue(tree.contains("TableViewRow title=\"Chapter " + chapters + "\""));

        click("title=\"Chapter 1\"");
        tree = host.tree();
        assertTrue(tree.contains("ScrollableView currentPage=2"));
        // The verse html opens with the book, then the chapter and verse numbers.
        assertTrue(tree.contains("WebView html=\" " + book + " : 1 1 "));
        assertTrue(host.errors().isEmpty());
    }

    @Test
    public void bibleGoesBookChapterVerse() {
        readsBookChapterVerse(new modules_bible_bible(), 34, "New Testament", "John", "2");
    }

    @Test
    public void quranGoesBookChapterVerse() {
        readsBookChapterVerse(new modules_quran_quran(), 35, "Meccan Testament", "Al-Fatiha", "1");
    }

    @Test
    public void torahGoesBookChapterVerse() {
        readsBookChapterVerse(new modules_torah_torah(), 36, "Torah Testament", "Genesis", "2");
    }
}
