/*
 * Walks LevelRegistry from key a1 across every VocabWord, checking that keys count from 1 within
 * each letter and that each word leads to the next.
 */
package com.obmebex.lms.ccdraw.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.obmebex.lms.ccdraw.game.LevelRegistry;
import com.obmebex.lms.ccdraw.vocab.VocabWord;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** Issue 3: level keys number the words of each category from 1 and lead from one word to the next. */
public class LevelRegistryTest {

    @Test
    public void keysRestartAtOnePerCategoryAndLeadToTheNextWord() {
        List<String> expected = new ArrayList<String>();
        // Expected keys: a1 to y3 (25 letters × 3 = 75) plus z1 and z2, 77 in all. The list
        // comparison therefore also requires VocabWord.size() to be 77.
        for (char letter = 'a'; letter <= 'y'; letter++) {
            for (int n = 1; n <= 3; n++) expected.add("" + letter + n);
        }
        expected.add("z1");
        expected.add("z2");
        LevelRegistry registry = LevelRegistry.getInstance();
        List<String> keys = new ArrayList<String>();
        keys.add("a1");
        // Each key is derived from the one before, and each word's name must lead to the following
        // word.
        for (int i = 1; i < VocabWord.size(); i++) {
            keys.add(registry.getNextLevelKey(keys.get(i - 1)));
            assertEquals(VocabWord.get(i).english, registry.getNextLevelName(VocabWord.get(i - 1).english));
        }
        assertEquals(expected, keys);
        // The last key and the last word lead nowhere, so both give null.
        assertNull(registry.getNextLevelKey("z2"));
        assertNull(registry.getNextLevelName(VocabWord.get(VocabWord.size() - 1).english));
    }
}
