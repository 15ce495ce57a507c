/*
 * Shows one instruction image full screen. newInstance stores the drawable id in the arguments and
 * onCreate reads it back. onCreateView inflates the layout and keeps its root. onResume then
 * decodes the image in two passes, first reading only its bounds and then loading a copy
 * downsampled toward the global screen size, and stretches it over the image view.
 */
package com.obrolix.settings;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obrolix.Objects.GlobalContent;
import com.obrolix.magazinecentral.Id;
import com.obrolix.magazinecentral.Layout;

public class InstructionFragment extends Fragment {

	int imageResId=-1;
	RelativeLayout rootLayout=null;
	/**
	 * The id goes into the arguments as well as the field because a fragment the system re-creates
	 * loses its fields but keeps its arguments.
	 */
	public static final InstructionFragment newInstance(int imageResId) {
		
		InstructionFragment f=new InstructionFragment();
		f.imageResId=imageResId;
		Bundle args=new Bundle();
		args.putInt("imageResId", imageResId);
		f.setArguments(args);
		f.setUserVisibleHint(true);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		imageResId=getArguments().getInt("imageResId");
	}

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootLayout= (RelativeLayout) inflater.inflate(Layout.help_fragment, null);
		return rootLayout;
	}
	
	/**
	 * Returns the divisor for BitmapFactory inSampleSize. Example: a 2000x1000 image with an
	 * 800x480 target gives a height ratio of 2 and a width ratio of 3 (2.5 rounds up), so 2 is
	 * chosen. Its 2,000,000 pixels divided by 4 is 500,000, under the 768,000 cap, so 2 is
	 * returned.
	 */
	public int calculateInSampleSize(BitmapFactory.Options libOptions, int reqWidth,
			int reqHeight) {
		// Raw height and width of image
		final int height = libOptions.outHeight;
		final int width = libOptions.outWidth;
		int libInSampleSize = 1;

		if (height > reqHeight || width > reqWidth) {

			// Calculate ratios of height and width to requested height and
			// width
			final int heightRatio = Math.round((float) height
					/ (float) reqHeight);
			final int widthRatio = Math.round((float) width / (float) reqWidth);

			// Choose the smallest ratio as inSampleSize value, this will
			// guarantee
			// a final image with both dimensions larger than or equal to the
			// requested height and width.
			libInSampleSize = heightRatio < widthRatio ? heightRatio
					: widthRatio;
			float totalPixels = width* height;
			// Anything more than 2x the requested pixels we'll sample down
			// further
			float totalReqPixelsCap = reqWidth* reqHeight* 2;
			// A ratio can round to 0, as with a height of 100 against 480. Float division by zero
			// gives infinity, so the loop raises the result to at least 1.
			while (totalPixels / (libInSampleSize* libInSampleSize) > totalReqPixelsCap) {
				libInSampleSize++;
			}
		}
		return libInSampleSize;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onResume() {
		super.onResume();
		// rootLayout is set in onCreateView, which the lifecycle runs before onResume. The bitmap
		// is decoded again on every resume.
		ImageView inst_Img=(ImageView) rootLayout.findViewById(Id.img);

		BitmapFactory.Options libOptions = new BitmapFactory.Options();
		libOptions.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(getResources(), imageResId, libOptions);
		libOptions.inSampleSize = calculateInSampleSize(libOptions, GlobalContent.screenWidth, GlobalContent.screenHeight);
		libOptions.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), imageResId, libOptions);
		inst_Img.setImageBitmap(bitmap);
		inst_Img.setScaleType(ImageView.ScaleType.FIT_XY);  
	}
	
	

}
