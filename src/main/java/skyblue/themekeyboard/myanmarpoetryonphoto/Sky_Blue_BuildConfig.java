/*
 * Holds a single compile-time DEBUG flag, set to true.
 */
package skyblue.themekeyboard.myanmarpoetryonphoto;

public final class Sky_Blue_BuildConfig {
    public static final boolean DEBUG = true;
}
