// Stand-in for the colour picker library's OnColorSelectedListener: told of every colour chosen.
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
