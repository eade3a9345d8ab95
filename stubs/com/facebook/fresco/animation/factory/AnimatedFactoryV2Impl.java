// Stand-in for Fresco's AnimatedFactoryV2Impl: only the frame-cache helper and the animated-bitmaps
// flag that unnamed.TypedHolder reads.
package com.facebook.fresco.animation.factory;

import unnamed.TypedHelper;

public class AnimatedFactoryV2Impl {
    public TypedHelper frameCacheHelper;
    public boolean animatedBitmapsEnabled;
}
