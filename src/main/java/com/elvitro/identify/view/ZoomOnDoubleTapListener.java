/*
 * Handles double taps on a ZoomLayout by stepping its scale. In two-step mode it toggles between
 * the minimum and maximum scale. In three-step mode it moves from the minimum to a point 30% of
 * the way up, then to the maximum, then back to the minimum. Zooming in centers on the tap point,
 * while zooming back to the minimum uses no focus point.
 */
package com.elvitro.identify.view;

public class ZoomOnDoubleTapListener implements ZoomLayout.OnDoubleTapListener {
    private boolean mThreeStep = false;

    /**
     * Constructor
     *
     * @param threeStep Three step zoom indicator. True means three step zoom, false means two step zoom.
     */
    public ZoomOnDoubleTapListener(boolean threeStep) {
        mThreeStep = threeStep;
    }

    @Override
    public boolean onDoubleTap(ZoomLayout zoomLayout, ZoomLayout.TapInfo info){
        try {
            // Any ArrayIndexOutOfBoundsException thrown while zooming is ignored. The method
            // returns true in every case, so the tap is always consumed.
            if (mThreeStep)
                threeStep(zoomLayout, info.getX(), info.getY());
            else
                twoStep(zoomLayout, info.getX(), info.getY());
        }catch (ArrayIndexOutOfBoundsException e){
            // ignored
        }
        return true;
    }

    private void twoStep(ZoomLayout zoomLayout, float focusX, float focusY){
        // Two step zoom: first double tap zooms to maxZoom, second doubletap zooms to min zoom.
        if (zoomLayout.getScale()>zoomLayout.getMinScale()){
            zoomLayout.setScale(zoomLayout.getMinScale(), true);
        } else {
            zoomLayout.setScale(zoomLayout.getMaxScale(), focusX, focusY, true);
        }
    }

    private void threeStep(ZoomLayout zoomLayout, float focusX, float focusY) {
        float scale = zoomLayout.getScale();
        // Example: with min 1 and max 3, deltaScale is 0.6 and scale1 is 1.6. A tap at scale 1.0
        // goes to 1.6, a tap at 1.6 or 2.5 goes to 3, and a tap at 3 goes back to 1.
        float deltaScale = (zoomLayout.getMaxScale() - zoomLayout.getMinScale()) * 0.3f;
        float scale1 = zoomLayout.getMinScale() + deltaScale;

        if (scale < scale1) {
            zoomLayout.setScale(scale1, focusX, focusY, true);
        } else if (scale >= scale1 && scale < zoomLayout.getMaxScale()) {
            zoomLayout.setScale(zoomLayout.getMaxScale(), focusX, focusY, true);
        } else {
            zoomLayout.setScale(zoomLayout.getMinScale(), true);
        }
    }
}
