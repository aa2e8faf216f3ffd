/*
 * Callbacks for the start of a drag and its progress as a percent.
 */
package com.elbebex.feed.detail.photo.view;

public interface DragListener {
	void onDragStart();
	void onDragProgress(float percent);

}
