/*
 * Tracks a slider thumb of a given length on a track, storing its place as a 0 to 1 fraction of
 * the free travel (track length minus thumb length). A press starts a drag, mouse moves update it
 * and release ends it. Scrolling moves the thumb only while no drag is active.
 */
package com.rentalix.appleiedinventories.utils;

public class SliderModule {

    private boolean fastChange;
    /**
     * Offset of the grab point from the thumb's leading edge, subtracted in updatePosition so the
     * thumb does not jump under the cursor.
     */
    private float changingStart;
    private boolean changing;
    private int length;
    private float position;

    public SliderModule(){
        changingStart = 0;
        changing = false;
        length = 0;
        position = 0;
        fastChange = true;
    }

    public SliderModule disableFastChange() {
        fastChange = false;
        return this;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void onScroll(int cord, int cordLength, double delta, double scrollSpeed) {
        if (!changing) {
            if (delta != 0) {
                changingStart = 0;
                // Converts the fraction to a pixel position and shifts it by delta scaled by
                // length times scrollSpeed over cordLength; for example, with cordLength 100,
                // length 20, scrollSpeed 1 and delta 1, it moves back 0.2 pixels.
                updatePosition(cord, cordLength, position * (cordLength - length) + cord - delta / ((double) cordLength / length / scrollSpeed));
            }
        }
    }

    public void onMouseMove(int cord, int cordLength, double pos) {
        if (changing) {
            updatePosition(cord, cordLength, pos);
        }
    }

    public void onMousePress(int cord, int cordLength, double pos) {
        double changePos = cord + (cordLength - length) * position;
        if (pos < changePos || pos > changePos + length) {
            if (!fastChange) {
                return;
            }
            // A press off the thumb centres the thumb on the cursor, then drags from there.
            changingStart = length / 2f;
            updatePosition(cord, cordLength, pos);
        } else {
            changingStart = (float) (pos - changePos);
        }
        changing = true;
    }

    public void onMouseRelease() {
        changing = false;
    }

    public void updatePosition(int cord, int cordLength, double pos) {
        double startPos = pos - cord - changingStart;
        if (startPos < 0) {
            startPos = 0f;
        } else if (startPos > cordLength - length) {
            startPos = cordLength - length;
        }
        position = (float) (startPos / (cordLength - length));
        onSliderMoved();
    }

    // Hook for subclasses, called whenever the position changes through input.
    public void onSliderMoved() {

    }

    public float getPosition() {
        return position;
    }

    public void setPosition(float position) {
        this.position = position;
    }

    public float getCurrentPos(int cord, int cordLength) {
        return cord + ((float) cordLength - length) * position;
    }

    public int getLength() {
        return length;
    }
}
