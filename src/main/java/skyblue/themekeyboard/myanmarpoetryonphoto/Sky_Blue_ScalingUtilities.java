/*
 * Holds only the ScalingLogic enum, whose two values are CROP and FIT.
 */
package skyblue.themekeyboard.myanmarpoetryonphoto;

public class Sky_Blue_ScalingUtilities {

	public enum ScalingLogic 
	{
		CROP, FIT
	}
}
