/*
 * Turns SVG markup text into lists of BezierCurve segments, one list for each shape element.
 * parseShapes strips line breaks and tabs, and extractShapeTags picks out the opening tags of
 * path, line, polyline, polygon, rect, ellipse and circle elements in document order. Each tag
 * goes to a parse method that reads its attributes by plain string search and Float.parseFloat,
 * then hands the points to a build method: straight edges get null control points, while circles
 * and ellipses become four cubic segments whose handles are scaled by KAPPA. Path data passes
 * through parsePathCommands and parseCommandSegment, then parsePath makes relative commands
 * absolute in order, each relying on the converted end of the one before it. The class keeps no
 * state besides the constant KAPPA.
 */
package com.obmebex.lms.ccdraw.framework;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.shape.bezier.BezierCurve;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SvgShapeParser {
    /**
     * The handle length as a fraction of the radius: with a radius of 10, each control point sits
     * 5.5 units from its quadrant point along the tangent.
     */
    private static final float KAPPA = 0.55f; // 用于控制圆的饱满度，值越高越饱满

    // 提取并解析 SVG 中的形状标签
    private List<String> extractShapeTags(String svgData) {
        // Keyed by the offset where each tag starts, so values() yields tags in document order no
        // matter which of the seven scans found them; two tags can never share an offset because
        // no search string is a prefix of another.
        Map<Integer, String> shapeMap = new TreeMap<>();
        int index = 0;
        
        // 提取路径
        while (true) {
            // The trailing space in the search string keeps longer element names such as
            // linearGradient from matching, and the tag must be closed by a ">" for the substring
            // below to work.
            int start = svgData.indexOf("<path ", index);
            if (start < 0) break;
            int end = svgData.indexOf(">", start);
            shapeMap.put(start, svgData.substring(start, end + 1));
            // The tag ends at its first ">", self-closing or not. The next search begins there, so
            // it never matches inside the tag just taken.
            index = end;
        }

        // 提取直线
        index = 0;
        // Same scan as for paths; all results land in the one map, so the order of these scans
        // does not affect the output order.
        while (true) {
            int start = svgData.indexOf("<line ", index);
            if (start < 0) break;
            int end = svgData.indexOf(">", start);
            shapeMap.put(start, svgData.substring(start, end + 1));
            index = end;
        }

        // 提取折线
        index = 0;
        while (true) {
            int start = svgData.indexOf("<polyline ", index);
            if (start < 0) break;
            int end = svgData.indexOf(">", start);
            shapeMap.put(start, svgData.substring(start, end + 1));
            index = end;
        }

        // 提取多边形
        index = 0;
        while (true) {
            int start = svgData.indexOf("<polygon ", index);
            if (start < 0) break;
            int end = svgData.indexOf(">", start);
            shapeMap.put(start, svgData.substring(start, end + 1));
            index = end;
        }

        // 提取矩形
        index = 0;
        while (true) {
            int start = svgData.indexOf("<rect ", index);
            if (start < 0) break;
            int end = svgData.indexOf(">", start);
            shapeMap.put(start, svgData.substring(start, end + 1));
            index = end;
        }

        // 提取椭圆
        index = 0;
        while (true) {
            int start = svgData.indexOf("<ellipse ", index);
            if (start < 0) break;
            int end = svgData.indexOf(">", start);
            shapeMap.put(start, svgData.substring(start, end + 1));
            index = end;
        }

        // 提取圆形
        index = 0;
        while (true) {
            int start = svgData.indexOf("<circle ", index);
            if (start < 0) break;
            int end = svgData.indexOf(">", start);
            shapeMap.put(start, svgData.substring(start, end + 1));
            index = end;
        }

        // A rect found at offset 40 and a path at offset 10 come out as the path first, then the
        // rect.
        return new ArrayList<String>(shapeMap.values());
    }

    // 解析路径命令并转换为适当的点
    private List<BezierCurve> parsePathCommands(String pathData) {
        // The first d=" after a space is taken as the path data, so id="…" is not.
        int start = pathData.indexOf(" d=\"") + 4;
        // The closing quote of the d attribute; the text between the quotes becomes dData.
        int end = pathData.indexOf("\"", start);
        String dData = pathData.substring(start, end);
        
        List<BezierCurve> commands = new ArrayList<BezierCurve>();
        // The character class ",-." is a range from ',' to '.', which is exactly comma, minus and
        // dot; spaces separate numbers too. Letters outside this set (Z, Q, A and others) start no
        // match, and their numbers are skipped.
        Matcher matcher = Pattern.compile("[MmcCsSVvHhLl][\\d,-. ]*").matcher(dData);
        // Each match is one command letter with the numbers after it: for "M10 20C1 2 3 4 5 6" the
        // matches are "M10 20" and "C1 2 3 4 5 6". A letter followed by several coordinate sets
        // still forms one match, and parseCommandSegment reads only the first set.
        while (matcher.find()) {
            commands.add(parseCommandSegment(matcher.group()));
        }

        return commands;
    }

    private BezierCurve parseCommandSegment(String commandSegment) {
        List<Float> numbers = new ArrayList<>();
        // A number is any run of minus signs followed by digits and dots; commas and spaces end
        // it. "10-5" yields 10 and -5, while "1.5.5" fails to parse, is logged and stops the loop,
        // keeping only the numbers before it.
        Matcher numberMatcher = Pattern.compile("[-]*[\\d.]+").matcher(commandSegment);
        while (numberMatcher.find()) {
            String value = numberMatcher.group();
            try {
                numbers.add(Float.parseFloat(value));
            } catch (NumberFormatException e) {
                Gdx.app.log("SvgShapeParser", "the number is not valid");
                break;
            }
        }

        BezierCurve cmd = new BezierCurve();
        // The regex match always begins with its command letter, so the first character is the
        // type.
        cmd.type = commandSegment.substring(0, 1);
        
        // Each branch reads fixed positions from numbers, so a segment with too few numbers throws
        // IndexOutOfBoundsException from List.get.
        if (cmd.type.equals("M") || cmd.type.equals("m")) {
            cmd.end = new Vector2(numbers.get(0), numbers.get(1));
        } else if (cmd.type.equals("c") || cmd.type.equals("C")) {
            cmd.control1 = new Vector2(numbers.get(0), numbers.get(1));
            cmd.control2 = new Vector2(numbers.get(2), numbers.get(3));
            cmd.end = new Vector2(numbers.get(4), numbers.get(5));
        } else if (cmd.type.equals("s") || cmd.type.equals("S")) {
            // Only the second control point and the end are given; makeAbsolute later fills
            // control1 by reflecting the previous segment's control2.
            cmd.control2 = new Vector2(numbers.get(0), numbers.get(1));
            cmd.end = new Vector2(numbers.get(2), numbers.get(3));
        } else if (cmd.type.equals("V") || cmd.type.equals("v")) {
            // Only y is known here; x stays 0 until makeAbsolute copies it from the segment start.
            cmd.end = new Vector2();
            cmd.end.y = numbers.get(0);
            cmd.control1 = null;
            cmd.control2 = null;
        } else if (cmd.type.equals("H") || cmd.type.equals("h")) {
            // Only x is known here; makeAbsolute later copies y from the segment start.
            cmd.end = new Vector2();
            cmd.end.x = numbers.get(0);
            cmd.control1 = null;
            cmd.control2 = null;
        } else if (cmd.type.equals("L") || cmd.type.equals("l")) {
            cmd.end = new Vector2();
            cmd.end.x = numbers.get(0);
            cmd.end.y = numbers.get(1);
            cmd.control1 = null;
            cmd.control2 = null;
        } else {
            Gdx.app.log("SvgShapeParser", "the curve type is not supported");
        }

        return cmd;
    }

    // 解析圆形并生成曲线
    private List<BezierCurve> parseCircle(String shapeTag) {
        Vector2 center = new Vector2();
        // Each attribute value runs from just after name=" to the next quote, and the first
        // occurrence of that text in the tag is used.
        int start = shapeTag.indexOf("cx=\"") + 4;
        int end = shapeTag.indexOf("\"", start);
        center.x = Float.parseFloat(shapeTag.substring(start, end));

        start = shapeTag.indexOf("cy=\"") + 4;
        end = shapeTag.indexOf("\"", start);
        center.y = Float.parseFloat(shapeTag.substring(start, end));

        start = shapeTag.indexOf("r=\"") + 3;
        end = shapeTag.indexOf("\"", start);
        float radius = Float.parseFloat(shapeTag.substring(start, end));

        // SVG's y axis points down, so the top point has the smaller y: centre (50,50) and radius
        // 10 give (50,40), (60,50), (50,60), (40,50).
        Vector2[] points = new Vector2[4]; // 圆形的顶部、右侧、底部、左侧点
        points[0] = new Vector2(center.x, center.y - radius);
        points[1] = new Vector2(center.x + radius, center.y);
        points[2] = new Vector2(center.x, center.y + radius);
        points[3] = new Vector2(center.x - radius, center.y);
        
        return buildCircleCurves(points, radius); // 构建曲线
    }

    // 解析椭圆并生成曲线
    private List<BezierCurve> parseEllipse(String shapeTag) {
        Vector2 center = new Vector2();
        int start = shapeTag.indexOf("cx=\"") + 4;
        int end = shapeTag.indexOf("\"", start);
        center.x = Float.parseFloat(shapeTag.substring(start, end));

        start = shapeTag.indexOf("cy=\"") + 4;
        end = shapeTag.indexOf("\"", start);
        center.y = Float.parseFloat(shapeTag.substring(start, end));

        start = shapeTag.indexOf("rx=\"") + 4;
        end = shapeTag.indexOf("\"", start);
        float rx = Float.parseFloat(shapeTag.substring(start, end));

        start = shapeTag.indexOf("ry=\"") + 4;
        end = shapeTag.indexOf("\"", start);
        float ry = Float.parseFloat(shapeTag.substring(start, end));

        Vector2[] points = new Vector2[4];
        // cx 0, cy 0, rx 20 and ry 10 give (0,-10), (20,0), (0,10), (-20,0).
        points[0] = new Vector2(center.x, center.y - ry);
        points[1] = new Vector2(center.x + rx, center.y);
        points[2] = new Vector2(center.x, center.y + ry);
        points[3] = new Vector2(center.x - rx, center.y);

        return buildEllipseCurves(points, rx, ry); // 构建椭圆曲线
    }

    // 解析直线
    private List<BezierCurve> parseLine(String shapeTag) {
        Vector2[] points = new Vector2[2];
        for (int i = 0; i < points.length; i++) {
            points[i] = new Vector2();
        }

        // The segment runs from (x1,y1) to (x2,y2), in that order.
        int start = shapeTag.indexOf("x1=\"") + 4;
        int end = shapeTag.indexOf("\"", start);
        points[0].x = Float.parseFloat(shapeTag.substring(start, end));

        start = shapeTag.indexOf("y1=\"") + 4;
        end = shapeTag.indexOf("\"", start);
        points[0].y = Float.parseFloat(shapeTag.substring(start, end));

        start = shapeTag.indexOf("x2=\"") + 4;
        end = shapeTag.indexOf("\"", start);
        points[1].x = Float.parseFloat(shapeTag.substring(start, end));

        start = shapeTag.indexOf("y2=\"") + 4;
        end = shapeTag.indexOf("\"", start);
        points[1].y = Float.parseFloat(shapeTag.substring(start, end));

        return buildSingleLine(points); // 构建单条直线
    }

    // 解析路径并生成曲线列表
    private List<BezierCurve> parsePath(String shapeTag) {
        List<BezierCurve> commands = parsePathCommands(shapeTag);

        // 处理相对坐标并转换为绝对坐标
        BezierCurve previousCommand = null;
        // Commands are converted in list order, so previousCommand.end is already absolute when
        // the next relative command adds it: for "M10 10 l5 0 l0 5" the first l ends at (15,10)
        // and the second at (15,15). The first command is never converted because it has no
        // predecessor.
        for (int i = 0; i < commands.size(); i++) {
            BezierCurve currentCommand = commands.get(i);
            if (!currentCommand.type.equals("M") && previousCommand != null) {
                makeAbsolute(previousCommand, currentCommand);
            }
            previousCommand = currentCommand;
        }

        // 构建曲线列表
        List<BezierCurve> shapeCurves = new ArrayList<BezierCurve>();
        for (int i = 0; i < commands.size(); i++) {
            BezierCurve cmd = commands.get(i);
            // Move commands only position the pen, so they are dropped here; a leading relative m
            // is absolute. The output keeps only drawn segments.
            if (!cmd.type.equalsIgnoreCase("M")) {
                // Only the four points are passed to the new curve; the type string is not.
                shapeCurves.add(new BezierCurve(cmd.start, cmd.control1, cmd.control2, cmd.end));
            }
        }

        return shapeCurves;
    }

    // 解析折线
    private List<BezierCurve> parsePolyline(String shapeTag) {
        // 8 is the length of points=" so start lands on the first character of the value.
        int start = shapeTag.indexOf("points=\"") + 8;
        int end = shapeTag.indexOf("\"", start);
        String pointsData = shapeTag.substring(start, end);

        // Spaces become commas so both separators split alike. Only single separators work: "1, 2"
        // becomes "1,,2", whose empty piece makes Float.parseFloat throw NumberFormatException.
        String[] pointValues = pointsData.replace(" ", ",").split(",");
        // One slot for each coordinate pair, however many there are.
        Vector2[] points = new Vector2[pointValues.length / 2];
        for (int i = 0; i < points.length; i++) {
            points[i] = new Vector2();
        }

        // Integer division drops an odd trailing value: "0,0 10,0 10,10" gives six values, three
        // points and two segments.
        for (int i = 0; i < pointValues.length / 2; i++) {
            points[i].x = Float.parseFloat(pointValues[i * 2]);
            points[i].y = Float.parseFloat(pointValues[i * 2 + 1]);
        }

        return buildPolylineSegments(points); // 构建折线段
    }

    // 解析多边形
    private List<BezierCurve> parsePolygon(String shapeTag) {
        int start = shapeTag.indexOf("points=\"") + 8;
        int end = shapeTag.indexOf("\"", start);
        String pointsData = shapeTag.substring(start, end);

        String[] pointValues = pointsData.replace(" ", ",").split(",");
        // One extra slot holds a copy of the first point so the chain closes: three points give
        // four entries and three edges.
        Vector2[] points = new Vector2[pointValues.length / 2 + 1];
        for (int i = 0; i < points.length; i++) {
            points[i] = new Vector2();
        }

        for (int i = 0; i < pointValues.length / 2; i++) {
            points[i].x = Float.parseFloat(pointValues[i * 2]);
            points[i].y = Float.parseFloat(pointValues[i * 2 + 1]);
        }

        // 闭合多边形
        points[pointValues.length / 2] = points[0].cpy();
        
        return buildLinearChain(points); // 构建线性链条
    }

    // 解析矩形
    private List<BezierCurve> parseRect(String shapeTag) {
        Vector2[] bounds = new Vector2[2];
        for (int i = 0; i < bounds.length; i++) {
            bounds[i] = new Vector2();
        }

        int start = shapeTag.indexOf("x=\"") + 3;
        int end = shapeTag.indexOf("\"", start);
        bounds[0].x = Float.parseFloat(shapeTag.substring(start, end));

        start = shapeTag.indexOf("y=\"") + 3;
        end = shapeTag.indexOf("\"", start);
        bounds[0].y = Float.parseFloat(shapeTag.substring(start, end));

        // The leading space keeps attributes such as stroke-width from matching.
        start = shapeTag.indexOf(" width=\"") + 8;
        end = shapeTag.indexOf("\"", start);
        bounds[1].x = Float.parseFloat(shapeTag.substring(start, end));

        start = shapeTag.indexOf("height=\"") + 8;
        end = shapeTag.indexOf("\"", start);
        bounds[1].y = Float.parseFloat(shapeTag.substring(start, end));

        Vector2[] points = new Vector2[5];
        for (int i = 0; i < points.length; i++) {
            points[i] = new Vector2();
        }

        // Corners run from (x,y) down by the height, right by the width, up, and back: x=10, y=20,
        // width=30, height=40 give (10,20), (10,60), (40,60), (40,20), (10,20). Entries 0 and 4
        // replace the vectors allocated above with copies of the origin.
        points[0] = bounds[0].cpy();
        points[1].x = points[0].x;
        points[1].y = points[0].y + bounds[1].y;
        points[2].x = points[1].x + bounds[1].x;
        points[2].y = points[1].y;
        points[3].x = points[2].x;
        points[3].y = points[2].y - bounds[1].y;
        points[4] = points[0].cpy();

        return buildClosedChain(points); // 构建闭合链条
    }

    // 解析所有形状并返回形状曲线列表
    public List<List<BezierCurve>> parseShapes(String svgData) {
        // Line breaks and tabs are deleted rather than turned into spaces, so the tag searches
        // need a real space after each element name.
        svgData = svgData.replace("\n", "").replace("\r", "").replace("\t", "");
        List<String> shapeTags = extractShapeTags(svgData);

        List<List<BezierCurve>> parsedShapes = new ArrayList<List<BezierCurve>>();
        
        // One inner list is added for each extracted tag, in document order; a path made only of
        // moves still adds an empty list.
        for (int i = 0; i < shapeTags.size(); i++) {
            String shapeTag = shapeTags.get(i);
            List<BezierCurve> parsedShape;
            
            // These prefixes need no trailing space because extraction already required one after
            // each element name.
            if (shapeTag.startsWith("<path")) {
                parsedShape = parsePath(shapeTag);
                parsedShapes.add(parsedShape);
            } else if (shapeTag.startsWith("<line")) {
                parsedShape = parseLine(shapeTag);
                parsedShapes.add(parsedShape);
            } else if (shapeTag.startsWith("<polyline")) {
                parsedShape = parsePolyline(shapeTag);
                parsedShapes.add(parsedShape);
            } else if (shapeTag.startsWith("<polygon")) {
                parsedShape = parsePolygon(shapeTag);
                parsedShapes.add(parsedShape);
            } else if (shapeTag.startsWith("<rect")) {
                parsedShape = parseRect(shapeTag);
                parsedShapes.add(parsedShape);
            } else if (shapeTag.startsWith("<ellipse")) {
                parsedShape = parseEllipse(shapeTag);
                parsedShapes.add(parsedShape);
            } else if (shapeTag.startsWith("<circle")) {
                parsedShape = parseCircle(shapeTag);
                parsedShapes.add(parsedShape);
            }
        }

        return parsedShapes;
    }

    // 构建线性链条
    private List<BezierCurve> buildLinearChain(Vector2[] points) {
        List<BezierCurve> curves = new ArrayList<BezierCurve>();
        // n points give n-1 segments, point i+1 being passed as the end of one segment and the
        // start of the next.
        for (int i = 0; i < points.length - 1; i++) {
            curves.add(new BezierCurve(points[i], null, null, points[i + 1]));
        }
        return curves;
    }

    // 转换相对坐标为绝对坐标
    private void makeAbsolute(BezierCurve previousCommand, BezierCurve currentCommand) {
        // A relative s moves its control2 and end by the previous end; control1 is set by the
        // reflection at the bottom of this method.
        if (currentCommand.type.equals("s")) {
            currentCommand.type = "S";
            currentCommand.end.add(previousCommand.end);
            currentCommand.control2.add(previousCommand.end);
        }

        // Only reached for an m that is not first in the path, since parsePath gives the first
        // command no predecessor and never passes an uppercase M here.
        if (currentCommand.type.equals("m")) {
            currentCommand.type = "M";
            currentCommand.end.add(previousCommand.end);
        }

        // All three points of a relative c are offsets from the previous end: previous end (10,10)
        // and c 1 1 2 2 3 3 give (11,11), (12,12), (13,13).
        if (currentCommand.type.equals("c")) {
            currentCommand.type = "C";
            currentCommand.end.add(previousCommand.end);
            currentCommand.control2.add(previousCommand.end);
            currentCommand.control1.add(previousCommand.end);
        }

        // Absolute V supplies only y: previous end (10,10) and V30 give an end of (10,30).
        if (currentCommand.type.equals("V")) {
            currentCommand.start = previousCommand.end.cpy();
            currentCommand.end.x = currentCommand.start.x;
        }

        if (currentCommand.type.equals("H")) {
            currentCommand.start = previousCommand.end.cpy();
            currentCommand.end.y = currentCommand.start.y;
        }

        // Relative v, h and l keep their lowercase type after conversion. Only c, s and m are
        // renamed.
        if (currentCommand.type.equals("v")) {
            // Previous end (10,10) and v5 give an end of (10,15); x is copied, y is offset.
            currentCommand.start = previousCommand.end.cpy();
            currentCommand.end.x = currentCommand.start.x;
            currentCommand.end.y += currentCommand.start.y;
        }

        if (currentCommand.type.equals("h")) {
            // Previous end (10,10) and h-4 give an end of (6,10).
            currentCommand.start = previousCommand.end.cpy();
            currentCommand.end.y = currentCommand.start.y;
            currentCommand.end.x += currentCommand.start.x;
        }

        if (currentCommand.type.equals("l")) {
            currentCommand.start = previousCommand.end.cpy();
            currentCommand.end.y += currentCommand.start.y;
            currentCommand.end.x += currentCommand.start.x;
        }

        // This replaces the copies made above with the previous end vector itself, so neighbouring
        // path segments share one Vector2 at their joint. It also sets start for absolute C and L
        // commands, which no branch above touches.
        currentCommand.start = previousCommand.end; // 更新为上一命令的结束点

        // Reflection: for a previous end of (10,10) and a previous control2 of (8,6), this gives
        // (12,14). When the previous command carries no control2 (it is not a C, c, s or S
        // segment), the first control point is the previous end itself. A relative "s" has
        // already been renamed to "S" above, so it reaches this branch.
        if (currentCommand.type.equals("S")) {
            // 第一控制点为上一段第二控制点关于结束点的对称点
            currentCommand.control1 = previousCommand.control2 == null ? previousCommand.end.cpy()
                    : previousCommand.end.cpy().scl(2).sub(previousCommand.control2);
        }
    }

    // 构建折线段曲线
    private List<BezierCurve> buildPolylineSegments(Vector2[] points) {
        List<BezierCurve> segments = new ArrayList<BezierCurve>();
        // A single point yields no segments.
        for (int i = 0; i < points.length - 1; i++) {
            // Every slot holds a parsed point, so a point on x=0 or y=0 is kept too.
            segments.add(new BezierCurve(points[i], null, null, points[i + 1]));
        }
        return segments;
    }

    // 构建椭圆曲线
    private List<BezierCurve> buildEllipseCurves(Vector2[] points, float rx, float ry) {
        List<BezierCurve> segments = new ArrayList<BezierCurve>();
        // With rx 20 and ry 10 the handles are 11 units horizontally and 5.5 vertically. Segments
        // go top, right, bottom, left and back to top; each handle lies along the tangent at its
        // point, horizontal at top and bottom and vertical at the sides.
        float deltaX = rx * KAPPA; // 计算 x 方向的曲线控制点
        float deltaY = ry * KAPPA; // 计算 y 方向的曲线控制点
        segments.add(new BezierCurve(points[0], new Vector2(points[0].x + deltaX, points[0].y), 
                new Vector2(points[1].x, points[1].y - deltaY), points[1]));
        segments.add(new BezierCurve(points[1], new Vector2(points[1].x, points[1].y + deltaY), 
                new Vector2(points[2].x + deltaX, points[2].y), points[2]));
        segments.add(new BezierCurve(points[2], new Vector2(points[2].x - deltaX, points[2].y), 
                new Vector2(points[3].x, points[3].y + deltaY), points[3]));
        segments.add(new BezierCurve(points[3], new Vector2(points[3].x, points[3].y - deltaY), 
                new Vector2(points[0].x - deltaX, points[0].y), points[0]));

        return segments;
    }

    // 构建圆形曲线
    private List<BezierCurve> buildCircleCurves(Vector2[] points, float radius) {
        List<BezierCurve> segments = new ArrayList<BezierCurve>();
        // Same layout as the ellipse with one handle length: radius 10 gives 5.5. Each segment
        // ends on the array point that starts the next, so the four close into a loop.
        float deltaR = radius * KAPPA; // 计算圆形控制点
        segments.add(new BezierCurve(points[0], new Vector2(points[0].x + deltaR, points[0].y), 
                new Vector2(points[1].x, points[1].y - deltaR), points[1]));
        segments.add(new BezierCurve(points[1], new Vector2(points[1].x, points[1].y + deltaR), 
                new Vector2(points[2].x + deltaR, points[2].y), points[2]));
        segments.add(new BezierCurve(points[2], new Vector2(points[2].x - deltaR, points[2].y), 
                new Vector2(points[3].x, points[3].y + deltaR), points[3]));
        segments.add(new BezierCurve(points[3], new Vector2(points[3].x, points[3].y - deltaR), 
                new Vector2(points[0].x - deltaR, points[0].y), points[0]));

        return segments;
    }

    // 构建闭合线
    private List<BezierCurve> buildClosedChain(Vector2[] points) {
        // Closes only if the caller repeats the first point at the end, as parseRect does with its
        // fifth corner.
        List<BezierCurve> curves = new ArrayList<BezierCurve>();
        for (int i = 0; i < points.length - 1; i++) {
            curves.add(new BezierCurve(points[i], null, null, points[i + 1]));
        }
        return curves;
    }

    // 单条直线创建
    private List<BezierCurve> buildSingleLine(Vector2[] points) {
        // Exactly one segment from the first to the second point; any further entries are ignored.
        List<BezierCurve> curves = new ArrayList<BezierCurve>();
        curves.add(new BezierCurve(points[0], null, null, points[1]));
        return curves;
    }

    /**
     * Each pass moves all four points 10 units toward the centre (top down, right left, bottom up,
     * left right), appends four curves laid out like buildEllipseCurves, then shrinks rx and ry by
     * 10. With rx 25 and ry 15 one pass runs, giving four curves; if either is 10 or less the list
     * is empty. The caller's array is changed, its entries replaced by the shifted points.
     */
    private List<BezierCurve> buildRoundedEllipseRect(Vector2[] points, float rx, float ry) {
        List<BezierCurve> segments = new ArrayList<BezierCurve>();
        while (rx > 10 && ry > 10) {
            points[0] = new Vector2(points[0].x, points[0].y + 10);
            points[1] = new Vector2(points[1].x - 10, points[1].y);
            points[2] = new Vector2(points[2].x, points[2].y - 10);
            points[3] = new Vector2(points[3].x + 10, points[3].y);

            // Handles use this pass's radii, before the reduction at the end of the loop.
            float deltaR1 = rx * KAPPA; // 计算第一组控制点
            float deltaR2 = ry * KAPPA; // 计算第二组控制点
            segments.add(new BezierCurve(points[0], new Vector2(points[0].x + deltaR1, points[0].y), 
                    new Vector2(points[1].x, points[1].y - deltaR2), points[1]));
            segments.add(new BezierCurve(points[1], new Vector2(points[1].x, points[1].y + deltaR2), 
                    new Vector2(points[2].x + deltaR1, points[2].y), points[2]));
            segments.add(new BezierCurve(points[2], new Vector2(points[2].x - deltaR1, points[2].y), 
                    new Vector2(points[3].x, points[3].y + deltaR2), points[3]));
            segments.add(new BezierCurve(points[3], new Vector2(points[3].x, points[3].y - deltaR2), 
                    new Vector2(points[0].x - deltaR1, points[0].y), points[0]));
            rx -= 10;
            ry -= 10;
        }
        return segments;
    }

    /**
     * Works like buildRoundedEllipseRect with one radius: radius 35 runs passes at 35, 25 and 15,
     * giving twelve curves, each set shifted 10 further inward than the last.
     */
    private List<BezierCurve> buildRoundedRect(Vector2[] points, float radius) {
        List<BezierCurve> segments = new ArrayList<BezierCurve>();
        while (radius > 10) {
            points[0] = new Vector2(points[0].x, points[0].y + 10);
            points[1] = new Vector2(points[1].x - 10, points[1].y);
            points[2] = new Vector2(points[2].x, points[2].y - 10);
            points[3] = new Vector2(points[3].x + 10, points[3].y);

            float deltaR = radius * KAPPA; // 控制角的圆滑度
            segments.add(new BezierCurve(points[0], new Vector2(points[0].x + deltaR, points[0].y), 
                    new Vector2(points[1].x, points[1].y - deltaR), points[1]));
            segments.add(new BezierCurve(points[1], new Vector2(points[1].x, points[1].y + deltaR), 
                    new Vector2(points[2].x + deltaR, points[2].y), points[2]));
            segments.add(new BezierCurve(points[2], new Vector2(points[2].x - deltaR, points[2].y), 
                    new Vector2(points[3].x, points[3].y + deltaR), points[3]));
            segments.add(new BezierCurve(points[3], new Vector2(points[3].x, points[3].y - deltaR), 
                    new Vector2(points[0].x - deltaR, points[0].y), points[0]));
            radius -= 10;
        }
        return segments;
    }
}
