/*
 * Asset holder for the trace-draw game; it adds nothing to BaseCcdrawAsset and only passes the
 * game on to it.
 */
package com.obmebex.lms.ccdraw.trace.draw;

import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lms.ccdraw.BaseCcdrawAsset;

public class TraceDrawAsset extends BaseCcdrawAsset {

    public TraceDrawAsset(JadeGame<?, ?> game) {
        super(game);
    }
}
