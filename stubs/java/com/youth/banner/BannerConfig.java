// Stand-in for the image carousel library's BannerConfig: the indicator style and gravity values
// the callers pass to Banner.
package com.youth.banner;

public class BannerConfig {
    // banner style: a row of dots; 0 means no indicator
    public static final int CIRCLE_INDICATOR = 1;
    // indicator gravity: dots at the right; 5 puts them left, any other value centres them
    public static final int RIGHT = 7;
}
