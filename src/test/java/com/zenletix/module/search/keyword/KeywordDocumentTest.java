/*
 * Checks that KeywordDocument drops the font tags that mark matched words from search results,
 * keeping the plain text and recording each marked word with its offsets in that plain text. A
 * string with no tags gives its text unchanged and no keywords.
 */
package com.zenletix.module.search.keyword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Search results mark the words that matched in coloured font tags: the text is read without them. */
@RunWith(RobolectricTestRunner.class)
public class KeywordDocumentTest {

    @Test
    public void findsTheMarkedWordsAndTheirPlaces() {
        // The offsets count in the text without tags: "Fire " is 5 characters, so "safety" starts
        // at 5 and ends at 11 (5 + 6), so the end is exclusive.
        KeywordDocument doc = new KeywordDocument("Fire <font color=\"#ff0000\">safety</font> at the <font color=\"#ff0000\">store</font>");

        assertEquals("Fire safety at the store", doc.getText());
        assertTrue(doc.hasKeyword());
        assertEquals(2, doc.getKeyWordItems().size());
        KeywordItem first = doc.getKeyWordItems().get(0);
        KeywordItem second = doc.getKeyWordItems().get(1);
        // the spans may come in any order
        KeywordItem safety = first.startPos < second.startPos ? first : second;
        // Whichever span was not picked as the earlier one is the later word.
        KeywordItem store = safety == first ? second : first;
        assertEquals("safety", safety.keyword);
        assertEquals(5, safety.startPos);
        assertEquals(11, safety.endPos);
        assertEquals("store", store.keyword);
    }

    @Test
    public void plainTextHasNoKeywords() {
        KeywordDocument doc = new KeywordDocument("Fire safety");
        assertEquals("Fire safety", doc.getText());
        assertFalse(doc.hasKeyword());
        // A null input gives an empty string, not an exception.
        assertEquals("", KeywordHelper.getNormalFormatText(null));
    }
}
