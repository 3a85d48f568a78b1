/* Stand-in for the GL renderer's pass-through image filter (not rebuilt). */
package com.camera.core.effect.filter.base;

import app.camera.core.main.effect.gl.filter.group.FilterImage;

public class BaseImageFilter extends FilterImage {
}
