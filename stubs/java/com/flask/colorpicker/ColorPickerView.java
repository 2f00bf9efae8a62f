// Stand-in for the colour picker library's ColorPickerView (no registry here serves it): only the
// wheel type that the editor asks for.
package com.flask.colorpicker;

public class ColorPickerView {
    public enum WHEEL_TYPE {
        FLOWER
    }
}
