/*
 * Builds level keys from the vocabulary list, then opens levels and steps from one level to the
 * next. Keys are computed once at construction, in VocabWord order, so key i and word i belong to
 * the same level. getNextLevelName walks the word list and getNextLevelKey walks the key list.
 * openLevel starts a new trace game and passes it the name and the key.
 */
package com.obmebex.lms.ccdraw.game;

import com.obmebex.gdx.game.GameManager;
import com.obmebex.lms.ccdraw.vocab.VocabWord;
import com.obmebex.lms.ccdraw.trace.draw.TraceDrawGame;

import java.util.ArrayList;
import java.util.List;

/**
 * 单例, level注册表
 */
public class LevelRegistry {

    private static LevelRegistry instance;

    private List<String> levelKeys;

    public LevelRegistry() {
        initLevelKeys();
    }

    public static LevelRegistry getInstance() {
        if (instance == null) {
            instance = new LevelRegistry();
        }
        return instance;
    }

    /**
     * 按分类拼出 level key, 每个分类的编号从1开始
     */
    private void initLevelKeys() {
        levelKeys = new ArrayList<String>();
        String currCategory = null;
        int currIndex = 0;
        // Example: words in categories A, A, B produce keys A1, A2, B1. The counter restarts
        // whenever a word's category differs from the previous word's, so a category that appears
        // in two separate runs starts again at 1 and repeats keys.
        for (int i = 0; i < VocabWord.size(); i++) {
            VocabWord word = VocabWord.get(i);
            if (currCategory == null || !currCategory.equals(word.category)) {
                currCategory = word.category;
                currIndex = 1;
            }
            levelKeys.add(currCategory + currIndex);
            currIndex++;
        }
    }

    public void openLevel(String levelName, String levelKey) {
        // newInstance also replaces TraceDrawGame's weakly cached instance, so
        // TraceDrawGame.getInstance() returns this game for as long as it stays referenced.
        TraceDrawGame trace = TraceDrawGame.newInstance();
        trace.setArguments(new String[]{levelName, levelKey});
        GameManager.getInstance().startGame(trace);
    }

    public String getNextLevelName(String levelName) {
        int index = VocabWord.indexOfWord(levelName);
        // Callers get null after the final word and must check for it before opening a next level.
        if (index + 1 >= VocabWord.size()) {
            // The last word has no next level.
            return null;
        }
        VocabWord nextWord = VocabWord.get(index + 1);
        return nextWord.english;
    }

    /**
     * Linear search in which the first matching key wins; null comes back both for the last key
     * and for a key that is not in the list.
     */
    public String getNextLevelKey(String levelKey) {
        for (int i = 0; i < levelKeys.size(); i++) {
            if (levelKeys.get(i).equals(levelKey)) {
                return i + 1 < levelKeys.size() ? levelKeys.get(i + 1) : null;
            }
        }
        return null;
    }

}
