package com.obrolix.views;

/**
 * Told by a SpreadBase as it is zoomed and panned. A listener takes the calls it needs: a page
 * follows the zoom, a spread the scale and the scroll.
 */
public interface ZoomListener {
	default void onZoomStarted(float startX, float startY, float scale) {
	}

	default void onZoomChanged(float endX, float endY, float scale) {
	}

	default void onZoomFinished() {
	}

	default void onScaleProgress(float scale, float focusX, float focusY) {
	}

	default void onScaleEnd() {
	}

	default void onScrollProgress(float cumulativeX, float cumulativeY, float deltaY) {
	}
}
