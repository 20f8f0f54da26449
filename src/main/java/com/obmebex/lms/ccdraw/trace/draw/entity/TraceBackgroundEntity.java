/*
 * Draws the faint guide lines under the tracing: one TraceDrawEntity per stroke, all with the same
 * colour and line width, held as children of this set. animateIn replays the drawing animation on
 * every path together.
 */
package com.obmebex.lms.ccdraw.trace.draw.entity;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.lib.gdx.core.trace.TraceDrawEntity;
import com.obmebex.lms.ccdraw.trace.draw.TraceDrawGame;
import com.obmebex.lms.ccdraw.trace.draw.TraceDrawWorld;

import java.util.List;

public class TraceBackgroundEntity extends EntitySet{
    /**
     * Taken from the TraceDrawGame singleton when this entity is constructed.
     */
    private TraceDrawWorld mWorld = TraceDrawGame.getInstance().getWorld();

    private TraceDrawEntity[] entities;
    public TraceBackgroundEntity(List<List<Vector2>> points, float lineWidth,Color color){
        super();
        // The array has one slot per stroke; an empty list yields no children, and animateIn then
        // does nothing.
        entities=new TraceDrawEntity[points.size()];
        for (int i=0;i<entities.length;i++){
            entities[i]=new TraceDrawEntity();
            entities[i].setColor(color);
            entities[i].setLineWidth(lineWidth);
            // beginPath and endPath enclose each stroke's points, which are added in list order.
            entities[i].beginPath();
            for (int j=0;j<points.get(i).size();j++){
                Vector2 point=points.get(i).get(j);
                entities[i].addPoint(point.x, point.y);
            }
            entities[i].endPath();
            addEntity(entities[i]);
        }



    }

    /**
     * Draws every guide path in again, all at once.
     */
    public void animateIn() {
        for (TraceDrawEntity entity : entities) {
            entity.animate(1f);
        }
    }

}
