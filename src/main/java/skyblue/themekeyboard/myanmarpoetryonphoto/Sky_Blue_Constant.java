/*
 * Global names and one static flag used by the text screen to choose and stack its keyboard.
 */
package skyblue.themekeyboard.myanmarpoetryonphoto;

/**
 * Settings of the text screen's keyboard.
 */
public class Sky_Blue_Constant {
	/**
	 * Name used for the settings store that holds SETTING_URDU_KEYBOARD_KEY.
	 */
	public static final String SETTING_PREFERENCE = "setting";
	/**
	 * True or missing: the in-app Urdu keyboard is used. Nothing sets it.
	 */
	public static final String SETTING_URDU_KEYBOARD_KEY = "urdu_keyboard";
	/**
	 * True once a keyboard stands in the view flipper, so the next one replaces it.
	 */
	public static boolean BACK_ACTION = false;
}
