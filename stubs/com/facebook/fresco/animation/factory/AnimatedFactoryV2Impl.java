// Stand-in for Fresco's AnimatedFactoryV2Impl: only the frame-cache helper field l and the
// animated-bitmaps flag d that unnamed.TypedHolder reads.
package com.facebook.fresco.animation.factory;

import unnamed.TypedHelper;

public class AnimatedFactoryV2Impl {
    public TypedHelper l;
    public boolean d;
}
