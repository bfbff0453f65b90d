package com.google.android.material.carousel;

/**
 * Access to CarouselLayoutManager's package-private layout direction, for the app's copy of the
 * carousel's orientation helper (CarouselOrientationHelper). It sits in material's package because
 * material keeps the member package-private.
 */
public final class CarouselAccess {

    private CarouselAccess() {
    }

    public static boolean isLayoutRtl(CarouselLayoutManager manager) {
        return manager.isLayoutRtl();
    }
}
