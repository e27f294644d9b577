// Stand-in for Minecraft 1.21.1's CameraType: where the camera is, at the player's eyes or behind or before it.
package net.minecraft.client;

public enum CameraType {
    FIRST_PERSON, THIRD_PERSON_BACK, THIRD_PERSON_FRONT;

    public boolean isFirstPerson() {
        return this == FIRST_PERSON;
    }
}
