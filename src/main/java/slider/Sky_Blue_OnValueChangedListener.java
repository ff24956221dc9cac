/*
 * Callback interface whose single method receives a float value and returns nothing.
 */
package slider;

public interface Sky_Blue_OnValueChangedListener {
    void onValueChanged(float value);
}
