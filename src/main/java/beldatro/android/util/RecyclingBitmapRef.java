package beldatro.android.util;

import android.graphics.Bitmap;

import java.lang.ref.WeakReference;

/**
 * clear() 호출 시 비트맵을 recycle 하는 약한 참조
 *
 */
class RecyclingBitmapRef extends WeakReference<Bitmap> {
	final MapImageLoader owner;
	
	public RecyclingBitmapRef(MapImageLoader owner, Bitmap bitmap) {
		super(bitmap);
		this.owner = owner;
	}
	
	/**
	 *  We recycle a bitmap because no one is using it anymore
	 */
	@Override
	public void clear() {
		// Read the referent before super.clear(), because get() returns null afterwards and the
		// bitmap could no longer be recycled.
		Bitmap bitmap = this.get();
		super.clear();
		
		if(bitmap != null && !bitmap.isRecycled())
			bitmap.recycle();
	}
}
