/*
 * Narrows Target for ImageLoader callers, adding no methods.
 */
package com.elbebex.core.image;

import com.elbebex.core.image.loader.Target;

public interface ImageTarget extends Target {
}
