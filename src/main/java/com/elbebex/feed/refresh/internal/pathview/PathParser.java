package com.elbebex.feed.refresh.internal.pathview;

import android.graphics.Matrix;
import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

/**
 * Rebuilds SVG paths ("M10,10 L20,20 ...") at another scale; the support library parses them.
 */
public class PathParser {

    /**
     * Rebuilds each path from its source data, scaled by scaleX/scaleY; a path without data is
     * scaled from its parsed source.
     */
    public static List<Path> interpolate(float scaleX, float scaleY, List<Path> sourcePaths, List<String> pathStrings) {
        Matrix matrix = new Matrix();
        matrix.setScale(scaleX, scaleY);
        List<Path> paths = new ArrayList<>();
        for (int i = 0; i < sourcePaths.size(); i++) {
            Path path = pathStrings != null && i < pathStrings.size()
                    ? android.support.v4.graphics.PathParser.createPathFromPathData(pathStrings.get(i))
                    : new Path(sourcePaths.get(i));
            path.transform(matrix);
            paths.add(path);
        }
        return paths;
    }
}
