package unnamed;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;

public final class BitmapDisplayer implements Displayer {


    @Override
    public void display(Bitmap bitmap, ImageTarget imageView, LoadedFrom loadedFrom) {
        imageView.setImageBitmap(bitmap);
    }

}
