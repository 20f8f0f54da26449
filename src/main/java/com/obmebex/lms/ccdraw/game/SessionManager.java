/*
 * Keeps the player's progress as one SessionData object that is read lazily from key-value storage
 * as JSON and written back by save(). getProgress() divides the number of completed levels by the
 * vocabulary size. Changes made to the object returned by getSessionData() live only in memory
 * until save() runs.
 */
package com.obmebex.lms.ccdraw.game;

import com.base.engine.core.Globals;
import com.obmebex.lib.gdx.core.progress.ProgressProvider;
import com.obmebex.lms.ccdraw.vocab.VocabWord;

/**
 * 单例, 保存并返回进度数据
 */
public class SessionManager implements ProgressProvider {

    public static final String SAVE_KEY = "ccdraw.session.data.v1.0";

    private static SessionManager instance;

    public static SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    private SessionData session;

    public SessionManager() {
        this.session = getSessionData();
    }

    @Override
    public float getProgress() {
        // The cast comes before the division so it is done in floating point; for example, 3
        // completed out of 30 words gives 0.1 rather than integer 0.
        return (float) (getSessionData().getCompletedCount()) / VocabWord.size();
    }

    public SessionData getSessionData() {
        if (session == null) {
            String json = Globals.storage.get(SAVE_KEY, String.class);
            // A missing value, an empty string or JSON that fails to parse all end in an empty
            // SessionData below; a parse failure is only printed.
            if (json != null && !json.equals("")) {
                try {
                    session = Globals.json.fromJson(SessionData.class, json);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (session == null) {
            session = new SessionData();
        }
        return session;
    }

    public void save() {
        // Writes the whole cached session under SAVE_KEY, replacing any earlier saved JSON.
        String json = Globals.json.toJson(session);
        Globals.storage.put(SAVE_KEY, json);
    }

}
