/*
 * Animates a zoom by stepping the map's pinchScale over posted frames and then commits the result.
 * startAnimation sorts the requested scale into a kind and a per-frame step, then posts this
 * runnable to the map. Each run adds the step, clamps at the kind's target and reposts, until
 * frameCount frames pass or the clamp stops it. The final run restores bitmap filtering and resets
 * pinchScale to 1. It then changes the zoom level by one or, for kinds that settle back, clears
 * isBusy and refreshes the tiles.
 */
package beldatro.android.map;

class ZoomAnimator
implements Runnable
{
    final KMap map;
    boolean animating;
    float step;
    int frameCount;
    int frame;
    int kind;

    ZoomAnimator(KMap map)
    {
        this.map = map;
        this.animating = false;
        this.step = 0.0F;
        this.frameCount = 8;
        this.frame = 0;
        this.kind = 0;
    }

    void startAnimation(float scale)
    {
        // Exactly 2.0 means zoom in (kind 1) and -1.0 means zoom out (kind 2). A scale above 1 up
        // to 1.2 springs back to 1 (kind 3), and anything larger grows on to 2 (kind 4). A scale
        // from 0.9 to just under 1 grows back to 1 (kind 5), and one below 0.89 shrinks to 0.5
        // (kind 6). Exactly 1, or a value from 0.89 to just under 0.9, stays kind 0 with step 0.
        this.kind = 0;
        this.step = 0.0F;
        if (scale == 2.0F)
        {
            this.kind = 1;
            // 1/8 = 0.125 per frame, so eight frames take pinchScale from 1 to 2. Kind 2's -0.5/8
            // = -0.0625 likewise reaches 0.5.
            this.step = ( 1.0F / this.frameCount );
        }
        else if (scale == -1.0F)
        {
            this.kind = 2;
            this.step = -( 0.5F / this.frameCount );
        }
        else if ((scale > 1.0F) && (scale <= 1.2F))
        {
            this.kind = 3;
            this.step = -( 0.2F / (this.frameCount - 1));
        }
        else if (scale > 1.19F)
        {
            this.kind = 4;
            // Spreads the remaining distance to 2 over seven frames, so a scale of 1.5 gives
            // 0.5/7, about 0.071 per frame.
            this.step = ( ( 2.0F - scale ) / (this.frameCount - 1));
        }
        else if ((scale < 1.0F) && (scale >= 0.9F))
        {
            this.kind = 5;
            this.step = ( 0.1F / (this.frameCount - 1));
        }
        else if (scale < 0.89F)
        {
            this.kind = 6;
            this.step = -( ( scale - 0.5F ) / (this.frameCount - 1));
        }
        // Removing pending posts first keeps an earlier animation's run from interleaving with
        // this one before frame restarts at 0.
        this.map.removeCallbacks(this);
        this.frame = 0;
        this.animating = true;
        this.map.isBusy = true;
        // Bitmap filtering stays off during the frames, and the final run turns it back on.
        this.map.paint.setFilterBitmap(false);
        this.map.paint.setDither(true);
        this.map.post(this);
    }

    public void run()
    {
        // After frameCount runs the animation ends even if no clamp was reached.
        if ((this.frame >= this.frameCount) && (this.animating))
            this.animating = false;
        if (this.animating)
        {
            this.map.pinchScale += this.step;
            if (this.kind == 3)
            {
                if (this.map.pinchScale < 1.0F)
                {
                    this.map.pinchScale = 1.0F;
                    this.animating = false;
                }
            }
            else if (this.kind == 4)
            {
                if (this.map.pinchScale > 2.0F)
                {
                    this.map.pinchScale = 2.0F;
                    this.animating = false;
                }
            }
            else if (this.kind == 5)
            {
                if (this.map.pinchScale > 1.0F)
                {
                    this.map.pinchScale = 1.0F;
                    this.animating = false;
                }
            }
            else if ((this.kind == 6) && (this.map.pinchScale < 0.5F))
            {
                this.map.pinchScale = 0.5F;
                this.animating = false;
            }
            this.frame += 1;
            this.map.invalidate();
            this.map.post(this);
        }
        else
        {
            this.map.paint.setFilterBitmap(true);
            this.map.paint.setDither(false);
            if (this.map.isScrolling)
                this.map.isScrolling = false;
            this.map.pinchScale = 1.0F;
            // Only kinds 1, 4, 2 and 6 move the zoom level. Kinds 0, 3 and 5 return to the current
            // level, so they clear isBusy and redraw here instead.
            if ((this.kind == 1) || (this.kind == 4))
                this.map.setZoomLevel(this.map.getZoomLevel() + 1);
            else if ((this.kind == 2) || (this.kind == 6))
                this.map.setZoomLevel(this.map.getZoomLevel() - 1);
            else
            {
                this.map.isBusy = false;
                this.map.refreshTiles();
                this.map.requestRedraw();
            }
        }
    }
}
