/*
 * Shows one BindAppInfo as a vertical stack of image, title, description and checkbox, built in
 * code rather than inflated from a layout. setDataToView must run before the view is detached,
 * because detaching with the box ticked passes the stored item to BindAppManager.bindApp. The
 * image comes only from a file already in the app cache directory, named from the item's url; when
 * that file is missing or cannot be decoded, the image view keeps whatever it showed before.
 */
package com.elbebex.launcher.bindapp.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.widget.CheckBox;

import com.belvodor.app.AppInfo;
import com.belvodor.core.FileNameUtils;
import com.belvodor.util.ToastUtils;
import com.elbebex.launcher.bindapp.BindAppManager;
import com.elbebex.launcher.bindapp.model.BindAppInfo;

import java.io.File;

public class BindAppView extends FrameLayout {

	private ImageView imageView;
	private TextView nameView;
	private TextView descView;
	private CheckBox checkBox;
	/**
	 * Last item given to setDataToView; it is read again on detach.
	 */
	private BindAppInfo item;

	public BindAppView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public BindAppView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	private void initView() {
		LinearLayout content = new LinearLayout(getContext());
		content.setOrientation(LinearLayout.VERTICAL);
		imageView = new ImageView(getContext());
		nameView = new TextView(getContext());
		descView = new TextView(getContext());
		checkBox = new CheckBox(getContext());
		content.addView(imageView);
		content.addView(nameView);
		content.addView(descView);
		content.addView(checkBox);
		addView(content);
	}

	public void setDataToView(BindAppInfo info) {
		this.item = info;
		File f = new File(AppInfo.getAppContext().getCacheDir(),
				FileNameUtils.getFileName(item.url));
		if (f.exists()) {
			Bitmap bitmap = BitmapFactory.decodeFile(f.getAbsolutePath());
			if (bitmap != null) {
				int maxWidth = ToastUtils.dpToPx(getContext(), 232.0F);
				int maxHeight = ToastUtils.dpToPx(getContext(), 178.0F);
				int width = bitmap.getWidth();
				int height = bitmap.getHeight();
				// Landscape images are fitted to the width limit, and all others, square ones
				// included, to the height limit. For example, with limits of 464x356 px a 928x600
				// bitmap gets scale 0.5 and becomes 464x300, while a 232x100 bitmap gets scale 2
				// and is enlarged to 464x200.
				float scale = width > height ? ((float) maxWidth / (float) width)
						: ((float) maxHeight / (float) height);
				if (scale != 1) {
					Bitmap bitmap2 = ThumbnailUtils.extractThumbnail(bitmap,
							(int) (width * scale), (int) (height * scale));
					// The original bitmap is recycled only when a thumbnail has replaced it.
					bitmap.recycle();
					bitmap = bitmap2;
				}
				imageView.setImageBitmap(bitmap);
			}
		}
		nameView.setText(item.title);
		descView.setText(item.desc);

	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();

		if (checkBox.isChecked()) {
			BindAppManager.bindApp(getContext(), item);
		}
	}
}
