/*
 * Trace-draw game that pairs TraceDrawWorld with TraceDrawAsset and reports the trace.draw asset
 * type. A static weak reference remembers the most recent instance from newInstance().
 * getInstance() returns that instance while something else still holds it; otherwise it builds and
 * caches a new one.
 */
package com.obmebex.lms.ccdraw.trace.draw;

import com.obmebex.lms.ccdraw.BaseCcdrawGame;

import java.lang.ref.WeakReference;

public class TraceDrawGame extends
    BaseCcdrawGame<TraceDrawWorld, TraceDrawAsset> {

    private static WeakReference<TraceDrawGame> cachedInstance;

    public TraceDrawGame() {
        setMode(1);
    }

    public static TraceDrawGame getInstance() {
        // The referent is read once into a local variable, so a garbage collection between the
        // null check and the return cannot turn the result into null.
        TraceDrawGame game = cachedInstance == null ? null : cachedInstance.get();
        return game == null ? newInstance() : game;
    }

    public static TraceDrawGame newInstance() {
        TraceDrawGame game = new TraceDrawGame();
        cachedInstance = new WeakReference<TraceDrawGame>(game);
        return game;
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }
}
