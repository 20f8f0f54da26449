/*
 * Serializable progress record: a set of completed level names, so adding the same name twice
 * still counts once in getCompletedCount().
 */
package com.obmebex.lms.ccdraw.game;

import com.obmebex.gdx.proguard.IProguardable;

import java.util.HashSet;
import java.util.Set;

public class SessionData implements IProguardable {

    private Set<String> completedLevels = new HashSet<String>();

    public int getCompletedCount() {
        return completedLevels.size();
    }

    public void addCompletedLevel(String levelName) {
        completedLevels.add(levelName);
    }
}
