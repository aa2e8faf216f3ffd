package com.elbebex.feed.refresh.internal.pathview;

import android.graphics.Matrix;
import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns SVG path data ("M10,10 L20,20 ...") into Paths, and rebuilds them at another scale.
 */
public class PathParser {

    public static Path parsePath(String pathData) {
        return android.support.v4.graphics.PathParser.createPathFromPathData(pathData);
    }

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
                    ? parsePath(pathStrings.get(i)) : new Path(sourcePaths.get(i));
            path.transform(matrix);
            paths.add(path);
        }
        return paths;
    }
}
